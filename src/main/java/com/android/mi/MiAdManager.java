/*
 * Drives the game's ads through one shared instance. initApp creates AdController.instance, starts
 * the ad network and asks for the app config, and it must run first because init, showInsert and
 * the splash all read that controller. init keeps the activity that showInsert later uses, adds a
 * bottom banner container, and starts the banner and float ad loaders. The banner and the
 * interstitial each retry on a supply position when their loader reports code 3, the failure code.
 * The splash and the reward video talk to the network SDK directly: the splash removes its
 * container when the ad ends, and the reward video answers the MiAdCallback.
 */
package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.adsdk.p.p.p.ut;
import com.game.BallBlast.MiAdCallback;
import com.velsara.ads.AdController;
import com.velsara.ads.BannerConfig;
import com.velsara.ads.FeedAdLoadCallback;
import com.velsara.ads.FeedAdLoader;
import com.velsara.ads.InterstitialLoadListener;
import com.velsara.ads.TemplateAdLoader2;
import com.velsara.ads.TemplateAdLoader3;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.sdk.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.sdk.MiMoNewSdk;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * Joins the game to the ad layer and to the ad network: the splash, the banner, the float ad,
 * the interstitial and the reward video.
 */
public class MiAdManager {
    /**
     * Created eagerly, so getInstance always returns the same object and never null.
     */
    private static final MiAdManager instance = new MiAdManager();
    /**
     * Set by init and read by showInsert, so an interstitial requested before init is given a null
     * activity.
     */
    public Activity activity;
    public ViewGroup bannerContainer;
    /** The app's config, as the config answered it. */
    public String config;

    public static MiAdManager getInstance() {
        return instance;
    }

    public void initApp(Application app, String appId, String appKey, String appName, String configKey) {
        // Each call replaces the shared controller, so views and state held by an earlier one are
        // no longer reached through AdController.instance.
        AdController.instance = new AdController(app);
        // The network's ready or failed answer is only logged; nothing here waits for it before
        // ads are requested.
        MiMoNewSdk.init(app, appId, appName, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.i(AdController.tag, "ad network ready");
            }

            @Override
            public void onFailed(int code) {
                Log.w(AdController.tag, "ad network failed " + code);
            }
        });
        // The answer lands in config later: requestConfig posts even a saved value to the main
        // handler, so config is still null when initApp returns.
        AdController.instance.requestConfig(configKey, value -> config = value);
    }

    /** Shows the banner, the feed banner if the template one fails, and the float ad of widthDp by heightDp. */
    public void init(Activity activity, int widthDp, int heightDp) {
        this.activity = activity;
        AdController controller = AdController.instance;
        // One container at the bottom of the content is the host for the template banner and,
        // after a failure, for the feed banner, so the fallback takes the same place on screen as
        // the banner that failed.
        bannerContainer = new FrameLayout(activity);
        activity.addContentView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ViewGroup content = activity.findViewById(android.R.id.content);
        new TemplateAdLoader2(controller, Constans.DEFAULT_BANNER_POSITION_ID, activity, new BannerConfig.Style(),
                ViewGroup.LayoutParams.MATCH_PARENT, code -> {
                    // Only code 3 starts the feed banner on the supply position; every other
                    // status is left to the template loader.
                    if (code == 3) {
                        new FeedAdLoader(controller, Constans.SUPPLY_BANNER_POSITION_ID, null, activity, "banner",
                                60, 0, Gravity.BOTTOM, bannerContainer)
                                .load(activity, Constans.SUPPLY_BANNER_POSITION_ID);
                    }
                }, "banner", 0, content, bannerContainer).load(activity, Constans.DEFAULT_BANNER_POSITION_ID);
        // The float ad is requested on its own, whatever the banner's outcome, sized widthDp by
        // heightDp.
        new FeedAdLoadCallback(controller, Constans.MI_FLOAT_ICON_ID, null, activity, "float", 9, widthDp, heightDp)
                .load(activity, Constans.MI_FLOAT_ICON_ID);
    }

    /** The full-screen interstitial, and the template ad if it fails. */
    public void showInsert() {
        AdController controller = AdController.instance;
        new InterstitialLoadListener(controller, Constans.DEFAULT_INTERSTIAL_POSITION_ID, activity, code -> {
            // On code 3 the template loader tries the supply interstitial position instead; other
            // codes end here.
            if (code == 3) {
                new TemplateAdLoader3(controller, Constans.SUPPLY_INTERSTIAL_POSITION_ID, activity, 0,
                        ut.ແ(activity, 300), null, "interstitial", null)
                        .load(activity, Constans.SUPPLY_INTERSTIAL_POSITION_ID);
            }
        }, "interstitial").load();
    }

    /** The network's splash over the activity, taken away when it ends or fails. */
    public void showAdSplash(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        // A full-size container over the game holds the splash; skip, dismiss and error each
        // detach it, while show and click leave it in place.
        activity.addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MMAdConfig config = new MMAdConfig();
        config.adPositionId = Constans.SPLASH_POSITION_ID;
        config.setSplashContainer(container);
        MMAdSplash splash = new MMAdSplash(activity, Constans.SPLASH_POSITION_ID);
        // onCreate is called on the splash before load, and the reward video below keeps the same
        // order.
        splash.onCreate();
        splash.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdSkip() {
                AdController.instance.detachView(container);
            }

            @Override
            public void onAdDismissed() {
                AdController.instance.detachView(container);
            }

            @Override
            public void onError(MMAdError error) {
                AdController.instance.detachView(container);
            }
        });
    }

    /** Answers onSuccess once the reward is given and the video closes; onFailed otherwise. */
    public void displayRewardVideoAd(Activity activity, MiAdCallback callback) {
        MMAdConfig config = new MMAdConfig();
        config.adPositionId = Constans.DEFAULT_RewardVideo_POSITION_ID;
        MMAdRewardVideo video = new MMAdRewardVideo(activity, Constans.DEFAULT_RewardVideo_POSITION_ID);
        video.onCreate();
        video.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    // Held per listener, so each loaded video starts unrewarded.
                    private boolean rewarded;

                    @Override
                    public void onAdShown(MMRewardVideoAd ad) {
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd ad) {
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd ad) {
                        // Whether a reward came decides the answer at close: a valid reward and
                        // then close gives onSuccess; close with no reward, or with an invalid
                        // one, gives onFailed.
                        if (rewarded) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd ad) {
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                        // Overwritten rather than combined, so the last reward reported decides.
                        rewarded = reward.isValid();
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                        callback.onFailed();
                    }
                });
                // The video is shown as soon as it loads, on the activity passed in rather than
                // the one kept by init.
                ad.showAd(activity);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                // A load failure answers onFailed without any video shown.
                callback.onFailed();
            }
        });
    }

    public void exit(Activity activity) {
        activity.finish();
    }
}
