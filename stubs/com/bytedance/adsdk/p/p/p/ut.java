// Stand-in for the ad layer's string tool and its small helpers: प returns the data bytes as text and
// never applies the key (no decoder); the others are plain helpers read from their call sites.
package com.bytedance.adsdk.p.p.p;

import android.app.Activity;
import android.content.Context;

import java.nio.charset.StandardCharsets;

public class ut {
    /** The float ad's icon size, in dp. */
    public static int ച = 60;

    private static int feedBarHeight;

    public static String प(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** dp to px. */
    public static int ແ(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The ad's weight as a long, 0 when it is not a number. */
    public static long oOOoo(String weight) {
        try {
            return Long.parseLong(weight.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** Keeps the feed bar height, in dp, that {@link #oOOO0000()} gives. */
    public static void ॠ(Activity activity, int height) {
        feedBarHeight = height;
    }

    public static int oOOO0000() {
        return feedBarHeight;
    }

    /** The screen's width in dp. */
    public static int oooO0(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }
}
