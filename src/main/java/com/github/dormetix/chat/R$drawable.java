package com.github.dormetix.chat;

public final class R$drawable {
    public static int default_placeholder = 2131231298;
    public static int echat_bg_rectangle_stroke = 2131231306;
    public static int echat_bg_toolbar_radius = 2131231307;
    public static int echat_ic_back_black = 2131231308;
    public static int echat_ic_back_white = 2131231309;
    public static int echat_ic_close_24dp = 2131231310;
    public static int echat_progress_horizontal_wv = 2131231311;
    public static int echat_progress_horizontal_wv_echat = 2131231312;
    public static int icon_close = 2131231393;
    public static int icon_save_fail = 2131231395;
    public static int icon_save_success = 2131231396;

    private R$drawable() {
    }
}
