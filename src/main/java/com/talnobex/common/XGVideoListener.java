package com.talnobex.common;

/**
 * Handed in by the app to KSHelperFactory.absReward: the rewarded video's events, the same seven
 * callbacks as the csj rewarded video.
 */
public interface XGVideoListener extends CSJWMRewardSDKListener {
}
