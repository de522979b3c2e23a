/*
 * Stand-in for the csj ad SDK, which no registry serves: only what the csj classes call.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the stand-in's ads. A load is answered on the main thread: with an ad when the manager
 * has an app id and the slot a code id, else with onError saying which is missing.
 */
public class TTAdNative {

    static final int ERROR_NO_APP_ID = 1;
    static final int ERROR_NO_CODE_ID = 2;

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TTAdManager manager;
    private final Context context;

    TTAdNative(TTAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * The stand-in answers at once, well within the timeout, so onTimeout never comes.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    /**
     * Answers with the slot's ad count of ads.
     */
    private void loadExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    /**
     * On the main thread: serves the ad, or tells the listener what the request lacks.
     */
    private void answer(final AdSlot slot, final ErrorListener listener, final Runnable serve) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int code = errorCode(slot);
                if (code != 0) {
                    listener.onError(code, errorMessage(code));
                } else {
                    serve.run();
                }
            }
        });
    }

    private int errorCode(AdSlot slot) {
        if (TextUtils.isEmpty(manager.getAppId())) {
            return ERROR_NO_APP_ID;
        }
        if (slot == null || TextUtils.isEmpty(slot.getCodeId())) {
            return ERROR_NO_CODE_ID;
        }
        return 0;
    }

    private static String errorMessage(int code) {
        return code == ERROR_NO_APP_ID ? "no app id set" : "no code id in the slot";
    }
}
