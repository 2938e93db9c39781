/*
 * Robolectric tests drive the launcher, store, game screens and music service, and check the
 * results in the "gameSettings" preferences and through Robolectric shadows. The helpers seed a
 * coin balance before building a store and reach its buttons through the pager's child views. They
 * read started activities and services from shadow queues, and each read takes the next entry.
 * Some tests chain steps, so a later check depends on what an earlier click saved.
 */
package com.pd.fidgetlight.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pd.fidgetlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FidgetLightTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; the tests assume that the activities use this same "gameSettings"
     * file.
     */
    SharedPreferences settings = app.getSharedPreferences("gameSettings", 0);

    StoreActivity store(String know, int coins) {
        // commit writes at once, so the balance is in place before onCreate reads it.
        settings.edit().putInt("coin", coins).commit();
        return Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("know", know)).setup().get();
    }

    View page(StoreActivity store, int position) {
        // Assumes that child order matches page order; only pages 0 and 1 are used, and the pager
        // creates both while it shows page 0.
        return ((ViewPager) store.findViewById(R.id.pager)).getChildAt(position);
    }

    Button button(StoreActivity store, int position) {
        return (Button) page(store, position).findViewById(R.id.fidget1_btn);
    }

    String opened(BaseActivity screen) {
        // Throws NullPointerException if nothing was started, because getNextStartedActivity then
        // gives null.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    boolean musicStarted() {
        // Taking the next started service removes it, so a later check sees only services started
        // after this one.
        Intent started = shadowOf(app).getNextStartedService();
        return started != null && started.getComponent().getClassName().equals(MusicService.class.getName());
    }

    @Test
    public void startOpensTheStoreWithTheChosenGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.fidget, R.id.flappy}) {
            main.findViewById(id).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(StoreActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(main.getResources().getResourceEntryName(id), opened.getStringExtra("know"));
        }
    }

    @Test
    public void storeShowsBalanceOwnedItemZeroAndPricedItems() {
        StoreActivity store = store("fidget", 40);
        assertEquals("40", store.coinsText.getText().toString());
        assertEquals("EQUIP", button(store, 0).getText());
        assertEquals(View.GONE, page(store, 0).findViewById(R.id.price).getVisibility());
        assertEquals("BUY", button(store, 1).getText());
        TextView price = (TextView) page(store, 1).findViewById(R.id.price);
        assertEquals("100", price.getText().toString());
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals(15, price.getCompoundDrawables()[0].getBounds().width());
    }

    @Test
    public void buyWithEnoughCoinsSubtractsAndOwns() {
        // The balance equals the price: 100 - 100 leaves 0, so an equal balance is enough to buy.
        StoreActivity store = store("fidget", 100);
        button(store, 1).performClick();
        assertEquals(0, settings.getInt("coin", -1));
        assertEquals("0", store.coinsText.getText().toString());
        assertEquals("EQUIP", button(store, 1).getText());
    }

    @Test
    public void buyWithTooFewCoinsOpensTheDialogAndChangesNothing() {
        // One coin short; the second click shows the dialog again because the item is still
        // unbought.
        StoreActivity store = store("fidget", 99);
        button(store, 1).performClick();
        button(store, 1).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(99, settings.getInt("coin", -1));
        assertEquals("BUY", button(store, 1).getText());
    }

    @Test
    public void equipOpensTheChosenGameShowingTheItem() {
        // With no "main_fidget" saved yet, the game falls back to fidget0.
        assertEquals(R.drawable.fidget0, shownFidget(GameActivity.class));
        StoreActivity flappy = store("flappy", 0);
        // Item 0 is free, so its first click equips it and finishes the store even with 0 coins.
        button(flappy, 0).performClick();
        assertTrue(flappy.isFinishing());
        assertEquals(GameActivity.class.getName(), opened(flappy));

        StoreActivity fidget = store("fidget", 100);
        // The first click buys item 1 for 100 coins, and the second click, now on EQUIP, equips
        // it.
        button(fidget, 1).performClick();
        button(fidget, 1).performClick();
        assertEquals(Game.class.getName(), opened(fidget));
        assertEquals(R.drawable.fidget1, settings.getInt("main_fidget", -1));
        assertEquals(R.drawable.fidget1, shownFidget(Game.class));
    }

    int shownFidget(Class<? extends Game> game) {
        ImageView shown = (ImageView) Robolectric.setupActivity(game).findViewById(R.id.game_fidget);
        return shadowOf(shown.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void screenStartsMusicWhileSoundIsOn() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // "sound" is not set yet, so a missing value counts as on.
        assertTrue(musicStarted());
        settings.edit().putBoolean("sound", false).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(musicStarted());
    }

    @Test
    public void musicLoopsOnOnePlayerAndIsReleased() {
        // Gives every data source default media info, which ShadowMediaPlayer needs before the
        // player can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ServiceController<MusicService> music = Robolectric.buildService(MusicService.class).create().startCommand(0, 1);
        MediaPlayer player = music.get().player;
        assertTrue(player.isPlaying() && player.isLooping());
        assertSame(player, music.startCommand(0, 2).get().player);
        music.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void musicStopsInTheBackgroundAndRestartsOnceOnReturn() {
        // wasInBackground is static, so its value carries into later tests in the same JVM; this
        // test leaves it false.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create().start();
        assertTrue(musicStarted());
        // Calls the app's onTrimMemory directly, as the system would when the last screen is
        // hidden.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(MyApplication.wasInBackground);
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Stopping and starting again stands for a return from the background: the music starts
        // and the flag is cleared.
        screen.stop().start();
        assertTrue(musicStarted());
        assertFalse(MyApplication.wasInBackground);
        screen.stop().start();
        assertFalse(musicStarted());
    }
}
