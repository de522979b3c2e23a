package com.talnobex.csj.util;

/**
 * Ad sizes and the app name that the csj classes read at each request; an app may set them before
 * it asks for an ad.
 */
public class SizeSet {

    public static String appName = "";

    public static int splashWidth = 1080;
    public static int splashHeight = 1920;

    public static int bannerWidth = 640;
    public static int bannerHeight = 100;

    public static int popWidth = 600;
    public static int popHeight = 600;

    public static int RewardWidth = 1080;
}
