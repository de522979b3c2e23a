/*
 * Drives the csj factory classes under Robolectric against the SDK classes on the test classpath,
 * with an EventRecorder as every listener, and checks the exact order of callbacks each scenario
 * yields. Those SDK classes answer loads and report exposure by posting to the main looper, so
 * each test calls idle() after a request and before reading events. idle() leaves delayed tasks
 * alone, so only runAll() reaches the five-second splash countdown or video end. SizeSet is static
 * and read by later tests, so a test that changes it restores it in a finally block.
 */
package com.talnobex.csj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talnobex.EventRecorder;
import com.talnobex.csj.util.SizeSet;
import com.talnobex.csj.util.TTAdManagerHolder;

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
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CsjAdsTest {

    // The SDK is set up once per process, so every test uses the same app id.
    private static final String APP_ID = "5001121";
    /**
     * Any non-empty code id makes the SDK serve an ad; tests that want the no-ad path pass an
     * empty string instead.
     */
    private static final String CODE_ID = "887382976";
    /**
     * The SDK's error text for an empty code id; each factory is expected to pass it on inside its
     * own message format.
     */
    private static final String NO_CODE_ID = "no code id in the slot";

    private final EventRecorder events = new EventRecorder();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume so it has a window, and
        // views added to the container get attached; the ads report exposure only on attach.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void setUpRunsOnceWithTheFirstAppId() {
        TTAdManager manager = TTAdManagerHolder.getInstance(activity, APP_ID);

        assertEquals(APP_ID, manager.getAppId());
        assertEquals(SizeSet.appName, manager.getName());
        // A second app id neither builds a new manager nor overwrites the first id.
        assertSame(manager, TTAdManagerHolder.getInstance(activity, "another app"));
        assertEquals(APP_ID, manager.getAppId());
        // A null context is expected to give null, not to throw.
        assertNull(TTAdManagerHolder.getInstance(null, APP_ID));
    }

    @Test
    public void splashEndsOnClickTimeOverOrSkip() {
        CSJWMSDKFactory factory = new CSJWMSDKFactory(activity, container, APP_ID, CODE_ID);
        factory.splash(events);
        // Runs the posted load answer and exposure, but not the countdown, which is delayed.
        idle();
        assertEquals(asList("onExposure"), events.take());

        // The splash view itself is child 0; a tap reports onClick at once, with no looper run.
        container.getChildAt(0).performClick();
        assertEquals(asList("onClick"), events.take());
        runAll();
        // The dismissal that the click posts; the end of the countdown does not dismiss it again.
        assertEquals(asList("onAdDismissed"), events.take());

        // The first splash stays as child 0, so the new one is child 1, and its own child 0 is the
        // skip control.
        factory.splash(events);
        idle();
        ViewGroup second = (ViewGroup) container.getChildAt(1);
        second.getChildAt(0).performClick();
        runAll();
        // Skip gives no onClick, because the skip control has its own click handler.
        assertEquals(asList("onExposure", "onAdDismissed"), events.take());

        // The factory must still serve a splash after splashDestroy.
        factory.splashDestroy();
        factory.splash(events);
        idle();
        // Only exposure, since idle() does not run the countdown.
        assertEquals(asList("onExposure"), events.take());
    }

    @Test
    public void bannerKeepsOnlyTheNewestInTheContainer() {
        CSJWMSDKFactory factory = new CSJWMSDKFactory(activity, container, APP_ID, CODE_ID);
        factory.banner(events);
        idle();
        View first = container.getChildAt(0);
        first.performClick();
        // onAdReady comes from a successful render, onExposure once the attached view's posted
        // show runs.
        assertEquals(asList("onAdReady", "onExposure", "onClick"), events.take());

        factory.banner(events);
        idle();
        // The second banner replaces the first rather than being added beside it.
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));

        factory.bannerDestroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsUntilClosedOrDestroyed() {
        CSJWMPopupSDKFactory popup = new CSJWMPopupSDKFactory(activity, APP_ID, CODE_ID);
        popup.topup(events);
        popup.loadAd();
        idle();
        // No onExposure yet: the ad is rendered but in no window until showAd.
        assertEquals(asList("onAdReady"), events.take());

        popup.showAd();
        idle();
        latestDialogAd().performClick();
        // Closing dismisses the dialog, whose dismiss handler yields onAdClose.
        popup.closeAd();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(asList("onExposure", "onClick", "onAdClose"), events.take());

        popup.loadAd();
        idle();
        popup.showAd();
        idle();
        // Destroying a shown ad also dismisses its dialog, so it too ends in onAdClose.
        popup.destroyAd();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(asList("onAdReady", "onExposure", "onAdClose"), events.take());
    }

    @Test
    public void rewardedVideoPlaysToItsReward() {
        CSJWMRewardVideoFactor reward = new CSJWMRewardVideoFactor(activity, APP_ID, CODE_ID, 1, "user");
        reward.absReward(events);
        idle();
        reward.rewardShow();
        latestDialogAd().performClick();
        // Runs the delayed video end, which reports completion and then the reward.
        runAll();
        // Closed after completion, so no onSkippedVideo comes before onAdClose.
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        assertEquals(asList("onAdLoad", "onExposure", "onClick", "onVideoComplete",
                "onRewarded:" + TTRewardVideoAd.REWARD_NAME, "onAdClose"), events.take());

        // As the README's example does: shown from onAdLoad.
        final CSJWMRewardVideoFactor onLoad =
                new CSJWMRewardVideoFactor(activity, APP_ID, CODE_ID, 1, "user");
        // Shows the ad from inside onAdLoad; super runs first, so onAdLoad is recorded before
        // onExposure.
        EventRecorder showsOnLoad = new EventRecorder() {
            @Override
            public void onAdLoad() {
                super.onAdLoad();
                onLoad.rewardShow();
            }
        };
        onLoad.absReward(showsOnLoad);
        idle();
        // Without runAll the video never reaches its end.
        assertEquals(asList("onAdLoad", "onExposure"), showsOnLoad.take());
    }

    @Test
    public void eachNoAdPathGivesItsClassesMessage() {
        new CSJWMSDKFactory(activity, container, APP_ID, "").splash(events);
        new CSJWMSDKFactory(activity, container, APP_ID, "").banner(events);
        CSJWMPopupSDKFactory popup = new CSJWMPopupSDKFactory(activity, APP_ID, "");
        popup.topup(events);
        popup.loadAd();
        new CSJWMRewardVideoFactor(activity, APP_ID, "", 1, "user").absReward(events);
        idle();
        // All four answers are posted in request order, so one idle() delivers them in that order.
        assertEquals(asList("onNoAd:" + NO_CODE_ID, "onNoAd:" + NO_CODE_ID,
                "onNoAd:code: 2  message: " + NO_CODE_ID, "onNoAD:2--" + NO_CODE_ID), events.take());

        int bannerWidth = SizeSet.bannerWidth;
        // A width of 0 makes the SDK's render fail with error code 3.
        SizeSet.bannerWidth = 0;
        try {
            new CSJWMSDKFactory(activity, container, APP_ID, CODE_ID).banner(events);
            idle();
        } finally {
            SizeSet.bannerWidth = bannerWidth;
        }
        assertEquals(asList("onNoAd:msg:no express size in the slot--code:3"), events.take());
    }

    @Test
    public void showingWithNothingLoaded() {
        CSJWMRewardVideoFactor reward = new CSJWMRewardVideoFactor(activity, APP_ID, "", 1, "user");
        reward.absReward(events);
        idle();
        // Drops the load's own onNoAD so only the show's reply remains.
        events.take();
        reward.rewardShow();
        assertEquals(asList("onNoAD:暂无广告"), events.take());

        // topup is never called, so events is never handed to this popup; the load must complete
        // without throwing and record nothing.
        CSJWMPopupSDKFactory popup = new CSJWMPopupSDKFactory(activity, APP_ID, CODE_ID);
        popup.loadAd();
        idle();
        assertEquals(emptyList(), events.take());
    }
}
