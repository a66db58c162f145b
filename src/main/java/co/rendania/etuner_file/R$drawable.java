package co.rendania.etuner_file;

/**
 * Drawable resource ids looked up at runtime; each value must match the id in the packaged
 * resource table.
 */
public final class R$drawable {

  private R$drawable() {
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
