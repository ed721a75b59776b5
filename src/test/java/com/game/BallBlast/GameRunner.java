/*
 * Test helpers that drive the app through Robolectric. startGame accepts the consent and brings up
 * the game activity that the consent screen started, and idle moves the main looper's clock
 * forward. reports reads back the ad layer's log lines, and press and find search view trees depth
 * first.
 */
package com.game.BallBlast;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mi.StartActivity;
import com.velsara.ads.AdController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Starts the game as Android would, and reads what is on screen. */
public class GameRunner {

    /** Launches, agrees to the consent, and starts the game activity that the agreement asks for. */
    public static ActivityController<GameActivity> startGame() {
        Robolectric.buildActivity(StartActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the positive click posted, including the request to start the next
        // activity.
        idle(0);
        // Robolectric does not launch the activity itself, so the intent is taken from the
        // application's list of started activities and the activity is built from it here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, started).setup();
        // Gives the ads requested at startup 100 ms of simulated time to load and show.
        idle(100);
        return game;
    }

    public static void idle(long millis) {
        // Runs every task that falls due within millis and moves the looper clock forward; 0 runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The ad layer's reports, in order. */
    public static List<String> reports() {
        // Returns only the message text, oldest first, for every log written under the
        // controller's tag.
        return ShadowLog.getLogsForTag(AdController.tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Taps the view with the text, as a touch would reach the first ancestor that takes clicks. */
    public static boolean press(View view, String text) {
        // contentEquals compares the text itself, even when getText returns a styled CharSequence.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            // If no ancestor has a listener, the topmost view is clicked and its result is
            // returned.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
