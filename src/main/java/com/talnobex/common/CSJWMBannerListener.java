package com.talnobex.common;

/**
 * Handed in by the app to CSJWMSDKFactory.banner: the banner ad's events.
 */
public interface CSJWMBannerListener {

    void onNoAd(String message);

    void onAdReady();

    void onExposure();

    void onClick();
}
