package com.velsara.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateInteractionHandler implements MMTemplateAd.TemplateAdInteractionListener {

    public final TemplateAdLoader2 loader;
    public final String sourceKey;

    public boolean fallbackTriggered;
    public boolean clicked;
    public boolean shown;
    public boolean reported;

    public TemplateInteractionHandler(TemplateAdLoader2 loader, String sourceKey) {
        this.loader = loader;
        this.sourceKey = sourceKey;
        this.fallbackTriggered = false;
        this.clicked = false;
        this.shown = false;
        this.reported = false;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
        if (!this.shown) {
            this.shown = true;
            AdController.reportStatus(this.loader.controller, this.loader.callback, 1);
            this.loader.controller.reportEvent(
                    this.loader.activity, this.loader.posId, this.loader.adId, this.loader.adSource,
                    ut.प(new byte[]{}, new byte[]{}), this.loader.placement, 1,
                    this.sourceKey + ut.प(new byte[]{}, new byte[]{}) +
                    (this.loader.isCached
                            ? ut.प(new byte[]{}, new byte[]{})
                            : ut.प(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdRenderFailed() {
        AdController.reportStatus(this.loader.controller, this.loader.callback, 3);
        this.loader.controller.reportEvent(
                this.loader.activity, this.loader.posId, this.loader.adId, this.loader.adSource,
                ut.प(new byte[]{}, new byte[]{}), this.loader.placement, 3, "");
    }

    @Override
    public void onAdDismissed() {
        AdController.reportStatus(this.loader.controller, this.loader.callback, 2);
        this.loader.releaseAd(true);
        this.loader.controller.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdClicked() {
        AdController.reportStatus(this.loader.controller, this.loader.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            this.loader.controller.reportEvent(
                    this.loader.activity, this.loader.posId, this.loader.adId, this.loader.adSource,
                    ut.प(new byte[]{}, new byte[]{}), this.loader.placement, 4,
                    this.loader.adSource);
            if (!this.reported && this.loader.controller.isTemplateMode()
                    && this.loader.controller.showDelayMs > 2000) {
                this.reported = true;
                this.loader.controller.scheduleDismiss(
                        this.loader.activity, this.loader.controller.showDelayMs);
            }
            if (!this.fallbackTriggered && !this.loader.isCached
                    && this.loader.controller.isTemplateMode()) {
                this.fallbackTriggered = true;
                this.loader.controller.scheduleReport(
                        this.loader.activity, this.loader.posId,
                        ut.प(new byte[]{}, new byte[]{}), this.loader.adSource,
                        this.loader.adId, this.loader.placement, 10000);
            }
        }
        this.loader.releaseAd(false);
    }

    @Override
    public void onError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        AdController.reportErrorCode(this.loader.controller, this.loader.callback, 3, code);
        this.loader.controller.reportEvent(
                this.loader.activity, this.loader.posId, this.loader.adId, this.loader.adSource,
                ut.प(new byte[]{}, new byte[]{}), this.loader.placement, 3,
                AdErrorFormatter.formatError(error, ""));
        this.loader.releaseAd(true);
    }
}
