package com.rendania.module_mine;

/**
 * Drawable ids, not drawables. mine_offline_img_bg here (2131231501) and in R$mipmap (2131755417)
 * are different resources; the class named in a reference picks which one loads.
 */
public final class R$drawable {
    public static int aboutwechat_img_qrcode = 2131231026;
    public static int bg_bottom_duration_pay = 2131231072;
    public static int bg_coupon_top = 2131231077;
    public static int bg_duration_pay = 2131231083;
    public static int bg_duration_pay_secondary = 2131231084;
    public static int bg_mine_fish_remain = 2131231120;
    public static int bg_mine_recharge = 2131231121;
    public static int bg_price_corner_icon = 2131231129;
    public static int bg_price_info = 2131231130;
    public static int bg_price_info_chosen = 2131231131;
    public static int ic_launcher_background = 2131231374;
    public static int ic_launcher_foreground = 2131231375;
    public static int mine_bg_fish = 2131231493;
    public static int mine_bug_sucess_shadow = 2131231494;
    /**
     * mine_bug_sucess_shadow and mine_buy_sucess_card_bg_16corner keep these exact spellings;
     * references must match them.
     */
    public static int mine_buy_sucess_card_bg_16corner = 2131231495;
    public static int mine_fish_half_bg = 2131231499;
    public static int mine_offline_card_half_bg = 2131231500;
    public static int mine_offline_img_bg = 2131231501;
    public static int mine_order_card_left_shadow = 2131231502;
    public static int mine_order_card_right_shadow = 2131231503;
    public static int mine_order_card_top_shadow = 2131231504;
    public static int mine_red_bg_8corner = 2131231506;
    public static int mine_whitebg_12corder = 2131231507;
    public static int shape_product_image_border_bg = 2131231714;
    public static int tab_indicator = 2131231746;

    private R$drawable() {
    }
}
