package com.velsara.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * A template ad load: the position it asks for, and the network's answer with the container
 * that the ad renders into.
 */
public abstract class BaseAdLoader implements MMAdTemplate.TemplateAdListener {
    public String basePositionId;

    public abstract void onAdLoadedWithContainer(TemplateAdResult result);

    /** Asks the ad network for one template ad at the position, rendered into a new container. */
    public void load(Activity activity, String positionId) {
        basePositionId = positionId;
        FrameLayout container = new FrameLayout(activity);
        MMAdConfig config = new MMAdConfig();
        config.adPositionId = positionId;
        config.setTemplateContainer(container);
        MMAdTemplate template = new MMAdTemplate(activity, positionId);
        template.onCreate();
        template.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                onAdLoadedWithContainer(new TemplateAdResult(container, ads));
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                BaseAdLoader.this.onTemplateAdLoadError(error);
            }
        });
    }
}
