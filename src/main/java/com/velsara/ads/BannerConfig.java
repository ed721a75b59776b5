package com.velsara.ads;

import android.content.Context;

import com.bytedance.adsdk.p.p.p.ut;

/**
 * The banner's size.
 */
public class BannerConfig {

    public int computeHeight(Context context, int heightDp) {
        return ut.ແ(context, heightDp);
    }

    /** How a template banner is laid: its mode (0 plain) and its bottom margin, in item heights. */
    public static class Style {
        public int mode;
        public float marginFactor;
    }
}
