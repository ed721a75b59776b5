package com.velsara.ads;

/**
 * The ad layer's SDK switch; it starts off.
 */
public class AdConfig2 {
    private static final AdConfig2 instance = new AdConfig2();
    public boolean sdkEnabled;

    public static AdConfig2 getInstance() {
        return instance;
    }
}
