package com.w.ez_chat;

/**
 * Style IDs, passed to a Dialog constructor as its theme or to TextView.setTextAppearance. The
 * digits in names like tv_12_000000 are part of the name, not the field's value.
 */
public final class R$style {
  public static int AppTheme=0x7f14000c;

  public static int dialogTransparent=0x7f14049d;

  public static int tv_11_33302C=0x7f1404a5;

  public static int tv_11_666666=0x7f1404a6;

  public static int tv_12_000000=0x7f1404a7;

  public static int tv_12_151515=0x7f1404a8;

  public static int tv_12_66000000=0x7f1404a9;

  public static int tv_12_8C8C8C=0x7f1404aa;

  public static int tv_12_A3A8AE=0x7f1404ab;

  public static int tv_15_00D0B9=0x7f1404ac;

  public static int tv_15_303030=0x7f1404ad;

  public static int tv_15_50575F=0x7f1404ae;

  public static int tv_15_FFFFFF=0x7f1404af;

  public static int tv_16_0A85FF=0x7f1404b0;

  public static int tv_16_262626=0x7f1404b1;

  public static int tv_17_262626=0x7f1404b2;

  private R$style() {}
}
