// Stand-in for the ad network's SDK (not here): loads and shows one placeholder splash ad.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Builds a placeholder splash panel on the device instead of requesting an ad over the network as
 * the real SDK does; whether it fills comes from MMAdBase.noFill and how long it shows comes from
 * the mimo.splash.ms property.
 */
public class MMAdSplash {
    private final String positionId;

    public MMAdSplash(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdBase.post(() -> {
            if (MMAdBase.noFill("splash")) {
                listener.onError(MMAdBase.noFillError());
                return;
            }
            ViewGroup container = MMAdBase.configFor(config, positionId).getSplashContainer();
            Context ctx = container.getContext();
            Button skip = MMAdBase.button(ctx, "Skip");
            FrameLayout panel = MMAdBase.fullPanel(ctx, v -> listener.onAdClick(), skip);
            skip.setOnClickListener(v -> {
                container.removeView(panel);
                listener.onAdSkip();
            });
            container.addView(panel, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
            MMAdBase.postDelayed(() -> {
                if (panel.getParent() != null) {
                    container.removeView(panel);
                    listener.onAdDismissed();
                }
            }, Integer.getInteger("mimo.splash.ms", 3000));
        });
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
