package com.rendania.module_main;

/**
 * Layout IDs that the matching binding classes pass to LayoutInflater.inflate.
 */
public final class R$layout {
  public static int item_bottom_nav_badge = 2131558718;
  
  public static int layout_zero_in_full_screen = 2131558902;
  
  public static int main_activity_app_upgrade = 2131558919;
  
  public static int main_activity_splash = 2131558920;
  
  public static int main_activity_tab = 2131558921;
  
  private R$layout() {}
}
