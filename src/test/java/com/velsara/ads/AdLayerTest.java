/*
 * Tests the ad layer inside a running game: which banner, float, interstitial and template ads
 * appear under each no-fill setting and controller switch, how clicks, drags and closes behave,
 * and which reports result. Most checks read the log through reports, where each line starts with
 * the placement and an action code: 1 shown, 2 closed, 3 failed, 4 clicked.
 */
package com.velsara.ads;

import static com.game.BallBlast.GameRunner.find;
import static com.game.BallBlast.GameRunner.idle;
import static com.game.BallBlast.GameRunner.press;
import static com.game.BallBlast.GameRunner.reports;
import static com.game.BallBlast.GameRunner.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.mi.MiAdManager;
import com.game.BallBlast.GameActivity;
import com.wc.widget.AdFrameLayout;
import com.wc.widget.CloseIconView;
import com.wc.widget.FeedAdView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    @Before
    public void setUp() {
        System.setProperty("mimo.nofill", "");
        // The switch is static, so it is reset here and only the test that sets it sees it on.
        AdEnvironment.closeButtonEnabled = false;
    }

    private static boolean reported(String placement, int code) {
        // The trailing space keeps code 1 from matching a line for code 10 or 12.
        return reports().stream().anyMatch(line -> line.startsWith(placement + ": " + code + " "));
    }

    private static ViewGroup banner() {
        return MiAdManager.getInstance().bannerContainer;
    }

    /**
     * With no template fill, the banner reports a failure and falls back to a feed banner.
     * Clicking the feed banner reports 4 and sets the controller's state to 1, and its close icon
     * removes it and reports 2.
     */
    @Test
    public void feedBannerStandsInForTheTemplateBanner() {
        System.setProperty("mimo.nofill", "template");
        startGame();
        assertTrue(reported("banner", 3));
        FeedAdView feed = find(banner(), FeedAdView.class);
        assertNotNull(feed);
        assertTrue(reported("banner", 1));
        feed.performClick();
        idle(0);
        assertTrue(reported("banner", 4));
        assertEquals(1, AdController.instance.state);
        find(feed, CloseIconView.class).performClick();
        assertNull(find(banner(), FeedAdView.class));
        assertTrue(reported("banner", 2));
    }

    /**
     * With neither banner kind filling, each reports one failure, two lines in all, and the
     * container stays empty.
     */
    @Test
    public void bannerLoadErrorsAreReported() {
        System.setProperty("mimo.nofill", "template,feed");
        startGame();
        assertEquals(2, reports().stream().filter(line -> line.startsWith("banner: 3 ")).count());
        assertEquals(0, banner().getChildCount());
    }

    /**
     * A press at (10,10) and a move to (60,90) make a drag of 50 by 80 pixels, beyond the touch
     * slop, so the offsets grow by exactly that and the release is not taken as a click.
     */
    @Test
    public void floatAdIsShownDraggedAndClosed() {
        GameActivity game = startGame().get();
        AdPopupWindow popup = AdController.instance.popupWindow;
        assertTrue(popup.isShowing());
        assertTrue(reported("float", 1));
        int x = popup.offsetX;
        int y = popup.offsetY;
        popup.container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        popup.container.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 90, 0));
        popup.container.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 90, 0));
        idle(0);
        assertEquals(x + 50, popup.offsetX);
        assertEquals(y + 80, popup.offsetY);
        assertFalse("a drag is no click", reported("float", 4));
        // Closing dismisses the window, drops the controller's reference and reports 2.
        find(popup.container, CloseIconView.class).performClick();
        assertFalse(popup.isShowing());
        assertNull(AdController.instance.popupWindow);
        assertTrue(reported("float", 2));
    }

    /**
     * A click that is not a drag reports 4 and dismisses the popup.
     */
    @Test
    public void floatAdClickTakesThePopupAway() {
        startGame();
        AdPopupWindow popup = AdController.instance.popupWindow;
        popup.container.performClick();
        idle(0);
        assertTrue(reported("float", 4));
        assertFalse(popup.isShowing());
    }

    /**
     * The template banner reports 1 when shown, and clicking its ad reports 4 and empties the
     * container. On a second launch, its close text reports status 2, empties the container and
     * records a close time.
     */
    @Test
    public void templateBannerIsShownClickedAndDismissed() {
        startGame();
        assertTrue(reported("banner", 1));
        assertTrue(press(banner(), "Placeholder ad"));
        idle(0);
        assertTrue(reported("banner", 4));
        assertEquals(0, banner().getChildCount());

        startGame();
        assertTrue(press(banner(), "\u00D7"));
        idle(0);
        assertTrue(reports().contains("status 2"));
        assertEquals(0, banner().getChildCount());
        assertTrue(AdController.instance.lastClosedTime > 0);
    }

    /**
     * With no interstitial fill, the template ad attaches to the decor view and reports 1, and its
     * close detaches it and clears currentAd. When the template ad also fails to fill, both loads
     * fail and add two failure lines.
     */
    @Test
    public void templateAdIsShownDismissedOrFails() {
        System.setProperty("mimo.nofill", "interstitial");
        GameActivity game = startGame().get();
        game.showInterstitial();
        idle(100);
        View shown = AdController.instance.displayedView;
        assertSame(game.getWindow().getDecorView(), shown.getParent());
        assertTrue(reported("interstitial", 1));
        assertTrue(press(shown, "\u00D7"));
        idle(0);
        assertNull(shown.getParent());
        assertNull(AdController.instance.currentAd);

        System.setProperty("mimo.nofill", "interstitial,template");
        // Counted before the call, because earlier failure lines may already be in the log.
        long failures = reports().stream().filter(line -> line.startsWith("interstitial: 3 ")).count();
        game.showInterstitial();
        idle(100);
        assertEquals(failures + 2, reports().stream().filter(line -> line.startsWith("interstitial: 3 ")).count());
    }

    @Test
    public void interstitialIsAnsweredWithItsCodes() {
        GameActivity game = startGame().get();
        ShadowDialog.reset();
        game.showInterstitial();
        idle(100);
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Pressing the ad in the interstitial dialog reports 4, and pressing Close hides the
        // dialog and leaves status 2 as the last log line.
        assertTrue(press(panel, "Placeholder ad"));
        idle(0);
        assertTrue(reported("interstitial", 4));
        assertTrue(press(panel, "Close"));
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("status 2", reports().get(reports().size() - 1));
    }

    /**
     * Callbacks on the wrapper are held until the looper runs, then reach the callback as codes in
     * call order. The second show adds nothing, giving 1, 4, 5, 6, 3, 2, and the render failure is
     * also logged for the scene with its code 7.
     */
    @Test
    public void fullScreenCallbacksArePostedToTheMainThreadAndAnswered() {
        GameActivity game = startGame().get();
        List<Integer> codes = new ArrayList<>();
        InterstitialLoadListener owner = new InterstitialLoadListener(AdController.instance, "p", game, codes::add, "s");
        MainThreadAdListener listener = new MainThreadAdListener(new FullScreenAdListener(owner, "c", false, false, false));
        MMFullScreenInterstitialAd ad = null;
        listener.onAdShown(ad);
        listener.onAdShown(ad);
        listener.onAdClicked(ad);
        listener.onAdVideoComplete(ad);
        listener.onAdVideoSkipped(ad);
        listener.onAdRenderFail(ad, 7, "render");
        listener.onAdClosed(ad);
        assertTrue(codes.isEmpty());
        idle(0);
        assertEquals(java.util.Arrays.asList(1, 4, 5, 6, 3, 2), codes);
        assertTrue(reports().stream().anyMatch(line -> line.startsWith("s: 3 ") && line.contains("7")));

        // The delegate is read when the posted task runs, so clearing it first means this click
        // adds no code and the count stays at 6.
        listener.onAdClicked(ad);
        listener.delegate = null;
        idle(0);
        assertEquals(6, codes.size());
    }

    /**
     * With template mode on and no primary filter, the banner frame sits directly in the content
     * view and the container stays empty; an empty primary filter puts one child into the
     * container instead.
     */
    @Test
    public void switchesAndFiltersChooseWhereTheBannerGoes() {
        AdController.instance.templateMode = true;
        GameActivity game = startGame().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame("a filter not set answers its default", content, find(content, AdFrameLayout.class).getParent());
        assertEquals(0, banner().getChildCount());

        AdController.instance.templateMode = true;
        AdController.instance.primaryFilter = Collections.emptySet();
        startGame();
        assertEquals(1, banner().getChildCount());
    }

    /**
     * With template mode on and both filters empty, the feed banner's third ancestor is not the
     * container. With only the interstitial unfilled, the template ad is shown but not kept in
     * templateAd, while a null primary filter keeps templateAd and attaches currentView.
     */
    @Test
    public void switchOnWrapsTheFeedBannerAndKeepsTheTemplateAdBack() {
        System.setProperty("mimo.nofill", "template,interstitial");
        AdController.instance.templateMode = true;
        AdController.instance.primaryFilter = Collections.emptySet();
        AdController.instance.secondaryFilter = Collections.emptySet();
        GameActivity game = startGame().get();
        View feed = find(banner(), FeedAdView.class);
        assertNotSame(banner(), ((View) feed.getParent().getParent()).getParent());

        System.setProperty("mimo.nofill", "interstitial");
        game.showInterstitial();
        idle(100);
        assertNull(AdController.instance.templateAd);
        assertNotNull(AdController.instance.displayedView.getParent());

        AdController.instance.primaryFilter = null;
        game.showInterstitial();
        idle(100);
        assertNotNull(AdController.instance.templateAd);
        assertNotNull(AdController.instance.currentView.getParent());
    }

    /**
     * With the switch on, a float click queues a report that appears only after 10000 ms of
     * simulated time, with that delay in its text.
     */
    @Test
    public void clickOnTheFloatAdSchedulesItsReportsWhenTheSwitchIsOn() {
        AdController.instance.templateMode = true;
        AdController.instance.showDelayMs = 3000;
        startGame();
        AdController.instance.popupWindow.container.performClick();
        idle(0);
        assertFalse(reports().stream().anyMatch(line -> line.contains("after 10000 ms")));
        idle(10000);
        assertTrue(reports().stream().anyMatch(line -> line.startsWith("float: 4 ") && line.contains("after 10000 ms")));
    }

    /**
     * With the close-button switch and template mode on, and only position type 9 allowed, the
     * float ad's close icon leaves the popup showing.
     */
    @Test
    public void closeButtonOnlyClosesWhereTheSwitchAllows() {
        AdEnvironment.closeButtonEnabled = true;
        AdController.instance.templateMode = true;
        AdController.instance.positionTypes = new HashSet<>(Collections.singletonList(9));
        startGame();
        AdPopupWindow popup = AdController.instance.popupWindow;
        find(popup.container, CloseIconView.class).performClick();
        assertTrue(popup.isShowing());
    }

    /**
     * formatError returns the fallback text for a null error; otherwise its result contains the
     * error code, the message and the external code.
     */
    @Test
    public void errorsAreFormattedWithTheirCodes() {
        MMAdError error = new MMAdError(204);
        error.errorMessage = "no fill";
        error.externalErrorCode = "x204";
        assertEquals("p", AdErrorFormatter.formatError(null, "p"));
        String text = AdErrorFormatter.formatError(error, "");
        assertTrue(text.contains("204") && text.contains("no fill") && text.contains("x204"));
    }

    /**
     * The first check of an id records it and answers false, the second check answers true, and a
     * null id answers false.
     */
    @Test
    public void bidCheckKnowsAnAdSeenBefore() {
        GameActivity game = startGame().get();
        assertFalse(AdBidChecker.isCached(game, "ad-1"));
        assertTrue(AdBidChecker.isCached(game, "ad-1"));
        assertFalse(AdBidChecker.isCached(game, null));
    }
}
