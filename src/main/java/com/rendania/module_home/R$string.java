package com.rendania.module_home;

/**
 * Holds the ids of this module's string resources. Resolve them through a Context to get text;
 * printing the int shows only the number.
 */
public final class R$string {

    public static int hello_blank_fragment = 0x7f1302ae;

    public static int home_app_name = 0x7f1302be;
    /**
     * The private constructor stops instantiation.
     */
    private R$string() {
    }
}
