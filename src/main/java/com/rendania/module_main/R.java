package com.rendania.module_main;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Color resource IDs. The fields are not final, so they are not compile-time constants and cannot
     * label switch cases.
     */
    public static final class color {
      public static int black = 2131099704;
  
      public static int main_tab_normal_text_color = 2131100249;
  
      public static int purple_200 = 2131100475;
  
      public static int purple_500 = 2131100476;
  
      public static int purple_700 = 2131100477;
  
      public static int teal_200 = 2131100495;
  
      public static int teal_700 = 2131100496;
  
      public static int white = 2131100531;
  
      private color() {}
    }

    /**
     * Drawable resource IDs. The fields are static but not final, so they cannot be used as case
     * labels.
     */
    public static final class drawable {
      public static int ic_launcher_background = 2131231374;
  
      public static int ic_launcher_foreground = 2131231375;
  
      public static int main_shape_tab_ai = 2131231477;
  
      public static int main_shape_tab_chat = 2131231478;
  
      public static int main_shape_tab_daily = 2131231479;
  
      public static int main_shape_tab_discover = 2131231480;
  
      public static int main_shape_tab_person = 2131231481;
  
      public static int main_shape_tab_text = 2131231482;
  
      public static int shape_bottom_nav_badge = 2131231691;
  
      private drawable() {}
    }

    /**
     * View IDs that the binding classes look up. A binding throws if a required ID is missing from its
     * layout. The fields are not final, so they cannot be used as case labels.
     */
    public static final class id {
      public static int item_ai = 2131362610;
  
      public static int item_chat = 2131362611;
  
      public static int item_discover = 2131362613;
  
      public static int item_home = 2131362614;
  
      public static int item_person = 2131362615;
  
      public static int llMainLayout = 2131363118;
  
      public static int llZeroInLayout = 2131363255;
  
      public static int mBottomNavigationView = 2131363371;
  
      public static int mContentFL = 2131363372;
  
      public static int rootLayout = 2131363663;
  
      public static int scrollView = 2131363737;
  
      public static int vCancelBtn = 2131364752;
  
      public static int vContentTv = 2131364765;
  
      public static int vSureBtn = 2131364845;
  
      public static int vTitleTv = 2131364872;
  
      public static int v_connecting = 2131364905;
  
      private id() {}
    }

    /**
     * Layout IDs that the matching binding classes pass to LayoutInflater.inflate.
     */
    public static final class layout {
      public static int item_bottom_nav_badge = 2131558718;
  
      public static int layout_zero_in_full_screen = 2131558902;
  
      public static int main_activity_app_upgrade = 2131558919;
  
      public static int main_activity_splash = 2131558920;
  
      public static int main_activity_tab = 2131558921;
  
      private layout() {}
    }

    /**
     * Menu resource ID; it is not final, so it is not a compile-time constant.
     */
    public static final class menu {
      public static int main_menu_bottom_navigation = 2131689472;
  
      private menu() {}
    }

    /**
     * Mipmap resource IDs. The fields are non-final statics, so they are not compile-time constants
     * and cannot label switch cases. The private constructor blocks instantiation.
     */
    public static final class mipmap {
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
  
      private mipmap() {}
    }

    /**
     * String resource ID; it must be resolved through Resources to get the text.
     */
    public static final class string {
      public static int main_app_name = 2131952574;
  
      private string() {}
    }

    /**
     * Style resource ID; it is not final, so it cannot be used as a case label.
     */
    public static final class style {
      public static int Theme_Architecturecomponents = 2132017755;
  
      private style() {}
    }

    /**
     * XML resource ID, read through Resources; the field is not final.
     */
    public static final class xml {
      public static int device_filter = 2132148228;
  
      private xml() {}
    }
}
