// Stand-in for the ad network's SDK (not here): a placeholder interstitial ad shown in a full-screen dialog.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMFullScreenInterstitialAd extends MMAdBase {
    private FullScreenInterstitialAdInteractionListener listener;
    private Dialog dialog;

    MMFullScreenInterstitialAd(MMAdConfig config) {
        super(config);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener l) {
        listener = l;
    }

    /**
     * This stub shows a static panel in a dialog instead of the network's creative. It reports
     * onAdShown at once and never calls onAdRenderFail or the video callbacks.
     */
    public void showAd(Activity activity) {
        Button close = button(activity, "Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAdClosed(this);
        });
        dialog = fullScreenDialog(activity, fullPanel(activity, v -> listener.onAdClicked(this), close));
        listener.onAdShown(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
