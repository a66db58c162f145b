package com.rendania.module_login;

/**
 * String resource ids only. The text itself is read through getString.
 */
public final class R$string {
    public static int facebook_app_id = 2131952280;
    public static int facebook_client_token = 2131952281;
    public static int fb_login_protocol_scheme = 2131952282;
    public static int login_app_name = 2131952482;
    public static int login_email_digits = 2131952489;

    private R$string() {}
}
