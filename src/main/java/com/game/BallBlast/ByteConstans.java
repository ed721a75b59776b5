/*
 * Holds app-wide ad settings as static strings. APP_ID and SPLASH_POSITION_ID start empty and can
 * be reassigned. The banner, interstitial, reward-video and full-screen-video position ids are
 * final and fixed at null.
 */
package com.game.BallBlast;

import com.gamelt.dnltz.mi.StringFog;

/**
 * 配置表
 */
public class ByteConstans {
    public static String APP_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String APP_ID = "";
    public static  String SPLASH_POSITION_ID = "";

    public static final String DEFAULT_BANNER_POSITION_ID = null;
    public static final String SUPPLY_BANNER_POSITION_ID = null;

    public static final String DEFAULT_INTERSTIAL_POSITION_ID = null;
    public static final String SUPPLY_INTERSTIAL_POSITION_ID = null;

    public static final String DEFAULT_RewardVideo_POSITION_ID = null;
    public static final String DEFAULT_FullScreenVideo_POSITION_ID = null;

}
