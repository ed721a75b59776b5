/*
 * Drives the app once from start to finish inside Robolectric and prints each result with a
 * "[start]" prefix. It agrees to StartActivity's consent dialog and builds GameActivity from the
 * intent that agreement started. It then asks in turn for a reward video, an interstitial and the
 * collection spawner, and finally sends the back key. After each ad step, showReports prints only
 * the ad-layer log lines added since its previous call, using the logsShown cursor. Every step is
 * followed by GameRunner.idle, and dialogs are found through ShadowDialog's latest dialog, so the
 * order of the steps decides which dialog each check sees.
 */
package com.game.BallBlast;

import static com.game.BallBlast.GameRunner.press;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.math.test.Helper;
import com.unity3d.player.UnityPlayer;
import com.velsara.ads.AdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/**
 * The start: plays the host's and the Unity scripts' part under Robolectric, and prints what came back.
 * Run it with the README's start command; -Dmimo.nofill=true shows the failure paths.
 * It shares the test runner's idle and press.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Count of ad-layer log entries already printed; showReports prints from this index on and
     * then moves it to the list's end.
     */
    private int logsShown;

    @Test
    public void play() {
        Application app = RuntimeEnvironment.getApplication();
        say("start: application " + app.getClass().getSimpleName() + ", no fill: " + System.getProperty("mimo.nofill"));
        Robolectric.buildActivity(StartActivity.class).setup();
        // Robolectric gives each test fresh shared preferences, so the stored 'agreed' flag is
        // unset and StartActivity shows its consent dialog rather than going straight on; the cast
        // and isShowing rely on that.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        say("consent shown: " + consent.isShowing());
        // The positive button saves the flag and runs StartActivity.agreed, so only after this
        // click is there a started activity to read below.
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameRunner.idle(100);
        Intent started = shadowOf(app).getNextStartedActivity();
        say("agreed; started " + started.getComponent().getShortClassName());
        // The game is built from the very intent that was started, so it receives whatever extras
        // and flags that start carried.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
        GameRunner.idle(100);
        say("game on: content " + game.mUnityPlayer.getClass().getSimpleName() + ", on screen (privacy, banner, splash ad) " + screen(game));
        GameRunner.idle(4000);
        say("after the splash time: " + screen(game) + ", float ad popup showing: " + floatShowing());
        showReports();

        game.ShowRewardAd();
        GameRunner.idle(100);
        Dialog video = ShadowDialog.getLatestDialog();
        if (video != null && video.isShowing()) {
            say("reward video showing; watching it to the end");
            GameRunner.idle(6000);
            press(video.getWindow().getDecorView(), "Close");
            GameRunner.idle(100);
        }
        say("reward: Helper flag " + Helper.adCallback + ", Unity messages " + UnityPlayer.messages);
        showReports();

        // Clears the record of dialogs so that the latest dialog found next can only be one opened
        // by showInterstitial, not the reward video's.
        ShadowDialog.reset();
        game.showInterstitial();
        GameRunner.idle(100);
        Dialog interstitial = ShadowDialog.getLatestDialog();
        // The template ad is the fallback that MiAdManager.showInsert loads when the interstitial
        // reports code 3; it counts as over the game only while it still has a parent.
        View template = AdController.instance.displayedView;
        say("interstitial showing: " + (interstitial != null && interstitial.isShowing()) + "; template ad over the game: "
                + (template != null && template.getParent() != null ? describe(template) : "none"));
        if (interstitial != null && interstitial.isShowing()) {
            press(interstitial.getWindow().getDecorView(), "Close");
            GameRunner.idle(100);
        }
        showReports();

        game.showCollectionVehicleSpawner();
        GameRunner.idle(100);
        say("toast shown: " + (ShadowToast.getLatestToast() != null) + " \"" + ShadowToast.getTextOfLatestToast() + "\"");

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        GameRunner.idle(100);
        say("back key: game finishing " + game.isFinishing());
        // config is written by requestConfig's callback, which is posted to the main handler even
        // for a saved value, so it reads null if no answer has run yet.
        say("ad config answered: \"" + MiAdManager.getInstance().config + "\"");
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }

    private void showReports() {
        // Example: with 3 entries at the first call, entries 0 to 2 print and logsShown becomes 3;
        // if 5 exist at the next call, only entries 3 and 4 print. logsShown stays within the list
        // only while entries are added and none are removed.
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AdController.tag);
        for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
            say("  report: " + item.msg);
        }
        logsShown = logs.size();
    }

    private static boolean floatShowing() {
        // The popup is null before the float ad sets one and again after AdController.clearPopup,
        // so null counts as not showing.
        PopupWindow popup = AdController.instance.popupWindow;
        return popup != null && popup.isShowing();
    }

    /** The views on screen over the Unity player, by the text or class that tells them. */
    private static String screen(GameActivity game) {
        StringBuilder out = new StringBuilder("[");
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // The Unity player is skipped, so "[ ]" means nothing is layered over the game.
            if (child != game.mUnityPlayer) {
                out.append(' ').append(describe(child));
            }
        }
        return out.append(" ]").toString();
    }

    private static String describe(View view) {
        // Checked before ViewGroup, so a Button, being a TextView, shows as its quoted text; for
        // example, a FrameLayout holding a Button labelled OK describes as FrameLayout{ 'OK' }.
        if (view instanceof TextView) {
            return "'" + ((TextView) view).getText() + "'";
        }
        StringBuilder out = new StringBuilder(view.getClass().getSimpleName());
        // A group with no children shows its class name alone, without braces; otherwise each
        // child is described recursively, in order.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            out.append('{');
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(' ').append(describe(((ViewGroup) view).getChildAt(i)));
            }
            out.append(" }");
        }
        return out.toString();
    }
}
