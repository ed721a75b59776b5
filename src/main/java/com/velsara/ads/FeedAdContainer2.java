/*
 * Holds the float ad's view together with its feed ad, its close and click listeners and its drag
 * listener; dp routes sizes through ut.ແ.
 */
package com.velsara.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * The float ad's view.
 */
public class FeedAdContainer2 extends FrameLayout {
    public MMFeedAd feedAd;
    public View.OnClickListener closeClickListener;
    public MMFeedAd.FeedAdInteractionListener clickBridge;

    public FeedAdContainer2(Context context) {
        super(context);
    }

    public int dp(float value) {
        return ut.ແ(getContext(), value);
    }

    public void setDragListener(View.OnTouchListener dragListener) {
        // Installs the popup's drag listener, which consumes a touch only after the touch becomes
        // a drag.
        setOnTouchListener(dragListener);
    }
}
