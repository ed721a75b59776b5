/*
 * Builds report text from an ad error by appending its code, message and external code to a
 * prefix.
 */
package com.velsara.ads;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Error text for the reports.
 */
public class AdErrorFormatter {

    public static String formatError(MMAdError error, String prefix) {
        // A null error gives the prefix alone; otherwise prefix 'load: ' with code 5, message 'no
        // fill' and external code 12 gives 'load: 5 no fill (12)'.
        if (error == null) {
            return prefix;
        }
        return newBuilder(prefix).append(error.errorCode).append(' ').append(error.errorMessage)
                .append(" (").append(error.externalErrorCode).append(')').toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
