/*
 * Stand-in for the csj ad SDK, which no registry serves: only what the csj classes call.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A rewarded video: a plain purple view that plays for a few seconds in a dialog over the activity,
 * then grants the stand-in's reward.
 */
public class TTRewardVideoAd {

    static final long PLAY_MILLIS = 5000;
    public static final int REWARD_AMOUNT = 1;
    public static final String REWARD_NAME = "金币";

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;
    private boolean complete;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays in a dialog: closing it before the end reports onSkippedVideo, and closing it at all
     * onAdClose. An activity that is finishing can show nothing, so that reports onVideoError.
     */
    public void showRewardVideoAd(Activity activity) {
        if (activity.isFinishing()) {
            listener.onVideoError();
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                complete = true;
                listener.onVideoComplete();
                listener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME);
            }
        };
        View video = new View(activity);
        video.setBackgroundColor(Color.rgb(0x6a, 0x1b, 0x9a));
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdVideoBarClick();
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(video);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacks(end);
                if (!complete) {
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
        dialog.show();
        listener.onAdShow();
        handler.postDelayed(end, PLAY_MILLIS);
    }
}
