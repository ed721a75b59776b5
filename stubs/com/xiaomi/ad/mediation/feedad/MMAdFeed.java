// Stand-in for the ad network's SDK (not here): loads one placeholder feed ad.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    private final String positionId;

    public MMAdFeed(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    /**
     * Unlike the real SDK, this makes no request: it posts one placeholder ad, or a 204 no-fill
     * when mimo.nofill names "feed".
     */
    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdBase.post(() -> {
            if (MMAdBase.noFill("feed")) {
                listener.onFeedAdLoadError(MMAdBase.noFillError());
            } else {
                listener.onFeedAdLoaded(Collections.singletonList(
                        new MMFeedAd(MMAdBase.configFor(config, positionId))));
            }
        });
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
