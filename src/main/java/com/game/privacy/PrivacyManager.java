/*
 * Adds a privacy button at the top-left of an activity's content; each click builds and shows a
 * new dialog holding the privacy notice, with an OK button that only closes it.
 */
package com.game.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.game.BallBlast.R;

/**
 * A small floating button over the game that shows the privacy notice.
 */
public class PrivacyManager {
    private static final PrivacyManager instance = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return instance;
    }

    public void showFloatPrivacy(Activity activity) {
        Button button = new Button(activity);
        button.setText(R.string.privacy_button);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.button_background);
        button.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage(R.string.privacy_notice)
                .setPositiveButton(android.R.string.ok, null)
                .show());
        // Each call adds another button, so calling it twice on one activity leaves two buttons
        // stacked in the corner.
        activity.addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }
}
