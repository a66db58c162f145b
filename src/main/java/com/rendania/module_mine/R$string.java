package com.rendania.module_mine;

/**
 * mine_app_name is a string resource id; resolve it through resources to get the text.
 */
public final class R$string {
    public static int mine_app_name = 2131952614;

    private R$string() {
    }
}
