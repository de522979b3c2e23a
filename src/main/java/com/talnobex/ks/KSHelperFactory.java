/*
 * Loads and shows one rewarded video ad through the Ks ad SDK and passes its callbacks on to an
 * XGVideoListener. absReward must run first: it initializes the SDK with aapId, asks for an ad in
 * the scene parsed from posId, and stores the first ad returned. rewardShow then attaches the
 * interaction callbacks to that stored ad and shows it. Load and show failures, and exceptions
 * thrown in either method, all reach the listener as onNoAD with a short message.
 */
package com.talnobex.ks;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.talnobex.common.XGVideoListener;

import java.util.List;

public class KSHelperFactory {


    //显示日志
    private boolean show_log = true;
    /**
     * Set by absReward and reused by every callback in rewardShow.
     */
    private XGVideoListener listener;
    /**
     * Holds the ad from the latest successful load; a new load replaces it.
     */
    private KsRewardVideoAd mRewardVideoAd;
    private Activity mActivity;
    public String aapId;
    public String posId;


    /**
     * Only stores the ids and the activity; adsType and adPlatformConfigJson are written to the
     * log and not used.
     */
    public KSHelperFactory(Activity context, String aapId, String adspaceId, int adsType, String adPlatformConfigJson) {
        this.mActivity = context;
        this.aapId = aapId;
        this.posId = adspaceId;
        LogUtil(aapId + "--" + adspaceId+ "--" + adsType+ "--" + adPlatformConfigJson+"----");
    }

    public void absReward(final XGVideoListener wmRewardListener) {
        try {
            //初始化ks
            listener = wmRewardListener;

            // The SDK is initialized again on each load request.
            KsAdSDK.init(mActivity,new SdkConfig.Builder()
                    .appId(aapId)
                    .appName("")
                    .showNotification(true)
                    .debug(true)
                    .build());

            // Stays 0 when posId is empty or does not parse: "123" gives 123, while "abc" is
            // logged and the request still goes out with scene 0.
            long posLong = 0;
            try {
                if (!TextUtils.isEmpty(posId)) {
                    posLong = Long.parseLong(posId);
                }
            } catch (Throwable e) {

                LogUtil("onLoadFail-e--" + e.toString());
            }
            LogUtil(aapId + "--" + "posId-----" + posLong);

            AdScene adScene = new AdScene(posLong);
            KsAdSDK.getAdManager().loadRewardVideoAd(adScene, new IAdRequestManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil("onLoadFail" + code + "---" + message);
                    // Load errors are reported as onNoAD, and the SDK code and message only go to
                    // the log.
                    wmRewardListener.onNoAD("请求数据失败");
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    // A null or empty list means no ad, and the listener gets onNoAD.
                    if (list != null && list.size() > 0) {
                        mRewardVideoAd = list.get(0);
                        LogUtil("onLoadSuccess");
                        wmRewardListener.onAdLoad();
                    } else {
                        wmRewardListener.onNoAD("暂无广告");
                    }
                }
            });

        } catch (Throwable e) {

            LogUtil("onLoadFail-e2--" + e.toString());
            if (listener != null) {
                listener.onNoAD("暂无广告");
            }

        }
    }


    public void rewardShow() {
        try {
            LogUtil("rewardShow");
            // Shows only an ad that was loaded and that the SDK still reports as enabled;
            // otherwise the caller is asked to load again.
            if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
                // The callbacks are attached before the ad is shown, so none are missed; play
                // start becomes onExposure and reward verification becomes onRewarded with an
                // empty string.
                mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtil("onAdClick");
                        listener.onClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtil("onAdClosed");
                        listener.onAdClose();

                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {

                        LogUtil("onLoadFail" + code + "--" + extra);
                        // A playback error is reported through the same onNoAD path as a load
                        // failure.
                        listener.onNoAD("请求数据失败");

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtil("onVideoPlayComplete");
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtil("onVideoPlayStart");
                        listener.onExposure();
                    }

                    @Override
                    public void onRewardVerify() {
                        LogUtil("onRewardVerify");
                        listener.onRewarded("");

                    }
                });
                mRewardVideoAd.showRewardVideoAd(mActivity, null);
            } else {
                LogUtil("请重新加载广告");
                listener.onNoAD("请重新加载广告");
            }
        } catch (Throwable e) {

            LogUtil("onLoadFail-e3--" + e.toString());
            if (listener != null) {
                listener.onNoAD("广告加载失败");
            }

        }
    }



    /**
     * Logs under a fixed tag; show_log is never changed in this class, so every message is logged.
     */
    private void LogUtil(String s) {

        if (show_log) {

            Log.d("KSHelperFactory", s);
        }
    }
}
