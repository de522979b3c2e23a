/*
 * Stand-in for the ks ad SDK, which no registry serves: only what the ks classes call.
 */
package com.kwad.sdk.export.i;

import android.app.Activity;

/**
 * A full-screen video: closing it before its end reports onSkippedVideo.
 */
public class KsFullScreenVideoAd extends VideoPlayer {

    public interface FullScreenVideoAdInteractionListener extends Listener {
        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener fullScreenListener;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = fullScreenListener = listener;
    }

    /**
     * The stand-in has no play settings, so the second argument is not read.
     */
    public void showFullScreenVideoAd(Activity activity, Object playConfig) {
        play(activity);
    }

    @Override
    void onClosedEarly() {
        fullScreenListener.onSkippedVideo();
    }
}
