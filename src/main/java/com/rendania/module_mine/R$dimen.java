package com.rendania.module_mine;

/**
 * Dimension resource ids, not sizes; resolve them to pixels through resources before use.
 */
public final class R$dimen {
    public static int mine_confirm_item_height = 2131166189;
    public static int mine_order_detail_item_height = 2131166190;

    private R$dimen() {
    }
}
