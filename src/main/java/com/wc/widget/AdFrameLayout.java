package com.wc.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame that holds an ad's view.
 */
public class AdFrameLayout extends FrameLayout {
    public AdFrameLayout(Context context) {
        super(context);
    }
}
