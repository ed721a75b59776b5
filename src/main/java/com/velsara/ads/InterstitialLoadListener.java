/*
 * Loads one full-screen interstitial for a position and shows it as soon as it arrives. On load it
 * records the ad's title and id, marks whether that id was seen before, and attaches a listener
 * chain whose callbacks are posted before they reach the callback. On a load error it sends code 3
 * to the callback and a formatted report for the scene.
 */
package com.velsara.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * A full-screen interstitial load: shows the ad that came, with its listener on the main thread.
 */
public class InterstitialLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    public final AdController adController;
    public final Activity activity;
    public final AdCallback callback;
    public final String scene;
    public String adPositionId;
    public String adTitle;
    public String adCode;
    public int parentGroup;
    public boolean adShown;
    public boolean autoShow;
    public boolean rendered;
    public boolean ready;
    public boolean isValid;

    public InterstitialLoadListener(AdController adController, String positionId, Activity activity,
                                    AdCallback callback, String scene) {
        this.adController = adController;
        this.adPositionId = positionId;
        this.activity = activity;
        this.callback = callback;
        this.scene = scene;
    }

    public void load() {
        MMAdConfig config = new MMAdConfig();
        config.adPositionId = adPositionId;
        MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(activity, adPositionId);
        interstitial.onCreate();
        interstitial.load(config, this);
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        Object adObject = AdHelper.extractAdObject(ad);
        adTitle = AdHelper.getAdTitle(adObject);
        adCode = AdHelper.getAdId(adObject);
        // True only when an earlier check already recorded this ad id; a new id is recorded and
        // reads false.
        isValid = AdBidChecker.isCached(activity, adCode);
        ad.setInteractionListener(new MainThreadAdListener(new FullScreenAdListener(this,
                ad.getDspName() + "/" + ad.getWeight(), false, false, false)));
        ad.showAd(activity);
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        // Code 3 is the failure code, which appears in the log as the scene followed by 3.
        AdController.reportErrorCode(adController, callback, 3, error.externalErrorCode);
        adController.reportEvent(activity, adPositionId, "", scene, 3, AdErrorFormatter.formatError(error, ""));
    }
}
