package com.rendania.module_login;

/**
 * These are resource ids, not the length limits themselves. Read the values through
 * Resources.getInteger.
 */
public final class R$integer {
    public static int login_max_email_length = 2131427339;
    public static int login_max_pwd_length = 2131427340;

    private R$integer() {}
}
