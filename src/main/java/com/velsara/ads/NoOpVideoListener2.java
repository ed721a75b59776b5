/*
 * Satisfies the feed ad video listener with empty methods, for a caller that must pass one but
 * ignores video start, completion and errors.
 */
package com.velsara.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * A feed ad's video listener that does nothing.
 */
public class NoOpVideoListener2 implements MMFeedAd.FeedAdVideoListener {
    @Override
    public void onVideoStart(MMFeedAd ad) {
    }

    @Override
    public void onVideoCompleted(MMFeedAd ad) {
    }

    @Override
    public void onVideoError(MMFeedAd ad, MMAdError error) {
    }
}
