package com.github.dormetix.chat;

public final class R$string {
    public static int app_name = 2131951743;
    public static int cancel = 2131951775;
    public static int continue_open = 2131951948;
    public static int ok = 2131952914;
    public static int permission_denied_forever_message = 2131952966;
    public static int permission_rationale_message = 2131952967;
    public static int save = 2131953104;
    public static int ssl_error = 2131953244;
    public static int ssl_error_continue_open = 2131953245;
    public static int ssl_error_expired = 2131953246;
    public static int ssl_error_mismatch = 2131953247;
    public static int ssl_error_not_trust = 2131953248;
    public static int ssl_error_not_valid = 2131953249;

    private R$string() {
    }
}
