// Stand-in for the ad network's SDK (not here): a reward given after a video.
package com.xiaomi.ad.mediation;

public class MMAdReward {
    private final boolean valid;

    public MMAdReward(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
