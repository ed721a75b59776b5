/*
 * Remembers each ad id in private preferences and reports whether that id had been seen before.
 */
package com.velsara.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tells whether an ad was had before.
 */
public class AdBidChecker {
    public static boolean isCached(Context context, String adId) {
        if (adId == null) {
            return false;
        }
        SharedPreferences seen = context.getSharedPreferences("velsara_bids", Context.MODE_PRIVATE);
        if (seen.getBoolean(adId, false)) {
            return true;
        }
        // The first check of an id records it and answers false; every later check of that id,
        // even after a restart, answers true. A null id is never recorded.
        seen.edit().putBoolean(adId, true).apply();
        return false;
    }
}
