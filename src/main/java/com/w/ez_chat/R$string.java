package com.w.ez_chat;

public final class R$string {
  public static int app_test=0x7f130080;

  /**
   * IDs follow the name text, not the number. ez_app_1 is 0x7f130269, ez_app_10 is 0x7f13026a and
   * ez_app_2 is 0x7f130274. Resolve with getString and never compute a neighbouring string's ID.
   */
  public static int ez_app_1=0x7f130269;

  public static int ez_app_10=0x7f13026a;

  public static int ez_app_11=0x7f13026b;

  public static int ez_app_12=0x7f13026c;

  public static int ez_app_13=0x7f13026d;

  public static int ez_app_14=0x7f13026e;

  public static int ez_app_15=0x7f13026f;

  public static int ez_app_16=0x7f130270;

  public static int ez_app_17=0x7f130271;

  public static int ez_app_18=0x7f130272;

  public static int ez_app_19=0x7f130273;

  public static int ez_app_2=0x7f130274;

  public static int ez_app_20=0x7f130275;

  public static int ez_app_21=0x7f130276;

  public static int ez_app_22=0x7f130277;

  public static int ez_app_23=0x7f130278;

  public static int ez_app_24=0x7f130279;

  public static int ez_app_25=0x7f13027a;

  public static int ez_app_26=0x7f13027b;

  public static int ez_app_3=0x7f13027c;

  public static int ez_app_4=0x7f13027d;

  public static int ez_app_5=0x7f13027e;

  public static int ez_app_6=0x7f13027f;

  public static int ez_app_7=0x7f130280;

  public static int ez_app_8=0x7f130281;

  public static int ez_app_9=0x7f130282;

  private R$string() {}
}
