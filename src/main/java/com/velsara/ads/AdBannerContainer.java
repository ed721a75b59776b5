package com.velsara.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Gives an ad a container of its own, at a gravity within the host.
 */
public class AdBannerContainer {
    private static final AdBannerContainer instance = new AdBannerContainer();

    public static AdBannerContainer getInstance() {
        return instance;
    }

    public ViewGroup wrap(Activity activity, int gravity, ViewGroup host) {
        FrameLayout container = new FrameLayout(activity);
        host.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return container;
    }
}
