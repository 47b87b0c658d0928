package com.example.calculator;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.calculator.masterzy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "saichao";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final int AD_SHOW_ORDER = 0;
  public static final String GaoDe_ID = "gd_key";
  public static final String JRTT_APP_ID = "appid";
  public static final String JRTT_BANNER_ID = "ban";
  public static final String JRTT_COOPEN_ID = "open";
  public static final String JRTT_INFO_FLOW_ID = "info";
  public static final String JRTT_INFO_FLOW_LEFT_ID = "info_left";
  public static final String JRTT_SCREEN_ID = "lscr";
  public static final String JRTT_VIDEO_ID = "video";
  public static final String Tencent_Banner_ID = "ban";
  public static final String Tencent_COOPEN_ID = "open";
  public static final String Tencent_INFO_FLOW_ID = "info";
  public static final String Tencent_INFO_FLOW_LEFT_ID = "info_left";
  public static final String Tencent_SCREEN_ID = "lscr";
  public static final String Tencent_VIDEO_ID = "video";
  public static final String TencentAppId = "appid";
  public static final String YMD = "19/01/2021";
  public static final String YouDao_ID = "yd_key";
  public static final String ZYAPPID = "YOUR_ZY_APP_ID";
}
