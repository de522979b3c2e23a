/*
 * Stand-in for the csj ad SDK, which no registry serves: only what the csj classes call.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Keeps the settings that the app gives it; its setters return it, so that they chain. Its loaders
 * serve ads only once it has an app id.
 */
public class TTAdManager {

    private String appId;
    private String name;
    private int titleBarTheme;
    private boolean allowShowNotify;
    private boolean allowLandingPageShowWhenScreenLock;
    private boolean debug;
    private int[] directDownloadNetworkTypes;

    TTAdManager() {
    }

    public TTAdManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public TTAdManager setName(String name) {
        this.name = name;
        return this;
    }

    public TTAdManager setTitleBarTheme(int theme) {
        titleBarTheme = theme;
        return this;
    }

    public TTAdManager setAllowShowNotifiFromSDK(boolean allow) {
        allowShowNotify = allow;
        return this;
    }

    public TTAdManager setAllowLandingPageShowWhenScreenLock(boolean allow) {
        allowLandingPageShowWhenScreenLock = allow;
        return this;
    }

    public TTAdManager openDebugMode() {
        debug = true;
        return this;
    }

    public TTAdManager setDirectDownloadNetworkType(int... networkTypes) {
        directDownloadNetworkTypes = networkTypes;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    /**
     * The stand-in reaches no network and reads nothing off the device, so it has nothing to ask.
     */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(this, context);
    }
}
