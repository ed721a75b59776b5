/*
 * Reports the Unity view's attach and detach as splash show and hide events to a single listener
 * held by a singleton. attach() reads the player from the activity's direct superclass and the
 * view from the player, both by reflection, and listens to that view's attach state. If either
 * lookup fails or the view is null, it instead posts show at once and hide 3000 ms later. onShow
 * and onHide read the listener only when they run, so a listener set right after attach() still
 * receives the posted events.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gamelt.dnltz.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {

    private static final Object LOCKER = new Object();

    private static SplashScreen instance;

    private SplashListener splashListener;

    public static SplashScreen attach(final Activity activity) {

        try {
            Class unityPlayerActivity = activity.getClass().getSuperclass();
            Field unityPlayerField = unityPlayerActivity.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            unityPlayerField.setAccessible(true);
            UnityPlayer unityPlayer = (UnityPlayer) unityPlayerField.get(activity);

            Class unityPlayerClass = unityPlayer.getClass();
            Field mUnityView = unityPlayerClass.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mUnityView.setAccessible(true);
            View unityView = (View) mUnityView.get(unityPlayer);
            if (unityView == null) {
                // Sends a null view into the same timed fallback as a failed lookup.
                throw new IllegalAccessException();
            }
            unityView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    SplashScreen.onShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    SplashScreen.onHide();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Fallback timing: show on the next main-loop turn, hide 3000 ms later.
            new Handler(UnityPlayer.currentActivity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    SplashScreen.onShow();
                }
            });

            new Handler(UnityPlayer.currentActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashScreen.onHide();
                }
            }, 3000);
        }
        return getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when no listener is set, for example after the activity clears it in onDestroy.
     */
    private static void onHide() {

        SplashListener splashListener = getInstance().splashListener;

        if(splashListener != null)
            splashListener.onSplashHide();

    }

    private static void onShow() {

        SplashListener splashListener = getInstance().splashListener;

        if(splashListener != null)
            splashListener.onSplashShow();

    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    /**
     * onSplashShow is optional; onSplashHide must be implemented.
     */
    public interface SplashListener{

        default void onSplashShow() {
        }

        void onSplashHide();

    }

}
