/*
 * Covers the UnityPlayer view with a full-screen splash image and a spinner for 3 s, then runs a
 * callback and removes both. onCreate drives the flow: it takes the player from a
 * UnityPlayerActivity, shows the image, and adds the spinner only if the image was created. It
 * then schedules the callback, the removal and the release of the player reference on the main
 * looper. The singleton's fields hold the views between these steps, and a non-null bgView marks a
 * splash as showing.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gamelt.dnltz.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {

    public static UnitySplashSDK mInstance = null;

    public ICreateCallback callback;

    public UnityPlayer mUnityPlayer = null;

    public ImageView bgView = null;

    public ProgressBar progressBar;


    public static UnitySplashSDK getInstance() {
        if (mInstance == null) {
            synchronized (UnitySplashSDK.class) {
                if (mInstance == null) {
                    mInstance = new UnitySplashSDK();
                }
            }
        }
        return mInstance;
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 2.75, 40 dp gives 110.5, which truncates to 110.
        return (int) ((dp * UnityPlayer.currentActivity.getResources().getDisplayMetrics().density) + 0.5f);
    }



    /**
     * Needs mUnityPlayer set and bgView present, so it must run after onShowSplash.
     */
    public  void SetProgressBar(Activity activity) {
        if (bgView == null) {
            return;
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
        String source = StringFog.decrypt(new byte[]{}, new byte[]{});
        String name = activity.getLocalClassName();
        progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));
        layoutParams.gravity = Gravity.CENTER;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // With CENTER gravity, a negative bottom margin moves the spinner down by that amount
            // below the middle: 120 dp in landscape, 200 dp in portrait.
            layoutParams.bottomMargin = -dpToPx(120);
        } else {
            layoutParams.bottomMargin = -dpToPx(200);
        }
        progressBar.setLayoutParams(layoutParams);
        mUnityPlayer.addView(progressBar);
        mUnityPlayer.bringChildToFront(progressBar);

    }

    public void onCreate(Activity activity, ICreateCallback callback) {

        // The cast throws unless activity is a UnityPlayerActivity.
        mUnityPlayer = ((UnityPlayerActivity) activity).mUnityPlayer;
        onShowSplash();
        SetProgressBar(activity);
        this.callback = callback;
        // Runs on the main thread after 3000 ms. Callback exceptions are swallowed so the splash
        // is still removed. onHideSplash's runOnUiThread executes immediately here because this is
        // the UI thread, so the views are removed before mUnityPlayer is cleared.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    if (callback != null) {
                        callback.created();
                    }
                } catch (Exception unused) {
                }
                onHideSplash();
                mUnityPlayer = null;
            }

        }, 3000);
    }

    public void onHideSplash() {

        try {
            // No splash was created, or it is already gone, so there is nothing to remove.
            if (bgView == null) {
                return;
            }
            StringFog.decrypt(new byte[]{}, new byte[]{});
            String source = StringFog.decrypt(new byte[]{}, new byte[]{});
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bgView.setVisibility(View.GONE);
                    mUnityPlayer.removeView(bgView);
                    bgView = null;
                    if(progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        mUnityPlayer.removeView(progressBar);
                        progressBar = null;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onShowSplash() {
        if (bgView != null) {
            return;
        }
        try {
            int identifier = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
            // 0 means the drawable resource is missing; no splash is shown, and SetProgressBar
            // then adds no spinner.
            if (identifier == 0) {
                return;
            }
            String subSource2 = StringFog.decrypt(new byte[]{}, new byte[]{});
            String subSource1 = StringFog.decrypt(new byte[]{}, new byte[]{});
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            // The resource replaces the solid color set above as the background.
            bgView.setBackgroundResource(identifier);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Added at full size and brought to the front so it covers the player's own view.
            mUnityPlayer.addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mUnityPlayer.bringChildToFront(bgView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * created() runs once, 3 s after onCreate, just before the splash is removed.
     */
    public interface ICreateCallback {
        void created();
    }


}
