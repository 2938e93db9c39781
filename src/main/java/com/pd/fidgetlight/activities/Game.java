/*
 * Shows the equipped item on the game screen, reading its drawable resource ID from the settings
 * under "main_fidget".
 */
package com.pd.fidgetlight.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.pd.fidgetlight.R;

/**
 * Game screen: shows the equipped item ("main_fidget", item 0 until one is equipped).
 */
public class Game extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ImageView fidget = (ImageView) findViewById(R.id.game_fidget);
        // The stored int is itself a drawable ID, so "main_fidget" must hold an R.drawable value.
        fidget.setImageResource(gameSettings.getInt("main_fidget", R.drawable.fidget0));
    }
}
