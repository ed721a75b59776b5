package com.math.test;

/**
 * Keeps the last reward result for the Unity side.
 */
public class Helper {
    public static boolean adCallback;

    public static void setADCallback(boolean flag) {
        adCallback = flag;
    }
}
