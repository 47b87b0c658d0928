/*
 * Copies build-time values from BuildConfig into static fields that the rest of the app reads, and
 * adds a few runtime flags and key names. Fields marked final are fixed at class load, while the
 * non-final ones (the Tencent_INFO_FLOW_ID and most JRTT_* ad ids, AD_SHOW_ORDER, YMD and the tag
 * keys) can be reassigned at runtime. getID reads those fields when it is called, so any
 * reassignment shows up in its result.
 */
package com.example.calculator;

import org.json.JSONObject;

public class Constants {
    /**
     * These five JSON objects start as null, and nothing in this class assigns them.
     */
    public static JSONObject JSON_PINGFANG, JSON_LIFANG, JSON_CHANGDU, JSON_ZHONGLIANG, JSON_GONG;
    //tecent info广告
    public static final String TencentAppId = BuildConfig.TencentAppId;
    /**
     * This id is not final, unlike its neighbours, so it can be replaced at runtime and getID will
     * pick up the new value.
     */
    public static String Tencent_INFO_FLOW_ID = BuildConfig.Tencent_INFO_FLOW_ID;//上下组合广告位ID
    public static final String Tencent_INFO_FLOW_LEFT_ID =BuildConfig.Tencent_INFO_FLOW_LEFT_ID;//左右广告位ID
    public static final String Tencent_Banner_ID = BuildConfig.Tencent_Banner_ID;//banner广告位 ID
    public static final String Tencent_COOPEN_ID = BuildConfig.Tencent_COOPEN_ID;
    // 可替换成自己的ID
    public static final String Tencent_SCREEN_ID = BuildConfig.Tencent_SCREEN_ID;
    public static final String Tencent_VIDEO_ID = BuildConfig.Tencent_VIDEO_ID;
    //聚合sdkid头条广告
    public static final String JRTT_APP_ID = BuildConfig.JRTT_APP_ID;
    public static  String JRTT_INFO_FLOW_ID = BuildConfig.JRTT_INFO_FLOW_ID;//top广告位ID
    public static  String JRTT_INFO_FLOW_LEFT_ID =BuildConfig.JRTT_INFO_FLOW_LEFT_ID;
    public static String JRTT_BANNER_ID = BuildConfig.JRTT_BANNER_ID;//banner广告位 ID
    public static String JRTT_COOPEN_ID = BuildConfig.JRTT_COOPEN_ID;
    public static  String JRTT_SCREEN_ID = BuildConfig.JRTT_SCREEN_ID;
    public static String JRTT_VIDEO_ID = BuildConfig.JRTT_VIDEO_ID;
    //推啊广告
    public static final String Url_TUIA="https://engine.raisinsta.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";
    /**
     * Both ad flags default to true, and nothing here changes them.
     */
    public static boolean AD_JRTT_OFF = true;
    public static boolean AD_Tencent_OFF = true;
    public static int AD_SHOW_ORDER = BuildConfig.AD_SHOW_ORDER; //广告展示优先级

    /**
     * Joins the fourteen ad ids with "-" in a fixed order: the Tencent_* group first, then the
     * JRTT_* group, each as app, open, banner, screen, video, info flow, info flow left. With the
     * BuildConfig defaults the result is
     * "appid-open-ban-lscr-video-info-info_left-appid-open-ban-lscr-video-info-info_left".
     */
    public static String getID() {
        return (TencentAppId +
                "-" + Tencent_COOPEN_ID +
                "-" + Tencent_Banner_ID +
                "-" + Tencent_SCREEN_ID +
                "-" + Tencent_VIDEO_ID +
                "-" + Tencent_INFO_FLOW_ID +
                "-" + Tencent_INFO_FLOW_LEFT_ID +
                "-" + JRTT_APP_ID +
                "-" + JRTT_COOPEN_ID +
                "-" + JRTT_BANNER_ID +
                "-" + JRTT_SCREEN_ID +
                "-" + JRTT_VIDEO_ID +
                "-" + JRTT_INFO_FLOW_ID +
                "-" + JRTT_INFO_FLOW_LEFT_ID);
    }

    /**
     * Kept as a plain string, not parsed, and not final, so it can be overwritten.
     */
    public static String YMD = BuildConfig.YMD;//开启广告的日期

    //tag
    public static String IS_FIRST_START = "IS_FIRST_START";
    /**
     * Each tag key's value is the same text as its field name.
     */
    public static String IS_FIRST_ENTER = "IS_FIRST_ENTER";
    public static final String ZYAPPID = BuildConfig.ZYAPPID;


}
