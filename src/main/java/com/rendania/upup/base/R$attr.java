package com.rendania.upup.base;

/**
 * Attribute resource IDs, referenced by the styleable arrays.
 */
public final class R$attr {
  /** <p>可以设置背景色
    */
  public static int background_color = 2130968672;

  private R$attr() {}
}
