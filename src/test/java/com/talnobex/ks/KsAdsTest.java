/*
 * Tests the ks rewarded and full-screen video factories under Robolectric, with an EventRecorder
 * as listener. Each test loads, runs the main looper with idle(), shows, taps the view in the
 * newest dialog, uses runAll() to play to the end, then dismisses the dialog. The tests assert the
 * exact order of callbacks. A show before the load answer has run, or a second show of one ad, is
 * expected to give the reload message.
 */
package com.talnobex.ks;

import android.app.Activity;

import com.talnobex.EventRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.talnobex.EventRecorder.idle;
import static com.talnobex.EventRecorder.latestDialogAd;
import static com.talnobex.EventRecorder.runAll;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KsAdsTest {

    private static final String APP_ID = "90010";
    /**
     * A numeric pos id; the test below expects one that is not a number to end in a failed
     * request.
     */
    private static final String POS_ID = "90010001";
    /**
     * The message each show is expected to give when no loaded, unshown ad is at hand.
     */
    private static final String RELOAD = "onNoAD:请重新加载广告";

    private final EventRecorder events = new EventRecorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rewardedVideoPlaysToItsReward() {
        KSHelperFactory reward = new KSHelperFactory(activity, APP_ID, POS_ID, 1, "{}");
        reward.absReward(events);
        idle();
        reward.rewardShow();
        latestDialogAd().performClick();
        runAll();
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        // Unlike the csj rewarded video, the reward reaches the listener as an empty string.
        assertEquals(asList("onAdLoad", "onExposure", "onClick", "onVideoComplete", "onRewarded:",
                "onAdClose"), events.take());
    }

    @Test
    public void fullScreenVideoPlaysToItsEndOrIsSkipped() {
        KSWMFullScreenVideoFactor fullScreen = new KSWMFullScreenVideoFactor(activity, APP_ID, POS_ID);
        fullScreen.absFullScreen(events);
        idle();
        fullScreen.fullScreenShow();
        latestDialogAd().performClick();
        runAll();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(asList("onAdLoad", "onExposure", "onClick", "onVideoComplete", "onAdClose"),
                events.take());

        // A second load on the same factory; the dialog is dismissed before runAll, so the video
        // ends early.
        fullScreen.absFullScreen(events);
        idle();
        fullScreen.fullScreenShow();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(asList("onAdLoad", "onExposure", "onSkippedVideo", "onAdClose"), events.take());
    }

    @Test
    public void posIdThatIsNotANumberAsksForScene0() {
        new KSHelperFactory(activity, APP_ID, "pos", 1, "{}").absReward(events);
        new KSWMFullScreenVideoFactor(activity, APP_ID, "pos").absFullScreen(events);
        idle();
        assertEquals(asList("onNoAD:请求数据失败", "onNoAD:请求数据失败"), events.take());
    }

    @Test
    public void showingWithNothingLoadedOrAnAdAlreadyShownAsksToReload() {
        KSHelperFactory reward = new KSHelperFactory(activity, APP_ID, POS_ID, 1, "{}");
        reward.absReward(events);
        // Called before idle(), so the load answer has not yet run and the show yields RELOAD.
        reward.rewardShow();
        idle();
        reward.rewardShow();
        // Closing early gives no onSkippedVideo for the rewarded video, only onAdClose.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // The ad has been shown once, so showing it again asks for a reload.
        reward.rewardShow();
        assertEquals(asList(RELOAD, "onAdLoad", "onExposure", "onAdClose", RELOAD), events.take());

        KSWMFullScreenVideoFactor fullScreen = new KSWMFullScreenVideoFactor(activity, APP_ID, POS_ID);
        fullScreen.absFullScreen(events);
        fullScreen.fullScreenShow();
        idle();
        fullScreen.fullScreenShow();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        fullScreen.fullScreenShow();
        // Unlike the rewarded video, the full-screen video reports onSkippedVideo when closed
        // early.
        assertEquals(asList(RELOAD, "onAdLoad", "onExposure", "onSkippedVideo", "onAdClose", RELOAD),
                events.take());
    }
}
