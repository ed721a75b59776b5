/*
 * Wraps a feed ad interaction listener so that each click, show, close and error callback is
 * posted to AdController.instance's handler and reaches the delegate only when that handler runs
 * it, not on the thread the ad network called from.
 */
package com.velsara.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Re-posts every feed ad callback through the controller's handler before passing it on.
 */
public class AdListenerAdapter implements MMFeedAd.FeedAdInteractionListener {
    /**
     * Gets every callback one handler turn later, in the order the callbacks were posted.
     */
    public final MMFeedAd.FeedAdInteractionListener delegate;

    public AdListenerAdapter(MMFeedAd.FeedAdInteractionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        AdController.instance.handler.post(() -> delegate.onAdClicked(ad));
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        AdController.instance.handler.post(() -> delegate.onAdShown(ad));
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        AdController.instance.handler.post(() -> delegate.onAdClosed(ad));
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        AdController.instance.handler.post(() -> delegate.onAdError(ad, error));
    }
}
