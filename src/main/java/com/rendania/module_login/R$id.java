package com.rendania.module_login;

/**
 * View ids for this module's layouts. Bindings look them up, and a missing view is reported by the
 * resource name behind these ids.
 */
public final class R$id {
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
    private R$id() {}
}
