package com.rendania.module_home;

/**
 * Holds the ids of this module's drawable resources. Values rise with name order, so a new
 * drawable can shift the numbers of every later name.
 */
public final class R$drawable {

    /**
     * Because the field is not final, reassigning it at run time would silently point every reader
     * at a different drawable.
     */
    public static int bg_3d_surround_gradient = 0x7f080159;

    public static int bg_bottom_sheet = 0x7f080161;

    public static int bg_btn_apply = 0x7f080162;

    public static int bg_delete_circle = 0x7f080166;

    public static int bg_earbuds_guide_gradient = 0x7f08016d;

    public static int bg_edittext_border = 0x7f08016e;

    public static int bg_eq_preset_selected = 0x7f08016f;

    public static int bg_eq_preset_unselected = 0x7f080170;

    public static int bg_eq_value_bubble = 0x7f080171;

    public static int bg_find_earbuds_card_active = 0x7f080175;

    public static int bg_find_earbuds_circle = 0x7f080176;

    public static int bg_find_earbuds_page = 0x7f080177;

    public static int bg_find_earbuds_side_l = 0x7f080178;

    public static int bg_find_earbuds_side_r = 0x7f080179;

    public static int bg_find_earbuds_stop = 0x7f08017a;

    public static int bg_got_it_button = 0x7f08017f;

    public static int bg_handle_bar = 0x7f080180;

    public static int bg_have_question = 0x7f080181;

    public static int bg_scroll_thumb = 0x7f0801a2;

    public static int bg_scroll_track = 0x7f0801a3;

    public static int bg_tab_background = 0x7f0801a9;

    public static int bg_tab_indicator = 0x7f0801aa;

    public static int bg_white_round_12 = 0x7f0801ac;

    public static int eq_seekbar_progress = 0x7f080251;

    public static int eq_seekbar_thumb = 0x7f080252;

    public static int home_ixlefen_duration_dialog_bg = 0x7f080256;

    public static int home_ixlefen_duration_item_bg = 0x7f080257;

    public static int home_ixlefen_duration_progress_refill = 0x7f080258;

    public static int home_ixlefen_duration_progress_unlimited = 0x7f080259;

    public static int home_ixlefen_plan_bar_bg_free = 0x7f08025a;

    public static int home_ixlefen_plan_bar_bg_pro = 0x7f08025b;

    public static int home_ixlefen_plan_bar_bg_unlimited = 0x7f08025c;

    public static int home_ixlefen_plan_progress_bg = 0x7f08025d;

    public static int home_ixlefen_plan_progress_free = 0x7f08025e;

    public static int home_ixlefen_plan_progress_pro = 0x7f08025f;

    public static int home_ixlefen_plan_upgrade_btn = 0x7f080260;

    public static int ic_arrow_back = 0x7f080264;

    public static int ic_bluetooth_search = 0x7f080268;

    public static int ic_check_blue = 0x7f08026f;

    public static int ic_check_white = 0x7f080270;

    public static int ic_chevron_right = 0x7f080272;

    public static int ic_close_white = 0x7f080274;

    public static int ic_delete_red = 0x7f080275;

    public static int ic_edit_name = 0x7f080284;

    public static int ic_launcher_background = 0x7f08028e;

    public static int ic_launcher_foreground = 0x7f08028f;

    public static int ic_live_talk_case_battery = 0x7f080290;

    /**
     * Layer, selector and shape drawables share this id space with plain images. The id alone does
     * not tell a caller which kind it will get.
     */
    public static int layer_battery_progress = 0x7f0802d6;

    /**
     * Selector and pressed variants have separate ids. Pick the one that matches the state
     * handling you need.
     */
    public static int rect_blue_20_corner_selector = 0x7f0803a2;

    public static int rect_blue_20corner = 0x7f0803a3;

    public static int rect_blue_20corner_press = 0x7f0803a4;

    public static int rect_blue_30_15_selector = 0x7f0803a5;

    public static int rect_blue_30_15corner = 0x7f0803a6;

    public static int rect_blue_30_15corner_press = 0x7f0803a7;

    public static int shape_bluetooth_circle_bg = 0x7f0803c4;

    public static int shape_circle_gray_bg = 0x7f0803cd;

    public static int shape_circle_stroke_gray = 0x7f0803ce;

    public static int shape_connected_circle_bg = 0x7f0803d6;

    public static int shape_dot_selected = 0x7f0803d7;

    public static int shape_dot_unselected = 0x7f0803d8;

    public static int shape_gray_24_corner = 0x7f0803dd;

    public static int shape_product_usage = 0x7f0803e3;

    public static int shape_product_usage_selected = 0x7f0803e4;

    public static int shape_red_24_corner = 0x7f0803e8;

    public static int shape_ripple_circle = 0x7f0803ed;

    public static int white_shadow_hor = 0x7f08046b;
    /**
     * The private constructor stops instantiation.
     */
    private R$drawable() {
    }
}
