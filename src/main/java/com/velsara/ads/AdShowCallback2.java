/*
 * Wraps a template ad interaction listener so that each of its six callbacks, from load and show
 * to errors, is posted to AdController.instance's handler and reaches the delegate only when that
 * handler runs it.
 */
package com.velsara.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Re-posts every template ad callback through the controller's handler before passing it on.
 */
public class AdShowCallback2 implements MMTemplateAd.TemplateAdInteractionListener {
    public final MMTemplateAd.TemplateAdInteractionListener delegate;

    public AdShowCallback2(MMTemplateAd.TemplateAdInteractionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded() {
        // The method reference binds the delegate now and calls onAdLoaded later, in post order
        // with the other callbacks.
        AdController.instance.handler.post(delegate::onAdLoaded);
    }

    @Override
    public void onAdShow() {
        AdController.instance.handler.post(delegate::onAdShow);
    }

    @Override
    public void onAdRenderFailed() {
        AdController.instance.handler.post(delegate::onAdRenderFailed);
    }

    @Override
    public void onAdDismissed() {
        AdController.instance.handler.post(delegate::onAdDismissed);
    }

    @Override
    public void onAdClicked() {
        AdController.instance.handler.post(delegate::onAdClicked);
    }

    @Override
    public void onError(MMAdError error) {
        AdController.instance.handler.post(() -> delegate.onError(error));
    }
}
