package com.rendania.module_home;

/**
 * Holds the ids of this module's dimension resources. The field holds an id, not a size, so
 * resolve it through Resources before using it as pixels.
 */
public final class R$dimen {

    public static int home_device_header_height = 0x7f0702f1;


    /**
     * The private constructor stops instantiation.
     */
    private R$dimen() {
    }
}
