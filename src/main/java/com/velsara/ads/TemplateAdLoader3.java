package com.velsara.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.widget.AdFrameLayout;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;
import java.util.Objects;

/**
 * 标准模板广告加载回调
 */
public class TemplateAdLoader3 extends BaseAdLoader {

    public final AdController adController;
    public final String initialPositionId;
    public final AdCallback callback;
    public final Activity activity;
    public final int bidFloor;
    public final int adWidth;
    public final String placement;
    public final ViewGroup parentGroup;

    // 运行时状态
    public ViewGroup adContainer;
    public String positionId;
    public String adSourceId;
    public String adTag;
    public int adLevel = -1;
    public boolean adShown = false;
    public boolean isCached = false;

    public TemplateAdLoader3(AdController controller, String positionId,
                             Activity activity, int bidFloor, int adWidth,
                             AdCallback callback, String scene, ViewGroup parentGroup) {
        this.adController = controller;
        this.initialPositionId = positionId;
        this.activity = activity;
        this.bidFloor = bidFloor;
        this.adWidth = adWidth;
        this.callback = callback;
        this.placement = scene;
        this.parentGroup = parentGroup;
        this.positionId = positionId;
        this.adShown = false;
    }

    public static void releaseAd(TemplateAdLoader3 loader, boolean reset) {
        loader.adController.releaseCurrentAd();
        if (reset) {
            loader.adController.resetAdState();
        }
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> templateAdList) {
        MMTemplateAd ad = (templateAdList != null && templateAdList.size() > 0)
                ? templateAdList.get(0) : null;

        // 广告为空或过期则上报失败
        if (ad == null || (adController.expiryCheckEnabled && ad.isExpired())) {
            AdController.reportStatus(adController, callback, 3);
            adController.reportEvent(activity, basePositionId, adSourceId, adTag,
                    ut.प(new byte[]{}, new byte[]{}),
                    placement, 3, "");
            return;
        }

        positionId = basePositionId;
        if (adController.usePositionFromConfig && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }

        Object adObject = AdHelper.extractAdObject(ad);
        if (adObject != null) {
            adSourceId = AdHelper.getAdTitle(adObject);
            adTag = AdHelper.getAdId(adObject);
            adLevel = AdHelper.getPriceLevel(adObject);

            isCached = AdBidChecker.isCached(activity, adTag);
            if (adController.isTemplateMode() && adController.isBindEnabled(8)) {
                AdController.bindAdObject(adController, adObject);
            }
        }

        if (adController.isAdTypeEnabled(8)) {
            boolean configEnabled = AdConfig2.getInstance().sdkEnabled;
            if (configEnabled) {
                if (adController.tryPriorityShow(activity, 8, positionId, adSourceId,
                        adTag, ut.oOOoo(ad.getWeight()), adLevel, isCached)) {
                    adShown = true;
                }
                if (!adShown && bidFloor > 0 && adController.isNetworkReady(activity)) {
                    adShown = true;
                }
            }
        }

        if (!adShown && adController.isTemplateMode()
                && adController.isAdSourceAllowed(adController.primaryFilter, 8, true)) {
            adShown = true;
        }

        if (!adShown && adController.isTemplateMode()) {
            AdBlockChecker checker = AdBlockChecker.holder.instance;
            if (checker.isBlockedAd(adController.primaryBlockList, positionId, 8)
                    || checker.isBlockedSource(adController.secondaryBlockList, positionId, 8)) {
                adShown = true;
            }
        }

        boolean cachedLoadedSuccess = adController.isPreloadEnabled(8)
                && adController.canPreload(activity, 8, positionId, adSourceId, adTag,
                ut.oOOoo(ad.getWeight()), adLevel);

        boolean autoRefreshStatus = adController.isCloseAllowed(8);
        boolean showCloseBtn = !cachedLoadedSuccess && adController.isRetryEnabled(8);

        AdShowCallback2 showCallback = new AdShowCallback2(
                new FallbackInteractionHandler(this, adShown, ad.getDspName() + ut.प(new byte[]{}, new byte[]{}) + ad.getWeight(),
                        autoRefreshStatus, showCloseBtn));

        int containerTopPx = -1;
        int containerBottomPx = -1;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = adController.isTemplateMode() ? adController.defaultGravity : Gravity.CENTER;
        params.leftMargin = ut.ແ(activity, 10.0F);
        params.rightMargin = ut.ແ(activity, 10.0F);

        ViewGroup adHost = parentGroup != null ? parentGroup : (ViewGroup) activity.getWindow().getDecorView();

        boolean effectiveSdkEnabled = AdConfig2.getInstance().sdkEnabled;
        if (adController.isTemplateMode() && !effectiveSdkEnabled) {
            adHost = AdBannerContainer.getInstance().wrap(activity, Gravity.BOTTOM, adHost);
        }

        if (!cachedLoadedSuccess && adController.isTemplateMode() && showCloseBtn) {
            containerTopPx = 8;
        }
        if (!cachedLoadedSuccess && adController.isTemplateMode() && autoRefreshStatus) {
            containerBottomPx = 8;
        }

        // 未注入关闭按钮且无竞价底价时，检查次级过滤
        boolean secondaryAllowed;
        if (adController.isTemplateMode()
                && containerTopPx < 0 && containerBottomPx < 0 && bidFloor <= 0) {
            secondaryAllowed = adController.isAdSourceAllowed(adController.secondaryFilter, 8, true);
            if (secondaryAllowed) {
                adShown = true;
            }
        } else {
            secondaryAllowed = false;
        }

        if (adShown && adController.isTemplateMode()) {
            if (adController.templateAd != null) {
                adController.templateAd.destroy();
            }
            adController.templateAd = ad;
            adController.detachView(adController.currentView);
            adController.currentView = adContainer;

            adHost.addView(adContainer, 0, params);
            ad.showAd(showCallback);

            if (adController.isTemplateMode() && secondaryAllowed
                    && (adController.displayedView == null || adController.displayedView.getParent() == null)) {
                AdController.reportStatus(adController, callback, 8888);
            }
        } else {
            adController.releaseCurrentAd();
            adController.resetAdState();

            if (adController.adListener != null) {
                adController.adListener.onAdLoaded(positionId, adSourceId, adTag, adLevel, isCached);
            }

            if (adController.autoRefresh) {
                if (adController.isTemplateMode()) {
                    if (Objects.equals(adController.lastPositionId, positionId)) {
                        adController.setPosition(0);
                    }
                } else {
                    adController.setPosition(0);
                }
            }

            adContainer.setLayoutParams(params);
            View adViewToAdd = adContainer;

            if (adController.isAdSourceAllowed(adController.templateFilter, 8, true)) {
                adViewToAdd = AdHelper.wrapAdView(adContainer, adContainer, adController.defaultGravity,
                        containerTopPx, containerBottomPx);
            }
            else if (adController.isAdSourceAllowed(adController.fallbackFilter, 8, true)) {
                adViewToAdd = AdHelper.wrapAdView(adContainer, null, adController.defaultGravity,
                        containerTopPx, containerBottomPx);
            }

            adController.currentAd = ad;
            adController.detachView(adController.displayedView);
            adController.displayedView = adViewToAdd;

            adHost.addView(adViewToAdd);
            ad.showAd(showCallback);
        }
    }

