package com.github.dormetix.chat;

public final class R$layout {
    public static int dialog_list = 2131558616;
    public static int layout_at_echat = 2131558831;
    public static int layout_browser_echat = 2131558834;
    public static int layout_camera_echat = 2131558836;
    public static int layout_choose_echat = 2131558840;
    public static int layout_custom_progress_view_echat = 2131558843;
    public static int layout_custom_view = 2131558845;
    public static int layout_design_bottom_sheet_dialog_echat = 2131558846;
    public static int layout_dialog_webview_echat = 2131558850;
    public static int layout_fr_echat = 2131558875;

    private R$layout() {
    }
}
