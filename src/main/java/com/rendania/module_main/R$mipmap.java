package com.rendania.module_main;

/**
 * Mipmap resource IDs. The fields are non-final statics, so they are not compile-time constants
 * and cannot label switch cases. The private constructor blocks instantiation.
 */
public final class R$mipmap {
  public static int appicon_normal_login = 2131755041;
  
  public static int ic_launcher = 2131755276;
  
  public static int ic_launcher_round = 2131755278;
  
  public static int login_user_icon_selcted = 2131755394;
  
  public static int tab_icon_ai_def = 2131755563;
  
  public static int tab_icon_ai_sel = 2131755564;
  
  public static int tab_icon_aigc_def = 2131755565;
  
  public static int tab_icon_found_def = 2131755566;
  
  public static int tab_icon_found_sel = 2131755567;
  
  public static int tab_icon_home_def = 2131755568;
  
  public static int tab_icon_home_sel = 2131755569;
  
  public static int tab_icon_message_def = 2131755570;
  
  public static int tab_icon_message_sel = 2131755571;
  
  public static int tab_icon_mine_def = 2131755572;
  
  public static int tab_icon_mine_sel = 2131755573;
  
  private R$mipmap() {}
}
