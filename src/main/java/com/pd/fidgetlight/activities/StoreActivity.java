/*
 * Builds the store: it shows the saved coin balance and gives the pager one page per item from
 * parallel price and drawable arrays, plus the game named by the "know" extra.
 */
package com.pd.fidgetlight.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pd.fidgetlight.R;
import com.pd.fidgetlight.adapters.ViewPagerAdapter;

/**
 * Store: the coin balance and one page per item; item 0 is free.
 */
public class StoreActivity extends BaseActivity {

    /**
     * Public, and the tests read it after a purchase to check the new balance.
     */
    public TextView coinsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        coinsText = (TextView) findViewById(R.id.coins);
        coinsText.setText(String.valueOf(gameSettings.getInt("coin", 0)));

        // Entry i of price and of flag describe page i, so both arrays must stay the same length.
        String[] price = {"0", "100", "250"};
        int[] flag = {R.drawable.fidget0, R.drawable.fidget1, R.drawable.fidget2};
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new ViewPagerAdapter(this, price, flag, getIntent().getStringExtra("know")));
    }

    public void purchaseDialogL() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.too_few_coins)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
