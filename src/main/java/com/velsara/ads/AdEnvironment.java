package com.velsara.ads;

/**
 * Whether the small close button is shown; it starts off.
 */
public class AdEnvironment {
    public static boolean closeButtonEnabled;

    public static boolean isCloseButtonEnabled() {
        return closeButtonEnabled;
    }
}
