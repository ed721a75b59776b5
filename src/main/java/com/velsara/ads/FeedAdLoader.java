package com.velsara.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.widget.ActionButtonView;
import com.wc.widget.AdFrameLayout;
import com.wc.widget.CloseIconView;
import com.wc.widget.FeedAdView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoader extends AdTaskBase {
    public final AdController controller;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotKey;
    public final String tag;
    public final int containerId;
    public final int slotIndex;
    public final int slotHeight;
    public final ViewGroup container;
    public String positionId;
    public String title;
    public String adId;
    public int price = -1;
    public boolean cached = false;

    public FeedAdLoader(AdController adController, String slotKey, AdCallback adCallback, Activity activity, String tag, int slotHeight, int slotIndex, int containerId, ViewGroup viewGroup) {
        this.controller = adController;
        this.slotKey = slotKey;
        this.callback = adCallback;
        this.activity = activity;
        this.tag = tag;
        this.slotHeight = slotHeight;
        this.slotIndex = slotIndex;
        this.containerId = containerId;
        this.container = viewGroup;
        this.positionId = slotKey;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> list) {
        MMFeedAd ad = (list == null || list.size() <= 0) ? null : list.get(0);
        if (ad != null && (!this.controller.expiryCheckEnabled || !ad.isExpired())) {
            this.positionId = this.basePositionId;
            if (this.controller.usePositionFromConfig && ad.getConfig() != null) {
                this.positionId = ad.getConfig().adPositionId;
            }
            Object adObject = AdHelper.extractAdObject(ad);
            if (adObject != null) {
                this.title = AdHelper.getAdTitle(adObject);
                this.adId = AdHelper.getAdId(adObject);
                this.price = AdHelper.getPriceLevel(adObject);
                this.cached = AdBidChecker.isCached(this.activity, this.adId);
                if (this.controller.isTemplateMode() && this.controller.isBindEnabled(1)) {
                    AdController.bindAdObject(this.controller, adObject);
                }
            }
            String dspInfo = ad.getDspName() + ut.प(new byte[]{}, new byte[]{}) + ad.getWeight();
            int interactionType = ad.getInteractionType();
            if (TextUtils.isEmpty(this.title)) {
                this.title = ad.getTitle();
            }
            if (this.controller.isAdTypeEnabled(1)) {
                if (AdConfig2.getInstance().sdkEnabled && this.controller.tryPriorityShow(this.activity, 1, this.positionId, this.title, this.adId, ut.oOOoo(ad.getWeight()), this.price, this.cached)) {
                    // reuse the ad view that is still attached
                    View view = this.controller.adView;
                    if (view != null && view.getParent() != null) {
                        this.controller.bindFeedAd(this.activity, this.basePositionId, this.callback, this.tag, ad);
                        this.controller.reportEvent(this.activity, this.positionId, this.title, this.adId, ut.प(new byte[]{}, new byte[]{}), this.tag, 3, ut.प(new byte[]{}, new byte[]{}) + this.cached);
                        return;
                    }
                }
            }
            this.controller.setState(1);
            this.controller.markLoading(1);
            ut.ॠ(this.activity, this.slotHeight);
            FeedAdView feedView = new FeedAdView(this.activity, v -> {
                this.controller.detachView(this.controller.adView);
                AdController.reportStatus(this.controller, this.callback, 2);
                this.controller.reportEvent(this.activity, this.positionId, this.title, this.adId, "", this.tag, 2, "");
            });
            AdListenerAdapter adClickBridge = new AdListenerAdapter(new FeedInteractionListener(this, dspInfo, interactionType));
            feedView.ad = ad;
            feedView.interactionListener = adClickBridge;
            feedView.dp(2.0f);
            Context context = feedView.getContext();
            int barHeight = ut.oOOO0000();
            feedView.bottomBar = new FrameLayout(context);
            feedView.bottomBar.setBackgroundColor(Color.WHITE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, feedView.dp(barHeight));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            feedView.addView(feedView.bottomBar, layoutParams);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = feedView.dp(6.0f);
            layoutParams2.setMargins(margin, margin, margin, margin);
            feedView.bottomBar.addView(linearLayout, layoutParams2);
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(feedView.dp(barHeight - 10), feedView.dp(barHeight - 10));
            imageView.setLayoutParams(layoutParams3);
            imageView.setBackgroundColor(Color.WHITE);
            linearLayout.addView(imageView);
            if (5 == feedView.ad.getPatternType()) {
                View videoView = feedView.ad.getVideoView(context);
                int videoHeight = feedView.dp(barHeight - 6);
                videoView.setLayoutParams(new RelativeLayout.LayoutParams((videoHeight * 960) / 540, videoHeight));
                linearLayout.addView(videoView);
                imageView.setVisibility(View.GONE);
            } else {
                feedView.ad.getIcon();
                if (feedView.ad.getImageList() == null || feedView.ad.getImageList().size() <= 0) {
                    MMAdImage icon = feedView.ad.getIcon();
                    if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                        ImageLoader.with(context).load(imageView, feedView.ad.getIcon().getUrl());
                    }
                } else {
                    ImageLoader.with(context).load(imageView, feedView.ad.getImageList().get(0).getUrl());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    int imageHeight = feedView.dp(barHeight - 10);
                    layoutParams3.width = (imageHeight * 480) / 320;
                    layoutParams3.height = imageHeight;
                }
            }
            LinearLayout linearLayout2 = new LinearLayout(context);
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout linearLayout3 = new LinearLayout(context);
            linearLayout3.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams4.setMargins(feedView.dp(6.0f), 0, 0, 0);
            layoutParams4.weight = 1.0f;
            linearLayout2.addView(linearLayout3, layoutParams4);
            boolean hasTitle = !TextUtils.isEmpty(feedView.ad.getTitle());
            TextView textView = new TextView(context);
            textView.setTextSize(13.0f);
            textView.setTextColor(Color.BLACK);
            textView.setMaxLines(2);
            textView.setText(hasTitle ? feedView.ad.getTitle() : feedView.ad.getDescription());
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams5.topMargin = feedView.dp(3.0f);
            textView.setLayoutParams(layoutParams5);
            linearLayout3.addView(textView);
            if (hasTitle) {
                TextView textView2 = new TextView(context);
                textView2.setTextSize(10.0f);
                textView2.setTextColor(Color.GRAY);
                textView2.setText(feedView.ad.getDescription());
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams6.topMargin = feedView.dp(3.0f);
                textView2.setLayoutParams(layoutParams6);
                linearLayout3.addView(textView2);
            }
            if (barHeight > 80) {
                barHeight = 80;
            }
            int buttonSize = feedView.dp(barHeight / 2);
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(buttonSize, buttonSize);
            layoutParams7.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            layoutParams7.rightMargin = feedView.dp(10.0f);
            linearLayout2.addView(new ActionButtonView(context), layoutParams7);
            feedView.ad.getBrand();
            TextView textView3 = new TextView(context);
            textView3.setTextSize(8.0f);
            textView3.setTextColor(Color.GRAY);
            textView3.setSingleLine(true);
            textView3.setText(ut.प(new byte[]{}, new byte[]{}));
            FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams8.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams8.rightMargin = feedView.dp(15.0f);
            layoutParams8.bottomMargin = feedView.dp(5.0f);
            textView3.setLayoutParams(layoutParams8);
            feedView.bottomBar.addView(textView3);
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(feedView);
            ArrayList<View> creativeViews = new ArrayList<>();
            FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(0, 0);
            feedView.ad.registerView(context, feedView, linearLayout, clickViews, creativeViews, layoutParams9, feedView.interactionListener, new NoOpVideoListener2());
            AdController instance;
            if (AdEnvironment.isCloseButtonEnabled() && !(instance = AdController.instance).hideCloseButton) {
                ViewGroup viewGroup = feedView.bottomBar;
                int padding = feedView.dp(3.0f);
                int closeSize = feedView.dp(12.0f);
                View closeView = new CloseIconView(feedView.getContext());
                closeView.setPadding(padding, padding, padding, padding);
                FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(closeSize, closeSize);
                int closeMargin = feedView.dp(9.0f);
                layoutParams10.rightMargin = closeMargin;
                layoutParams10.topMargin = closeMargin;
                layoutParams10.gravity = Gravity.TOP | Gravity.RIGHT;
                if (feedView.closeListener == null) {
                    feedView.closeListener = new CloseButtonHandler(feedView);
                }
                if (!instance.isTemplateMode() || !instance.isPositionEnabled(1)) {
                    closeView.setOnClickListener(feedView.closeListener);
                }
                viewGroup.addView(closeView, layoutParams10);
            } else {
                ViewGroup viewGroup2 = feedView.bottomBar;
                int padding = feedView.dp(4.0f);
                int closeSize = feedView.dp(16.0f);
                View closeView = new CloseIconView(feedView.getContext());
                closeView.setPadding(padding, padding, padding, padding);
                FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(closeSize, closeSize);
                int closeMargin = feedView.dp(9.0f);
                layoutParams11.topMargin = closeMargin;
                layoutParams11.rightMargin = closeMargin;
                layoutParams11.gravity = Gravity.TOP | Gravity.RIGHT;
                if (feedView.closeListener == null) {
                    feedView.closeListener = new CloseButtonHandler(feedView);
                }
                closeView.setOnClickListener(feedView.closeListener);
                viewGroup2.addView(closeView, layoutParams11);
            }
            Context viewContext = feedView.getContext();
            try {
                ViewGroup.LayoutParams layoutParams12 = feedView.getLayoutParams();
                if (layoutParams12 == null) {
                    layoutParams12 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    feedView.setLayoutParams(layoutParams12);
                }
                ut.oooO0(viewContext);
                layoutParams12.height = AdController.instance.sizer.computeHeight(viewContext, this.slotHeight);
            } catch (Throwable ignored) {
            }
            FrameLayout outerFrame = new AdFrameLayout(this.activity);
            FrameLayout.LayoutParams layoutParams13 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams13.gravity = Gravity.CENTER;
            outerFrame.setLayoutParams(layoutParams13);
            FrameLayout innerFrame = new AdFrameLayout(this.activity);
            FrameLayout.LayoutParams layoutParams14 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams14.gravity = Gravity.CENTER;
            innerFrame.setLayoutParams(layoutParams14);
            outerFrame.addView(innerFrame);
            int dimIndex;
            if (this.controller.isTemplateMode() && (dimIndex = this.slotIndex) > 0 && this.controller.isDimEnabled(dimIndex)) {
                this.controller.applyDimming(outerFrame, 0.1f);
                this.controller.applyDimming(innerFrame, 0.1f);
            } else {
                innerFrame.setBackgroundColor(Color.WHITE);
            }
            innerFrame.addView(feedView);
            boolean configEnabled = AdConfig2.getInstance().sdkEnabled;
            ViewGroup parent = this.controller.isTemplateMode() && !configEnabled
                    ? AdBannerContainer.getInstance().wrap(this.activity, this.containerId, this.container)
                    : this.container;
            AdController adController = this.controller;
            adController.lastAd = ad;
            adController.detachView(adController.adView);
            parent.addView(outerFrame);
            this.controller.adView = outerFrame;
            return;
        }
        AdController.reportStatus(this.controller, this.callback, 3);
        this.controller.reportEvent(this.activity, this.basePositionId, this.title, this.adId, ut.प(new byte[]{}, new byte[]{}), this.tag, 3, "");
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        String errorCode = error.externalErrorCode;
        AdController.reportErrorCode(this.controller, this.callback, 3, errorCode);
        this.controller.reportEvent(this.activity, this.slotKey, ut.प(new byte[]{}, new byte[]{}), this.tag, 3, AdErrorFormatter.formatError(error, ""));
    }
}
