package com.velsara.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

/**
 * 配置解析任务
 *
 */
public class ConfigParseTask implements Runnable {
    public final String configJson;
    public final ConfigResultCallback resultCallback;

    public ConfigParseTask(ConfigResultCallback resultCallback, String configJson) {
        this.resultCallback = resultCallback;
        this.configJson = configJson;
    }

    @Override
    public void run() {
        ConfigModel configData;
        boolean isRemote;
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObj = new JSONObject(configJson);
                boolean isEnabled = jsonObj.optInt(ut.प(new byte[]{},
                        new byte[]{}), 0) == 1;
                // 第一个标记作为远程标记的默认值
                isRemote = jsonObj.optInt(ut.प(new byte[]{},
                        new byte[]{}), isEnabled ? 1 : 0) == 1;
                if (isRemote) {
                    // 如果是远程配置设置到期时间
                    long expireTime = jsonObj.optLong(ut.प(new byte[]{},
                            new byte[]{}), 0L);
                    if (expireTime > 0L) {
                        resultCallback.controller.remoteConfig.setExpireTime(expireTime);
                    }
                    // 移除到期时间和远程状态再保存
                    jsonObj.remove(ut.प(new byte[]{},
                            new byte[]{}));
                    jsonObj.remove(ut.प(new byte[]{},
                            new byte[]{}));
                    configData = resultCallback.controller.remoteConfig;
                    configData.saveConfig(resultCallback.configKey, jsonObj.toString());
                } else {
                    // 如果是本地配置
                    configData = resultCallback.controller.localConfig;
                    configData.saveConfig(resultCallback.configKey, configJson);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
