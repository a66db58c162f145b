package com.w.ez_chat;

/**
 * These are color resource IDs, not ARGB values. Resolve one with ContextCompat.getColor before
 * handing it to setTextColor or setBackgroundColor, or the ID number itself is drawn as a color.
 */
public final class R$color {
  public static int colorFFFFFF40=0x7f06005a;

  public static int colorFFFFFF90=0x7f06005b;

  public static int colorHealthTestOptionBg=0x7f06005c;

  public static int color_000000=0x7f06005f;

  public static int color_00D0B9=0x7f060060;

  public static int color_0A85FF=0x7f060061;

  public static int color_111111=0x7f060062;

  public static int color_151515=0x7f060063;

  public static int color_262626=0x7f060064;

  public static int color_303030=0x7f060065;

  public static int color_33302C=0x7f060066;

  public static int color_50575F=0x7f060067;

  public static int color_66000000=0x7f060068;

  public static int color_666666=0x7f060069;

  public static int color_66666666=0x7f06006a;

  public static int color_8C8C8C=0x7f06006b;

  public static int color_99C7E1FF=0x7f06006c;

  public static int color_A3A8AE=0x7f06006d;

  public static int color_EBEBEC=0x7f06006f;

  public static int color_EBF5FF=0x7f060070;

  public static int color_F6F6F6=0x7f060071;

  public static int color_F6F6F7=0x7f060072;

  public static int color_FAFAFA=0x7f060073;

  public static int color_FFFFFF=0x7f060074;

  /**
   * The class only holds static IDs and is never instantiated.
   */
  private R$color() {}
}
