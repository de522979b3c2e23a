package com.talnobex.common;

/**
 * Handed in by the app to CSJWMSDKFactory.splash: the splash ad's events.
 */
public interface CSJWMSDKListener {

    void onNoAd(String message);

    void onExposure();

    void onClick();

    void onAdDismissed();
}
