package com.velsara.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedInteractionListener implements MMFeedAd.FeedAdInteractionListener {
    public boolean clicked = false;
    public boolean shown = false;
    public boolean reported = false;
    public boolean retried = false;
    public final String dspName;
    public final int interactionType;
    public final FeedAdLoader loader;

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        AdController.reportErrorCode(this.loader.controller, this.loader.callback, 3, errorCode);
        FeedAdLoader feedAdLoader = this.loader;
        feedAdLoader.controller.reportEvent(feedAdLoader.activity, feedAdLoader.positionId, feedAdLoader.title, feedAdLoader.adId, ut.प(new byte[]{}, new byte[]{}), this.loader.tag, 3, AdErrorFormatter.formatError(error, ""));
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        if (this.shown) {
            return;
        }
        this.shown = true;
        AdController.reportStatus(this.loader.controller, this.loader.callback, 1);
        if (this.loader.callback != null) {
            this.loader.callback.result(12);
        }
        FeedAdLoader feedAdLoader = this.loader;
        AdController adController = feedAdLoader.controller;
        Activity activity = feedAdLoader.activity;
        String positionId = feedAdLoader.positionId;
        String title = feedAdLoader.title;
        String adId = feedAdLoader.adId;
        String decoded = ut.प(new byte[]{}, new byte[]{});
        String tag = this.loader.tag;
        adController.reportEvent(activity, positionId, title, adId, decoded, tag, 1,
                this.dspName + ut.प(new byte[]{}, new byte[]{}) + this.interactionType
                + ut.प(new byte[]{}, new byte[]{}) + this.loader.cached);
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        AdController.reportStatus(this.loader.controller, this.loader.callback, 2);
        this.loader.controller.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        AdController.reportStatus(this.loader.controller, this.loader.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            AdController adController = this.loader.controller;
            Activity activity = this.loader.activity;
            String positionId = this.loader.positionId;
            String title = this.loader.title;
            String adId = this.loader.adId;
            String decoded = ut.प(new byte[]{}, new byte[]{});
            String tag = this.loader.tag;
            adController.reportEvent(activity, positionId, title, adId, decoded, tag, 4, this.loader.adId);
            if (!this.retried && this.loader.controller.isTemplateMode() && this.loader.controller.showDelayMs > 2000) {
                this.retried = true;
                this.loader.controller.scheduleDismiss(this.loader.activity, this.loader.controller.showDelayMs);
            }
            if (!this.reported && !this.loader.cached && this.loader.controller.isTemplateMode()) {
                this.reported = true;
                AdController loadController = this.loader.controller;
                Activity loadActivity = this.loader.activity;
                String loadPositionId = this.loader.positionId;
                String loadDecoded = ut.प(new byte[]{}, new byte[]{});
                String loadAdId = this.loader.adId;
                String loadTitle = this.loader.title;
                String loadTag = this.loader.tag;
                loadController.scheduleReport(loadActivity, loadPositionId, loadDecoded, loadAdId, loadTitle, loadTag, 10000);
            }
            AdReporter.Holder.instance.report(this.loader.activity, 1, 4);
        }
        if (!this.loader.controller.finished) {
            this.loader.controller.setState(1);
        }
    }

    public FeedInteractionListener(FeedAdLoader feedAdLoader, String dspName, int interactionType) {
        this.loader = feedAdLoader;
        this.dspName = dspName;
        this.interactionType = interactionType;
    }
}
