/*
 * Logs each ad action under the controller's tag as one line with the ad type and action codes,
 * using one shared instance.
 */
package com.velsara.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Reports an action on an ad type.
 */
public class AdReporter {
    public static final String TAG = AdController.tag;

    public static class Holder {
        public static final AdReporter instance = new AdReporter();
    }

    public void report(Activity activity, int adType, int action) {
        Log.i(TAG, "ad type " + adType + " action " + action);
    }
}
