package com.velsara.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class FullScreenAdListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {

    public final InterstitialLoadListener owner;
    public final boolean enableDelay;
    public final boolean enableMute;
    public final boolean enableSkip;
    public final String adCode;
    public boolean clickHandled;
    public boolean shownHandled;

    public FullScreenAdListener(InterstitialLoadListener owner, String adCode, boolean enableDelay,
                                boolean enableMute, boolean enableSkip) {
        this.owner = owner;
        this.adCode = adCode;
        this.enableDelay = enableDelay;
        this.enableMute = enableMute;
        this.enableSkip = enableSkip;
        this.clickHandled = false;
        this.shownHandled = false;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        if (shownHandled) return;
        shownHandled = true;

        AdController.reportStatus(owner.adController, owner.callback, 1);
        owner.adController.reportEvent(owner.activity, owner.adPositionId, owner.adTitle, owner.adCode,
                ut.प(new byte[]{}, new byte[]{}),
                owner.scene, 1, adCode);

        if (owner.adController.isTemplateMode()
                && !AdBlockChecker.holder.instance.isBlockedAd(owner.adController.primaryBlockList, owner.adPositionId, 2)) {
            if (enableDelay || enableMute || enableSkip) {
                AdHelper.applyStyleOptions(ad, enableDelay, enableMute, enableSkip);
            }
        }

        if (owner.adController.isTemplateMode()
                && (owner.adShown || owner.autoShow || owner.adController.isDimEnabled(owner.parentGroup))) {
            owner.adController.startCountdown();
        }
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        AdController.reportStatus(owner.adController, owner.callback, 5);
        AdController.reportStatus(owner.adController, owner.callback, 6);
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        AdController.reportStatus(owner.adController, owner.callback, 4);
        if (clickHandled) return;
        clickHandled = true;

        owner.adController.reportEvent(owner.activity, owner.adPositionId, owner.adTitle, owner.adCode,
                ut.प(new byte[]{}, new byte[]{}),
                owner.scene, 4, owner.adCode);

        if (!owner.rendered && owner.adController.isTemplateMode()) {
            int dismissDelay = owner.adController.showDelayMs;
            if (dismissDelay > 2000) {
                owner.rendered = true;
                owner.adController.scheduleDismiss(owner.activity, dismissDelay);
            }
        }

        if (!owner.ready && !owner.isValid && owner.adController.isTemplateMode()) {
            owner.ready = true;
            owner.adController.scheduleReport(owner.activity, owner.adPositionId,
                    ut.प(new byte[]{}, new byte[]{}),
                    owner.adCode, owner.adTitle, owner.scene, 10000);
        }

        if (owner.adController.isTemplateMode()
                && owner.adController.isAdSourceAllowed(owner.adController.clickFilter, 2, true)) {
            AdHelper.recordClick(owner.adController.clickTarget);
        }
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        AdController.reportStatus(owner.adController, owner.callback, 2);
        owner.adController.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg) {
        AdController.reportStatus(owner.adController, owner.callback, 3);
        owner.adController.reportEvent(owner.activity, owner.adPositionId,
                ut.प(new byte[]{}, new byte[]{}),
                owner.scene, 3, errCode + ut.प(new byte[]{}, new byte[]{}) + errMsg);
    }
}
