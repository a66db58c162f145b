package com.github.dormetix.chat;

public final class R$id {
    public static int btn_cancle = 2131362002;
    public static int btn_save = 2131362040;
    public static int container = 2131362277;
    public static int contentLayout = 2131362279;
    public static int coordinator = 2131362286;
    public static int design_bottom_sheet = 2131362315;
    public static int endChat = 2131362370;
    public static int fragment = 2131362475;
    public static int ivToolbarClose = 2131362745;
    public static int ivToolbarNavigation = 2131362746;
    public static int iv_camera = 2131362790;
    public static int iv_close = 2131362800;
    public static int iv_photo = 2131362876;
    public static int jcameraview = 2131362962;
    public static int layout_bottom = 2131362984;
    public static int llToolbarClose = 2131363202;
    public static int llToolbarNavigation = 2131363203;
    public static int ll_camera = 2131363271;
    public static int ll_photo = 2131363305;
    public static int rl_bg = 2131363640;
    public static int toolbar = 2131363957;
    public static int toolbarLayout = 2131363958;
    public static int touch_outside = 2131363969;
    public static int tvToolbarTitle = 2131364269;
    public static int tv_number_indicator = 2131364546;
    public static int vBackIv = 2131364742;
    public static int vTitleLayout = 2131364869;
    public static int vTitleRightTv = 2131364871;
    public static int vTitleTv = 2131364872;
    public static int v_lottie_call = 2131364917;
    public static int videoContainer = 2131364949;
    public static int webview = 2131364991;

    private R$id() {
    }
}
