/*
 * Shows a non-cancelable consent dialog on first launch and remembers the answer in the 'privacy'
 * preferences. Agreeing, either now or on a later launch where the flag is already saved, runs the
 * two static callbacks and finishes; refusing only finishes.
 */
package com.android.mi;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.game.BallBlast.R;

import java.util.function.LongConsumer;

/**
 * The launcher: asks for consent to the privacy notice the first time, then lets the game go on.
 */
public class StartActivity extends MiActivity {
    /**
     * Both callbacks must be set before this activity is created, since agreed calls them without
     * a null check.
     */
    public static Runnable sUserAgreedPrivacyCallback;
    public static LongConsumer onlineStartTimeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("privacy", MODE_PRIVATE);
        if (preferences.getBoolean("agreed", false)) {
            agreed();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.privacy_notice)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_agree, (dialog, which) -> {
                    // apply writes in the background, so agreed runs at once without waiting for
                    // the flag to be stored.
                    preferences.edit().putBoolean("agreed", true).apply();
                    agreed();
                })
                .setNegativeButton(R.string.consent_refuse, (dialog, which) -> finish())
                .show();
    }

    private void agreed() {
        // The agreement callback runs first, then the start time in milliseconds since the epoch
        // is passed on, then the activity finishes.
        sUserAgreedPrivacyCallback.run();
        onlineStartTimeCallback.accept(System.currentTimeMillis());
        finish();
    }
}
