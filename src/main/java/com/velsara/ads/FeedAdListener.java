package com.velsara.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdListener implements MMFeedAd.FeedAdInteractionListener {
    public final int interactionType;
    public final FeedAdLoadCallback loadCallback;
    public boolean clicked;
    public final String dspInfo;
    public boolean shown;
    public boolean clickReported;
    public boolean highPriceReported;

    @Override
    public void onAdClicked(MMFeedAd ad) {
        AdController.reportStatus(loadCallback.controller, loadCallback.callback, 4);
        if (!clicked) {
            clicked = true;
            String typeText = AdErrorFormatter.newBuilder("").append(loadCallback.typeCode).toString();
            loadCallback.controller.reportEvent(loadCallback.activity, loadCallback.positionId, typeText, loadCallback.adKey, ut.प(new byte[]{}, new byte[]{}), loadCallback.slotId, 4, loadCallback.adKey);
            if (!highPriceReported && loadCallback.controller.isTemplateMode()) {
                int price = loadCallback.controller.showDelayMs;
                if (price > 2000) {
                    highPriceReported = true;
                    loadCallback.controller.scheduleDismiss(loadCallback.activity, price);
                }
            }
            if (!clickReported && !loadCallback.fromCache && loadCallback.controller.isTemplateMode()) {
                clickReported = true;
                AdController ctrl = loadCallback.controller;
                Activity act = loadCallback.activity;
                String posId = loadCallback.positionId;
                String adKey = loadCallback.adKey;
                String adTitle = loadCallback.adTitle;
                String slotId = loadCallback.slotId;
                ctrl.scheduleReport(act, posId, ut.प(new byte[]{}, new byte[]{}), adKey, adTitle, slotId, 10000);
            }
            AdReporter.Holder.instance.report(loadCallback.activity, 9, 4);
        }
        loadCallback.controller.clearPopup();
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        AdController.reportStatus(loadCallback.controller, loadCallback.callback, 2);
        loadCallback.controller.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        AdController.reportStatus(loadCallback.controller, loadCallback.callback, 3);
        loadCallback.controller.reportEvent(loadCallback.activity, loadCallback.positionId, loadCallback.adTitle, loadCallback.adKey, ut.प(new byte[]{},
                new byte[]{}), loadCallback.slotId, 3, AdErrorFormatter.formatError(error, ""));
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        if (!shown) {
            shown = true;
            AdController.reportStatus(loadCallback.controller, loadCallback.callback, 1);
            loadCallback.controller.reportEvent(loadCallback.activity, loadCallback.positionId, loadCallback.adTitle, loadCallback.adKey, ut.प(new byte[]{}, new byte[]{}), loadCallback.slotId, 1,
                    dspInfo + ut.प(new byte[]{}, new byte[]{}) + interactionType
                    + ut.प(new byte[]{}, new byte[]{}) + loadCallback.fromCache);
        }
    }

    public FeedAdListener(FeedAdLoadCallback loadCallback, String dspInfo, int interactionType) {
        this.loadCallback = loadCallback;
        this.dspInfo = dspInfo;
        this.interactionType = interactionType;
        clicked = false;
        shown = false;
        clickReported = false;
        highPriceReported = false;
    }
}
