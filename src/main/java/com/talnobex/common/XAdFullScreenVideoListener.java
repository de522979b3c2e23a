package com.talnobex.common;

/**
 * Handed in by the app to KSWMFullScreenVideoFactor.absFullScreen: the full-screen video's events.
 */
public interface XAdFullScreenVideoListener {

    void onNoAD(String message);

    void onAdLoad();

    void onExposure();

    void onClick();

    void onVideoComplete();

    void onSkippedVideo();

    void onAdClose();
}
