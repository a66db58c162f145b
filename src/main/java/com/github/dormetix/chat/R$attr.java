package com.github.dormetix.chat;

public final class R$attr {
    public static int openTouchInject = 2130969610;

    private R$attr() {
    }
}
