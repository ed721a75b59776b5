/*
 * Wraps an ad listener so that none of its six interaction callbacks is handled on the calling
 * thread. Instead, each one is queued as a task on AdController.instance.handler, and that task
 * then calls the wrapped delegate with the same arguments. Each callback returns as soon as its
 * task is posted, and the delegate's work happens later, when the handler runs the task.
 */
package com.velsara.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Re-posts every full-screen interstitial callback through the controller's handler
 * before passing it on to the wrapped listener.
 */
public class MainThreadAdListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {

    /**
     * Public and mutable, and read when each posted task runs rather than when the callback
     * arrives, so reassigning it redirects callbacks already queued and setting it to null drops
     * them.
     */
    public MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener delegate;

    /**
     * A null delegate is accepted; callbacks are then still posted but each task does nothing.
     */
    public MainThreadAdListener(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        // AdController.instance must already be set when any callback fires, since it and its
        // handler are dereferenced here with no check.
        AdController.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                // Copying the field into a local makes the null check and the call below use the
                // same reference even if the field changes in between.
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = delegate;
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }
        });
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        AdController.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = delegate;
                if (listener != null) {
                    listener.onAdClosed(ad);
                }
            }
        });
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
        AdController.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = delegate;
                if (listener != null) {
                    // The code and msg values are captured as they were at the callback, so the
                    // delegate receives exactly what was reported.
                    listener.onAdRenderFail(ad, code, msg);
                }
            }
        });
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        AdController.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = delegate;
                if (listener != null) {
                    listener.onAdShown(ad);
                }
            }
        });
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        AdController.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = delegate;
                if (listener != null) {
                    listener.onAdVideoComplete(ad);
                }
            }
        });
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
        AdController.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener = delegate;
                if (listener != null) {
                    listener.onAdVideoSkipped(ad);
                }
            }
        });
    }

}
