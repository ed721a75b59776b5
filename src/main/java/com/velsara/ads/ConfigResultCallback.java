package com.velsara.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

/**
 * 配置结果回调
 *
 */
public class ConfigResultCallback implements Gs.ConfigCallback {
    public final String configKey;
    public final AdController controller;
    public final Gs.ConfigCallback callback;

    public ConfigResultCallback(AdController controller, Gs.ConfigCallback callback, String configKey) {
        this.controller = controller;
        this.callback = callback;
        this.configKey = configKey;
    }

    /**
     * 加载配置完成之后回调
     *
     * @param configJson 加载到的配置
     */
    @Override
    public void onResult(String configJson) {
        if (callback != null) {
            String result = configJson;
            if (TextUtils.isEmpty(configJson)) {
                // 配置为空时返回本地配置
                result = controller.localConfig.loadConfig(configKey);
            }
            callback.onResult(result);
        }
        // 异步线程中解析配置数据, 并且不对外暴露解析数据报错
        controller.executor.execute(new ConfigParseTask(this, configJson));
    }
}
