package com.rendania.module_login;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Color resource ids assigned at build time. The fields are not final, so they cannot be used as
     * switch case labels.
     */
    public static final class color {
        public static int black = 2131099704;
        public static int purple_200 = 2131100475;
        public static int purple_500 = 2131100476;
        public static int purple_700 = 2131100477;
        public static int teal_200 = 2131100495;
        public static int teal_700 = 2131100496;
        public static int white = 2131100531;

        private color() {}
    }

    /**
     * Drawable resource ids. Non-final static ints, so they are read at run time, not inlined.
     */
    public static final class drawable {
        public static int ic_launcher_background = 2131231374;
        public static int ic_launcher_foreground = 2131231375;
        public static int login_check_selector = 2131231465;
        public static int welcome_round_edittext_bg = 2131231849;
        public static int welcome_round_edittext_bg_err = 2131231850;

        private drawable() {}
    }

    /**
     * View ids for this module's layouts. Bindings look them up, and a missing view is reported by the
     * resource name behind these ids.
     */
    public static final class id {
        public static int autoLinkTextView = 2131361901;
        public static int btnLogin = 2131361982;
        public static int checkPolicy = 2131362146;
        public static int codeView = 2131362253;
        public static int container = 2131362277;
        public static int continueBtn = 2131362282;
        public static int emailBtn = 2131362365;
        public static int etEmail = 2131362381;
        public static int etPassword = 2131362383;
        public static int etPassword2 = 2131362384;
        public static int etUserName = 2131362385;
        public static int facebookEmptyFrame = 2131362416;
        public static int featureName = 2131362421;
        public static int googleBtn = 2131362489;
        public static int guestLogo = 2131362511;
        public static int ivGuestIllustration = 2131362662;
        public static int ivSwipeUpArrow = 2131362742;
        public static int iv_more_login_arrow = 2131362868;
        public static int iv_small_google = 2131362912;
        public static int ll_more_login_method = 2131363298;
        public static int ll_welcome = 2131363331;
        public static int loginByFaceBook = 2131363349;
        public static int loginByGoogle = 2131363350;
        public static int loginByWechat = 2131363351;
        public static int login_close_button = 2131363352;
        public static int login_constraintlayout = 2131363353;
        public static int login_guideline = 2131363354;
        public static int login_guideline2 = 2131363355;
        public static int login_guideline3 = 2131363356;
        public static int login_imageview = 2131363357;
        public static int login_textview = 2131363358;
        /**
         * LoginActivityEmailBinding looks up login_textview3 and login_textview4 and exposes them as
         * loginTextview3 and loginTextview4.
         */
        public static int login_textview2 = 2131363359;
        public static int login_textview3 = 2131363360;
        public static int login_textview4 = 2131363361;
        public static int more_line1 = 2131363442;
        public static int more_line2 = 2131363443;
        public static int policyLayout = 2131363540;
        public static int roundimageview = 2131363672;
        public static int tipText = 2131363948;
        public static int tips = 2131363950;
        public static int tvBrandName = 2131364008;
        public static int tvDontReceive = 2131364049;
        public static int tvErrMsg = 2131364060;
        public static int tvErrMsg2 = 2131364061;
        public static int tvForget = 2131364071;
        public static int tvForgetPwd = 2131364072;
        public static int tvGuestSubtitle1 = 2131364079;
        public static int tvGuestSubtitle2 = 2131364080;
        public static int tvGuestWelcomeTitle = 2131364081;
        public static int tvResendCode = 2131364231;
        public static int tvSwipeUpHint = 2131364256;
        public static int tvTipText = 2131364262;
        public static int tvTipTextTitle = 2131364263;
        public static int tvUserEmail = 2131364278;
        public static int tvWelcome = 2131364339;
        public static int tv_email_input_hint = 2131364446;
        public static int tv_google_small = 2131364476;
        /**
         * vTitleBar marks an included title bar. Bindings wrap it with CommIncludeTitleBarBinding.bind
         * rather than casting it.
         */
        public static int vTitleBar = 2131364865;
        public static int wechatBtn = 2131364992;

        /**
         * Holder only; the private constructor keeps it from being instantiated.
         */
        private id() {}
    }

    /**
     * These are resource ids, not the length limits themselves. Read the values through
     * Resources.getInteger.
     */
    public static final class integer {
        public static int login_max_email_length = 2131427339;
        public static int login_max_pwd_length = 2131427340;

        private integer() {}
    }

    /**
     * Layout ids passed to LayoutInflater.inflate. Each binding class inflates exactly one of them,
     * for example LoginActivityCodeBinding uses login_activity_code.
     */
    public static final class layout {
        public static int login_activity_code = 2131558903;
        public static int login_activity_dont_receive = 2131558904;
        public static int login_activity_email = 2131558905;
        public static int login_activity_forget = 2131558906;
        public static int login_activity_guest = 2131558907;
        public static int login_activity_main = 2131558908;
        public static int login_activity_name = 2131558909;
        public static int login_activity_pwd = 2131558910;
        public static int login_activity_set_pwd = 2131558911;
        public static int login_activity_test_main = 2131558912;
        public static int login_activity_welcome = 2131558913;
        public static int login_fragment_home = 2131558914;

        private layout() {}
    }

    /**
     * Image resource ids. Field names mirror the resource file names, so renaming a field means
     * renaming the file.
     */
    public static final class mipmap {
        public static int appicon_normal_login = 2131755041;
        public static int ic_launcher = 2131755276;
        public static int ic_launcher_round = 2131755278;
        public static int login_bg = 2131755383;
        public static int login_bg_ja = 2131755384;
        public static int login_icon_facebook = 2131755385;
        public static int login_icon_google = 2131755386;
        public static int login_icon_google_btn_small = 2131755387;
        public static int login_icon_next_dis = 2131755388;
        public static int login_icon_next_nor = 2131755389;
        public static int login_icon_wechat = 2131755390;
        public static int login_icon_wechat1 = 2131755391;
        public static int login_others_icon_down = 2131755392;
        public static int login_others_icon_up = 2131755393;
        public static int login_user_icon_selcted = 2131755394;
        public static int login_user_icon_selction = 2131755395;

        private mipmap() {}
    }

    /**
     * String resource ids only. The text itself is read through getString.
     */
    public static final class string {
        public static int facebook_app_id = 2131952280;
        public static int facebook_client_token = 2131952281;
        public static int fb_login_protocol_scheme = 2131952282;
        public static int login_app_name = 2131952482;
        public static int login_email_digits = 2131952489;

        private string() {}
    }

    /**
     * Style resource id, applied as a theme by resource reference.
     */
    public static final class style {
        public static int Theme_Architecturecomponents = 2132017755;

        private style() {}
    }

    /**
     * Id of an XML resource, not its parsed content.
     */
    public static final class xml {
        public static int network_security_config = 2132148231;

        private xml() {}
    }
}
