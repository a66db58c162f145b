package co.rendania.etuner_file;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Drawable resource ids looked up at runtime; each value must match the id in the packaged
     * resource table.
     */
    public static final class drawable {

      private drawable() {
      }

      public static int bg_blue_15_shape = 2131231070;

      public static int bg_btn_upgrade = 2131231076;

      public static int ic_add_file = 2131231330;

      public static int ic_delete_white = 2131231350;

      public static int ic_file = 2131231367;

      public static int ic_file_choose_nol = 2131231368;

      public static int ic_file_choose_sel = 2131231369;

      public static int img_file_empty = 2131231397;
    }

    /**
     * View id resource; the value must equal the id assigned in the packaged resources.
     */
    public static final class id {

      private id() {
      }

      public static int iv_file_empty = 2131362823;
    }

    /**
     * Layout resource id; the value must equal the id assigned in the packaged resources.
     */
    public static final class layout {

      private layout() {
      }

      public static int view_file_empty = 2131559091;
    }
}
