/*
 * Stops the music service and flags the app as backgrounded when the system reports that its whole
 * UI is hidden.
 */
package com.pd.fidgetlight.activities;

import android.app.Application;
import android.content.Intent;

/**
 * The app: when its last screen is hidden the music stops and wasInBackground is set, so that
 * BaseActivity's next onStart starts the music again.
 */
public class MyApplication extends Application {

    /**
     * Static and kept only in memory; it starts false in a new process.
     */
    public static boolean wasInBackground;

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            wasInBackground = true;
            stopService(new Intent(this, MusicService.class));
        }
    }
}
