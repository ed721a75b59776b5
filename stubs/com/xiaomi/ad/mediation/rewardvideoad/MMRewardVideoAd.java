// Stand-in for the ad network's SDK (not here): a placeholder rewarded video shown in a full-screen dialog.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdReward;

public class MMRewardVideoAd extends MMAdBase {
    private RewardVideoAdInteractionListener listener;
    private Dialog dialog;

    MMRewardVideoAd(MMAdConfig config) {
        super(config);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener l) {
        listener = l;
    }

    public void showAd(Activity activity) {
        Button close = button(activity, "Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAdClosed(this);
        });
        Dialog shown = fullScreenDialog(activity, fullPanel(activity, v -> listener.onAdClicked(this), close));
        dialog = shown;
        listener.onAdShown(this);
        // No video plays. If the dialog is still open after mimo.video.ms (5000 ms by default),
        // completion and a valid reward are reported; closing sooner gives no reward and no
        // onAdVideoSkipped.
        postDelayed(() -> {
            if (shown.isShowing()) {
                listener.onAdVideoComplete(this);
                listener.onAdReward(this, new MMAdReward(true));
            }
        }, Integer.getInteger("mimo.video.ms", 5000));
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }
}
