/*
 * A RelativeLayout that holds the feed banner's ad, its interaction and close listeners and a
 * bottom bar; dp routes sizes through ut.ແ.
 */
package com.wc.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * The feed banner's view: the ad, its listener and close, and its bottom bar.
 */
public class FeedAdView extends RelativeLayout {
    public MMFeedAd ad;
    public MMFeedAd.FeedAdInteractionListener interactionListener;
    /**
     * Set at construction, but not final, so it can be replaced later.
     */
    public View.OnClickListener closeListener;
    public FrameLayout bottomBar;

    public FeedAdView(Context context, View.OnClickListener closeListener) {
        super(context);
        this.closeListener = closeListener;
    }

    public int dp(float value) {
        return ut.ແ(getContext(), value);
    }
}
