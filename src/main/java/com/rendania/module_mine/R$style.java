package com.rendania.module_mine;

/**
 * Theme resource id; references must use the name exactly as declared here.
 */
public final class R$style {
    public static int Theme_Architecturecomponents = 2132017755;

    private R$style() {
    }
}
