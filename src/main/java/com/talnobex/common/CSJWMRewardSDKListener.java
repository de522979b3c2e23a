package com.talnobex.common;

/**
 * Handed in by the app to CSJWMRewardVideoFactor.absReward: the rewarded video's events.
 */
public interface CSJWMRewardSDKListener {

    void onNoAD(String message);

    void onAdLoad();

    void onExposure();

    void onClick();

    void onVideoComplete();

    void onRewarded(String reward);

    void onAdClose();
}
