package com.rendania.module_mine;

public final class R$styleable {
    public static int MineTmkItemView_mti_left_icon = 0;
    public static int MineTmkItemView_mti_left_text = 1;
    /**
     * Order must match the indices above: slot 0 holds 2130969576 (mti_left_icon) and slot 1 holds
     * 2130969577 (mti_left_text).
     */
    public static int[] MineTmkItemView = {2130969576, 2130969577};

    private R$styleable() {
    }
}
