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
            AdController.reportStatus(this.loader.controller, this.loader.callback, 1);
            this.loader.controller.reportEvent(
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
            if (this.loader.controller.isEnabledFlow() && (this.showBanner || this.showFull)
                    && !this.loader.controller.isSlotBusy(this.loader.controller.primarySlot, 8, false)
                    && !this.loader.controller.isSlotBusy(this.loader.controller.secondarySlot, 8, false)) {
                AdHelper.applyAdStyle(this.loader.adContainer, this.showBanner, this.showFull);
            }
        }
    }

    @Override
    public void onAdRenderFailed() {
        AdController.reportStatus(this.loader.controller, this.loader.callback, 3);
        this.loader.controller.reportEvent(
                this.loader.activity, this.loader.positionId, this.loader.adSourceId,
                this.loader.adTag,
                ut.प(new byte[]{}, new byte[]{}),
                this.loader.placement, 3, "");
    }

    @Override
    public void onAdDismissed() {
        AdController.reportStatus(this.loader.controller, this.loader.callback, 2);
        TemplateAdLoader3.afterLoad(this.loader, true);
        this.loader.controller.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdClicked() {
        AdController.reportStatus(this.loader.controller, this.loader.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            this.loader.controller.reportEvent(
                    this.loader.activity, this.loader.positionId, this.loader.adSourceId,
                    this.loader.adTag,
                    ut.प(new byte[]{}, new byte[]{}),
                    this.loader.placement, 4,
                    (this.loader.adShown
                            ? ut.प(new byte[]{}, new byte[]{})
                            : "") + this.loader.adTag);
            if (!this.reported && this.loader.controller.isEnabledFlow()
                    && this.loader.controller.showDelayMs > 2000) {
                this.reported = true;
                this.loader.controller.handleLongShow(
                        this.loader.activity, this.loader.controller.showDelayMs);
            }
            if (!this.fallbackTriggered && !this.loader.isCached
                    && this.loader.controller.isEnabledFlow()) {
                this.fallbackTriggered = true;
                this.loader.controller.reportTimeout(
                        this.loader.activity, this.loader.positionId,
                        ut.प(new byte[]{}, new byte[]{}), this.loader.adTag,
                        this.loader.adSourceId, this.loader.placement, 10000);
            }
        }
        TemplateAdLoader3.afterLoad(this.loader, false);
    }

    @Override
    public void onError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        AdController.reportErrorCode(this.loader.controller, this.loader.callback, 3, code);
        this.loader.controller.reportEvent(
                this.loader.activity, this.loader.positionId, this.loader.adSourceId,
                this.loader.adTag,
                ut.प(new byte[]{}, new byte[]{}),
                this.loader.placement, 3,
                AdErrorFormatter.formatError(error, ""));
        TemplateAdLoader3.afterLoad(this.loader, true);
    }
}
