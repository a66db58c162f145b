package com.rendania.module_mine;

/**
 * These two values also fill R$styleable.MineTmkItemView, in the same order.
 */
public final class R$attr {
    public static int mti_left_icon = 2130969576;
    public static int mti_left_text = 2130969577;

    private R$attr() {
    }
}
