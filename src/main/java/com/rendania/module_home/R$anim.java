package com.rendania.module_home;

/**
 * Holds the ids of this module's animation resources. The fields are public static but not final,
 * so javac reads them at run time instead of copying the numbers into callers. For the same reason
 * they cannot be used as switch case labels.
 */
public final class R$anim {

    /**
     * Every animation id here shares the upper bits 0x7f01. A value from another R class will
     * never equal one of these.
     */
    public static int anim_ripple_expand = 0x7f01001e;

    public static int slide_in_bottom = 0x7f01005f;

    public static int slide_out_bottom = 0x7f010064;

    /**
     * The private constructor stops instantiation. The class only groups constants.
     */
    private R$anim() {
    }
}
