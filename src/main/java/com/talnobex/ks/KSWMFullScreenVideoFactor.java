/*
 * Loads and shows one full-screen video ad through the Ks ad SDK and passes its callbacks on to an
 * XAdFullScreenVideoListener. absFullScreen must be called first: it saves the listener,
 * initializes the SDK with appId, requests an ad for the scene taken from posId, and keeps the
 * first result in mFullScreenVideoAd. fullScreenShow then registers the interaction callbacks on
 * that ad and shows it in the stored activity. Load errors, play errors and exceptions in either
 * method become onNoAD calls on the listener.
 */
package com.talnobex.ks;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.talnobex.common.XAdFullScreenVideoListener;

import java.util.List;

public class KSWMFullScreenVideoFactor {
    //显示日志
    private boolean show_log = true;
    private Activity activity;

    /**
     * Null until a load succeeds; fullScreenShow checks it before showing.
     */
    private KsFullScreenVideoAd mFullScreenVideoAd;

    private String appId;
    private String posId;

    /**
     * Saved by absFullScreen; fullScreenShow sends every interaction callback here.
     */
    private XAdFullScreenVideoListener listen;

    /**
     * Stores the ids only; the SDK is not initialized or contacted until absFullScreen.
     */
    public KSWMFullScreenVideoFactor(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        LogUtil("CSJWMFullScreenVid" + appId + "--" + posId);
    }

    //加载广告
    public void absFullScreen(XAdFullScreenVideoListener wmFullScreenListener) {
        // Any exception in SDK setup or in the request is caught below and reported as onNoAD.
        try {
            //初始化ks
            listen = wmFullScreenListener;
            // Initialization runs on every load call, with an empty app name and debug mode on.
            KsAdSDK.init(activity, new SdkConfig.Builder()
                    .appId(appId)
                    .appName("")
                    .showNotification(true)
                    .debug(true)
                    .build());

            // An empty or unparsable posId leaves posLong at 0. The parse error is only logged,
            // and the request still goes out with scene 0.
            long posLong = 0;
            try {
                if (!TextUtils.isEmpty(posId)) {
                    posLong = Long.parseLong(posId);
                }
            } catch (Throwable e) {
                LogUtil("onLoadFail-e--" + e.toString());
            }
            AdScene adScene = new AdScene(posLong);
            // The result arrives later through these callbacks, not as a return value.
            KsAdSDK.getAdManager().loadFullScreenVideoAd(adScene, new IAdRequestManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil("onLoadFail" + code + "---" + message);
                    // The SDK error code and message go only to the log; the listener gets a fixed
                    // text.
                    wmFullScreenListener.onNoAD("请求数据失败");
                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                    // A null or empty list means no ad, and the listener gets onNoAD. Only the
                    // first ad is kept, and it replaces any earlier one.
                    if (list != null && list.size() > 0) {
                        mFullScreenVideoAd = list.get(0);
                        LogUtil("onLoadSuccess");
                        wmFullScreenListener.onAdLoad();
                    } else {
                        wmFullScreenListener.onNoAD("暂无广告");
                    }
                }
            });

        } catch (Throwable e) {

            // The catch uses the method parameter, so it can report even when the failure happened
            // before the field was set.
            LogUtil("Throwable" + e.toString());
            if (wmFullScreenListener != null) {
                wmFullScreenListener.onNoAD("暂无广告");
            }
        }
    }


    //展示广告
    public void fullScreenShow() {
        try {
            // The log tag text is shared with the rewarded class and does not mark this as a
            // full-screen show.
            LogUtil("rewardShow");
            // An ad that is missing or no longer enabled is not shown; the listener is told to
            // load again.
            if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
                // Attached before the show call so that no early event is lost; play start is
                // passed on as onExposure.
                mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtil("onAdClick");
                        listen.onClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtil("onAdClosed");
                        listen.onAdClose();
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        LogUtil("onLoadFail" + code + "--" + extra);
                        listen.onNoAD("请求数据失败");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtil("onVideoPlayComplete");
                        listen.onVideoComplete();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtil("onVideoPlayStart");
                        listen.onExposure();
                    }

                    // Only the full-screen listener has this callback; the user's skip is passed
                    // on unchanged.
                    @Override
                    public void onSkippedVideo() {
                        LogUtil("onSkippedVideo");
                        listen.onSkippedVideo();
                    }
                });
                // Shown in the activity given to the constructor.
                mFullScreenVideoAd.showFullScreenVideoAd(activity, null);
            } else {
                LogUtil("请重新加载广告");
                listen.onNoAD("请重新加载广告");
            }
        } catch (Throwable e) {
            // When no listener has been set, a failure here is neither logged nor reported.
            if (listen != null) {
                LogUtil("暂无广告"+e);
                listen.onNoAD("广告加载失败");
            }
        }
    }


    /**
     * Writes debug output under the class's own tag while show_log is true, and this class never
     * changes it.
     */
    private void LogUtil(String s) {
        if (show_log) {

            Log.d("KSWMFullScreenVideo", s);
        }
    }
}
