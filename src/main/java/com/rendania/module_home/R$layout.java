package com.rendania.module_home;

/**
 * Holds the ids of this module's layout resources. Pass one to an inflater or setContentView; the
 * int is an id, not a view.
 */
public final class R$layout {

    /**
     * All layout ids share the upper bits 0x7f0d, so a view id from R$id can never be mistaken for
     * one.
     */
    public static int activity_ai_coming_soon = 0x7f0d002e;

    public static int activity_ble_connect_tips = 0x7f0d0031;

    public static int activity_device_detail = 0x7f0d003a;

    public static int activity_device_upgrade = 0x7f0d003b;

    public static int activity_earbuds_connect_guide = 0x7f0d0043;

    public static int activity_home_choose_production = 0x7f0d0048;

    public static int activity_home_product_usage = 0x7f0d0049;

    public static int activity_home_product_usage_others = 0x7f0d004a;

    public static int activity_home_production_intro = 0x7f0d004b;

    public static int activity_home_w4_detail = 0x7f0d004c;

    public static int activity_home_w4_upgrade = 0x7f0d004d;

    public static int activity_live_talk_custom_eq = 0x7f0d0055;

    public static int activity_live_talk_device_info = 0x7f0d0056;

    public static int activity_live_talk_find_earbuds = 0x7f0d0057;

    public static int activity_live_talk_manage = 0x7f0d0058;

    public static int activity_mine_choose_production = 0x7f0d0061;

    public static int dialog_connected = 0x7f0d00d0;

    public static int dialog_custom_eq_name = 0x7f0d00d1;

    public static int dialog_device_discovery = 0x7f0d00d4;

    public static int dialog_device_selection = 0x7f0d00d5;

    public static int dialog_discovering_device = 0x7f0d00d6;

    public static int dialog_gesture_picker = 0x7f0d00d7;

    public static int dialog_ixlefen_duration_detail = 0x7f0d00db;

    public static int dialog_troubleshooting = 0x7f0d00f7;

    /**
     * The empty_header layouts have separate ids, so choose by name rather than by computing an
     * offset.
     */
    public static int empty_header_1dp = 0x7f0d0103;

    public static int empty_header_4dp = 0x7f0d0104;

    public static int empty_header_8dp = 0x7f0d0105;

    public static int fragment_choose_product = 0x7f0d010f;

    public static int fragment_device_header_live_talk = 0x7f0d0112;

    public static int fragment_device_header_w4 = 0x7f0d0113;

    public static int fragment_device_w4 = 0x7f0d0114;

    public static int fragment_discovery = 0x7f0d0115;

    public static int home_activity_choose_product = 0x7f0d0122;

    public static int home_activity_main = 0x7f0d0123;

    public static int home_activity_permission = 0x7f0d0124;

    /**
     * Each device header layout has its own id. Picking the header for a product means mapping it
     * to one of these constants explicitly.
     */
    public static int home_device_header_m2 = 0x7f0d0125;

    public static int home_device_header_m3 = 0x7f0d0126;

    public static int home_device_header_w3 = 0x7f0d0127;

    public static int home_device_header_wt2 = 0x7f0d0128;

    public static int home_device_header_zero = 0x7f0d0129;

    public static int home_fragment_device = 0x7f0d012a;

    public static int home_fragment_new_user = 0x7f0d012b;

    public static int include_device_detail = 0x7f0d0131;

    public static int include_ixlefen_plan_usage_bar = 0x7f0d0132;

    public static int item_device_m_series = 0x7f0d014b;

    public static int item_device_upgrade_item = 0x7f0d014c;

    public static int item_device_upgrade_item_m = 0x7f0d014d;

    public static int item_device_w_series = 0x7f0d014e;

    /**
     * Carousel item layouts are inflated per adapter item. The id has to match the views the
     * adapter then looks up from R$id.
     */
    public static int item_found_device_carousel = 0x7f0d0159;

    public static int item_header_w3 = 0x7f0d015b;

    public static int item_live_talk_eq_preset = 0x7f0d0165;

    public static int item_ixlefen_duration_usage = 0x7f0d0166;

    public static int item_new_bottom_product_choose = 0x7f0d0174;

    public static int item_new_product_choose = 0x7f0d0175;

    public static int item_product_carousel = 0x7f0d017e;

    public static int item_product_choose = 0x7f0d017f;

    public static int item_product_usage = 0x7f0d0180;

    public static int item_production_info = 0x7f0d0181;

    public static int item_production_intro_content = 0x7f0d0182;

    public static int item_production_intro_title = 0x7f0d0183;

    /**
     * item_w4_info and item_w4_info_test are separate layouts with different ids. Inflating one
     * does not provide the other's views.
     */
    public static int item_w4_info = 0x7f0d0197;

    public static int item_w4_info_test = 0x7f0d0198;

    public static int layout_device_list_m_series = 0x7f0d01bf;

    public static int layout_device_list_w3 = 0x7f0d01c0;

    public static int layout_device_list_w_series = 0x7f0d01c1;

    public static int layout_w4_header = 0x7f0d01f4;

    public static int layout_w4_pro_header = 0x7f0d01f5;

    public static int layout_zero_in_full_screen = 0x7f0d01f6;

    public static int widget_conn_button = 0x7f0d02bf;
    /**
     * The private constructor stops instantiation.
     */
    private R$layout() {
    }
}
