package com.pd.fidgetlight.activities;

/**
 * The game screen opened when the store's know is "flappy"; it shows the equipped item as Game does.
 */
public class GameActivity extends Game {
}
