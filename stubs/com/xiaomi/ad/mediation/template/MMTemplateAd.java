// Stand-in for the ad network's SDK (not here): a placeholder template ad shown as a bar.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Draws a placeholder bar with a close button in place of the ad content that the real SDK renders
 * from its server response.
 */
public class MMTemplateAd extends MMAdBase {
    private FrameLayout bar;

    MMTemplateAd(MMAdConfig config) {
        super(config);
    }

    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = getConfig().getTemplateContainer();
        if (container == null) {
            listener.onAdRenderFailed();
            return;
        }
        Context context = container.getContext();
        bar = new FrameLayout(context);
        bar.setBackgroundColor(BACKGROUND);
        bar.setOnClickListener(v -> listener.onAdClicked());
        bar.addView(label(context, TITLE), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = button(context, "\u00D7");
        close.setOnClickListener(v -> {
            destroy();
            listener.onAdDismissed();
        });
        bar.addView(close, new FrameLayout.LayoutParams(dp(context, 40), FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.END));
        container.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50)));
        listener.onAdShow();
    }

    public void destroy() {
        if (bar != null && bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        bar = null;
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdRenderFailed();

        void onAdDismissed();

        void onAdClicked();

        void onError(MMAdError error);
    }
}
