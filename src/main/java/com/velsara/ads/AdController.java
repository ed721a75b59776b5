/*
 * Holds the ad layer's shared state for one application context: switches, per-type sets, block
 * lists, the views and ads on screen, and two config stores. MiAdManager creates it as the static
 * instance, and its fields are public and read directly, as the launcher does with displayedView
 * and popupWindow. Each per-type check goes through isAdSourceAllowed with a default of false, so
 * while a set stays null that feature is off for every type. Reports are written to the log under
 * tag and then passed to the AdCallback; timed work, including the config answer, runs on a
 * main-looper handler.
 */
package com.velsara.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad layer's controller: its switches, filters and numbers, the views and ads it shows,
 * the reports, and the app's config. Every switch and filter starts off.
 */
public class AdController {
    /**
     * Every log line of the ad layer uses this tag, which is how the launcher picks out the
     * reports.
     */
    public static final String tag = "VelsaraAds";
    /**
     * Null until MiAdManager.initApp assigns it; each initApp call replaces it.
     */
    public static AdController instance;

    public final Context context;
    /**
     * Bound to the main looper, so posted work, such as the config answer and the delayed reports,
     * runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ConfigModel remoteConfig;
    public final ConfigModel localConfig;
    public final AdPriorityConfig priorityConfig = new AdPriorityConfig();
    public final BannerConfig sizer = new BannerConfig();

    // switches
    public boolean templateMode;
    public boolean expiryCheckEnabled;
    public boolean usePositionFromConfig;
    public boolean hideCloseButton;
    public boolean hasBidFallback;
    public boolean autoRefresh;
    public boolean finished;
    // per ad type switches: the types for which each is on
    public Set<Integer> bindTypes;
    public Set<Integer> adTypes;
    public Set<Integer> priorityShowTypes;
    public Set<Integer> preloadTypes;
    public Set<Integer> preloadReadyTypes;
    public Set<Integer> overlayTypes;
    public Set<Integer> closeTypes;
    public Set<Integer> retryTypes;
    public Set<Integer> positionTypes;
    public Set<Integer> dimTypes;
    // filters
    public Set<Integer> primarySlot;
    public Set<Integer> secondarySlot;
    public Set<Integer> primaryFilter;
    public Set<Integer> secondaryFilter;
    public Set<Integer> templateFilter;
    public Set<Integer> fallbackFilter;
    public Set<Integer> clickFilter;
    public Set<String> primaryBlockList;
    public Set<String> secondaryBlockList;
    // numbers
    public int defaultGravity = Gravity.CENTER;
    public int showDelayMs;
    public int state;
    public int loadingType;
    public int position;
    public long startTime;
    public long lastClosedTime;
    public String lastPositionId;

    // what is shown
    public AdListener adListener;
    public Object boundAdObject;
    public View adView;
    public View currentView;
    public View displayedView;
    public View clickTarget;
    public MMFeedAd lastAd;
    public MMFeedAd feedAd;
    public FeedAdContainer2 feedContainer;
    public AdPopupWindow popupWindow;
    public MMTemplateAd templateAd;
    public MMTemplateAd currentAd;
    /**
     * Final and created empty, so it is never null.
     */
    public final List<MMTemplateAd> loadedAds = new ArrayList<>();

    public AdController(Context context) {
        // The application context is kept rather than the one passed in, so the controller holds
        // on to no activity; each config store is given its own name.
        this.context = context.getApplicationContext();
        this.remoteConfig = new ConfigModel(this.context, "velsara_remote_config");
        this.localConfig = new ConfigModel(this.context, "velsara_local_config");
    }

    /** Answers the app's config for the key: a fresh saved one at once, else the config server's. */
    public void requestConfig(String configKey, Gs.ConfigCallback callback) {
        String saved = remoteConfig.loadConfig(configKey);
        // A saved value is used only while the remote store is not expired, and it is posted
        // rather than answered inline, so even on a cached hit the callback runs after
        // requestConfig returns. A missing or expired value goes to Gs.getConfig with a
        // ConfigResultCallback.
        if (!remoteConfig.isExpired() && saved != null) {
            handler.post(new ConfigCallbackRunner(callback, saved));
        } else {
            Gs.getConfig(context, configKey, new ConfigResultCallback(this, callback, configKey));
        }
    }

    public static void reportStatus(AdController controller, AdCallback callback, int code) {
        Log.i(tag, "status " + code);
        // A null callback gets only the log line.
        if (callback != null) {
            callback.result(code);
        }
    }

    public static void reportErrorCode(AdController controller, AdCallback callback, int code, String errorCode) {
        Log.i(tag, "error " + errorCode);
        // The error code is logged on its own line before the status is reported.
        reportStatus(controller, callback, code);
    }

    public static void bindAdObject(AdController controller, Object adObject) {
        controller.boundAdObject = adObject;
    }

