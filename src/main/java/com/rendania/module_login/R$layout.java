package com.rendania.module_login;

/**
 * Layout ids passed to LayoutInflater.inflate. Each binding class inflates exactly one of them,
 * for example LoginActivityCodeBinding uses login_activity_code.
 */
public final class R$layout {
    public static int login_activity_code = 2131558903;
    public static int login_activity_dont_receive = 2131558904;
    public static int login_activity_email = 2131558905;
    public static int login_activity_forget = 2131558906;
    public static int login_activity_guest = 2131558907;
    public static int login_activity_main = 2131558908;
    public static int login_activity_name = 2131558909;
    public static int login_activity_pwd = 2131558910;
    public static int login_activity_set_pwd = 2131558911;
    public static int login_activity_test_main = 2131558912;
    public static int login_activity_welcome = 2131558913;
    public static int login_fragment_home = 2131558914;

    private R$layout() {}
}
