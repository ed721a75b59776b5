package com.velsara.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Reads an ad's data, and lays out the views that show it.
 */
public class AdHelper {

    /** The object that holds the ad's data: here the network's ad itself. */
    public static Object extractAdObject(Object ad) {
        return ad;
    }

    public static String getAdTitle(Object adObject) {
        return adObject instanceof MMFeedAd ? ((MMFeedAd) adObject).getTitle() : null;
    }

    /** One id for each ad object. */
    public static String getAdId(Object adObject) {
        return Integer.toHexString(System.identityHashCode(adObject));
    }

    public static int getPriceLevel(Object adObject) {
        return adObject instanceof MMAdBase ? (int) ut.oOOoo(((MMAdBase) adObject).getWeight()) : -1;
    }

    /** Lets the ad's container take the whole width, and with full the whole height. */
    public static void applyAdStyle(ViewGroup container, boolean banner, boolean full) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (full) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            container.setLayoutParams(params);
        }
    }

    public static void applyStyleOptions(MMFullScreenInterstitialAd ad, boolean delay, boolean mute, boolean skip) {
        Log.i(AdController.tag, "style delay=" + delay + " mute=" + mute + " skip=" + skip);
    }

    public static void recordClick(View target) {
        Log.i(AdController.tag, "click " + target);
    }

    /**
     * Wraps the ad's view in a frame that takes the layout of paramsFrom, where there is one;
     * the view sits at the gravity, with the top and bottom margins in dp that are not negative.
     */
    public static View wrapAdView(View adView, View paramsFrom, int gravity, int topDp, int bottomDp) {
        Context context = adView.getContext();
        FrameLayout wrapper = new FrameLayout(context);
        if (paramsFrom != null) {
            wrapper.setLayoutParams(paramsFrom.getLayoutParams());
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        if (topDp >= 0) {
            params.topMargin = ut.ແ(context, topDp);
        }
        if (bottomDp >= 0) {
            params.bottomMargin = ut.ແ(context, bottomDp);
        }
        wrapper.addView(adView, params);
        return wrapper;
    }
}
