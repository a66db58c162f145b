package com.rendania.module_home;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Holds the ids of this module's animation resources. The fields are public static but not final,
     * so javac reads them at run time instead of copying the numbers into callers. For the same reason
     * they cannot be used as switch case labels.
     */
    public static final class anim {

        /**
         * Every animation id here shares the upper bits 0x7f01. A value from another R class will
         * never equal one of these.
         */
        public static int anim_ripple_expand = 0x7f01001e;

        public static int slide_in_bottom = 0x7f01005f;

        public static int slide_out_bottom = 0x7f010064;

        /**
         * The private constructor stops instantiation. The class only groups constants.
         */
        private anim() {
        }
    }

    /**
     * Holds the ids of this module's color resources. Pass an id to a resource lookup to get the
     * actual color; the int itself is not a color value.
     */
    public static final class color {

        /**
         * These numbers are assigned at build time. Adding or removing a resource can change them, so
         * never persist or hard-code one.
         */
        public static int black = 0x7f060038;

        public static int purple_200 = 0x7f06033b;

        public static int purple_500 = 0x7f06033c;

        public static int purple_700 = 0x7f06033d;

        public static int teal_200 = 0x7f06034f;

        public static int teal_700 = 0x7f060350;

        public static int white = 0x7f060373;
        /**
         * The private constructor stops instantiation.
         */
        private color() {
        }
    }

    /**
     * Holds the ids of this module's dimension resources. The field holds an id, not a size, so
     * resolve it through Resources before using it as pixels.
     */
    public static final class dimen {

        public static int home_device_header_height = 0x7f0702f1;


        /**
         * The private constructor stops instantiation.
         */
        private dimen() {
        }
    }

    /**
     * Holds the ids of this module's drawable resources. Values rise with name order, so a new
     * drawable can shift the numbers of every later name.
     */
    public static final class drawable {

        /**
         * Because the field is not final, reassigning it at run time would silently point every reader
         * at a different drawable.
         */
        public static int bg_3d_surround_gradient = 0x7f080159;

        public static int bg_bottom_sheet = 0x7f080161;

        public static int bg_btn_apply = 0x7f080162;

        public static int bg_delete_circle = 0x7f080166;

        public static int bg_earbuds_guide_gradient = 0x7f08016d;

        public static int bg_edittext_border = 0x7f08016e;

        public static int bg_eq_preset_selected = 0x7f08016f;

        public static int bg_eq_preset_unselected = 0x7f080170;

        public static int bg_eq_value_bubble = 0x7f080171;

        public static int bg_find_earbuds_card_active = 0x7f080175;

        public static int bg_find_earbuds_circle = 0x7f080176;

        public static int bg_find_earbuds_page = 0x7f080177;

        public static int bg_find_earbuds_side_l = 0x7f080178;

        public static int bg_find_earbuds_side_r = 0x7f080179;

        public static int bg_find_earbuds_stop = 0x7f08017a;

        public static int bg_got_it_button = 0x7f08017f;

        public static int bg_handle_bar = 0x7f080180;

        public static int bg_have_question = 0x7f080181;

        public static int bg_scroll_thumb = 0x7f0801a2;

        public static int bg_scroll_track = 0x7f0801a3;

        public static int bg_tab_background = 0x7f0801a9;

        public static int bg_tab_indicator = 0x7f0801aa;

        public static int bg_white_round_12 = 0x7f0801ac;

        public static int eq_seekbar_progress = 0x7f080251;

        public static int eq_seekbar_thumb = 0x7f080252;

        public static int home_ixlefen_duration_dialog_bg = 0x7f080256;

        public static int home_ixlefen_duration_item_bg = 0x7f080257;

        public static int home_ixlefen_duration_progress_refill = 0x7f080258;

        public static int home_ixlefen_duration_progress_unlimited = 0x7f080259;

        public static int home_ixlefen_plan_bar_bg_free = 0x7f08025a;

        public static int home_ixlefen_plan_bar_bg_pro = 0x7f08025b;

        public static int home_ixlefen_plan_bar_bg_unlimited = 0x7f08025c;

        public static int home_ixlefen_plan_progress_bg = 0x7f08025d;

        public static int home_ixlefen_plan_progress_free = 0x7f08025e;

        public static int home_ixlefen_plan_progress_pro = 0x7f08025f;

        public static int home_ixlefen_plan_upgrade_btn = 0x7f080260;

        public static int ic_arrow_back = 0x7f080264;

        public static int ic_bluetooth_search = 0x7f080268;

        public static int ic_check_blue = 0x7f08026f;

        public static int ic_check_white = 0x7f080270;

        public static int ic_chevron_right = 0x7f080272;

        public static int ic_close_white = 0x7f080274;

        public static int ic_delete_red = 0x7f080275;

        public static int ic_edit_name = 0x7f080284;

        public static int ic_launcher_background = 0x7f08028e;

        public static int ic_launcher_foreground = 0x7f08028f;

        public static int ic_live_talk_case_battery = 0x7f080290;

        /**
         * Layer, selector and shape drawables share this id space with plain images. The id alone does
         * not tell a caller which kind it will get.
         */
        public static int layer_battery_progress = 0x7f0802d6;

        /**
         * Selector and pressed variants have separate ids. Pick the one that matches the state
         * handling you need.
         */
        public static int rect_blue_20_corner_selector = 0x7f0803a2;

        public static int rect_blue_20corner = 0x7f0803a3;

        public static int rect_blue_20corner_press = 0x7f0803a4;

        public static int rect_blue_30_15_selector = 0x7f0803a5;

        public static int rect_blue_30_15corner = 0x7f0803a6;

        public static int rect_blue_30_15corner_press = 0x7f0803a7;

        public static int shape_bluetooth_circle_bg = 0x7f0803c4;

        public static int shape_circle_gray_bg = 0x7f0803cd;

        public static int shape_circle_stroke_gray = 0x7f0803ce;

        public static int shape_connected_circle_bg = 0x7f0803d6;

        public static int shape_dot_selected = 0x7f0803d7;

        public static int shape_dot_unselected = 0x7f0803d8;

        public static int shape_gray_24_corner = 0x7f0803dd;

        public static int shape_product_usage = 0x7f0803e3;

        public static int shape_product_usage_selected = 0x7f0803e4;

        public static int shape_red_24_corner = 0x7f0803e8;

        public static int shape_ripple_circle = 0x7f0803ed;

        public static int white_shadow_hor = 0x7f08046b;
        /**
         * The private constructor stops instantiation.
         */
        private drawable() {
        }
    }

    /**
     * Holds the view and group ids used in this module's layouts. findViewById returns null when the
     * current layout does not contain the requested id, so the right constant depends on which layout
     * is inflated.
     */
    public static final class id {

        /**
         * All view ids here share the upper bits 0x7f0a. They must not be confused with layout ids,
         * which share 0x7f0d.
         */
        public static int barrier_title_start = 0x7f0a0079;

        /**
         * batteryProgressLeft and battery_progress_left are separate constants with different values.
         * Looking one up in a layout that declares only the other returns null.
         */
        public static int batteryProgressCase = 0x7f0a007d;

        public static int batteryProgressLeft = 0x7f0a007e;

        public static int batteryProgressRight = 0x7f0a007f;

        public static int battery_progress_left = 0x7f0a0081;

        /**
         * The _w4 suffixed ids are distinct from their unsuffixed twins. A header that declares only
         * one set will not find views through the other.
         */
        public static int battery_progress_left_w4 = 0x7f0a0082;

        public static int battery_progress_live_talk_left = 0x7f0a0083;

        public static int battery_progress_live_talk_right = 0x7f0a0084;

        public static int battery_progress_right = 0x7f0a0085;

        public static int battery_progress_right_w4 = 0x7f0a0086;

        /**
         * Values ascend in the same order as the names sort. Adding an id with an earlier name shifts
         * the numbers of all later ones.
         */
        public static int bg_home_top = 0x7f0a008b;

        public static int btnAction = 0x7f0a00af;

        public static int btnConnectDevice = 0x7f0a00b4;

        public static int btnContinue = 0x7f0a00b5;

        public static int btnGoToSettings = 0x7f0a00b8;

        public static int btnGotIt = 0x7f0a00b9;

        public static int btnLastStep = 0x7f0a00ba;

        public static int btnNextStep = 0x7f0a00bf;

        public static int btnSetUp = 0x7f0a00c3;

        public static int btn_clear_test = 0x7f0a00d4;

        public static int btn_confirm = 0x7f0a00d8;

        public static int btn_initial = 0x7f0a00e3;

        public static int btn_left_test = 0x7f0a00e4;

        public static int btn_ixlefen_plan_upgrade = 0x7f0a00e5;

        public static int btn_right_test = 0x7f0a00f7;

        public static int btn_submit = 0x7f0a0100;

        public static int btn_upgrade = 0x7f0a010d;
        /**
         * The three step card ids are independent constants. Code that walks them in order must list
         * each one; nothing guarantees they differ by one in future builds.
         */
        public static int cardStep1 = 0x7f0a013e;
        public static int cardStep2 = 0x7f0a013f;
        public static int cardStep3 = 0x7f0a0140;
        public static int cardStillNotWorking = 0x7f0a0141;
        public static int cb_ble_setting = 0x7f0a0146;
        public static int cb_previous_step = 0x7f0a0151;
        public static int cb_start = 0x7f0a0156;
        public static int cl3dSurround = 0x7f0a016b;
        public static int clBatteryCase = 0x7f0a016e;
        public static int clBatteryHeader = 0x7f0a016f;
        public static int clBatteryLeft = 0x7f0a0170;
        public static int clBatteryRight = 0x7f0a0171;
        public static int clDeviceInfo = 0x7f0a0173;
        public static int clDoubleTap = 0x7f0a0174;
        public static int clFindEarbuds = 0x7f0a0176;
        public static int clLongPress = 0x7f0a0179;
        public static int clTopBar = 0x7f0a017b;
        public static int clTripleTap = 0x7f0a017c;
        /**
         * cl_battery_left and clBatteryLeft are different ids even though the names read alike.
         */
        public static int cl_battery_left = 0x7f0a0185;

        public static int cl_battery_left_w4 = 0x7f0a0186;

        public static int cl_battery_right = 0x7f0a0187;
        public static int cl_battery_right_w4 = 0x7f0a0188;
        public static int cl_center = 0x7f0a018f;
        public static int cl_connecting_group = 0x7f0a0190;

        public static int cl_device_header_w4 = 0x7f0a0199;
        public static int cl_intro_group = 0x7f0a01a0;

        public static int cl_labor = 0x7f0a01a1;
        public static int cl_live_talk_battery_left = 0x7f0a01a4;
        public static int cl_live_talk_battery_right = 0x7f0a01a5;

        public static int cl_network_error_group = 0x7f0a01ac;
        public static int cl_new_user = 0x7f0a01ad;

        public static int cl_root = 0x7f0a01b3;
        public static int cl_setting_intro_group = 0x7f0a01b5;
        public static int cl_top_container = 0x7f0a01bd;
        public static int continueBtn = 0x7f0a01ea;
        public static int divider = 0x7f0a021b;
        public static int dividerPlayPause = 0x7f0a021f;
        public static int dividerVoiceAssistant = 0x7f0a0220;
        public static int etName = 0x7f0a024e;
        public static int et_feedback = 0x7f0a025b;
        public static int feedback_view = 0x7f0a0276;
        public static int flAnimationContainer = 0x7f0a0284;
        public static int flRoot = 0x7f0a0292;
        public static int flScrollIndicator = 0x7f0a0293;
        public static int flSetUpContainer = 0x7f0a0294;
        /**
         * Each container id must be unique in the layout it is used with. A duplicate inside one
         * hierarchy makes findViewById return whichever match it reaches first.
         */
        public static int fl_group_device_header = 0x7f0a029f;
        public static int fl_product_container = 0x7f0a02a2;

        public static int fl_w4_container = 0x7f0a02a3;
        public static int group_left = 0x7f0a02c7;
        public static int group_right = 0x7f0a02cc;
        public static int guideCenter = 0x7f0a02d0;
        public static int guideline = 0x7f0a02d1;
        public static int home_divider = 0x7f0a02da;
        public static int home_textview2 = 0x7f0a02db;
        public static int hsvSliders = 0x7f0a02e0;

        public static int image1 = 0x7f0a02f0;

        /**
         * This include id names the include tag in the parent layout. It is a different id from
         * include_ixlefen_plan_usage_bar in the layout class.
         */
        public static int includeIxlefenPlanUsageBar = 0x7f0a0319;
        public static int itemNextTrack = 0x7f0a0329;
        public static int itemOff = 0x7f0a032a;
        public static int itemPlayPause = 0x7f0a032b;
        public static int itemPrevTrack = 0x7f0a032c;
        public static int itemVoiceAssistant = 0x7f0a032d;

        public static int ivBack = 0x7f0a033b;
        public static int ivBackground = 0x7f0a033c;
        public static int ivBatteryL = 0x7f0a033d;
        public static int ivBatteryR = 0x7f0a033e;

        public static int ivBluetoothIcon = 0x7f0a033f;
        public static int ivCase = 0x7f0a0346;
        public static int ivCheckNextTrack = 0x7f0a0348;
        public static int ivCheckOff = 0x7f0a0349;
        public static int ivCheckPlayPause = 0x7f0a034a;
        public static int ivCheckPrevTrack = 0x7f0a034b;
        public static int ivCheckVoiceAssistant = 0x7f0a034c;
        public static int ivCircleBg = 0x7f0a034d;
        public static int ivClose = 0x7f0a034e;
        public static int ivConnectedIcon = 0x7f0a034f;
        public static int ivDebugSetting = 0x7f0a0351;
        public static int ivDelete = 0x7f0a0352;
        public static int ivDeviceBg = 0x7f0a0353;
        public static int ivDeviceImage = 0x7f0a0354;
        public static int ivDeviceL = 0x7f0a0355;
        public static int ivDeviceR = 0x7f0a0356;
        public static int ivDirection = 0x7f0a0357;
        public static int ivDirectionL = 0x7f0a0358;
        public static int ivDirectionR = 0x7f0a0359;
        public static int ivEditName = 0x7f0a035d;
        public static int ivElectricL = 0x7f0a035f;
        public static int ivElectricR = 0x7f0a0360;
        public static int ivGoToSettings = 0x7f0a0365;
        public static int ivHistory = 0x7f0a0367;
        public static int ivIconLeft = 0x7f0a0368;
        public static int ivIconRight = 0x7f0a0369;
        public static int ivLeftEar = 0x7f0a036c;
        public static int ivProduct = 0x7f0a03a5;
        public static int ivProductImage = 0x7f0a03a6;
        public static int ivRightEar = 0x7f0a03ab;
        public static int ivSelect = 0x7f0a03b2;

        public static int ivTroubleshootIcon = 0x7f0a03bd;

        public static int ivUserAvatar = 0x7f0a03be;
        public static int iv_add_new = 0x7f0a03da;
        /**
         * iv_back and ivBack are distinct constants. Keep them consistent with whichever the inflated
         * layout declares.
         */
        public static int iv_back = 0x7f0a03e1;
        public static int iv_battery_left = 0x7f0a03e2;
        public static int iv_battery_right = 0x7f0a03e3;

        public static int iv_bt_placeholder = 0x7f0a03e5;
        public static int iv_connect_error_left = 0x7f0a03f3;
        public static int iv_connect_error_left_w4 = 0x7f0a03f4;
        public static int iv_connect_error_right = 0x7f0a03f5;
        public static int iv_connect_error_right_w4 = 0x7f0a03f6;
        public static int iv_icon = 0x7f0a0411;
        public static int iv_icon_to_end = 0x7f0a0415;
        public static int iv_intro_bg = 0x7f0a0419;
        public static int iv_labor_next = 0x7f0a041e;
        public static int iv_live_talk_left = 0x7f0a0427;
        public static int iv_live_talk_right = 0x7f0a0428;
        public static int iv_ixlefen_duration_close = 0x7f0a0429;
        public static int iv_ixlefen_plan_help = 0x7f0a042a;
        public static int iv_ixlefen_plan_icon = 0x7f0a042b;
        public static int iv_more = 0x7f0a0433;
        public static int iv_product = 0x7f0a044c;
        public static int iv_right_arrow = 0x7f0a0452;
        public static int iv_top = 0x7f0a0473;
        public static int iv_w4_center = 0x7f0a0481;
        public static int iv_w4_connect_intro = 0x7f0a0482;
        public static int iv_w4_header = 0x7f0a0483;
        public static int iv_w4_intro = 0x7f0a0484;
        public static int iv_w4_left = 0x7f0a0485;
        public static int iv_w4_left_icon = 0x7f0a0486;
        public static int iv_w4_left_icon_w4 = 0x7f0a0487;
        public static int iv_w4_left_w4 = 0x7f0a0488;
        public static int iv_w4_right = 0x7f0a0489;
        public static int iv_w4_right_icon = 0x7f0a048a;
        public static int iv_w4_right_icon_w4 = 0x7f0a048b;
        public static int iv_w4_right_w4 = 0x7f0a048c;
        public static int iv_warning_icon = 0x7f0a0490;
        /**
         * The layoutNumStep ids go with the tvNumStep index and text ids below. Each step needs all of
         * its ids present in the same layout.
         */
        public static int layoutNumStep1 = 0x7f0a04a1;
        public static int layoutNumStep2 = 0x7f0a04a2;
        public static int layoutNumStep3 = 0x7f0a04a3;
        public static int layoutNumberedSteps = 0x7f0a04a4;
        public static int lf_open_box = 0x7f0a04bb;
        public static int lf_wave = 0x7f0a04bc;
        public static int llBtVersion = 0x7f0a04d9;
        public static int llButtons = 0x7f0a04da;
        public static int llChooseProduct = 0x7f0a04e3;

        public static int llConnected = 0x7f0a04e6;
        public static int llConnectedContent = 0x7f0a04e7;
        public static int llConnecting = 0x7f0a04e8;
        public static int llDeviceList = 0x7f0a04f0;
        public static int llDotsIndicator = 0x7f0a04f1;
        public static int llDualConnDevices = 0x7f0a04f4;
        public static int llEqArea = 0x7f0a04f8;
        public static int llFirmVersion = 0x7f0a04ff;
        public static int llGoToSettings = 0x7f0a0505;
        public static int llHeaderContainer = 0x7f0a0509;
        public static int llHost = 0x7f0a050b;
        public static int llLeft = 0x7f0a0516;
        public static int llLight = 0x7f0a051a;
        public static int llMacAddressL = 0x7f0a052c;
        public static int llMacAddressR = 0x7f0a052d;
        public static int llModeContainer = 0x7f0a0539;
        public static int llModeSubContainer = 0x7f0a0540;
        public static int llNotConnect = 0x7f0a0546;
        public static int llOpenBox = 0x7f0a054e;
        public static int llPhoneModel = 0x7f0a0554;
        public static int llPlayLeft = 0x7f0a0555;
        public static int llPlayRight = 0x7f0a0556;
        public static int llProductDetail = 0x7f0a0558;
        public static int llProductElectric = 0x7f0a0559;
        public static int llProductElectricR = 0x7f0a055a;
        public static int llProductImageL = 0x7f0a055b;
        public static int llProductImageR = 0x7f0a055c;
        public static int llProductInfo = 0x7f0a055d;
        public static int llProductMacL = 0x7f0a055e;
        public static int llProductMacR = 0x7f0a055f;
        public static int llRight = 0x7f0a0566;
        public static int llSNNumber = 0x7f0a056b;
        public static int llSTVersion = 0x7f0a056c;
        public static int llScaleLabels = 0x7f0a056d;
        public static int llSearching = 0x7f0a056f;
        public static int llSlave = 0x7f0a0578;
        public static int llSliders = 0x7f0a0579;
        public static int llTitle = 0x7f0a057f;
        public static int llTitleText = 0x7f0a0581;
        public static int llTopBar = 0x7f0a0585;
        public static int llTopSpace = 0x7f0a058b;
        public static int llTwoDevice = 0x7f0a058f;
        public static int llUpgradeBle = 0x7f0a0590;
        public static int llZeroEmpty = 0x7f0a05b6;
        public static int llZeroInLayout = 0x7f0a05b7;
        /**
         * ll_battery_left and llLeft are unrelated ids. Only the one declared in the current layout
         * resolves.
         */
        public static int ll_battery_left = 0x7f0a05be;

        public static int ll_battery_right = 0x7f0a05bf;

        public static int ll_battery_row = 0x7f0a05c0;

        public static int ll_bluetooth = 0x7f0a05c1;

        public static int ll_live_talk_earbuds = 0x7f0a05da;

        public static int ll_ixlefen_duration_items = 0x7f0a05db;
        public static int ll_ixlefen_plan_label = 0x7f0a05dc;
        public static int ll_ixlefen_plan_usage = 0x7f0a05dd;
        public static int ll_ixlefen_plan_usage_bar = 0x7f0a05de;
        public static int ll_location_open = 0x7f0a05df;
        public static int ll_location_permission = 0x7f0a05e0;
        public static int ll_new_version = 0x7f0a05e4;
        public static int ll_normal_no_normal = 0x7f0a05e5;
        public static int ll_top_layout = 0x7f0a05f9;
        public static int ll_zero = 0x7f0a0604;
        /**
         * Animation view ids like this one and pagAnimation are looked up the same way as other views.
         * A missing one yields null, not an error.
         */
        public static int lottieBluetoothSearch = 0x7f0a0622;
        public static int mFrameLayout = 0x7f0a062d;
        public static int main = 0x7f0a0638;
        public static int pagAnimation = 0x7f0a06b7;
        public static int pag_connecting = 0x7f0a06b9;
        public static int pag_translator = 0x7f0a06bc;
        public static int pb_ixlefen_duration_usage = 0x7f0a06cb;
        public static int pb_ixlefen_plan_usage = 0x7f0a06cc;
        public static int progressLoading = 0x7f0a06df;
        public static int redDot = 0x7f0a071f;
        public static int rootLayout = 0x7f0a074f;

        /**
         * Each RecyclerView id maps to one list in one layout. Reusing an id for a second list in the
         * same hierarchy makes the lookup ambiguous.
         */
        public static int rvDevice = 0x7f0a075e;
        public static int rvDeviceInfo = 0x7f0a075f;

        public static int rvDualConnDevices = 0x7f0a0760;
        public static int rvEqPresets = 0x7f0a0761;
        public static int rv_bottom_product = 0x7f0a076b;
        public static int rv_data = 0x7f0a0770;
        public static int rv_intro_data = 0x7f0a0777;
        public static int rv_product_usage = 0x7f0a077f;
        public static int rv_production_data = 0x7f0a0780;
        public static int rv_top_product = 0x7f0a0784;
        public static int rv_w4_info = 0x7f0a0789;
        /**
         * Switch and tab ids return their widget only when that widget is declared in the inflated
         * layout.
         */
        public static int sv_main = 0x7f0a0819;
        public static int switchDualConn = 0x7f0a081b;
        public static int switchSurround = 0x7f0a081d;
        public static int tabEarSide = 0x7f0a082e;
        public static int textView1 = 0x7f0a0854;
        public static int textView2 = 0x7f0a0855;
        public static int tvAddDevice = 0x7f0a089e;
        public static int tvCancel = 0x7f0a08ab;
        public static int tvCaseBattery = 0x7f0a08ae;
        public static int tvComingSoon = 0x7f0a08b4;
        public static int tvConfirm = 0x7f0a08b6;
        public static int tvConnect = 0x7f0a08b7;
        public static int tvConnectManually = 0x7f0a08b8;
        public static int tvConnectedHint = 0x7f0a08b9;
        public static int tvConnectedTitle = 0x7f0a08ba;

        public static int tvConnectionError = 0x7f0a08bb;
        public static int tvDescription = 0x7f0a08c5;
        public static int tvDeviceDirection = 0x7f0a08c6;
        public static int tvDeviceMac = 0x7f0a08c7;
        public static int tvDeviceMac1 = 0x7f0a08c8;
        public static int tvDeviceMac2 = 0x7f0a08c9;
        public static int tvDeviceName = 0x7f0a08ca;
        public static int tvDeviceState = 0x7f0a08cb;
        public static int tvDeviceState1 = 0x7f0a08cc;
        public static int tvDeviceState2 = 0x7f0a08cd;
        public static int tvDialogTitle = 0x7f0a08ce;
        public static int tvDirection = 0x7f0a08cf;
        public static int tvDiscoveringTitle = 0x7f0a08d0;
        public static int tvDoubleTapFunc = 0x7f0a08d2;
        public static int tvElectric = 0x7f0a08d6;
        public static int tvElectricHost = 0x7f0a08d7;
        public static int tvElectricL = 0x7f0a08d8;
        public static int tvElectricR = 0x7f0a08d9;
        public static int tvElectricSlave = 0x7f0a08da;

        public static int tvFollowSteps = 0x7f0a08e6;
        public static int tvGoToSettings = 0x7f0a08ed;
        public static int tvHintMain = 0x7f0a08f8;
        public static int tvHintSub = 0x7f0a08f9;

        public static int tvHowToFix = 0x7f0a08fa;
        public static int tvL = 0x7f0a0900;

        public static int tvLabelLeft = 0x7f0a0901;

        public static int tvLabelRight = 0x7f0a0902;
        public static int tvLeftBattery = 0x7f0a090e;
        public static int tvLongPressFunc = 0x7f0a093d;
        public static int tvMac = 0x7f0a093e;
        public static int tvMacHost = 0x7f0a093f;
        public static int tvMacL = 0x7f0a0940;
        public static int tvMacR = 0x7f0a0941;
        public static int tvMacSlave = 0x7f0a0942;
        public static int tvName = 0x7f0a094f;
        public static int tvNewVersion = 0x7f0a0950;
        public static int tvNormalContent = 0x7f0a0952;
        public static int tvNormalContent2 = 0x7f0a0953;
        public static int tvNormalSituation = 0x7f0a0954;
        /**
         * The numbered-step index and text ids come in pairs. Removing one of a pair leaves its
         * partner lookup returning null.
         */
        public static int tvNumStep1Index = 0x7f0a0956;
        public static int tvNumStep1Text = 0x7f0a0957;

        public static int tvNumStep2Index = 0x7f0a0958;

        public static int tvNumStep2Text = 0x7f0a0959;

        public static int tvNumStep3Index = 0x7f0a095a;

        public static int tvNumStep3Text = 0x7f0a095b;
        public static int tvOpenBox = 0x7f0a0961;

        public static int tvPairHint = 0x7f0a0966;
        public static int tvPlayLeft = 0x7f0a096d;
        public static int tvPlayRight = 0x7f0a096e;

        public static int tvPresetName = 0x7f0a0972;

        public static int tvProductName = 0x7f0a0975;
        public static int tvQuestion = 0x7f0a097b;
        public static int tvQuestion12 = 0x7f0a097c;
        public static int tvQuestion3 = 0x7f0a097d;
        public static int tvR = 0x7f0a097e;

        public static int tvRightBattery = 0x7f0a0988;
        public static int tvSave = 0x7f0a098e;
        public static int tvSearchStatus = 0x7f0a098f;
        public static int tvSideLeft = 0x7f0a0991;
        public static int tvSideRight = 0x7f0a0992;

        public static int tvStatus = 0x7f0a0994;
        public static int tvStep1Desc = 0x7f0a0995;
        public static int tvStep1Title = 0x7f0a0996;
        public static int tvStep2Desc = 0x7f0a0997;
        public static int tvStep2Title = 0x7f0a0998;
        public static int tvStep3Desc = 0x7f0a0999;
        public static int tvStep3Title = 0x7f0a099a;
        public static int tvStillNotWorkingDesc = 0x7f0a099b;
        public static int tvStillNotWorkingTitle = 0x7f0a099c;
        public static int tvSwitchDevice = 0x7f0a09a1;
        public static int tvTitle = 0x7f0a09a8;
        public static int tvTitle1 = 0x7f0a09a9;
        public static int tvTripleTapFunc = 0x7f0a09b1;
        public static int tvUnusualContent = 0x7f0a09b3;
        public static int tvUnusualSituation = 0x7f0a09b4;
        public static int tvUpgradeDfu = 0x7f0a09b5;
        public static int tvWhatsHappening = 0x7f0a09f4;
        public static int tvZeroInsertTip = 0x7f0a09f6;
        public static int tv_add = 0x7f0a09fb;
        public static int tv_battery_left = 0x7f0a0a0b;
        public static int tv_battery_right = 0x7f0a0a0c;
        public static int tv_ble_connect_intro = 0x7f0a0a0e;
        public static int tv_ble_connecting = 0x7f0a0a0f;
        public static int tv_ble_question = 0x7f0a0a10;
        public static int tv_cancel_pair = 0x7f0a0a18;
        public static int tv_case_battery = 0x7f0a0a1a;
        public static int tv_connect = 0x7f0a0a23;
        public static int tv_connect_intro = 0x7f0a0a24;
        public static int tv_connecting_question = 0x7f0a0a25;
        public static int tv_current_version = 0x7f0a0a43;
        public static int tv_data = 0x7f0a0a46;
        public static int tv_device_connected = 0x7f0a0a4c;

        public static int tv_empty_placeholder = 0x7f0a0a60;
        public static int tv_exit = 0x7f0a0a6b;
        public static int tv_image_text = 0x7f0a0a7f;
        public static int tv_info = 0x7f0a0a80;
        public static int tv_intro_title = 0x7f0a0a89;
        public static int tv_label_left = 0x7f0a0a8b;
        public static int tv_label_right = 0x7f0a0a8c;
        public static int tv_labor = 0x7f0a0a8d;
        public static int tv_labor_intro = 0x7f0a0a8e;
        public static int tv_left_battery = 0x7f0a0a9e;
        public static int tv_live_talk_label_left = 0x7f0a0aa2;
        public static int tv_live_talk_label_right = 0x7f0a0aa3;
        public static int tv_ixlefen_duration_plan = 0x7f0a0aa4;
        public static int tv_ixlefen_duration_usage = 0x7f0a0aa5;
        public static int tv_ixlefen_duration_validity = 0x7f0a0aa6;
        public static int tv_ixlefen_plan_name = 0x7f0a0aa7;
        public static int tv_ixlefen_plan_topup_hint = 0x7f0a0aa8;
        public static int tv_ixlefen_plan_usage = 0x7f0a0aa9;
        public static int tv_long_text_tips = 0x7f0a0aaa;
        public static int tv_more = 0x7f0a0ab3;
        public static int tv_name = 0x7f0a0ab8;
        public static int tv_network_error = 0x7f0a0abc;
        public static int tv_new_user_tips = 0x7f0a0abd;
        public static int tv_new_user_title = 0x7f0a0abe;
        public static int tv_new_version = 0x7f0a0abf;
        public static int tv_production_choose = 0x7f0a0adf;
        public static int tv_production_info = 0x7f0a0ae0;
        public static int tv_production_title = 0x7f0a0ae1;
        public static int tv_retry = 0x7f0a0ae6;

        public static int tv_right_battery = 0x7f0a0ae8;
        public static int tv_tips_content = 0x7f0a0b34;
        public static int tv_tips_main = 0x7f0a0b35;
        public static int tv_title = 0x7f0a0b37;
        public static int tv_upgrade_tips = 0x7f0a0b4d;
        public static int tv_version_tips = 0x7f0a0b52;
        public static int tv_w4_battery = 0x7f0a0b58;
        public static int tv_w4_battery_tip = 0x7f0a0b59;
        /**
         * The v prefixed ids are plain view ids like the rest. The prefix gives them no special
         * handling.
         */
        public static int vBackIv = 0x7f0a0b86;
        public static int vBattery = 0x7f0a0b87;
        public static int vBatteryHost = 0x7f0a0b88;
        public static int vBatterySlave = 0x7f0a0b89;
        public static int vConnectBtn = 0x7f0a0b9a;
        public static int vContinueBtn = 0x7f0a0b9e;
        public static int vDetailName = 0x7f0a0ba2;
        public static int vDetailValue = 0x7f0a0ba3;
        public static int vHaveQuestion = 0x7f0a0bad;
        public static int vHaveQuestionZero = 0x7f0a0bae;
        public static int vLightSwitch = 0x7f0a0bb9;
        public static int vLottieAnimationView = 0x7f0a0bbd;
        public static int vOutBoxTip = 0x7f0a0bd0;
        public static int vProductImg = 0x7f0a0bd1;
        public static int vProductImgL = 0x7f0a0bd2;
        public static int vProductImgR = 0x7f0a0bd3;
        public static int vRecycleView = 0x7f0a0bd9;
        public static int vRootLayout = 0x7f0a0be2;
        public static int vShowConnectNewDevice = 0x7f0a0be6;

        public static int vSpaceBottom = 0x7f0a0be8;

        public static int vTitleBar = 0x7f0a0c01;

        public static int vTitleLayout = 0x7f0a0c05;

        public static int vTitleTvBlack = 0x7f0a0c09;

        public static int v_card_notice = 0x7f0a0c26;
        public static int v_loading_left = 0x7f0a0c32;

        public static int v_loading_right = 0x7f0a0c33;

        public static int v_lottie = 0x7f0a0c34;
        public static int v_lottie_left = 0x7f0a0c36;
        public static int v_lottie_left_w4 = 0x7f0a0c37;
        public static int v_lottie_right = 0x7f0a0c39;
        public static int v_lottie_right_w4 = 0x7f0a0c3a;
        public static int v_shadow = 0x7f0a0c45;
        public static int v_space = 0x7f0a0c47;
        /**
         * These two stub ids differ only by the _pro suffix. Inflating the wrong stub leaves the other
         * id absent from the hierarchy.
         */
        public static int v_stub_device_header_w4 = 0x7f0a0c4c;
        public static int v_stub_device_header_w4_pro = 0x7f0a0c4d;
        /**
         * The three ripple ids are separate constants. Any loop over them has to list each id
         * explicitly.
         */
        public static int viewRipple1 = 0x7f0a0c66;
        public static int viewRipple2 = 0x7f0a0c67;
        public static int viewRipple3 = 0x7f0a0c68;
        public static int viewScrollThumb = 0x7f0a0c69;
        public static int viewScrollTrack = 0x7f0a0c6a;
        public static int vpDeviceCarousel = 0x7f0a0c7a;
        public static int vpProductCarousel = 0x7f0a0c7b;
        /**
         * The private constructor stops instantiation.
         */
        private id() {
        }
    }

    /**
     * Holds the ids of this module's layout resources. Pass one to an inflater or setContentView; the
     * int is an id, not a view.
     */
    public static final class layout {

        /**
         * All layout ids share the upper bits 0x7f0d, so a view id from R$id can never be mistaken for
         * one.
         */
        public static int activity_ai_coming_soon = 0x7f0d002e;

        public static int activity_ble_connect_tips = 0x7f0d0031;

        public static int activity_device_detail = 0x7f0d003a;

        public static int activity_device_upgrade = 0x7f0d003b;

        public static int activity_earbuds_connect_guide = 0x7f0d0043;

        public static int activity_home_choose_production = 0x7f0d0048;

        public static int activity_home_product_usage = 0x7f0d0049;

        public static int activity_home_product_usage_others = 0x7f0d004a;

        public static int activity_home_production_intro = 0x7f0d004b;

        public static int activity_home_w4_detail = 0x7f0d004c;

        public static int activity_home_w4_upgrade = 0x7f0d004d;

        public static int activity_live_talk_custom_eq = 0x7f0d0055;

        public static int activity_live_talk_device_info = 0x7f0d0056;

        public static int activity_live_talk_find_earbuds = 0x7f0d0057;

        public static int activity_live_talk_manage = 0x7f0d0058;

        public static int activity_mine_choose_production = 0x7f0d0061;

        public static int dialog_connected = 0x7f0d00d0;

        public static int dialog_custom_eq_name = 0x7f0d00d1;

        public static int dialog_device_discovery = 0x7f0d00d4;

        public static int dialog_device_selection = 0x7f0d00d5;

        public static int dialog_discovering_device = 0x7f0d00d6;

        public static int dialog_gesture_picker = 0x7f0d00d7;

        public static int dialog_ixlefen_duration_detail = 0x7f0d00db;

        public static int dialog_troubleshooting = 0x7f0d00f7;

        /**
         * The empty_header layouts have separate ids, so choose by name rather than by computing an
         * offset.
         */
        public static int empty_header_1dp = 0x7f0d0103;

        public static int empty_header_4dp = 0x7f0d0104;

        public static int empty_header_8dp = 0x7f0d0105;

        public static int fragment_choose_product = 0x7f0d010f;

        public static int fragment_device_header_live_talk = 0x7f0d0112;

        public static int fragment_device_header_w4 = 0x7f0d0113;

        public static int fragment_device_w4 = 0x7f0d0114;

        public static int fragment_discovery = 0x7f0d0115;

        public static int home_activity_choose_product = 0x7f0d0122;

        public static int home_activity_main = 0x7f0d0123;

        public static int home_activity_permission = 0x7f0d0124;

        /**
         * Each device header layout has its own id. Picking the header for a product means mapping it
         * to one of these constants explicitly.
         */
        public static int home_device_header_m2 = 0x7f0d0125;

        public static int home_device_header_m3 = 0x7f0d0126;

        public static int home_device_header_w3 = 0x7f0d0127;

        public static int home_device_header_wt2 = 0x7f0d0128;

        public static int home_device_header_zero = 0x7f0d0129;

        public static int home_fragment_device = 0x7f0d012a;

        public static int home_fragment_new_user = 0x7f0d012b;

        public static int include_device_detail = 0x7f0d0131;

        public static int include_ixlefen_plan_usage_bar = 0x7f0d0132;

        public static int item_device_m_series = 0x7f0d014b;

        public static int item_device_upgrade_item = 0x7f0d014c;

        public static int item_device_upgrade_item_m = 0x7f0d014d;

        public static int item_device_w_series = 0x7f0d014e;

        /**
         * Carousel item layouts are inflated per adapter item. The id has to match the views the
         * adapter then looks up from R$id.
         */
        public static int item_found_device_carousel = 0x7f0d0159;

        public static int item_header_w3 = 0x7f0d015b;

        public static int item_live_talk_eq_preset = 0x7f0d0165;

        public static int item_ixlefen_duration_usage = 0x7f0d0166;

        public static int item_new_bottom_product_choose = 0x7f0d0174;

        public static int item_new_product_choose = 0x7f0d0175;

        public static int item_product_carousel = 0x7f0d017e;

        public static int item_product_choose = 0x7f0d017f;

        public static int item_product_usage = 0x7f0d0180;

        public static int item_production_info = 0x7f0d0181;

        public static int item_production_intro_content = 0x7f0d0182;

        public static int item_production_intro_title = 0x7f0d0183;

        /**
         * item_w4_info and item_w4_info_test are separate layouts with different ids. Inflating one
         * does not provide the other's views.
         */
        public static int item_w4_info = 0x7f0d0197;

        public static int item_w4_info_test = 0x7f0d0198;

        public static int layout_device_list_m_series = 0x7f0d01bf;

        public static int layout_device_list_w3 = 0x7f0d01c0;

        public static int layout_device_list_w_series = 0x7f0d01c1;

        public static int layout_w4_header = 0x7f0d01f4;

        public static int layout_w4_pro_header = 0x7f0d01f5;

        public static int layout_zero_in_full_screen = 0x7f0d01f6;

        public static int widget_conn_button = 0x7f0d02bf;
        /**
         * The private constructor stops instantiation.
         */
        private layout() {
        }
    }

    /**
     * Holds the ids of this module's mipmap resources. These share the upper bits 0x7f10, which keeps
     * them apart from the drawable ids in R$drawable.
     */
    public static final class mipmap {

        public static int ani = 0x7f10001f;

        public static int dotted_map = 0x7f100044;

        /**
         * The numbered battery icon ids are separate constants. Code that picks one by level must map
         * each level to a name, since future builds need not keep the values consecutive.
         */
        public static int earbus_icon_battery_01 = 0x7f100045;

        public static int earbus_icon_battery_02 = 0x7f100046;

        public static int earbus_icon_battery_03 = 0x7f100047;

        public static int earbus_icon_battery_04 = 0x7f100048;

        public static int earbus_icon_battery_normal = 0x7f100049;

        public static int found_ai_icon_lab = 0x7f100052;

        public static int goal_icon_aboard = 0x7f100063;

        public static int goal_icon_friend = 0x7f100064;

        public static int goal_icon_home = 0x7f100065;

        public static int goal_icon_language = 0x7f100066;

        public static int goal_icon_offlinemetting = 0x7f100067;

        public static int goal_icon_onlinemetting = 0x7f100068;

        public static int goal_icon_others = 0x7f100069;

        public static int goal_icon_scene_business = 0x7f10006a;

        public static int goal_icon_scene_travel = 0x7f10006b;

        public static int goal_icon_teach = 0x7f10006c;

        public static int goal_icon_tour = 0x7f10006d;

        public static int goal_icon_tourguide = 0x7f10006e;

        public static int goal_icon_travel = 0x7f10006f;

        public static int goal_icon_travelguide = 0x7f100070;

        public static int goal_icon_work = 0x7f100071;

        public static int home_earbuds_state_icon_qa = 0x7f100082;

        public static int home_earbus_icon_link01 = 0x7f100083;

        public static int home_earbus_icon_link02 = 0x7f100084;

        public static int home_edge_icon_l = 0x7f100085;

        public static int home_edge_icon_r = 0x7f100086;

        public static int home_edge_img_full_l = 0x7f100087;

        public static int home_edge_img_full_r = 0x7f100088;

        /**
         * Names such as unpty and upty are used as they stand. Renaming the resource file changes the
         * field name and breaks every reference.
         */
        public static int home_edge_img_unpty_l = 0x7f100089;

        public static int home_edge_img_unpty_r = 0x7f10008a;

        public static int home_img_m2_linkbluethooth = 0x7f10008e;

        public static int home_img_w4_linkbluethooth = 0x7f10008f;

        public static int home_ixlefen_plan_icon_pro = 0x7f10009e;

        public static int home_ixlefen_plan_icon_unlimited = 0x7f10009f;

        public static int home_m2_img_full_l = 0x7f1000a3;

        public static int home_m2_img_full_r = 0x7f1000a4;

        public static int home_m2_img_unpty_l = 0x7f1000a5;

        public static int home_m2_img_unpty_r = 0x7f1000a6;

        public static int home_m3_img_full_l = 0x7f1000a7;

        public static int home_m3_img_full_r = 0x7f1000a8;

        public static int home_m3_img_unpty_l = 0x7f1000ab;

        public static int home_m3_img_unpty_r = 0x7f1000ac;

        public static int home_plus_icon_left = 0x7f1000bd;

        public static int home_plus_icon_right = 0x7f1000be;

        public static int home_plus_icon_right_s = 0x7f1000bf;

        public static int home_plus_img_full_l = 0x7f1000c0;

        public static int home_plus_img_full_r = 0x7f1000c1;

        public static int home_plus_img_unpty_l = 0x7f1000c2;

        public static int home_plus_img_unpty_r = 0x7f1000c3;

        public static int home_product_icon_addnew = 0x7f1000c4;

        public static int home_product_icon_addnew2 = 0x7f1000c5;

        public static int home_top_img_bg01 = 0x7f1000d5;

        public static int home_topbar_icon_list = 0x7f1000d6;

        public static int home_topbar_icon_list_up = 0x7f1000d7;

        public static int home_topbar_icon_record = 0x7f1000d9;

        public static int home_w4black_img_upty_l = 0x7f1000e5;

        public static int home_w4black_img_upty_r = 0x7f1000e6;

        public static int home_zero_img_android = 0x7f1000f3;

        public static int homebar_icon_offline_on = 0x7f1000f5;

        /**
         * ic_launcher and ic_launcher_round are separate ids. Each must exist for the launcher icon
         * reference that uses it.
         */
        public static int ic_launcher = 0x7f10010c;

        public static int ic_launcher_round = 0x7f10010e;

        public static int list_right_icon_next = 0x7f100149;

        public static int tools_nav_icon_setting_def = 0x7f10024b;
        /**
         * The private constructor stops instantiation.
         */
        private mipmap() {
        }
    }

    /**
     * Holds the ids of this module's string resources. Resolve them through a Context to get text;
     * printing the int shows only the number.
     */
    public static final class string {

        public static int hello_blank_fragment = 0x7f1302ae;

        public static int home_app_name = 0x7f1302be;
        /**
         * The private constructor stops instantiation.
         */
        private string() {
        }
    }

    /**
     * Holds the ids of this module's style resources. They are applied by id when a view or theme is
     * created, so each id must refer to a style.
     */
    public static final class style {

        public static int BatteryProgressBarStyle = 0x7f14011d;

        public static int IxleFenPlanUpgradeText = 0x7f140136;

        public static int TabTextStyle = 0x7f1401c8;

        public static int Theme_Architecturecomponents = 0x7f14025b;
        /**
         * The private constructor stops instantiation.
         */
        private style() {
        }
    }
}
