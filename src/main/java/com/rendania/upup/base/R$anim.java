package com.rendania.upup.base;

/**
 * 本地动画
 */
public final class R$anim {
  /**
   * Animation resource IDs. They are not final, so they are read at runtime.
   */
  public static int base_anim_fade_in = 2130771999;

  public static int base_anim_fade_out = 2130772000;

  private R$anim() {}
}
