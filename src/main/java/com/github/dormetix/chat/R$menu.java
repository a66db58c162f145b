package com.github.dormetix.chat;

public final class R$menu {
    public static int menu_echat = 2131689473;

    private R$menu() {
    }
}
