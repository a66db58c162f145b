package com.rendania.module_home;

/**
 * Holds the ids of this module's color resources. Pass an id to a resource lookup to get the
 * actual color; the int itself is not a color value.
 */
public final class R$color {

    /**
     * These numbers are assigned at build time. Adding or removing a resource can change them, so
     * never persist or hard-code one.
     */
    public static int black = 0x7f060038;

    public static int purple_200 = 0x7f06033b;

    public static int purple_500 = 0x7f06033c;

    public static int purple_700 = 0x7f06033d;

    public static int teal_200 = 0x7f06034f;

    public static int teal_700 = 0x7f060350;

    public static int white = 0x7f060373;
    /**
     * The private constructor stops instantiation.
     */
    private R$color() {
    }
}
