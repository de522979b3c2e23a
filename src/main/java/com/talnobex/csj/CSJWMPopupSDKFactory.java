/*
 * Wraps the ad SDK's interstitial express ad behind a small API that reports to a
 * CSJWMInterListener. Calls must come in order: topup stores the listener and creates the SDK's
 * native loader, loadAd requests one ad and renders it, and showAd displays the stored ad. loadAd
 * does nothing if topup has not produced a loader. The listener and the loaded ad sit in fields
 * shared by every method and SDK callback, so a later topup or loadAd replaces them for any
 * callback still pending. Failures inside topup and loadAd are caught and reported as onNoAd
 * rather than thrown.
 */
package com.talnobex.csj;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talnobex.common.CSJWMInterListener;
import com.talnobex.csj.util.SizeSet;
import com.talnobex.csj.util.TTAdManagerHolder;

import java.util.List;

public class CSJWMPopupSDKFactory {
    /**
     * Gates LogUtil; while true, every LogUtil message is written to logcat at debug level.
     */
    private boolean show_log = true;
    private TTAdNative mTTAdNative;
    /**
     * Holds the ad from the latest successful load. showAd, closeAd and destroyAd all act on it,
     * and it stays null until the first ad arrives.
     */
    private TTNativeExpressAd ttAd;
    private Activity activity;
    private CSJWMInterListener listener;
    private String posId;
    private String appId;

    public CSJWMPopupSDKFactory(Activity activity, String aid, String pid) {
        this.activity = activity;
        this.appId = aid;
        this.posId = pid;
    }

    /**
     * Requests permissions where needed, stores the listener, and creates the native loader once,
     * reusing it on later calls. If the permission request throws, the new listener is not yet
     * stored, so onNoAd goes to the listener from an earlier call, or to none at all.
     */
    public void topup(final CSJWMInterListener lis) {
        try {
            TTAdManagerHolder.getInstance(activity, appId).requestPermissionIfNecessary(activity);
            listener = lis;
            if (mTTAdNative == null){
                mTTAdNative = TTAdManagerHolder.getInstance(activity, appId).createAdNative(activity);
            }
        } catch (Throwable e) {
            if (listener!=null){
                listener.onNoAd("暂无广告");
            }
        }
    }

    /**
     * Requests one interstitial express ad, and the result arrives later through the callbacks
     * below rather than as a return value. Without a prior successful topup the loader is null and
     * the call does nothing.
     */
    public void loadAd(){
        try {
            LogUtil("loadAd");
            if (mTTAdNative!=null){
                // Style 3 makes initAdSlot use the popWidth and popHeight pair.
                AdSlot adSlot = initAdSlot(posId,3);
                //请求广告，调用插屏广告异步请求接口
                mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtil("onError" + message);
                        if (listener != null) {
                            // The code and message are joined into one string, e.g. code 5 and
                            // message "x" give "code: 5  message: x".
                            listener.onNoAd("code: " + code + "  message: " + message);
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty result means no ad, and the listener gets onNoAd.
                        if (ads == null || ads.size() == 0) {
                            if (listener != null) {
                                listener.onNoAd("暂无广告");
                            }
                            return;
                        }
                        // Only the first ad in the list is kept; initAdSlot asks for a count of 1.
                        ttAd = ads.get(0);
                        if (listener != null) {
                            // onAdReady is sent before the interaction listener is attached and
                            // before render is called. A later render failure still reaches the
                            // listener as onNoAd.
                            listener.onAdReady();
                        }
                        ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                            @Override
                            public void onAdDismiss() {
                                LogUtil("onAdDismiss");
                                if (listener != null) {
                                    listener.onAdClose();
                                }
                            }

                            @Override
                            public void onAdClicked(View view, int type) {
                                LogUtil("onAdClicked");
                                if (listener != null) {
                                    listener.onClick();
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                LogUtil("onAdShow");
                                if (listener != null) {
                                    listener.onExposure();
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                Log.e("ExpressView", "msg--" + msg);
                                if (listener != null) {
                                    // Appending the empty string turns a null msg into the text
                                    // "null" instead of passing null on.
                                    listener.onNoAd(msg + "");
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // Render success is only logged, because readiness was already
                                // reported at load time.
                                Log.e("ExpressView", "渲染成功");
                            }
                        });
                        //调用render开始渲染广告
                        ttAd.render();
                    }
                });
            }
        } catch (Throwable e) {
            LogUtil("Throwable" + e.toString());
            if (listener!=null){
                listener.onNoAd("暂无广告");
            }
        }
    }
    /**
     * 插屏展示广告
     */
    public void  showAd(){
        // Shows the stored ad in the activity. If no ad has loaded yet, the listener gets onNoAd.
        // Any exception thrown while showing is swallowed without a callback.
        try {
            if (ttAd != null) {
                ttAd.showInteractionExpressAd(activity);
            } else if (listener != null) {
                listener.onNoAd("暂无广告");
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * 插屏关闭广告
     */
    public void  closeAd(){
        // Runs the same steps as destroyAd: it destroys the stored ad if there is one and swallows
        // any error.
        try {
            if (ttAd!=null){
                ttAd.destroy();
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * 插屏销毁广告
     */
    public void  destroyAd(){
        try {
            if (ttAd!=null){
                ttAd.destroy();
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Builds the request slot for a style code. 0 takes the splash sizes, 1 the banner sizes and 3
     * the pop sizes, while 2 or any other value gets a fixed 640 by 100. The same width and height
     * are used for both the image size and the express view size. If the builder throws, the
     * method returns null.
     */
    private AdSlot initAdSlot(String codeId, int style) {
        AdSlot adSlot = null;
        try {
            int width;
            int height;
            switch (style) {
                case 0:
                    width= SizeSet.splashWidth;
                    height = SizeSet.splashHeight;
                    break;
                case 1:
                    width =  SizeSet.bannerWidth;
                    height = SizeSet.bannerHeight;
                    break;
                case 3:
                    width = SizeSet.popWidth;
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
                    .setImageAcceptedSize(width, height)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(width, height)
                    .setAdCount(1)
                    .build();
        } catch (Throwable throwable) {
        }
        return adSlot;
    }

    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("CSJWMPopupSDKFactory", msg);
        }
    }
}
