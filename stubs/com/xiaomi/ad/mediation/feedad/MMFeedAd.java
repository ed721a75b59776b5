// Stand-in for the ad network's SDK (not here): a placeholder feed ad.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.xiaomi.ad.mediation.MMAdBase;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import java.util.Collections;
import java.util.List;

public class MMFeedAd extends MMAdBase {
    private boolean shown;

    MMFeedAd(MMAdConfig config) {
        super(config);
    }

    public String getTitle() {
        return TITLE;
    }

    public String getDescription() {
        return description(getConfig().adPositionId);
    }

    public String getBrand() {
        return "Stub";
    }

    public int getInteractionType() {
        return 1;
    }

    public int getPatternType() {
        return 2;
    }

    public View getVideoView(Context context) {
        TextView view = label(context, "Video");
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    public MMAdImage getIcon() {
        return placeholderImage();
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(placeholderImage());
    }

    /**
     * This stub ignores adContainer, adView, creativeViews, layoutParams and videoListener, which
     * the real SDK uses to show and track the ad. It only wires clicks on clickViews and posts
     * onAdShown on the first call.
     */
    public void registerView(Context context, ViewGroup adContainer, View adView, List<View> clickViews,
            List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
            FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        if (!shown) {
            shown = true;
            post(() -> listener.onAdShown(this));
        }
    }

    public void destroy() {
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public interface FeedAdVideoListener {
        void onVideoStart(MMFeedAd ad);

        void onVideoCompleted(MMFeedAd ad);

        void onVideoError(MMFeedAd ad, MMAdError error);
    }
}
