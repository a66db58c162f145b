package com.rendania.module_main;

/**
 * Drawable resource IDs. The fields are static but not final, so they cannot be used as case
 * labels.
 */
public final class R$drawable {
  public static int ic_launcher_background = 2131231374;
  
  public static int ic_launcher_foreground = 2131231375;
  
  public static int main_shape_tab_ai = 2131231477;
  
  public static int main_shape_tab_chat = 2131231478;
  
  public static int main_shape_tab_daily = 2131231479;
  
  public static int main_shape_tab_discover = 2131231480;
  
  public static int main_shape_tab_person = 2131231481;
  
  public static int main_shape_tab_text = 2131231482;
  
  public static int shape_bottom_nav_badge = 2131231691;
  
  private R$drawable() {}
}
