package com.rendania.module_login;

/**
 * Image resource ids. Field names mirror the resource file names, so renaming a field means
 * renaming the file.
 */
public final class R$mipmap {
    public static int appicon_normal_login = 2131755041;
    public static int ic_launcher = 2131755276;
    public static int ic_launcher_round = 2131755278;
    public static int login_bg = 2131755383;
    public static int login_bg_ja = 2131755384;
    public static int login_icon_facebook = 2131755385;
    public static int login_icon_google = 2131755386;
    public static int login_icon_google_btn_small = 2131755387;
    public static int login_icon_next_dis = 2131755388;
    public static int login_icon_next_nor = 2131755389;
    public static int login_icon_wechat = 2131755390;
    public static int login_icon_wechat1 = 2131755391;
    public static int login_others_icon_down = 2131755392;
    public static int login_others_icon_up = 2131755393;
    public static int login_user_icon_selcted = 2131755394;
    public static int login_user_icon_selction = 2131755395;

    private R$mipmap() {}
}
