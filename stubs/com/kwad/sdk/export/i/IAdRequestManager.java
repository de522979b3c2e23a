/*
 * Stand-in for the ks ad SDK, which no registry serves: only what the ks classes call.
 */
package com.kwad.sdk.export.i;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kwad.sdk.SdkConfig;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.Collections;
import java.util.List;

/**
 * Loads the stand-in's video ads. A load is answered on the main thread: with one ad when the SDK
 * was initialised with an app id and the scene's position id is above 0, else with onError saying
 * which is missing.
 */
public class IAdRequestManager {

    static final int ERROR_NO_APP_ID = 1;
    static final int ERROR_NO_POS_ID = 2;

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SdkConfig config;

    public IAdRequestManager(SdkConfig config) {
        this.config = config;
    }

    public void loadRewardVideoAd(AdScene scene, final RewardVideoAdListener listener) {
        answer(scene, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            }
        });
    }

    public void loadFullScreenVideoAd(AdScene scene, final FullScreenVideoAdListener listener) {
        answer(scene, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
            }
        });
    }

    /**
     * On the main thread: serves the ad, or tells the listener what the request lacks.
     */
    private void answer(final AdScene scene, final ErrorListener listener, final Runnable serve) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int code = errorCode(scene);
                if (code != 0) {
                    listener.onError(code, errorMessage(code));
                } else {
                    serve.run();
                }
            }
        });
    }

    private int errorCode(AdScene scene) {
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            return ERROR_NO_APP_ID;
        }
        if (scene.getPosId() <= 0) {
            return ERROR_NO_POS_ID;
        }
        return 0;
    }

    private static String errorMessage(int code) {
        return code == ERROR_NO_APP_ID ? "not initialised with an app id" : "no position id above 0";
    }
}
