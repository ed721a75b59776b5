// Stand-in for the Unity engine's player view (the engine is not here): a plain FrameLayout that keeps
// what it is told, and the messages sent to the game's scripts, so that the start and the tests can show them.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    /** Each message sent to the scripts, as "object.method(message)". */
    public static final List<String> messages = new ArrayList<>();

    public final IUnityPlayerLifecycleEvents lifecycleEvents;
    public boolean paused;
    public boolean destroyed;
    public boolean hasWindowFocus;
    public int lowMemoryCount;
    public Configuration configuration;
    public final List<InputEvent> events = new ArrayList<>();

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String object, String method, String message) {
        messages.add(object + "." + method + "(" + message + ")");
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }

    public void lowMemory() {
        lowMemoryCount++;
    }

    public void windowFocusChanged(boolean hasFocus) {
        hasWindowFocus = hasFocus;
    }

    public void configurationChanged(Configuration newConfig) {
        configuration = newConfig;
    }

    public boolean injectEvent(InputEvent event) {
        events.add(event);
        return true;
    }
}
