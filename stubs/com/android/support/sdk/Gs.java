// Stand-in for the remote-config client; the config server is not here: reads <gs.config.dir>/<key>.json instead.
package com.android.support.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Gs {
    public interface ConfigCallback {
        void onResult(String value);
    }

    public static void getConfig(Context context, String key, ConfigCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String text = read(key);
            main.post(() -> callback.onResult(text));
        }).start();
    }

    private static String read(String key) {
        String dir = System.getProperty("gs.config.dir");
        if (dir == null) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(Paths.get(dir, key + ".json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
