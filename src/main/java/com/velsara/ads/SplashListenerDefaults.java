package com.velsara.ads;

import com.game.BallBlast.SplashScreen;

/**
 * The splash listener's default steps.
 */
public class SplashListenerDefaults {
    /** The default splash-show step does nothing. */
    public static void $default$onSplashShow(SplashScreen.SplashListener listener) {
    }
}
