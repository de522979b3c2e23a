/*
 * Stand-in for the ks ad SDK, which no registry serves: only what the ks classes call.
 */
package com.kwad.sdk.export.i;

import android.app.Activity;

/**
 * A rewarded video: the reward is verified when the video plays to its end.
 */
public class KsRewardVideoAd extends VideoPlayer {

    public interface RewardAdInteractionListener extends Listener {
        void onRewardVerify();
    }

    private RewardAdInteractionListener rewardListener;

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = rewardListener = listener;
    }

    /**
     * The stand-in has no play settings, so the second argument is not read.
     */
    public void showRewardVideoAd(Activity activity, Object playConfig) {
        play(activity);
    }

    @Override
    void onEnded() {
        rewardListener.onRewardVerify();
    }
}
