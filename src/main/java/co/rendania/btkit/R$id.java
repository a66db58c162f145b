package co.rendania.btkit;

/**
 * View ids. Each value must equal the id in the resource table, or a lookup finds a different view
 * or none.
 */
public final class R$id {
  /**
   * These fields are not final, so callers read them at run time instead of folding them in as
   * constants. Reassigning one changes every later lookup that uses it.
   */
  public static int action_scan = 2131361870;

  public static int action_settings = 2131361871;

  public static int btn = 2131361966;

  public static int btn_connect = 2131362009;

  public static int btn_detail = 2131362013;

  public static int btn_disconnect = 2131362014;

  public static int btn_question = 2131362036;

  public static int btn_scan = 2131362041;

  public static int btn_start_test = 2131362047;

  public static int dialog_seekbar = 2131362322;

  public static int et = 2131362375;

  public static int et_mac = 2131362400;

  public static int et_name = 2131362402;

  public static int et_uuid = 2131362411;

  public static int fragment = 2131362475;

  public static int img_blue = 2131362571;

  public static int img_loading = 2131362575;

  public static int img_next = 2131362576;

  public static int layout_add = 2131362982;

  public static int layout_connected = 2131362987;

  public static int layout_container = 2131362988;

  public static int layout_idle = 2131362989;

  public static int layout_setting = 2131362994;

  public static int list_device = 2131363015;

  public static int list_msg = 2131363017;

  public static int list_service = 2131363018;

  public static int ll_bottom = 2131363266;

  public static int ll_bottom_content = 2131363267;

  public static int ll_device_content = 2131363276;

  public static int message = 2131363413;

  public static int preferences_container = 2131363544;

  public static int switch_list = 2131363880;

  public static int toolbar = 2131363957;

  public static int tv_tip_content = 2131364650;

  public static int tv_tip_title = 2131364652;

  public static int tv_title = 2131364663;

  public static int tv_value = 2131364687;

  public static int txt = 2131364704;

  public static int txt_mac = 2131364716;

  public static int txt_name = 2131364718;

  public static int txt_rssi = 2131364719;

  public static int txt_setting = 2131364720;

  public static int txt_title = 2131364722;

  public static int txt_type = 2131364723;

  public static int txt_uuid = 2131364724;

  /**
   * This class holds only static ids, and the private constructor stops anyone creating an
   * instance.
   */
  private R$id() {
  }
}
