/*
 * Base activity that opens the private "gameSettings" preferences on creation and starts
 * MusicService when the "sound" setting is on, which defaults to true. On start it starts the
 * service again only when MyApplication.wasInBackground is set. It then clears that flag, so later
 * starts skip the restart until the flag is set again.
 */
package com.pd.fidgetlight.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {


    /**
     * These are package-visible and set in onCreate, which always runs before onStart reads
     * gameSettings in the activity lifecycle.
     */
    SharedPreferences gameSettings;
    SharedPreferences.Editor gameSettingsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings Pref, get the editor and apply the changes
        gameSettings = getSharedPreferences("gameSettings", Activity.MODE_PRIVATE);
        gameSettingsEditor = gameSettings.edit();
        gameSettingsEditor.apply();

        if(gameSettings.getBoolean("sound", true)){
            Intent playbackServiceIntent = new Intent(this, MusicService.class);
            startService(playbackServiceIntent);
        }

    }

    @Override
    protected void onStart() {

        super.onStart();
        if(MyApplication.wasInBackground){

            if(gameSettings.getBoolean("sound", true)){
                Intent playbackServiceIntent = new Intent(this, MusicService.class);
                startService(playbackServiceIntent);
            }

            MyApplication.wasInBackground = false;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
