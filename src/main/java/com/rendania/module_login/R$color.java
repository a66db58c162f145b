package com.rendania.module_login;

/**
 * Color resource ids assigned at build time. The fields are not final, so they cannot be used as
 * switch case labels.
 */
public final class R$color {
    public static int black = 2131099704;
    public static int purple_200 = 2131100475;
    public static int purple_500 = 2131100476;
    public static int purple_700 = 2131100477;
    public static int teal_200 = 2131100495;
    public static int teal_700 = 2131100496;
    public static int white = 2131100531;

    private R$color() {}
}
