// Stand-in for the ad network's SDK (not here): result of SDK start-up.
package com.xiaomi.ad.mediation.sdk;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
