package com.rendania.module_main;

/**
 * String resource ID; it must be resolved through Resources to get the text.
 */
public final class R$string {
  public static int main_app_name = 2131952574;
  
  private R$string() {}
}
