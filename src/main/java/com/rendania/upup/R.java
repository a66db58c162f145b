package com.rendania.upup;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Generated colour resource IDs. Refer to them by name, not by value.
     */
    public static final class color {
      public static int black = 2131099704;

      public static int purple_200 = 2131100475;

      public static int purple_500 = 2131100476;

      public static int purple_700 = 2131100477;

      public static int teal_200 = 2131100495;

      public static int teal_700 = 2131100496;

      public static int white = 2131100531;

      private color() {}
    }

    public static final class mipmap {
      /**
       * Launcher icon resource IDs, fixed when the resources are built.
       */
      public static int ic_launcher = 2131755276;

      public static int ic_launcher_debug = 2131755277;

      private mipmap() {}
    }

    public static final class string {
      /**
       * String resource ID for the application name.
       */
      public static int main_app_name = 2131952574;

      private string() {}
    }

    public static final class style {
      /**
       * Theme resource ID, assigned when the resources are built.
       */
      public static int Theme_Architecturecomponents = 2132017755;

      private style() {}
    }
}
