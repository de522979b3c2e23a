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

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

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
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int code = errorCode(slot);
                if (code != 0) {
                    listener.onError(code, errorMessage(code));
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                }
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int code = errorCode(slot);
                if (code != 0) {
                    listener.onError(code, errorMessage(code));
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                    listener.onRewardVideoCached();
                }
            }
        });
    }

    /**
     * Answers with the slot's ad count of ads.
     */
    private void loadExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int code = errorCode(slot);
                if (code != 0) {
                    listener.onError(code, errorMessage(code));
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                listener.onNativeExpressAdLoad(ads);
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
