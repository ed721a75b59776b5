// Stand-in for the ad network's SDK (not here): SDK start-up, always succeeds.
package com.xiaomi.ad.mediation.sdk;

import android.content.Context;
import com.xiaomi.ad.mediation.MMAdBase;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, IMediationConfigInitListener listener) {
        if (listener != null) {
            MMAdBase.post(listener::onSuccess);
        }
    }
}
