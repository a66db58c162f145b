package com.rendania.module_main;

/**
 * Color resource IDs. The fields are not final, so they are not compile-time constants and cannot
 * label switch cases.
 */
public final class R$color {
  public static int black = 2131099704;
  
  public static int main_tab_normal_text_color = 2131100249;
  
  public static int purple_200 = 2131100475;
  
  public static int purple_500 = 2131100476;
  
  public static int purple_700 = 2131100477;
  
  public static int teal_200 = 2131100495;
  
  public static int teal_700 = 2131100496;
  
  public static int white = 2131100531;
  
  private R$color() {}
}
