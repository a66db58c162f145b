package com.rendania.upup.base;

public final class R$drawable {
  /**
   * Drawable resource IDs. Use the names, since the numbers change when resources change.
   */
  public static int base_ic_default_empty = 2131231058;

  public static int base_rect_000000_50_10 = 2131231059;

  public static int base_rect_000000_aa_12 = 2131231060;

  public static int base_rect_000000_ff_12 = 2131231061;

  public static int base_rect_cc000000_16_corner = 2131231062;

  public static int base_rect_white_18_grey_corner = 2131231063;

  public static int network_img_unpty = 2131231554;

  private R$drawable() {}
}
