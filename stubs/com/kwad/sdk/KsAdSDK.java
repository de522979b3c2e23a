/*
 * Stand-in for the ks ad SDK, which no registry serves: only what the ks classes call.
 */
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.i.IAdRequestManager;

/**
 * Keeps the config of the latest init; its loader serves ads only for a config with an app id.
 */
public class KsAdSDK {

    private static SdkConfig sConfig;

    public static synchronized void init(Context context, SdkConfig config) {
        sConfig = config;
    }

    public static synchronized IAdRequestManager getAdManager() {
        return new IAdRequestManager(sConfig);
    }
}
