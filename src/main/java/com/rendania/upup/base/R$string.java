package com.rendania.upup.base;

public final class R$string {
  /**
   * String resource IDs for the network error and retry text.
   */
  public static int common_network_error_check_it = 2131951888;

  public static int common_retry = 2131951909;

  private R$string() {}
}
