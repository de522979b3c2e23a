/*
 * Stand-in for the csj ad SDK, which no registry serves: only what the csj classes call.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Gives the one manager of the process.
 */
public class TTAdManagerFactory {

    private static TTAdManager sManager;

    public static synchronized TTAdManager getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (sManager == null) {
            sManager = new TTAdManager();
        }
        return sManager;
    }
}
