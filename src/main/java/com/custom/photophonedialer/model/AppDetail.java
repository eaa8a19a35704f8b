package com.custom.photophonedialer.model;

/**
 * Ad configuration that SplashActivity fills from the ad-service response and every screen reads.
 * Until it is filled (offline, or a failed fetch), each flag is "off" and each id is empty, so
 * every screen opens its next screen with no ad.
 */
public class AppDetail {
    public static String check_ad_splash_inter = "off";
    public static String admob_splash_inter = "";
    public static String fb_splash_inter = "";
    public static String startup_id = "";
    public static String check_ad_native_banner = "off";
    public static String fb_native_banner = "";
    public static String ad_appid = "";
    public static String admob_native_id = "";
    public static String fb_inter = "";
    public static String admob_inter = "";
    public static String check_start_inter = "off";
    public static String check_tap_start_inter = "off";
    public static String fb_native = "";
    public static String check_ad_native = "off";
    public static String check_default_inter = "off";
    public static String check_btnstyle_inter = "off";
}
