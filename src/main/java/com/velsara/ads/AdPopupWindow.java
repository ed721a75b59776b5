/*
 * Hosts the float ad in a PopupWindow sized from widthDp and heightDp through ut.ແ, and moves it
 * as the ad is dragged. The container's touch listener records the press point; once a move passes
 * the touch slop, it keeps offsetX and offsetY in step with the finger and repositions the window.
 * A touch that never moves that far is not consumed, so the view's own handling, such as a click,
 * still applies.
 */
package com.velsara.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import com.bytedance.adsdk.p.p.p.ut;

/**
 * The float ad's window, widthDp by heightDp, that moves as the ad is dragged.
 */
public class AdPopupWindow extends PopupWindow {
    public final Activity activity;
    public FeedAdContainer2 container;
    public int offsetX = -1;
    public int offsetY = -1;

    public final View.OnTouchListener dragListener = new View.OnTouchListener() {
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragged;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = offsetX;
                    startY = offsetY;
                    dragged = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (dragged || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        dragged = true;
                        // Example: pressed at raw (10,10) and moved to (60,90), past the slop, the
                        // offsets become the start values plus 50 and 80.
                        offsetX = startX + (int) dx;
                        offsetY = startY + (int) dy;
                        // A width and height of -1 tell PopupWindow.update to keep the current
                        // size.
                        update(offsetX, offsetY, -1, -1);
                    }
                    return dragged;
                default:
                    return dragged;
            }
        }
    };

    public AdPopupWindow(Activity activity, int widthDp, int heightDp) {
        super(ut.ແ(activity, widthDp), ut.ແ(activity, heightDp));
        this.activity = activity;
    }
}
