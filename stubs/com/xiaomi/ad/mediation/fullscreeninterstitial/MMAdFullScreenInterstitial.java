// Stand-in for the ad network's SDK (not here): loads one placeholder full-screen interstitial ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    private final String positionId;

    public MMAdFullScreenInterstitial(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    /**
     * Unlike the real SDK, this makes no request: it posts one placeholder ad, or a 204 no-fill
     * when mimo.nofill names "interstitial".
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        MMAdBase.post(() -> {
            if (MMAdBase.noFill("interstitial")) {
                listener.onFullScreenInterstitialAdLoadError(MMAdBase.noFillError());
            } else {
                listener.onFullScreenInterstitialAdLoaded(
                        new MMFullScreenInterstitialAd(MMAdBase.configFor(config, positionId)));
            }
        });
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
