package com.rendania.module_mine;

/**
 * Mipmap ids for launcher and bitmap images. Each field is an int key for a resource lookup, not
 * an image, and like the other tables it is not final, so it cannot label a switch case.
 */
public final class R$mipmap {
    public static int aboutwechat_icon_download = 2131755008;
    public static int charge_icon_google = 2131755050;
    public static int charge_img_fishcard = 2131755052;
    public static int contact_icon_jubao = 2131755063;
    public static int contact_icon_mail = 2131755064;
    public static int contact_icon_online = 2131755065;
    public static int contact_icon_telephone = 2131755066;
    public static int coupon_img_unpty = 2131755067;
    public static int custom_img_arrow_effect = 2131755070;
    public static int dotted_map = 2131755076;
    public static int feedback_icon_seccess = 2131755084;
    /**
     * Names are ordered character by character with the underscore before lowercase letters:
     * home_topbar_icon_list_up (2131755223) precedes homebar_icon_offline_off (2131755252).
     */
    public static int home_topbar_icon_list_up = 2131755223;
    public static int homebar_icon_offline_off = 2131755252;
    public static int homebar_icon_offline_on = 2131755253;
    /**
     * ic_launcher (2131755276) and ic_launcher_round (2131755278) are separate images; R$drawable
     * holds ic_launcher_background and ic_launcher_foreground as further separate ids.
     */
    public static int ic_launcher = 2131755276;
    public static int ic_launcher_round = 2131755278;
    public static int list_right_icon_next0 = 2131755338;
    public static int mine_banner_img_newuser_cn = 2131755401;
    public static int mine_bg_img = 2131755403;
    public static int mine_customize_bg_img = 2131755404;
    public static int mine_head_def02 = 2131755406;
    public static int mine_more_icon_manual = 2131755411;
    public static int mine_more_icon_onlinehelp = 2131755412;
    public static int mine_more_icon_setting = 2131755413;
    public static int mine_offline_icon_exchange = 2131755414;
    public static int mine_offline_icon_nextpage = 2131755416;
    /**
     * mine_offline_img_bg also exists in R$drawable with another value (2131231501 there,
     * 2131755417 here). The class used in a reference decides which image loads, so keep it
     * matched to the resource type.
     */
    public static int mine_offline_img_bg = 2131755417;
    public static int mine_se_icon_onlinehelp = 2131755418;
    public static int mine_set_icon_baike = 2131755420;
    public static int mine_set_icon_coupon = 2131755423;
    public static int mine_set_icon_fishcard = 2131755424;
    public static int mine_set_icon_offline = 2131755425;
    public static int mine_set_icon_offline_switch_off = 2131755426;
    public static int mine_set_icon_offline_switch_on = 2131755427;
    public static int mine_set_icon_order = 2131755428;
    public static int mine_set_icon_setting = 2131755429;
    public static int mine_set_icon_subscription = 2131755430;
    public static int mine_set_icon_time = 2131755431;
    public static int mine_set_icon_user_manual = 2131755432;
    public static int mine_set_icon_wallet = 2131755433;
    public static int mine_setting_bg = 2131755436;
    public static int mine_shopping_icon_chat = 2131755437;
    public static int mine_shopping_icon_coupon = 2131755438;
    public static int mine_shopping_icon_fishcard = 2131755439;
    public static int mine_shopping_icon_order = 2131755440;
    public static int mine_shopping_icon_texttranslate = 2131755441;
    public static int mine_tab_icon_screan = 2131755442;
    public static int mine_userid_icon_copy = 2131755443;
    public static int mine_userid_icon_copy_grey = 2131755444;
    public static int mine_userid_icon_edit = 2131755445;
    public static int newuser_img_unpty = 2131755484;
    public static int offline_button_buy = 2131755493;
    public static int offline_icon_exchange_direction = 2131755494;
    public static int offline_img_m2_big = 2131755495;
    public static int offline_img_m3_big = 2131755496;
    public static int offline_img_unpty = 2131755497;
    public static int offline_img_w3_big = 2131755498;
    public static int offline_img_wt2plus_big = 2131755501;
    public static int offline_img_zero_android = 2131755502;
    public static int offline_pacgage_icon_download = 2131755504;
    public static int offline_pacgage_icon_ready = 2131755505;
    public static int offline_purchace_icon_success = 2131755506;
    public static int order_charge_icon_admin = 2131755517;
    public static int order_charge_icon_apple = 2131755518;
    public static int order_charge_icon_fishcard = 2131755519;
    public static int order_charge_icon_google = 2131755520;
    public static int order_charge_icon_wechat = 2131755521;
    public static int order_img_m2 = 2131755522;
    public static int order_img_m3 = 2131755523;
    public static int order_img_unpty = 2131755524;
    public static int order_img_w3 = 2131755525;
    public static int order_img_w4 = 2131755526;
    public static int order_img_wt2plus = 2131755528;
    public static int order_img_zero_android = 2131755529;
    public static int question_icon_addimg = 2131755544;
    public static int question_icon_deleteimg = 2131755545;
    public static int scan_img_pc = 2131755550;
    public static int set_clear_icon_chat = 2131755551;
    public static int set_clear_icon_history = 2131755552;
    public static int set_clear_icon_offline = 2131755553;
    public static int set_clear_icon_storage = 2131755554;
    public static int setting_score_icon_star_def = 2131755557;
    public static int setting_score_icon_star_full = 2131755558;
    public static int showing_img_edge = 2131755559;
    public static int time_add_img_card_basic = 2131755574;
    public static int time_add_img_card_extra = 2131755575;
    public static int time_add_img_succes = 2131755576;
    /**
     * uikit_control_picker2_sel, uikit_control_picker_sel and uikit_control_picker_selction are
     * three images; each name must be kept as spelled for references to resolve.
     */
    public static int uikit_control_picker2_sel = 2131755666;
    public static int uikit_control_picker_sel = 2131755667;
    public static int uikit_control_picker_selction = 2131755668;

    private R$mipmap() {
    }
}
