package com.github.dormetix.chat;

public final class R$styleable {
    public static int EChatCustomWebview_openTouchInject = 0;
    public static int[] EChatCustomWebview = {2130969610};

    private R$styleable() {
    }
}
