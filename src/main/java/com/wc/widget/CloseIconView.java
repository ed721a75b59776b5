/*
 * Shows the close_icon drawable fitted inside the view, with the close string as its content
 * description for accessibility services.
 */
package com.wc.widget;

import android.content.Context;
import android.widget.ImageView;

import com.game.BallBlast.R;

/**
 * An ad's close button.
 */
public class CloseIconView extends ImageView {
    public CloseIconView(Context context) {
        super(context);
        setImageResource(R.drawable.close_icon);
        setScaleType(ScaleType.FIT_CENTER);
        setContentDescription(context.getString(R.string.close));
    }
}
