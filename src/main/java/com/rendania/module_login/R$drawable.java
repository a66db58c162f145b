package com.rendania.module_login;

/**
 * Drawable resource ids. Non-final static ints, so they are read at run time, not inlined.
 */
public final class R$drawable {
    public static int ic_launcher_background = 2131231374;
    public static int ic_launcher_foreground = 2131231375;
    public static int login_check_selector = 2131231465;
    public static int welcome_round_edittext_bg = 2131231849;
    public static int welcome_round_edittext_bg_err = 2131231850;

    private R$drawable() {}
}
