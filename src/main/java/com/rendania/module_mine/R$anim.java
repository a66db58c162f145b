package com.rendania.module_mine;

/**
 * Animation resource ids; the item and layout animations are separate resources.
 */
public final class R$anim {
    public static int item_animation_from_bottom = 2130772026;
    public static int layout_animation_from_bottom = 2130772027;

    private R$anim() {
    }
}
