package com.velsara.ads;

import android.view.View;
import android.view.ViewGroup;

/**
 * An ad view's default close: takes the view off the screen.
 */
public class CloseButtonHandler implements View.OnClickListener {
    public final View adView;

    public CloseButtonHandler(View adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
