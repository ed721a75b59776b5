// Stand-in for the ad network's SDK (not here): settings for one ad load.
package com.xiaomi.ad.mediation;

import android.view.ViewGroup;

public class MMAdConfig {
    public String adPositionId;
    private ViewGroup templateContainer;
    private ViewGroup splashContainer;

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    public ViewGroup getTemplateContainer() {
        return templateContainer;
    }

    public void setSplashContainer(ViewGroup container) {
        splashContainer = container;
    }

    public ViewGroup getSplashContainer() {
        return splashContainer;
    }
}
