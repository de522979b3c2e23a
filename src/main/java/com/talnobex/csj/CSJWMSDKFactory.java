/*
 * Loads splash and banner express ads through the ad SDK into a ViewGroup supplied by the caller
 * and relays their events to listeners. splash and banner each create their own native loader on
 * first use, build a slot sized by initAdSlot, and attach the ad view to the container. The splash
 * view is attached as soon as it loads. The banner view is attached only after rendering succeeds,
 * at which point the container is emptied first. The activity and container are fixed at
 * construction and shared by both ad kinds, so running both on one factory puts both views in the
 * same ViewGroup.
 */
package com.talnobex.csj;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.talnobex.common.CSJWMBannerListener;
import com.talnobex.common.CSJWMSDKListener;
import com.talnobex.csj.util.SizeSet;
import com.talnobex.csj.util.TTAdManagerHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CSJWMSDKFactory {
    private boolean show_log = true;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the factory must be built
     * on a thread that has one; it runs the delayed dismissal after a splash click.
     */
    private Handler mHandler = new Handler();
    private Activity mActivity;
    private ViewGroup mViewGroup;
    private TTAdNative mTTAdNative;
    /**
     * The splash loader is kept apart from the banner loader, and splashDestroy clears only this
     * one.
     */
    private TTAdNative mTTAdNativeSplash;

    private TTNativeExpressAd mTTAd;
    /**
     * Set by banner and read by every banner callback through CSJWMSDKFactory.this, so a second
     * banner call redirects the callbacks of an earlier pending load to the newer listener.
     */
    private CSJWMBannerListener wmBannerListener;
    private String posId;
    private String appId;

    public CSJWMSDKFactory(Activity activity, ViewGroup viewGroup, String aid, String pid) {

        mActivity = activity;
        mViewGroup = viewGroup;
        appId = aid;
        posId = pid;
    }

    /**
     * Requests a splash ad and adds its view to the container once it loads. The listener gets
     * onNoAd on error, timeout or a thrown exception, and onAdDismissed at most once per loaded
     * ad.
     */
    public void splash(final CSJWMSDKListener wmAdCommonListener) {
        try {
            if (mTTAdNativeSplash == null) {
                mTTAdNativeSplash = TTAdManagerHolder.getInstance(mActivity, appId).createAdNative(mActivity);
            }
            AdSlot adSlot = initAdSlot(posId, 0);
            // The 4000 after the listener is the load timeout handed to loadSplashAd, and
            // onTimeout below handles the case where it runs out.
            mTTAdNativeSplash.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil("" + message);
                    wmAdCommonListener.onNoAd(message);
                }

                @Override
                public void onTimeout() {
                    LogUtil("");
                    wmAdCommonListener.onNoAd("Timeout");
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    LogUtil("onSplashAdLoad");
                    // The splash view is appended without removing the container's existing
                    // children first.
                    mViewGroup.addView(ad.getSplashView());
                    // A fresh flag is created for each loaded ad, and compareAndSet picks a single
                    // winner among the click, skip and time-over paths.
                    final AtomicBoolean dismissed = new AtomicBoolean();
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            LogUtil("onAdClicked");
                            wmAdCommonListener.onClick();
                            // A click does not end the splash directly; onAdDismissed is posted
                            // 2000 ms later. With skip or time-over, only the first of them
                            // calls onAdDismissed.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: a click at 0 ms followed by time-over at 1500 ms
                                    // dismisses at 1500 ms. The delayed task then runs at 2000 ms,
                                    // finds the flag already set, and does nothing.
                                    if (dismissed.compareAndSet(false, true)) {
                                        wmAdCommonListener.onAdDismissed();
                                    }
                                }
                            }, 2000);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            LogUtil("onAdShow");
                            wmAdCommonListener.onExposure();
                        }

                        @Override
                        public void onAdSkip() {
                            LogUtil("onAdSkip");
                            if (dismissed.compareAndSet(false, true)) {
                                wmAdCommonListener.onAdDismissed();
                            }

                        }

                        @Override
                        public void onAdTimeOver() {
                            LogUtil("onAdTimeOver");
                            if (dismissed.compareAndSet(false, true)) {
                                wmAdCommonListener.onAdDismissed();
                            }
                        }
                    });
                }
            }, 4000);
        } catch (Throwable e) {
            LogUtil("Throwable"+e.toString());
            if (wmAdCommonListener != null) {
                wmAdCommonListener.onNoAd("暂无广告");
            }
        }
    }


    /**
     * Requests one banner express ad, renders it, and on success swaps it into the container.
     * Errors, an empty result, render failure or a thrown exception all end in onNoAd on the
     * stored listener.
     */
    public void banner(final CSJWMBannerListener wmBannerListener) {
        try {
            LogUtil("banner");
            this.wmBannerListener = wmBannerListener;
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.getInstance(mActivity, appId).createAdNative(mActivity);
            }
            AdSlot adSlot = initAdSlot(posId, 1);
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil("onError");
                    CSJWMSDKFactory.this.wmBannerListener.onNoAd(message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty result means no ad, and the listener gets onNoAd.
                    if (ads == null || ads.size() == 0) {
                        CSJWMSDKFactory.this.wmBannerListener.onNoAd("暂无广告");
                        return;
                    }
                    LogUtil("onNativeExpressAdLoad" + ads.size());
                    mTTAd = ads.get(0);
                    mTTAd.setSlideIntervalTime(0);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            LogUtil("onAdClicked");
                            CSJWMSDKFactory.this.wmBannerListener.onClick();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            LogUtil("onAdShow");
                            CSJWMSDKFactory.this.wmBannerListener.onExposure();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtil("onRenderFail");
                            // The message and code are combined, e.g. msg "x" and code 3 give
                            // "msg:x--code:3". A render failure leaves the container unchanged.
                            CSJWMSDKFactory.this.wmBannerListener.onNoAd("msg:" + msg + "--code:" + code);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtil("onRenderSuccess");
                            // onAdReady comes only after a successful render, before the
                            // container's old children are removed and the rendered view is added.
                            CSJWMSDKFactory.this.wmBannerListener.onAdReady();
                            mViewGroup.removeAllViews();
                            mViewGroup.addView(view);
                        }
                    });
                    //调用render开始渲染广告
                    mTTAd.render();
                }
            });
        } catch (Throwable e) {
            if(this.wmBannerListener!=null){
                this.wmBannerListener.onNoAd("暂无广告");
            }
        }

    }

    /**
     * banner 销毁广告
     */
    public void bannerDestroy() {
        // Destroys the latest banner ad; the container's children are not removed here.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }


    /**
     * Only drops the splash loader, so the next splash call creates a new one; the splash view
     * stays in the container.
     */
    public void splashDestroy() {
        if (mTTAdNativeSplash != null) {
            mTTAdNativeSplash = null;
        }
    }

    /**
     * Uses the same size table as the interstitial factory's initAdSlot. Style 0 gives the splash
     * sizes, 1 the banner sizes, 3 the pop sizes, and anything else 640 by 100. For example,
     * banner passes 1 and gets bannerWidth by bannerHeight for both the express size and the image
     * size. If building throws, the method returns null.
     */
    private AdSlot initAdSlot(String codeId, int style) {
        AdSlot adSlot = null;
        try {
            int width;
            int height;
            switch (style) {
                case 0:
                    width=  SizeSet.splashWidth;
                    height = SizeSet.splashHeight;
                    break;
                case 1:
                    width=  SizeSet.bannerWidth;
                    height = SizeSet.bannerHeight;
                    break;
                case 3:
                    width =  SizeSet.popWidth;
                    height = SizeSet.popHeight;
                    break;
                case 2:
                default:
                    width = 640;
                    height = 100;
                    break;
            }
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(width, height)
                    .setSupportDeepLink(true)
                    .build();
        } catch (Throwable e) {
        }
        return adSlot;
    }

    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("CSJWMSDKFactory", msg);
        }
    }
}
