/*
 * Loops the background music as a started service: the first start builds and plays the player,
 * later starts reuse it, and onDestroy releases it.
 */
package com.pd.fidgetlight.activities;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.pd.fidgetlight.R;

/**
 * Plays the background music in a loop; one player however often the service is started.
 */
public class MusicService extends Service {

    MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.music);
            player.setLooping(true);
            player.start();
        }
        // START_STICKY has the system recreate a killed service; the new instance has no player,
        // so the music starts again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
