package com.talnobex.common;

/**
 * Handed in by the app to CSJWMPopupSDKFactory.topup: the interstitial ad's events.
 */
public interface CSJWMInterListener {

    void onNoAd(String message);

    void onAdReady();

    void onExposure();

    void onClick();

    void onAdClose();
}
