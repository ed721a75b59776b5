package com.velsara.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class FallbackInteractionHandler implements MMTemplateAd.TemplateAdInteractionListener {

    public final TemplateAdLoader3 loader;
    public final boolean fromCache;
    public final String label;
    public final boolean showBanner;
    public final boolean showFull;

    public boolean fallbackTriggered;
    public boolean clicked;
    public boolean shown;
    public boolean reported;

    public FallbackInteractionHandler(TemplateAdLoader3 loader, boolean fromCache,
                               String label, boolean showBanner, boolean showFull) {
        this.loader = loader;
        this.fromCache = fromCache;
        this.label = label;
        this.showBanner = showBanner;
        this.showFull = showFull;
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
            AdController.reportStatus(this.loader.adController, this.loader.callback, 1);
            this.loader.adController.reportEvent(
                    this.loader.activity, this.loader.positionId, this.loader.adSourceId,
                    this.loader.adTag,
                    ut.प(new byte[]{}, new byte[]{}),
                    this.loader.placement, 1,
                    (this.fromCache
                                    ? ut.प(new byte[]{}, new byte[]{})
                                    : ut.प(new byte[]{}, new byte[]{}))
                            + ut.प(new byte[]{}, new byte[]{})
                            + (this.loader.isCached
                                    ? ut.प(new byte[]{}, new byte[]{})
                                    : ut.प(new byte[]{}, new byte[]{}))
                            + ut.प(new byte[]{}, new byte[]{})
                            + this.label);
            if (this.loader.adController.isTemplateMode() && (this.showBanner || this.showFull)
                    && !this.loader.adController.isAdSourceAllowed(this.loader.adController.primarySlot, 8, false)
                    && !this.loader.adController.isAdSourceAllowed(this.loader.adController.secondarySlot, 8, false)) {
                AdHelper.applyAdStyle(this.loader.adContainer, this.showBanner, this.showFull);
            }
        }
    }

    @Override
    public void onAdRenderFailed() {
        AdController.reportStatus(this.loader.adController, this.loader.callback, 3);
        this.loader.adController.reportEvent(
                this.loader.activity, this.loader.positionId, this.loader.adSourceId,
                this.loader.adTag,
                ut.प(new byte[]{}, new byte[]{}),
                this.loader.placement, 3, "");
    }

    @Override
    public void onAdDismissed() {
        AdController.reportStatus(this.loader.adController, this.loader.callback, 2);
        TemplateAdLoader3.releaseAd(this.loader, true);
        this.loader.adController.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdClicked() {
        AdController.reportStatus(this.loader.adController, this.loader.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            this.loader.adController.reportEvent(
                    this.loader.activity, this.loader.positionId, this.loader.adSourceId,
                    this.loader.adTag,
                    ut.प(new byte[]{}, new byte[]{}),
                    this.loader.placement, 4,
                    (this.loader.adShown
                            ? ut.प(new byte[]{}, new byte[]{})
                            : "") + this.loader.adTag);
            if (!this.reported && this.loader.adController.isTemplateMode()
                    && this.loader.adController.showDelayMs > 2000) {
                this.reported = true;
                this.loader.adController.scheduleDismiss(
                        this.loader.activity, this.loader.adController.showDelayMs);
            }
            if (!this.fallbackTriggered && !this.loader.isCached
                    && this.loader.adController.isTemplateMode()) {
                this.fallbackTriggered = true;
                this.loader.adController.scheduleReport(
                        this.loader.activity, this.loader.positionId,
                        ut.प(new byte[]{}, new byte[]{}), this.loader.adTag,
                        this.loader.adSourceId, this.loader.placement, 10000);
            }
        }
        TemplateAdLoader3.releaseAd(this.loader, false);
    }

    @Override
    public void onError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        AdController.reportErrorCode(this.loader.adController, this.loader.callback, 3, code);
        this.loader.adController.reportEvent(
                this.loader.activity, this.loader.positionId, this.loader.adSourceId,
                this.loader.adTag,
                ut.प(new byte[]{}, new byte[]{}),
                this.loader.placement, 3,
                AdErrorFormatter.formatError(error, ""));
        TemplateAdLoader3.releaseAd(this.loader, true);
    }
}
