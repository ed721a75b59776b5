// Stand-in for the ad network's SDK (not here): shared base and helpers of the placeholder ads.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

public abstract class MMAdBase {
    public static final String TITLE = "Placeholder ad";
    public static final int BACKGROUND = Color.rgb(0x2E, 0x4A, 0x7A);
    private static final long LIFETIME_MS = 30 * 60 * 1000L;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MMAdConfig config;
    private final long loadedAt = SystemClock.elapsedRealtime();

    protected MMAdBase(MMAdConfig config) {
        this.config = config;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - loadedAt >= LIFETIME_MS;
    }

    /**
     * This stub gives a fixed name, and below a fixed weight of "1", for every ad, while the real
     * SDK reports both per ad from the network that served it.
     */
    public String getDspName() {
        return "stub";
    }

    public String getWeight() {
        return "1";
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    /** The setting mimo.nofill: "true" for every kind of ad, or the kinds, as "template,interstitial". */
    public static boolean noFill(String kind) {
        String setting = System.getProperty("mimo.nofill", "");
        return setting.equals("true") || Arrays.asList(setting.split(",")).contains(kind);
    }

    public static MMAdError noFillError() {
        MMAdError error = new MMAdError(204);
        error.externalErrorCode = "204";
        error.errorMessage = "no fill";
        return error;
    }

    public static MMAdConfig configFor(MMAdConfig config, String positionId) {
        config.adPositionId = positionId;
        return config;
    }

    public static String description(String positionId) {
        return "Stand-in ad for position " + positionId;
    }

    public static MMAdImage placeholderImage() {
        return new MMAdImage(MMAdImage.class.getResource("placeholder.png").toString(), 48, 32);
    }

    public static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public static Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.LTGRAY);
        return button;
    }

    public static FrameLayout fullPanel(Context context, View.OnClickListener onTap, Button corner) {
        FrameLayout panel = new FrameLayout(context);
        panel.setBackgroundColor(BACKGROUND);
        panel.setOnClickListener(onTap);
        panel.addView(label(context, TITLE), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        panel.addView(corner, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        return panel;
    }

    public static Dialog fullScreenDialog(Activity activity, View content) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
