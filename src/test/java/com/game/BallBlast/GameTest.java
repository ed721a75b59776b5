/*
 * End-to-end tests of the game activities against the simulated ad network. Each test starts the
 * app as a user would, moves simulated time with idle, and checks the resulting views, dialogs,
 * toasts, Unity messages and reports. The no-fill system property is reset before each test and
 * chooses which kinds of ad fail to load.
 */
package com.game.BallBlast;

import static com.game.BallBlast.GameRunner.find;
import static com.game.BallBlast.GameRunner.idle;
import static com.game.BallBlast.GameRunner.press;
import static com.game.BallBlast.GameRunner.reports;
import static com.game.BallBlast.GameRunner.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.math.test.Helper;
import com.unity3d.player.UnityPlayer;
import com.velsara.ads.AdController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Under Robolectric the main looper runs posted work only when a test calls idle, so every wait
 * below is simulated time.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() {
        // Both are static and survive from one test to the next, so a value left by an earlier
        // test would change which ads load and how many messages are counted.
        System.setProperty("mimo.nofill", "");
        UnityPlayer.messages.clear();
    }

    /**
     * After launch, the Unity player is the first content child and the current activity, and a
     * splash ad offers Skip. The banner holds a text view, the float popup is showing, and the
     * privacy button opens a dialog.
     */
    @Test
    public void launchShowsTheGameWithItsAds() {
        GameActivity game = startGame().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(game.mUnityPlayer, content.getChildAt(0));
        assertSame(game, UnityPlayer.currentActivity);
        assertTrue("splash ad", press(content, "Skip"));
        assertNotNull(find(MiAdManager.getInstance().bannerContainer, android.widget.TextView.class));
        assertTrue(AdController.instance.popupWindow.isShowing());
        Button privacy = find(content, Button.class);
        assertEquals(game.getString(R.string.privacy_button), privacy.getText().toString());
        privacy.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void splashAdLeavesAfterItsTime() {
        GameActivity game = startGame().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        int withSplash = content.getChildCount();
        // The count was taken while the splash ad was attached; 3500 ms later the splash has
        // removed itself, leaving one child fewer and no Skip to press.
        idle(3500);
        assertEquals(withSplash - 1, content.getChildCount());
        assertFalse(press(content, "Skip"));
    }

    /**
     * A refusal finishes the consent screen without starting anything. Once consent is accepted, a
     * later launch skips the dialog, finishes at once, starts GameActivity and leaves a start time
     * on the controller.
     */
    @Test
    public void consentIsAskedOnceAndARefusalEndsTheApp() {
        StartActivity refused = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        startGame();
        // Clears the dialogs from the accepted launch, so the null check below sees only the new
        // launch.
        ShadowDialog.reset();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
        assertEquals(GameActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AdController.instance.startTime > 0);
    }

    /**
     * Watching past the video's length and then pressing Close sets the reward flag and sends
     * Unity exactly the one asserted message.
     */
    @Test
    public void rewardIsGivenWhenTheVideoIsWatchedToTheEnd() {
        GameActivity game = startGame().get();
        Helper.adCallback = false;
        game.ShowRewardAd();
        idle(100);
        Dialog video = ShadowDialog.getLatestDialog();
        // This gives 100 + 5100 ms of simulated playback; the early-close test presses Close at
        // 1000 ms instead.
        idle(5100);
        press(video.getWindow().getDecorView(), "Close");
        idle(100);
        assertTrue(Helper.adCallback);
        assertEquals(Collections.singletonList(".()"), UnityPlayer.messages);
    }

    /**
     * Closing after 1000 ms, and a reward with no fill, both clear the flag, which starts true,
     * and each adds one Unity message, so the count goes to 1 and then 2.
     */
    @Test
    public void rewardFailsOnNoFillAndOnAnEarlyClose() {
        GameActivity game = startGame().get();
        Helper.adCallback = true;
        game.ShowRewardAd();
        idle(1000);
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close");
        idle(100);
        assertFalse(Helper.adCallback);
        assertEquals(1, UnityPlayer.messages.size());

        System.setProperty("mimo.nofill", "reward");
        Helper.adCallback = true;
        game.ShowRewardAd();
        idle(100);
        assertFalse(Helper.adCallback);
        assertEquals(2, UnityPlayer.messages.size());
    }

    /**
     * A filled interstitial shows a dialog and reports status 1; with no interstitial fill, the
     * fallback template ad's view is attached straight to the decor view.
     */
    @Test
    public void interstitialIsShownAndOnNoFillTheTemplateAd() {
        GameActivity game = startGame().get();
        // Makes sure the dialog read below is the interstitial's and not one left over from
        // startup.
        ShadowDialog.reset();
        game.showInterstitial();
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(reports().contains("status 1"));

        System.setProperty("mimo.nofill", "interstitial");
        game.showInterstitial();
        idle(100);
        assertSame(game.getWindow().getDecorView(), AdController.instance.displayedView.getParent());
    }

    /**
     * Both AD_QuitGame and the back key finish the game activity; the back key is checked only
     * after idle(0) lets posted work run.
     */
    @Test
    public void quitFinishesTheGame() {
        GameActivity game = startGame().get();
        game.AD_QuitGame();
        assertTrue(game.isFinishing());

        GameActivity other = startGame().get();
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        assertTrue(other.isFinishing());
    }

    /**
     * Presses come at 3000, 5500 and 6500 ms. The first only shows a toast, and the second, 2500
     * ms later, is past the two-second window, so it only shows a toast again. The third, 1000 ms
     * after that, finishes the activity.
     */
    @Test
    public void unityActivityQuitsOnASecondPressWithinTwoSeconds() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(3000);
        activity.AD_QuitGame();
        idle(0);
        assertFalse(activity.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        idle(2500);
        activity.AD_QuitGame();
        idle(0);
        assertFalse(activity.isFinishing());
        idle(1000);
        activity.AD_QuitGame();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    /**
     * The spawner shows a toast, and the assertion pins its text.
     */
    @Test
    public void collectionVehicleSpawnerShowsAToast() {
        GameActivity game = startGame().get();
        // Drops the toasts from startup, so the latest toast is the spawner's.
        ShadowToast.reset();
        game.showCollectionVehicleSpawner();
        idle(0);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With no music file ever played, nothing plays, a pause does not mark the music paused, and
     * destroying the activity leaves the volume at 0.
     */
    @Test
    public void musicFollowsTheActivityWithoutAFile() {
        ActivityController<GameActivity> controller = startGame();
        idle(3500);
        BackgroundMusic music = BackgroundMusic.getInstance(controller.get());
        assertFalse(music.isBackgroundMusicPlaying());
        controller.pause();
        assertFalse(music.isPaused());
        controller.resume();
        controller.pause().stop().destroy();
        assertEquals(0f, music.getBackgroundVolume(), 0f);
    }

    /**
     * A stopped track must not restart when the activity resumes; only a rewind starts it again.
     */
    @Test
    public void stoppedMusicStaysStoppedThroughAResume() {
        ActivityController<GameActivity> controller = startGame();
        // Any source gets default media info, so music.ogg plays without a real file, and ASSERT
        // makes any MediaPlayer call in an invalid state fail the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        BackgroundMusic music = BackgroundMusic.getInstance(controller.get());
        music.playBackgroundMusic("music.ogg", true);
        assertTrue(music.isBackgroundMusicPlaying());
        music.stopBackgroundMusic();
        controller.pause().resume();
        assertFalse(music.isBackgroundMusicPlaying());
        music.rewindBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        controller.pause().stop().destroy();
    }

    /**
     * Lifecycle, focus, configuration, memory, touch and key calls on the activity all reach the
     * Unity player. The player counts two of the three memory calls and records all three input
     * events.
     */
    @Test
    public void unityPlayerIsToldOfTheActivity() {
        ActivityController<GameActivity> controller = startGame();
        UnityPlayer player = controller.get().mUnityPlayer;
        controller.pause();
        assertTrue(player.paused);
        controller.resume();
        assertFalse(player.paused);
        controller.windowFocusChanged(true);
        assertTrue(player.hasWindowFocus);
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, player.configuration.orientation);
        controller.get().onLowMemory();
        controller.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        controller.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(2, player.lowMemoryCount);
        controller.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        controller.get().onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A));
        assertEquals(3, player.events.size());
        controller.pause().stop().destroy();
        assertTrue(player.destroyed);
    }

    /**
     * Showing the loading overlay and letting it time out adds nothing to the decor view, and
     * hiding it leaves the child count unchanged.
     */
    @Test
    public void loadingOverlayStaysAwayWithoutTheUnityField() {
        GameActivity game = startGame().get();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        int before = decor.getChildCount();
        Loading loading = Loading.getInstance().show();
        idle(0);
        assertEquals(before, decor.getChildCount());
        loading.timeout(100);
        idle(200);
        loading.hide();
        assertEquals(before, decor.getChildCount());
    }
}
