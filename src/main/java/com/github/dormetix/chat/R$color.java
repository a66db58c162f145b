package com.github.dormetix.chat;

public final class R$color {
    public static int custom_album_dropdown_count_text = 2131099820;
    public static int custom_album_dropdown_title_text = 2131099821;
    public static int custom_bottom_toolbar_apply = 2131099822;
    public static int custom_bottom_toolbar_apply_text = 2131099823;
    public static int custom_bottom_toolbar_apply_text_disable = 2131099824;
    public static int custom_bottom_toolbar_preview = 2131099825;
    public static int custom_bottom_toolbar_preview_text = 2131099826;
    public static int custom_bottom_toolbar_preview_text_disable = 2131099827;
    public static int custom_capture_textColor = 2131099828;
    public static int echatColorAccent = 2131099907;
    public static int echatColorPrimary = 2131099908;
    public static int echatColorPrimaryDark = 2131099909;
    public static int echat_toolbar_bottom_background = 2131099912;
    public static int echat_transparent_background = 2131099913;

    private R$color() {
    }
}
