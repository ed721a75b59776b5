// Stand-in for the ad network's SDK (not here): loads one placeholder template (banner) ad.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import java.util.Collections;
import java.util.List;

/**
 * Makes no network request, unlike the real SDK; it reports either one locally built ad or a
 * MMAdBase.noFill error.
 */
public class MMAdTemplate {
    private final String positionId;

    public MMAdTemplate(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdBase.post(() -> {
            if (MMAdBase.noFill("template")) {
                listener.onTemplateAdLoadError(MMAdBase.noFillError());
            } else {
                listener.onTemplateAdLoaded(Collections.singletonList(
                        new MMTemplateAd(MMAdBase.configFor(config, positionId))));
            }
        });
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
