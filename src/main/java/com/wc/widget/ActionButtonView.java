/*
 * Draws a small centred white label on the button background, with its text from the action_button
 * string.
 */
package com.wc.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.game.BallBlast.R;

/**
 * The feed banner's action button.
 */
public class ActionButtonView extends TextView {
    public ActionButtonView(Context context) {
        super(context);
        setText(R.string.action_button);
        setTextColor(Color.WHITE);
        // The float overload takes scaled pixels, so 10 follows the user's font size.
        setTextSize(10.0f);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.button_background);
    }
}
