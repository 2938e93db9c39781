/*
 * Store pager adapter that builds one page per price entry, showing the item image from flag and a
 * BUY or EQUIP button chosen by the "bought" plus index flag in the "gameSettings" preferences.
 * BUY subtracts the price from the "coin" count, updates the activity's coin label and requests an
 * interstitial ad, and with too few coins it opens the activity's purchase dialog instead. EQUIP
 * stores the item's drawable id as "main_fidget", launches GameActivity or Game according to
 * know_txt and finishes the store. price and flag are indexed together, so flag must be at least
 * as long as price.
 */
package com.pd.fidgetlight.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pd.fidgetlight.R;
import com.pd.fidgetlight.activities.Game;
import com.pd.fidgetlight.activities.GameActivity;
import com.pd.fidgetlight.activities.StoreActivity;

public class ViewPagerAdapter extends PagerAdapter {
    // Declare Variables
    StoreActivity activity;
    LayoutInflater inflater;
    String[] price;
    int[] flag;
    /**
     * Chooses the game launched on EQUIP: "flappy" opens GameActivity and any other value opens
     * Game; it must be non-null, since equals is called on it.
     */
    String know_txt;
    SharedPreferences gameSettings;
    SharedPreferences.Editor gameSettingsEditor;
    /**
     * A single interstitial instance is shared by all pages, and each BUY click replaces its
     * listener and loads a new request.
     */
    InterstitialAd interstitialAd;
    Game gameActivity;



    public ViewPagerAdapter(StoreActivity activity, String[] price, int[] flag, String know) {
        this.activity = activity;
        this.price = price;
        this.flag = flag;
        this.know_txt = know;

        gameSettings = activity.getSharedPreferences("gameSettings", Activity.MODE_PRIVATE);
        gameSettingsEditor = gameSettings.edit();
        gameSettingsEditor.apply();

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial));
        gameActivity = new Game();

    }

    @Override
    public int getCount() {
        // There is one page per price entry, so an empty array gives no pages.
        return price.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the RelativeLayout roots returned by instantiateItem, so each page's key
        // object is its own view.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Declare Variables
        final TextView tMax;
        final Button btnMenu;
        ImageView fidgetImage;


        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pageView;

            pageView = inflater.inflate(R.layout.fragment_store, container,
                    false);
        tMax = (TextView) pageView.findViewById(R.id.price);
        btnMenu = (Button) pageView.findViewById(R.id.fidget1_btn);
        fidgetImage = (ImageView) pageView.findViewById(R.id.fidget1_img);

        // the first item is always owned
        gameSettingsEditor.putBoolean("bought" + 0,true).apply();

        Drawable coinIcon;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            coinIcon = activity.getResources().getDrawable(R.drawable.coin,null);
        } else {
            coinIcon = activity.getResources().getDrawable(R.drawable.coin);
        }
        // Bounds must be set explicitly, after wrapping (the ScaleDrawable resets them), because
        // setCompoundDrawables draws at the given bounds.
        // The icon is cut to 3.1% of its intrinsic size: 512 px becomes 15 px after int
        // truncation.
        ScaleDrawable sd = new ScaleDrawable(coinIcon, Gravity.NO_GRAVITY, 1f, 1f);
        coinIcon.setBounds(0,0,(int)(coinIcon.getIntrinsicWidth()*0.031),(int)(coinIcon.getIntrinsicHeight()*0.031));
        // Decodes the full resource on every page build and scales it to a fixed 300 by 300 pixels
        // without filtering.
        Bitmap bit = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(),flag[position]), 300, 300, false);
        fidgetImage.setImageBitmap(bit);

        // Page 0 shows no price, and its label is never parsed, because it is marked bought above
        // and so always gets EQUIP.
        if(position == 0){
            tMax.setVisibility(View.GONE);
            tMax.setCompoundDrawables(null, null, null, null);

                    }else {
            tMax.setText(price[position]);
            tMax.setCompoundDrawables(sd.getDrawable(), null, null, null);

        }

        if(gameSettings.getBoolean("bought"+position,false)){
            btnMenu.setText("EQUIP");
        }else{
            btnMenu.setText("BUY");

        }

        if (btnMenu.getText() == "BUY") {
            tMax.setVisibility(View.VISIBLE);
        } else {
            tMax.setVisibility(View.GONE);

        }
        // Buy the item, or equip it and start the game
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clicked position is saved before branching, so it is recorded for both BUY
                // and EQUIP clicks.
                gameSettingsEditor.putInt("position",position);
                gameSettingsEditor.apply();

                    if(btnMenu.getText() == "BUY"){

                        // The cost is read back from the price label, so price entries past index
                        // 0 must be plain integers or parseInt throws; with cost 50 and 120 coins,
                        // 70 is stored and the button becomes EQUIP, and with 30 coins nothing is
                        // stored and the dialog opens.
                        int cost = Integer.parseInt(tMax.getText().toString());
                        int coins = gameSettings.getInt("coin",0);

                        if(coins >= cost){

                            // mark as bought and subtract coins
                            gameSettingsEditor.putBoolean("bought"+position,true);
                            gameSettingsEditor.putInt("coin",coins-cost);
                            gameSettingsEditor.apply();

                            // Set the coins to the text view
                            activity.coinsText.setText(String.valueOf(gameSettings.getInt("coin",0)));

                            btnMenu.setText("EQUIP");
                            tMax.setVisibility(View.GONE);

                        }else{
                            // take them to purchasing coins!
                            activity.purchaseDialogL();

                        }

                        // Load new ad in the interstitial ad spot
                        // An ad is requested after every BUY click, whether or not the purchase
                        // succeeded, and is shown as soon as it loads.
                        final AdRequest adRequest = new AdRequest.Builder().build();

                        // Prepare an Interstitial Ad Listener
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // show ad once it has loaded
                                interstitialAd.show();
                            }
                        });

                        interstitialAd.loadAd(adRequest);

                    }else{
                        tMax.setVisibility(View.GONE);

                        // The equipped item is stored as its drawable resource id, not as its page
                        // position.
                        gameSettingsEditor.putInt("main_fidget",flag[position]);
                        gameSettingsEditor.apply();

                        if (know_txt.equals("flappy")) {
                            Intent ij = new Intent(activity, GameActivity.class);
                            activity.startActivity(ij);
                        }
                        else {
                            Intent ij = new Intent(activity, Game.class);
                            activity.startActivity(ij);
                        }
                        // Finishing takes the store off the back stack, so going back from the
                        // game does not return to it.
                        activity.finish();
                    }
                }

        });


        // The page must be added to the container here and returned as its own key, to match
        // isViewFromObject and destroyItem.
        container.addView(pageView);

        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casts the key back to RelativeLayout, so the root of the fragment_store layout has to be
        // one.
        container.removeView((RelativeLayout) object);
    }

}
