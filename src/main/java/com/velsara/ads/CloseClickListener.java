package com.velsara.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

public class CloseClickListener implements View.OnClickListener {
    public final FeedAdLoadCallback loadCallback;

    @Override
    public void onClick(View v) {
        loadCallback.controller.clearPopup();
        loadCallback.controller.clearFeedViews();
        AdController.reportStatus(loadCallback.controller, loadCallback.callback, 2);
        loadCallback.controller.reportEvent(loadCallback.activity, loadCallback.positionId, loadCallback.adTitle, loadCallback.adKey, ut.प(new byte[]{},
                new byte[]{}), loadCallback.slotId, 2, "");
    }

    public CloseClickListener(FeedAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
