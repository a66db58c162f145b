package com.github.dormetix.chat;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    public static final class attr {
        public static int openTouchInject = 2130969610;

        private attr() {
        }
    }

    public static final class color {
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

        private color() {
        }
    }

    public static final class drawable {
        public static int default_placeholder = 2131231298;
        public static int echat_bg_rectangle_stroke = 2131231306;
        public static int echat_bg_toolbar_radius = 2131231307;
        public static int echat_ic_back_black = 2131231308;
        public static int echat_ic_back_white = 2131231309;
        public static int echat_ic_close_24dp = 2131231310;
        public static int echat_progress_horizontal_wv = 2131231311;
        public static int echat_progress_horizontal_wv_echat = 2131231312;
        public static int icon_close = 2131231393;
        public static int icon_save_fail = 2131231395;
        public static int icon_save_success = 2131231396;

        private drawable() {
        }
    }

    public static final class id {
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

        private id() {
        }
    }

    public static final class layout {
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

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_echat = 2131689473;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_camera = 2131755261;
        public static int ic_log = 2131755283;
        public static int ic_photo = 2131755287;
        public static int tools_nav_icon_back_black_def = 2131755582;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131951743;
        public static int cancel = 2131951775;
        public static int continue_open = 2131951948;
        public static int ok = 2131952914;
        public static int permission_denied_forever_message = 2131952966;
        public static int permission_rationale_message = 2131952967;
        public static int save = 2131953104;
        public static int ssl_error = 2131953244;
        public static int ssl_error_continue_open = 2131953245;
        public static int ssl_error_expired = 2131953246;
        public static int ssl_error_mismatch = 2131953247;
        public static int ssl_error_not_trust = 2131953248;
        public static int ssl_error_not_valid = 2131953249;

        private string() {
        }
    }

    public static final class style {
        public static int ActionButtonStyle = 2132017152;
        public static int CustomDialog = 2132017442;
        public static int EChatBottomSheetStyle = 2132017451;
        public static int EChatTheme = 2132017452;
        public static int EChatTheme_AppBarOverlay = 2132017453;
        public static int EChatTheme_NoActionBar = 2132017454;
        public static int EChatTheme_NoActionBar_OtherProcess = 2132017455;
        public static int EChatTheme_PopupOverlay = 2132017456;
        public static int EChatTheme_Translucent = 2132017457;
        public static int Matisse_Custom = 2132017484;
        public static int Popup_Custom = 2132017511;

        private style() {
        }
    }

    public static final class styleable {
        public static int EChatCustomWebview_openTouchInject = 0;
        public static int[] EChatCustomWebview = {2130969610};

        private styleable() {
        }
    }

    public static final class xml {
        public static int echat_file_paths_public = 2132148229;

        private xml() {
        }
    }
}
