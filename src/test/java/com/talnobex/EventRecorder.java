package com.talnobex;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.talnobex.common.CSJWMBannerListener;
import com.talnobex.common.CSJWMInterListener;
import com.talnobex.common.CSJWMSDKListener;
import com.talnobex.common.XAdFullScreenVideoListener;
import com.talnobex.common.XGVideoListener;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A listener of every kind that an app hands in; it records the callbacks in the order they come.
 */
public class EventRecorder implements CSJWMSDKListener, CSJWMBannerListener, CSJWMInterListener,
        XGVideoListener, XAdFullScreenVideoListener {

    private final List<String> events = new ArrayList<>();

    /** The callbacks recorded since the last call. */
    public List<String> take() {
        List<String> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs all that is posted on the main looper, delayed or not. */
    public static void runAll() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** The ad view in the dialog shown last. */
    public static View latestDialogAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void onNoAd(String message) {
        events.add("onNoAd:" + message);
    }

    @Override
    public void onNoAD(String message) {
        events.add("onNoAD:" + message);
    }

    @Override
    public void onAdReady() {
        events.add("onAdReady");
    }

    @Override
    public void onAdLoad() {
        events.add("onAdLoad");
    }

    @Override
    public void onExposure() {
        events.add("onExposure");
    }

    @Override
    public void onClick() {
        events.add("onClick");
    }

    @Override
    public void onVideoComplete() {
        events.add("onVideoComplete");
    }

    @Override
    public void onRewarded(String reward) {
        events.add("onRewarded:" + reward);
    }

    @Override
    public void onSkippedVideo() {
        events.add("onSkippedVideo");
    }

    @Override
    public void onAdDismissed() {
        events.add("onAdDismissed");
    }

    @Override
    public void onAdClose() {
        events.add("onAdClose");
    }
}
