package com.github.dormetix.chat;

public final class R$mipmap {
    public static int ic_camera = 2131755261;
    public static int ic_log = 2131755283;
    public static int ic_photo = 2131755287;
    public static int tools_nav_icon_back_black_def = 2131755582;

    private R$mipmap() {
    }
}
