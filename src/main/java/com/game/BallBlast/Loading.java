/*
 * Shows a full-screen overlay with a spinner and a text line on the activity's decor view while
 * the Unity player is paused, then removes it and resumes the player. The constructor finds the
 * player by reflection, and if it is not found show() does nothing. show() builds the overlay on
 * the UI thread and arms a 5000 ms auto-hide. timeout() re-arms that timer, and hide() cancels it
 * and posts the removal to the main looper. All view changes happen in createLoadingView or
 * hideLoadingView, which share loadingView and mUnityPlayer.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamelt.dnltz.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class Loading {

    /**
     * Shared instance, created lazily by getInstance(); it keeps a reference to the current
     * overlay view.
     */
    @SuppressLint("StaticFieldLeak")
    private static Loading instance;

    private static final Object LOCKER = new Object();

    /**
     * Main-looper handler for the auto-hide task and for hide() posts, so removal runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Current overlay, or null when none is shown; null makes hideLoadingView a no-op and makes
     * show() build a fresh overlay.
     */
    private FrameLayout loadingView;

    private UnityPlayer mUnityPlayer;

    public Loading(){
        // getDeclaredField only sees fields declared by one class, so the loop climbs from the
        // running activity's class through its superclasses until a name matches. If no class
        // matches, or the field lookup fails, mUnityPlayer stays null.
        Class<?> cls = UnityPlayer.currentActivity.getClass();
        try {
            while (cls != null && !cls.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                cls = cls.getSuperclass();
            }
            if (cls == null) return;
            Field mUnityPlayerField = cls.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mUnityPlayerField.setAccessible(true);
            mUnityPlayer = (UnityPlayer) mUnityPlayerField.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {

        }

    }

    private void createLoadingView(){

        // Must run on the UI thread. The player is paused before the overlay is added and stays
        // paused until hideLoadingView is called with resume true.
        mUnityPlayer.pause();

        loadingView = new FrameLayout(UnityPlayer.currentActivity);

        loadingView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));

        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        // getIdentifier returns 0 when no such resource exists, and in that case the spinner keeps
        // its default drawable.
        int progressDrawableId = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        if (progressDrawableId > 0) {
            progressBar.setIndeterminateDrawable(UnityPlayer.currentActivity.getResources().getDrawable(progressDrawableId));
        }

        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        loadingView.addView(progressBar);

        TextView textView = new TextView(UnityPlayer.currentActivity);
        textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        textView.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        textView.setTextSize(18);
        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.CENTER;
        // Both children are centered; the 80 px top margin pushes the text below the spinner.
        textViewParams.setMargins(0, 80, 0, 0);
        textView.setLayoutParams(textViewParams);
        loadingView.addView(textView);

        // Consume touches while the overlay is shown
        loadingView.setClickable(true);

        // Adding to the decor view also fires any listener installed by observe(), and that
        // listener then hides this same overlay.
        decorView().addView(loadingView);

        loadingView.setVisibility(View.VISIBLE);

    }

    //隐藏游戏加载框

    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            hideLoadingView(true);
        }
    };

    /**
     * Synchronized and null-guarded, so a second call (for example from the timer after hide())
     * does nothing. Without a player the view is only hidden, not detached, but the reference is
     * still dropped.
     */
    private synchronized void hideLoadingView(boolean resume){

        if(loadingView == null)
            return;

        loadingView.setVisibility(View.GONE);

        if(mUnityPlayer != null) {

            // show() passes false when replacing an overlay, so the player is not resumed between
            // the old and new overlay.
            if(resume){
                mUnityPlayer.resume();
            }

            decorView().removeView(loadingView);
        }

        loadingView = null;
    }

    /**
     * Creates the instance on the first call under LOCKER; the inner check keeps two threads that
     * both saw null from building two instances.
     */
    public static Loading getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new Loading();
                }
            }
        }
        return instance;
    }

    public void hide(){
        hide(true);
    }

    public boolean observe(){
        // Installs a one-shot listener: the first child added to the decor view removes the
        // listener and hides the overlay with resume. Returns false only when the decor view is
        // null.
        ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if(rootView == null)
            return false;

        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                String source = StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(child.getClass());
                rootView.setOnHierarchyChangeListener(null);
                hide(true);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                String source = StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(child.getClass());
            }
        });

        return true;

    }

    public Loading show(){

        if(mUnityPlayer == null)
            return this;

        // An existing overlay is rebuilt in place. This path returns before timeout(), so the
        // earlier auto-hide deadline stays unchanged.
        if(loadingView != null){
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView(false);
                    createLoadingView();
                }
            });

            return this;
        }

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createLoadingView();
            }
        });

        // Example: show() at t=0 builds the overlay and hides it with resume at t=5000 ms, unless
        // timeout() or hide() intervenes.
        timeout(5000);

        return this;
    }

    /**
     * Replaces any pending auto-hide with one firing millis from now; for example,
     * show().timeout(10000) turns the default 5000 ms into 10 s.
     */
    public Loading timeout(int millis){

        handler.removeCallbacks(delayTask);

        handler.postDelayed(delayTask, millis);

        return this;
    }

    public void hide(boolean resume){
        // Cancels the pending timer so a timer left over from an earlier show() cannot later close
        // an overlay shown after this hide.
        handler.removeCallbacks(delayTask);

        handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(resume);
            }
        });

    }

    private ViewGroup decorView(){
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }
}
