package com.velsara.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.widget.AdFrameLayout;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateAdLoader2 extends BaseAdLoader {

    public final AdController controller;
    public final String initialPosId;
    public final Activity activity;
    public final BannerConfig.Style config;
    public final int width;
    public final AdCallback callback;
    public final String placement;
    public final int itemHeight;
    public final ViewGroup overlayParent;
    public final ViewGroup defaultParent;

    public String posId;
    public String adId;
    public String adSource;
    public int priceLevel = -1;
    public boolean isCached = false;
    public MMTemplateAd templateAd;
    public ViewGroup containerLayout;
    public View adView;

    public TemplateAdLoader2(AdController controller, String posId, Activity activity, BannerConfig.Style config,
                      int width, AdCallback callback, String placement,
                      int itemHeight, ViewGroup overlayParent, ViewGroup defaultParent) {
        this.controller = controller;
        this.initialPosId = posId;
        this.activity = activity;
        this.config = config;
        this.width = width;
        this.callback = callback;
        this.placement = placement;
        this.itemHeight = itemHeight;
        this.overlayParent = overlayParent;
        this.defaultParent = defaultParent;
        this.posId = posId;
    }

    @Override
    public void onAdLoadedWithContainer(TemplateAdResult result) {
        List<MMTemplateAd> ads = result.templateAds;
        if (ads == null || ads.size() <= 0) {
            MMAdError error = new MMAdError(0);
            error.errorMessage = ut.प(new byte[]{},
                    new byte[]{});
            onTemplateAdLoadError(error);
            return;
        }

        FrameLayout outer = new AdFrameLayout(this.activity);
        FrameLayout.LayoutParams outerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        outerLp.gravity = Gravity.CENTER;
        outer.setLayoutParams(outerLp);

        FrameLayout inner = new AdFrameLayout(this.activity);
        FrameLayout.LayoutParams innerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        innerLp.gravity = Gravity.CENTER;
        inner.setLayoutParams(innerLp);
        outer.addView(inner);

        this.containerLayout = outer;

        if (this.controller.isTemplateMode() && this.config.mode > 0
                && this.controller.isDimEnabled(this.config.mode)) {
            this.controller.applyDimming(outer, 0.1f);
            this.controller.applyDimming(inner, 0.1f);
        } else {
            inner.setBackgroundColor(Color.WHITE);
        }

        inner.addView(result.view, new ViewGroup.LayoutParams(this.width, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!this.controller.isTemplateMode()
                || (this.controller.isPreloadEnabled(8)
                    && this.controller.canPreload(this.activity, 8, this.posId, this.adId,
                            this.adSource, 0L, this.priceLevel))
                || !this.controller.isOverlayEnabled(8)) {
            // skip overlay
        } else {
            this.controller.addOverlay(inner);
        }

        this.onTemplateAdLoaded(ads);
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
        MMTemplateAd ad = (ads != null && ads.size() > 0) ? ads.get(0) : null;
        if (ad == null
                || (this.controller.expiryCheckEnabled && ad.isExpired())) {
            AdController.reportStatus(this.controller, this.callback, 3);
            this.controller.reportEvent(
                    this.activity, this.basePositionId, this.adId, this.adSource,
                    ut.प(new byte[]{}, new byte[]{}), this.placement, 3, "");
            return;
        }

        this.posId = this.basePositionId;
        if (this.controller.usePositionFromConfig && ad.getConfig() != null) {
            this.posId = ad.getConfig().adPositionId;
        }

        Object unwrapped = AdHelper.extractAdObject(ad);
        if (unwrapped != null) {
            this.adId = AdHelper.getAdTitle(unwrapped);
            this.adSource = AdHelper.getAdId(unwrapped);
            this.priceLevel = AdHelper.getPriceLevel(unwrapped);
            this.isCached = AdBidChecker.isCached(this.activity, this.adSource);
            if (this.controller.isTemplateMode() && this.controller.isBindEnabled(8)) {
                AdController.bindAdObject(this.controller, unwrapped);
            }
        }

        boolean shouldShowCacheFallback = false;
        if (this.controller.isAdTypeEnabled(8)) {
            if (AdConfig2.getInstance().sdkEnabled) {
                shouldShowCacheFallback = this.controller.tryPriorityShow(
                        this.activity, 8, this.posId, this.adId, this.adSource,
                        ut.oOOoo(ad.getWeight()), this.priceLevel, this.isCached);
                if (!shouldShowCacheFallback && this.config.mode > 0
                        && this.controller.isNetworkReady(this.activity)) {
                    shouldShowCacheFallback = true;
                }
            }
        }

        if (!shouldShowCacheFallback && this.controller.isTemplateMode()
                && this.controller.isAdSourceAllowed(this.controller.primaryFilter, 8, true)) {
            shouldShowCacheFallback = true;
        }

        if (!shouldShowCacheFallback && this.controller.isTemplateMode()) {
            AdBlockChecker blockChecker = AdBlockChecker.holder.instance;
            if (blockChecker.isBlockedAd(this.controller.primaryBlockList, this.posId, 8)
                    || blockChecker.isBlockedSource(this.controller.secondaryBlockList, this.posId, 8)) {
                shouldShowCacheFallback = true;
            }
        }

        String dspInfo = ad.getDspName() + ut.प(new byte[]{}, new byte[]{}) + ad.getWeight();
        TemplateInteractionHandler handler = new TemplateInteractionHandler(this, dspInfo);
        AdShowCallback2 showCallback = new AdShowCallback2(handler);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(this.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = this.controller.isTemplateMode() ? this.controller.defaultGravity : Gravity.CENTER;
        lp.leftMargin = ut.ແ(this.activity, 10.0f);
        lp.rightMargin = ut.ແ(this.activity, 10.0f);
        lp.bottomMargin = ut.ແ(this.activity, this.config.marginFactor * this.itemHeight);

        ViewGroup targetParent = this.defaultParent;
        if (shouldShowCacheFallback && this.controller.isTemplateMode()) {
            targetParent = this.overlayParent;
        }

        boolean isPreload = this.controller.isPreloadEnabled(8)
                && this.controller.canPreload(this.activity, 8, this.posId, this.adId,
                        this.adSource, ut.oOOoo(ad.getWeight()), this.priceLevel);
        boolean isCloseHidden = this.controller.isCloseAllowed(8);
        boolean isClickEnabled = !isPreload && this.controller.isRetryEnabled(8);
        boolean isGestureEnabled = !isPreload && this.controller.isTemplateMode() && isClickEnabled;
        boolean isLongPressEnabled = !isPreload && this.controller.isTemplateMode() && isCloseHidden;

        this.containerLayout.setLayoutParams(lp);

        View displayView = this.containerLayout;
        if (!shouldShowCacheFallback) {
            if (this.controller.isAdSourceAllowed(this.controller.fallbackFilter, 8, true)) {
                displayView = AdHelper.wrapAdView(
                        this.containerLayout, null, this.controller.defaultGravity,
                        isGestureEnabled ? 8 : -1, isLongPressEnabled ? 8 : -1);
            }
            this.releaseAd(true);
        }

        this.templateAd = ad;
        this.controller.loadedAds.add(ad);
        this.controller.detachView(this.adView);
        this.adView = displayView;
        targetParent.addView(displayView);
        ad.showAd(showCallback);
    }

    @Override
    public void onTemplateAdLoadError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        AdController.reportErrorCode(this.controller, this.callback, 3, code);
        this.controller.reportEvent(
                this.activity, this.initialPosId, this.adId, this.adSource,
                ut.प(new byte[]{}, new byte[]{}), this.placement, 3,
                AdErrorFormatter.formatError(error, ""));
    }

    public final void releaseAd(boolean full) {
        try {
            this.controller.detachView(this.adView);
            ViewParent parent = this.adView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) parent;
                if (vg.getChildCount() <= 0) {
                    this.controller.detachView(vg);
                }
            }
            if (full && this.templateAd != null) {
                this.templateAd.destroy();
                this.templateAd = null;
            }
        } catch (Throwable ignored) {
        }
    }
}
