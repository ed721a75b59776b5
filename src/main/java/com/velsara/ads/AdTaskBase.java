package com.velsara.ads;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

/**
 * A feed ad load: the position it asks for, and the network's answer.
 */
public abstract class AdTaskBase implements MMAdFeed.FeedAdListener {
    public String basePositionId;

    /** Asks the ad network for one feed ad at the position. */
    public void load(Activity activity, String positionId) {
        basePositionId = positionId;
        MMAdConfig config = new MMAdConfig();
        config.adPositionId = positionId;
        MMAdFeed feed = new MMAdFeed(activity, positionId);
        feed.onCreate();
        feed.load(config, this);
    }
}
