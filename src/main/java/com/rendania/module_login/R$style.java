package com.rendania.module_login;

/**
 * Style resource id, applied as a theme by resource reference.
 */
public final class R$style {
    public static int Theme_Architecturecomponents = 2132017755;

    private R$style() {}
}
