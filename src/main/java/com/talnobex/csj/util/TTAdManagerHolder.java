/*
 * Gets the SDK's TTAdManager for a context and configures it with an app id once per process. A
 * static flag is checked before and again inside a class lock, so only one caller runs the
 * configuration. If the factory call throws, null is returned; later failures are swallowed and
 * the manager is still returned.
 */
package com.talnobex.csj.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;

public class TTAdManagerHolder {

    /**
     * doInit catches its own exceptions, so this flag becomes true even when configuration fails,
     * and configuration is then never retried.
     */
    private static boolean sInit;

    public static TTAdManager getInstance( Context context,String appId) {


        TTAdManager ttAdManager = null;
        try {
            ttAdManager = TTAdManagerFactory.getInstance(context);

        }catch (Throwable e){
            return ttAdManager;
        }

        try {
            // Runs on every call, before the one-time configuration check.
            ttAdManager.requestPermissionIfNecessary(context);
            // 双重检查，只初始化一次
            if (!sInit) {
                synchronized (TTAdManagerHolder.class) {
                    // Only the first appId that reaches this point is applied; ids passed on later
                    // calls are ignored.
                    if (!sInit) {
                        doInit(ttAdManager,appId);
                        sInit = true;
                    }
                }
            }
        }catch (Throwable e){
        }


        return ttAdManager;
    }

    /**
     * Applies the app id and the fixed display, notification and download settings in one builder
     * chain.
     */
    private static void doInit(TTAdManager ttAdManager,String appId){
        try {
            ttAdManager.setAppId(appId)
                    .setName(SizeSet.appName)
                    .setTitleBarTheme(1)
                    .setAllowShowNotifiFromSDK(true)
                    .setAllowLandingPageShowWhenScreenLock(true)
                    .openDebugMode()
                    .setDirectDownloadNetworkType(4, 3);

        }catch (Exception e){
        }

    }
}