    @Override
    public void onAdLoadedWithContainer(TemplateAdResult data) {
        List<MMTemplateAd> ads = data.templateAds;
        if (ads != null && ads.size() > 0) {
            FrameLayout wrapLayout = new AdFrameLayout(activity);
            FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapParams.gravity = Gravity.CENTER;
            wrapLayout.setLayoutParams(wrapParams);

            FrameLayout adFrameLayout = new AdFrameLayout(activity);
            FrameLayout.LayoutParams adFrameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adFrameParams.gravity = Gravity.CENTER;
            adFrameLayout.setLayoutParams(adFrameParams);

            wrapLayout.addView(adFrameLayout);
            adContainer = wrapLayout;

            if (adController.isTemplateMode() && bidFloor > 0 && adController.isDimEnabled(bidFloor)) {
                adController.applyDimming(wrapLayout, 0.1F);
                adController.applyDimming(adFrameLayout, 0.1F);
            } else {
                adFrameLayout.setBackgroundColor(Color.WHITE);
            }

            adFrameLayout.addView(data.view, new ViewGroup.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (adController.isTemplateMode()
                    && (!adController.isPreloadEnabled(8) || !adController.canPreload(activity, 8, positionId, adSourceId,
                    adTag, 0L, adLevel))
                    && adController.isOverlayEnabled(8)) {
                adController.addOverlay(adFrameLayout);
            }

            onTemplateAdLoaded(ads);
        } else {
            MMAdError primaryError = new MMAdError(0);
            primaryError.errorMessage = ut.प(new byte[]{}, new byte[]{});
            onTemplateAdLoadError(primaryError);
        }
    }

    @Override
    public void onTemplateAdLoadError(MMAdError error) {
        String errCode = error != null ? error.externalErrorCode : "";
        AdController.reportErrorCode(adController, callback, 3, errCode);

        adController.reportEvent(activity, initialPositionId, adSourceId, adTag,
                ut.प(new byte[]{}, new byte[]{}), placement, 3,
                AdErrorFormatter.formatError(error, ""));
    }
}
