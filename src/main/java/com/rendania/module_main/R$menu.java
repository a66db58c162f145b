package com.rendania.module_main;

/**
 * Menu resource ID; it is not final, so it is not a compile-time constant.
 */
public final class R$menu {
  public static int main_menu_bottom_navigation = 2131689472;
  
  private R$menu() {}
}
