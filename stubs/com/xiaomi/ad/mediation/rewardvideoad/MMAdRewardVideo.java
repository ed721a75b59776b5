// Stand-in for the ad network's SDK (not here): loads one placeholder rewarded video ad.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String positionId;

    public MMAdRewardVideo(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    /**
     * Unlike the real SDK, this makes no request: it posts one placeholder ad, or a 204 no-fill
     * when mimo.nofill names "reward".
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMAdBase.post(() -> {
            if (MMAdBase.noFill("reward")) {
                listener.onRewardVideoAdLoadError(MMAdBase.noFillError());
            } else {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(MMAdBase.configFor(config, positionId)));
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
