/*
 * Static position ids, null until the game assigns them; MiAdManager reads each one at the moment
 * it builds a splash, banner, float, interstitial or reward request.
 */
package com.android.mi;

/**
 * The ad positions, as the game sets them.
 */
public class Constans {
    public static String SPLASH_POSITION_ID;
    public static String MI_FLOAT_ICON_ID;
    public static String DEFAULT_BANNER_POSITION_ID;
    public static String SUPPLY_BANNER_POSITION_ID;
    public static String DEFAULT_INTERSTIAL_POSITION_ID;
    public static String SUPPLY_INTERSTIAL_POSITION_ID;
    public static String DEFAULT_RewardVideo_POSITION_ID;
}
