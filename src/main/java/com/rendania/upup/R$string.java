package com.rendania.upup;

public final class R$string {
  /**
   * String resource ID for the application name.
   */
  public static int main_app_name = 2131952574;

  private R$string() {}
}
