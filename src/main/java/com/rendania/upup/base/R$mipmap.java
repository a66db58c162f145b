package com.rendania.upup.base;

public final class R$mipmap {
  /**
   * Mipmap icon resource IDs used by the base module.
   */
  public static int pop_scran_icon_notice = 2131755541;

  public static int toast_icon_success = 2131755581;

  private R$mipmap() {}
}