    public void reportEvent(Activity activity, String positionId, String adId, String source, String type,
                            String placement, int code, String message) {
        Log.i(tag, placement + ": " + code + " " + type + " position=" + positionId + " ad=" + adId + "/" + source
                + " " + message);
    }

    public void reportEvent(Activity activity, String positionId, String type, String placement, int code,
                            String message) {
        reportEvent(activity, positionId, null, null, type, placement, code, message);
    }

    /** Reports the click again once the delay has passed. */
    public void scheduleReport(Activity activity, String positionId, String type, String adId, String source,
                               String placement, int delayMs) {
        // The re-report uses code 4, the click status, and notes the delay in its message.
        handler.postDelayed(() -> reportEvent(activity, positionId, source, adId, type, placement, 4,
                "after " + delayMs + " ms"), delayMs);
    }

    /** Takes the shown ads down once the time has passed. */
    public void scheduleDismiss(Activity activity, int delayMs) {
        // When the delay ends, the popup is dismissed and the displayed view detached, whatever
        // has been shown in the meantime.
        handler.postDelayed(() -> {
            clearPopup();
            releaseCurrentAd();
        }, delayMs);
    }

    public boolean isTemplateMode() {
        return templateMode;
    }

    /** A filter answers its default when it is not set. */
    public boolean isAdSourceAllowed(Set<Integer> filter, int adType, boolean defaultValue) {
        // Example: with adTypes null, isAdTypeEnabled(2) gives the default, false; once adTypes is
        // {2}, it gives true for 2 and false for 5.
        return filter == null ? defaultValue : filter.contains(adType);
    }

    public boolean isBindEnabled(int adType) {
        return isAdSourceAllowed(bindTypes, adType, false);
    }

    public boolean isAdTypeEnabled(int adType) {
        return isAdSourceAllowed(adTypes, adType, false);
    }

    public boolean tryPriorityShow(Activity activity, int adType, String positionId, String adId, String source,
                                   long weight, int price, boolean cached) {
        // Only the priority set decides; the activity, ids, weight, price and cached flag are not
        // consulted.
        return isAdSourceAllowed(priorityShowTypes, adType, false);
    }

    public boolean isPreloadEnabled(int adType) {
        return isAdSourceAllowed(preloadTypes, adType, false);
    }

    public boolean canPreload(Activity activity, int adType, String positionId, String adId, String source,
                              long weight, int price) {
        return isAdSourceAllowed(preloadReadyTypes, adType, false);
    }

    public boolean isOverlayEnabled(int adType) {
        return isAdSourceAllowed(overlayTypes, adType, false);
    }

    public boolean isCloseAllowed(int adType) {
        return isAdSourceAllowed(closeTypes, adType, false);
    }

    public boolean isRetryEnabled(int adType) {
        return isAdSourceAllowed(retryTypes, adType, false);
    }

    public boolean isPositionEnabled(int adType) {
        return isAdSourceAllowed(positionTypes, adType, false);
    }

    public boolean isDimEnabled(int level) {
        return isAdSourceAllowed(dimTypes, level, false);
    }

    public boolean isNetworkReady(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as not ready.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void applyDimming(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void addOverlay(View view) {
        view.bringToFront();
    }

    public void detachView(View view) {
        // Removing only from a ViewGroup parent makes this a no-op for null or detached views, so
        // repeated calls, such as the splash's skip followed by dismiss, do nothing more.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void clearPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Dropping the reference makes floatShowing false and turns a second clearPopup into a
            // no-op.
            popupWindow = null;
        }
    }

    public void clearFeedViews() {
        detachView(feedContainer);
        feedContainer = null;
    }

    /** Shows the float ad's popup again, now for the given ad. */
    public void showPopup(Activity activity, String positionId, AdCallback callback, String placement, MMFeedAd ad) {
        feedAd = ad;
        // popupWindow must already exist, since it is dereferenced unchecked. A popup already on
        // screen stays where it is and only the ad changes; otherwise it is placed from the
        // top-left of the decor view at its saved offsets.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START,
                    popupWindow.offsetX, popupWindow.offsetY);
        }
    }

    /** Keeps the attached banner view, now for the given ad. */
    public void bindFeedAd(Activity activity, String positionId, AdCallback callback, String placement, MMFeedAd ad) {
        // Only the ad is recorded; the banner view on screen is not touched.
        lastAd = ad;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void markLoading(int adType) {
        loadingType = adType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void startCountdown() {
        Log.i(tag, "countdown");
    }

    public void releaseCurrentAd() {
        // Detaches the displayed view but leaves displayedView set, so the field still points at
        // the last view shown.
        detachView(displayedView);
    }

    public void resetAdState() {
        if (currentAd != null) {
            // Destroyed and then cleared, so a second call finds null and does nothing.
            currentAd.destroy();
            currentAd = null;
        }
    }

    /** Told of each template ad that is kept back rather than shown. */
    public interface AdListener {
        void onAdLoaded(String positionId, String adSourceId, String adTag, int adLevel, boolean cached);
    }
}
