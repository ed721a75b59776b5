/*
 * Holds the app and ad identifiers as static strings. GameSdk.initialization copies
 * SPLASH_POSITION_ID and MI_FLOAT_ICON_ID into com.android.mi.Constans and passes AppId and AppKey
 * to MiAdManager.initApp. APP_ID starts empty.
 */
package com.game.BallBlast;

import com.gamelt.dnltz.mi.StringFog;

/**
 * 配置表
 */
public class Constans {
    public static final String MI_FLOAT_ICON_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * These are non-final, so whatever value they hold when GameSdk.initialization runs is what
     * initApp receives.
     */
    public static String AppId = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String AppKey = StringFog.decrypt(new byte[]{}, new byte[]{});


    public static  String APP_ID = "";
    public static  String SPLASH_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

}
