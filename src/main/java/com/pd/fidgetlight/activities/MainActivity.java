/*
 * Starts the store from the launcher, passing on the game picked by the tapped button.
 */
package com.pd.fidgetlight.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pd.fidgetlight.R;

/**
 * Launcher: each button opens the store with the game it picks, its tag, as the "know" extra.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openStore(View button) {
        Intent store = new Intent(this, StoreActivity.class);
        // A button with no tag passes null; the tests expect each tag to match the button's
        // resource entry name, such as "flappy".
        store.putExtra("know", (String) button.getTag());
        startActivity(store);
    }
}
