/*
 * Loads and shows a rewarded video ad through the ad SDK and forwards its events to a
 * CSJWMRewardSDKListener. absReward stores the listener, creates the native loader once, and
 * requests an ad. The loaded ad is kept in a field so that rewardShow can display it later.
 * rewardShow is meant to follow the listener's onAdLoad; called before that, it reports onNoAD
 * instead of showing anything. Orientation and user id are fixed at construction and go into every
 * request.
 */
package com.talnobex.csj;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talnobex.common.CSJWMRewardSDKListener;
import com.talnobex.csj.util.SizeSet;
import com.talnobex.csj.util.TTAdManagerHolder;

public class CSJWMRewardVideoFactor {
    private boolean show_log = true;
    private CSJWMRewardSDKListener listen;
    private TTAdNative mTTAdNative;
    private Activity activity;
    private TTRewardVideoAd ad;
    //广告id
    private String posId;
    private String appId;
    /**
     * Passed unchanged to the slot's setOrientation on each request.
     */
    private int orientation;
    private String userId;
    public CSJWMRewardVideoFactor(Activity act, String aid, String pid, int ori, String user){
        activity = act;
        appId = aid;
        posId = pid;
        orientation = ori;
        userId = user;
    }
    /**
     * The SDK callbacks below call the parameter directly, while the field listen is read only by
     * rewardShow. If anything here throws synchronously, the catch reports onNoAD with the fixed
     * no-ad message, provided a listener was given.
     */
    public void absReward(final CSJWMRewardSDKListener wmRewardListener){
        try {
            listen = wmRewardListener;
            if(mTTAdNative == null){
                mTTAdNative = TTAdManagerHolder.getInstance(activity,appId).createAdNative(activity);
            }
            LogUtil("absReward");
            // The slot is rebuilt on every call from constructor values, so a different
            // orientation or user id needs a new factory object.
            AdSlot adSlot = initAdSlot(posId, orientation,userId);
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil("onError"+code +"--"+message);
                    // The error code and message are joined with two dashes, e.g. 40 and "x" give
                    // "40--x".
                    wmRewardListener.onNoAD(code+"--"+message);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                    LogUtil("onRewardVideoAdLoad");
                    // onAdLoad fires once ad is stored and its interaction listener is attached,
                    // so the caller may show it from there.
                    ad = rewardVideoAd;
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            LogUtil("onAdShow");
                            wmRewardListener.onExposure();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            LogUtil("onAdVideoBarClick");
                            wmRewardListener.onClick();
                        }

                        @Override
                        public void onAdClose() {
                            LogUtil("onAdClose");
                            wmRewardListener.onAdClose();
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtil("onVideoComplete");
                            wmRewardListener.onVideoComplete();
                        }

                        @Override
                        public void onVideoError() {
                            LogUtil("onVideoError");
                            // A playback error is reported as onNoAD with an empty message.
                            wmRewardListener.onNoAD("");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            LogUtil("onRewardVerify");
                            // Only the reward name is passed on. rewardVerify and rewardAmount are
                            // dropped, so onRewarded fires on every verify callback whatever the
                            // flag holds.
                            wmRewardListener.onRewarded(rewardName);
                        }

                        @Override
                        public void onSkippedVideo() {
                            // A skip is only logged, and no listener method is called for it.
                            LogUtil("onSkippedVideo");
                        }
                    });
                    wmRewardListener.onAdLoad();
                }

                @Override
                public void onRewardVideoCached() {
                    // Caching is only logged; readiness is reported through onAdLoad above.
                    LogUtil("onRewardVideoCached");
                }
            });
        } catch (Throwable e) {
            LogUtil("Throwable"+e.toString());
            if (wmRewardListener != null){
                wmRewardListener.onNoAD("暂无广告");
            }
        }
    }
    /**
     * Builds the rewarded slot with deep links enabled, an image size of SizeSet.RewardWidth by
     * SizeSet.bannerHeight, the given user id and orientation, and the fixed media extra string
     * "media_extra". If building throws, the method returns null.
     */
    private AdSlot initAdSlot(String rewardPositionId,int orientation,String user) {
        AdSlot adSlot = null;
        try {
            adSlot = new AdSlot.Builder()
                    .setCodeId(rewardPositionId)
                    .setSupportDeepLink(true)
                    .setAdCount(2)
                    .setImageAcceptedSize(SizeSet.RewardWidth, SizeSet.bannerHeight)
                    .setUserID(user)
                    .setOrientation(orientation)
                    .setMediaExtra("media_extra").build();
        } catch (Throwable throwable) {

        }
        return adSlot;
    }

    /**
     * Shows the last loaded ad. If none is loaded and absReward has stored a listener, onNoAD
     * receives the fixed no-ad message. Exceptions from showing are swallowed.
     */
    public void  rewardShow(){
        try {
            if(ad != null){
                LogUtil("rewardShow");
                ad.showRewardVideoAd(activity);
            }else if(listen != null){
                LogUtil("暂无广告");
                listen.onNoAD("暂无广告");
            }
        } catch (Throwable throwable) {

        }
    }
    private void LogUtil(String msg) {
        if (show_log) {
            // Logs under the same tag as CSJWMSDKFactory, so a tag filter shows both classes
            // together.
            Log.d("CSJWMSDKFactory", msg);
        }
    }
}
