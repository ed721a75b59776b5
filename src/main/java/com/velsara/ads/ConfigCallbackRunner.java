package com.velsara.ads;

import com.android.support.sdk.Gs;

/**
 * 将配置结果回传给 ConfigCallback
 */
public class ConfigCallbackRunner implements Runnable {

    public final Gs.ConfigCallback callback;
    public final String value;

    public ConfigCallbackRunner(Gs.ConfigCallback callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.onResult(value);
    }
}
