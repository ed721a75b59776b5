package com.game.BallBlast;

import android.app.Application;
import android.content.Intent;

/**
 * The start: sets up the ads, and starts the game once the privacy notice is agreed to.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, () -> startActivity(
                new Intent(this, GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }
}
