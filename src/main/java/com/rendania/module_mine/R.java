package com.rendania.module_mine;

/**
 * The resource ids of this package, one nested class per resource type.
 */
public final class R {
    private R() {
    }

    /**
     * Animation resource ids; the item and layout animations are separate resources.
     */
    public static final class anim {
        public static int item_animation_from_bottom = 2130772026;
        public static int layout_animation_from_bottom = 2130772027;

        private anim() {
        }
    }

    /**
     * These two values also fill R$styleable.MineTmkItemView, in the same order.
     */
    public static final class attr {
        public static int mti_left_icon = 2130969576;
        public static int mti_left_text = 2130969577;

        private attr() {
        }
    }

    /**
     * Each field is a color resource id, not an ARGB value; resolve it before drawing.
     */
    public static final class color {
        public static int black = 2131099704;
        public static int purple_200 = 2131100475;
        public static int purple_500 = 2131100476;
        public static int purple_700 = 2131100477;
        public static int teal_200 = 2131100495;
        public static int teal_700 = 2131100496;
        public static int white = 2131100531;

        private color() {
        }
    }

    /**
     * Dimension resource ids, not sizes; resolve them to pixels through resources before use.
     */
    public static final class dimen {
        public static int mine_confirm_item_height = 2131166189;
        public static int mine_order_detail_item_height = 2131166190;

        private dimen() {
        }
    }

    /**
     * Drawable ids, not drawables. mine_offline_img_bg here (2131231501) and in R$mipmap (2131755417)
     * are different resources; the class named in a reference picks which one loads.
     */
    public static final class drawable {
        public static int aboutwechat_img_qrcode = 2131231026;
        public static int bg_bottom_duration_pay = 2131231072;
        public static int bg_coupon_top = 2131231077;
        public static int bg_duration_pay = 2131231083;
        public static int bg_duration_pay_secondary = 2131231084;
        public static int bg_mine_fish_remain = 2131231120;
        public static int bg_mine_recharge = 2131231121;
        public static int bg_price_corner_icon = 2131231129;
        public static int bg_price_info = 2131231130;
        public static int bg_price_info_chosen = 2131231131;
        public static int ic_launcher_background = 2131231374;
        public static int ic_launcher_foreground = 2131231375;
        public static int mine_bg_fish = 2131231493;
        public static int mine_bug_sucess_shadow = 2131231494;
        /**
         * mine_bug_sucess_shadow and mine_buy_sucess_card_bg_16corner keep these exact spellings;
         * references must match them.
         */
        public static int mine_buy_sucess_card_bg_16corner = 2131231495;
        public static int mine_fish_half_bg = 2131231499;
        public static int mine_offline_card_half_bg = 2131231500;
        public static int mine_offline_img_bg = 2131231501;
        public static int mine_order_card_left_shadow = 2131231502;
        public static int mine_order_card_right_shadow = 2131231503;
        public static int mine_order_card_top_shadow = 2131231504;
        public static int mine_red_bg_8corner = 2131231506;
        public static int mine_whitebg_12corder = 2131231507;
        public static int shape_product_image_border_bg = 2131231714;
        public static int tab_indicator = 2131231746;

        private drawable() {
        }
    }

    /**
     * Holds view ids used to find views inside inflated layouts. An id is only a lookup key: the same
     * id may tag views in several layouts, and a lookup searches only the hierarchy it is called on,
     * returning null when no view there carries the id.
     */
    public static final class id {
        /**
         * Fields are public static but not final. Their values are read when the class is used rather
         * than copied into calling code. For the same reason no field can serve as a case label in a
         * Java switch, which needs compile-time constants; compare with if/else instead.
         */
        public static int banner = 2131361907;
        public static int bottom_space = 2131361942;
        public static int btnGoToDownloadOffline = 2131361975;
        public static int btn_confirm = 2131362008;
        public static int btn_connect = 2131362009;
        public static int btn_end = 2131362015;
        public static int btn_next_step = 2131362031;
        public static int btn_rate = 2131362037;
        public static int cb_duration_pay = 2131362123;
        public static int cl_bottom = 2131362186;
        public static int cl_bottom_group = 2131362187;
        public static int cl_calculating = 2131362188;
        public static int cl_cancel_account = 2131362189;
        public static int cl_card = 2131362190;
        public static int cl_content = 2131362193;
        public static int cl_corner_mark = 2131362194;
        public static int cl_empty = 2131362202;
        public static int cl_fish = 2131362203;
        public static int cl_gift = 2131362204;
        public static int cl_improvement = 2131362205;
        public static int cl_my_subscription = 2131362218;
        public static int cl_network_error_group = 2131362220;
        /**
         * cl_offline_trans (2131362222) and llOfflineTrans (2131363148) are view ids, while
         * item_offline_trans in R$layout (2131558775) is a layout id; passing a layout id where a view
         * id is expected does not find the view.
         */
        public static int cl_offline_trans = 2131362222;
        public static int cl_pay_group = 2131362224;
        public static int cl_root = 2131362227;
        public static int common_pay_group = 2131362272;
        public static int continueBtn = 2131362282;
        public static int cv_item = 2131362299;
        public static int cv_root = 2131362302;
        public static int divider = 2131362331;
        public static int et_email = 2131362393;
        public static int et_feedback = 2131362395;
        public static int et_input = 2131362397;
        public static int facebook_login_container = 2131362417;
        public static int feedback_view = 2131362422;
        public static int fiv = 2131362433;
        /**
         * Capitals sort before the underscore, so flMineContainer (2131362442) and flSwitchbtn
         * (2131362454) precede fl_bottom_group (2131362458); the same rule places llEmpty before
         * ll_empty.
         */
        public static int flMineContainer = 2131362442;
        public static int flSwitchbtn = 2131362454;
        public static int fl_bottom_group = 2131362458;
        /**
         * group_network_error (2131362504) and cl_network_error_group (2131362220) are different ids;
         * showing or hiding one has no effect on views tagged with the other.
         */
        public static int group = 2131362499;
        public static int group_network_error = 2131362504;
        public static int guideline = 2131362513;
        public static int iconEmail = 2131362531;
        public static int iconOnline = 2131362532;
        public static int iconPhone = 2131362533;
        public static int iconReport = 2131362534;
        /**
         * Values rise in declaration order, and names are ordered character by character, not
         * numerically: image15 is 2131362550 and image2 follows at 2131362551, while image21
         * (2131362552) comes before image3.
         */
        public static int image1 = 2131362544;
        public static int image10 = 2131362545;
        public static int image11 = 2131362546;
        public static int image12 = 2131362547;
        public static int image13 = 2131362548;
        public static int image14 = 2131362549;
        public static int image15 = 2131362550;
        public static int image2 = 2131362551;
        public static int image21 = 2131362552;
        public static int image3 = 2131362553;
        public static int image4 = 2131362554;
        public static int image5 = 2131362555;
        public static int image6 = 2131364997;
        public static int image7 = 2131364998;
        public static int image8 = 2131362556;
        public static int image9 = 2131362557;
        public static int image_fish_end = 2131362560;
        public static int image_my_fish = 2131362562;
        public static int ivBuyCar = 2131362626;
        public static int ivBuySuccess = 2131362627;
        public static int ivChargeMethod = 2131362631;
        public static int ivCopyUserId = 2131362640;
        public static int ivDownloadDone = 2131362651;
        /**
         * ivEmpty (2131362657) and iv_empty (2131362819) are two ids. A lookup with one never finds a
         * view tagged with the other, so copy the spelling used in the layout exactly; the same holds
         * for llEmpty/ll_empty and vEmpty/cl_empty.
         */
        public static int ivEmpty = 2131362657;
        public static int ivExchange = 2131362658;
        public static int ivMySubBack = 2131362716;
        public static int ivOfflineSwitchIcon = 2131362719;
        public static int ivProduct = 2131362725;
        public static int ivScanCode = 2131362737;
        public static int ivSelect = 2131362738;
        public static int iv_add_img = 2131362777;
        public static int iv_big_image = 2131362788;
        public static int iv_choose = 2131362798;
        public static int iv_del = 2131362816;
        public static int iv_empty = 2131362819;
        public static int iv_fish_icon = 2131362824;
        public static int iv_icon = 2131362833;
        public static int iv_image = 2131362838;
        public static int iv_main_bg = 2131362862;
        public static int iv_main_bg_1 = 2131362863;
        public static int iv_product = 2131362892;
        public static int iv_selected = 2131362908;
        public static int lav_calculating = 2131362971;
        /**
         * left_icon (2131363000) and left_text are view ids; the similar names in R$attr,
         * mti_left_icon and mti_left_text, are attribute ids with other values (2130969576,
         * 2130969577) and cannot replace these in a view lookup.
         */
        public static int left_icon = 2131363000;
        public static int left_text = 2131363001;
        public static int llAboutCompany = 2131363020;
        public static int llAccountSetting = 2131363021;
        public static int llActuallyPaid = 2131363022;
        public static int llAllTrans = 2131363023;
        public static int llAmount = 2131363024;
        public static int llBottom = 2131363026;
        public static int llBuySuccess = 2131363035;
        public static int llCallPhone = 2131363036;
        public static int llCard = 2131363038;
        public static int llCardNumber = 2131363039;
        public static int llChargeFish = 2131363040;
        public static int llChargeMethod = 2131363041;
        public static int llChooseChargeMethod = 2131363042;
        public static int llChooseProduct = 2131363043;
        public static int llCommunity = 2131363044;
        public static int llConfirm = 2131363045;
        public static int llContactUs = 2131363049;
        public static int llContent = 2131363050;
        public static int llContentLayout = 2131363051;
        public static int llCopy = 2131363053;
        public static int llCoupon = 2131363054;
        public static int llCustomTrans = 2131364999;
        public static int llDownloadDone = 2131363058;
        public static int llDownloading = 2131363059;
        /**
         * llEmail, llSendEmail, iconEmail, tvMineEmail, vUserEmail and et_email are six separate ids;
         * each view is reachable only through the one its layout declares.
         */
        public static int llEmail = 2131363061;
        public static int llEmpty = 2131363062;
        public static int llEmptyHeadIcon = 2131363063;
        public static int llExample = 2131363065;
        public static int llFemale = 2131363069;
        public static int llFinishTime = 2131363070;
        public static int llFish = 2131363072;
        public static int llGiveMark = 2131363075;
        public static int llGoToCharge = 2131363076;
        public static int llHandlePolicy = 2131363080;
        public static int llHelpAndFeedback = 2131363082;
        public static int llInput = 2131363088;
        public static int llMale = 2131363120;
        public static int llMyFish = 2131363139;
        public static int llMyOrder = 2131365000;
        public static int llMySubscription = 2131363140;
        public static int llNotBuy = 2131363141;
        public static int llNotDownload = 2131363143;
        public static int llOfficialAccounts = 2131363144;
        public static int llOfficialWebSite = 2131363145;
        public static int llOfflineNotDownloaded = 2131363146;
        public static int llOfflineSwitch = 2131363147;
        public static int llOfflineTrans = 2131363148;
        public static int llOnlineChat = 2131363149;
        public static int llOrderNumber = 2131363151;
        public static int llOrderPaid = 2131363152;
        public static int llOther = 2131363153;
        public static int llPaidTime = 2131363154;
        public static int llPerson = 2131363155;
        public static int llPrivacyPolicy = 2131363159;
        public static int llPushSetting = 2131363168;
        public static int llRecycleView = 2131363171;
        public static int llReport = 2131363173;
        public static int llSendEmail = 2131363187;
        public static int llSetting = 2131363188;
        public static int llShadow = 2131363189;
        public static int llSpaceLine = 2131363194;
        public static int llSpaceLine1 = 2131363195;
        public static int llStorage = 2131363197;
        public static int llTitle = 2131363199;
        public static int llTop = 2131363204;
        public static int llUseFishCard = 2131363217;
        public static int llUseGuide = 2131363218;
        public static int llUsedCoupon = 2131363219;
        public static int llUserAgreement = 2131363220;
        public static int llUserGender = 2131363221;
        /**
         * llUserId (2131363222), tvUserId (2131364279) and vUserId (2131364883) are three separate
         * ids; they are not interchangeable.
         */
        public static int llUserId = 2131363222;
        public static int llUserNickName = 2131363223;
        public static int llVersionUpdate = 2131363224;
        public static int llW4PlusSubEntry = 2131363244;
        public static int llWaitDownload = 2131363250;
        public static int ll_about = 2131363256;
        public static int ll_bottom_content = 2131363267;
        public static int ll_bottom_content_2 = 2131363268;
        public static int ll_charge = 2131363272;
        public static int ll_empty = 2131363278;
        public static int ll_my_order = 2131363299;
        public static int ll_protocol = 2131363308;
        public static int ll_time_content = 2131363320;
        public static int mScanView = 2131365001;
        public static int main = 2131363384;
        public static int mainText = 2131363385;
        public static int mine_cardview = 2131363415;
        public static int mine_constraintlayout = 2131365002;
        public static int mine_constraintlayout2 = 2131363416;
        public static int mine_divider = 2131363417;
        public static int mine_imageview = 2131363419;
        public static int mine_imageview1 = 2131363420;
        public static int mine_include = 2131363421;
        public static int mine_linearlayout = 2131363422;
        public static int mine_linearlayout_end = 2131363423;
        public static int mine_setting_red_dot = 2131363424;
        public static int mine_space = 2131363425;
        public static int mine_textview = 2131363426;
        public static int mine_textview2 = 2131363427;
        public static int mine_textview3 = 2131363428;
        public static int mine_textview4 = 2131363429;
        public static int progress_bar = 2131363552;
        public static int pushSettingContent = 2131363572;
        public static int pushSettingTitle = 2131363573;
        public static int radio_upload_log = 2131363597;
        public static int rating_bar = 2131363600;
        public static int realtimeBlurView = 2131363607;
        public static int rl_root = 2131363650;
        public static int rootFooterLayout = 2131363662;
        /**
         * rootLayout (2131363663), root_layout (2131363667), rl_root, cl_root, cv_root and v_root are
         * six separate root ids; a screen's code must use the one its own layout declares, since each
         * resolves to a different int.
         */
        public static int rootLayout = 2131363663;
        public static int root_layout = 2131363667;
        public static int rvLanDetail = 2131363682;
        public static int rvLanPair = 2131363683;
        public static int rv_clean = 2131363692;
        public static int rv_duration_cost_details_data = 2131363697;
        public static int rv_duration_details_data = 2131363698;
        public static int rv_duration_price_list = 2131363699;
        public static int rv_expired_data = 2131363701;
        public static int rv_image = 2131363702;
        public static int rv_item = 2131363705;
        public static int save_btn = 2131363722;
        public static int switchOfflineMode = 2131363868;
        public static int switch_btn = 2131363878;
        public static int textPushSetting = 2131363917;
        public static int textView1 = 2131363924;
        public static int textView2 = 2131363925;
        public static int textView3 = 2131363926;
        public static int textView4 = 2131363927;
        public static int textView5 = 2131363928;
        public static int textView6 = 2131363929;
        public static int textView7 = 2131363930;
        public static int textView8 = 2131363931;
        public static int textView9 = 2131363932;
        public static int textView_my_fish = 2131363933;
        public static int tvAbout = 2131363996;
        public static int tvActuallyPaid = 2131363997;
        public static int tvAiLab = 2131364000;
        public static int tvAmountCharge = 2131364002;
        public static int tvAmountFish = 2131364003;
        public static int tvAppVersion = 2131364004;
        public static int tvBuySuccess = 2131364009;
        public static int tvCenterText = 2131364015;
        public static int tvCharge = 2131364016;
        public static int tvChargeDate = 2131364017;
        public static int tvChargeMethod = 2131364018;
        public static int tvCompany = 2131364021;
        public static int tvCouponCanUse = 2131364031;
        public static int tvCouponName = 2131364032;
        public static int tvCouponPoints = 2131364033;
        public static int tvCustomCount = 2131365003;
        public static int tvExpirationTime = 2131364062;
        public static int tvFinishTime = 2131364064;
        public static int tvFish = 2131364065;
        public static int tvFishCardNumber = 2131364066;
        public static int tvFishNumber = 2131364067;
        public static int tvFishText = 2131364068;
        public static int tvFishTip = 2131364069;
        /**
         * tvFromLanCode/tvToLanCode and tvLanLeftCode/tvLanRightCode are separate id pairs; code
         * filling one pair leaves views tagged with the other untouched.
         */
        public static int tvFromLanCode = 2131364073;
        public static int tvFromLanName = 2131364074;
        public static int tvGiveMark = 2131364076;
        public static int tvGoToUse = 2131364078;
        public static int tvHeadFirstChar = 2131364085;
        public static int tvHeader = 2131364086;
        public static int tvKindsSource = 2131364095;
        public static int tvLanLeftCode = 2131364102;
        public static int tvLanLeftName = 2131364103;
        public static int tvLanRightCode = 2131364106;
        public static int tvLanRightName = 2131364107;
        public static int tvMineEmail = 2131364166;
        public static int tvMyFish = 2131364174;
        public static int tvNotice = 2131364181;
        public static int tvOfflineNotDownloadedHint = 2131364189;
        public static int tvOfflineSwitchText = 2131364190;
        public static int tvOrderNumber = 2131364194;
        public static int tvPaidTime = 2131364197;
        public static int tvPkgSize = 2131364201;
        public static int tvPkgSizeDownloading = 2131364202;
        public static int tvPkgSizeNotDownload = 2131364203;
        /**
         * tvPrice (2131364211) and tv_price (2131364573) differ, as do tvUnit (2131364274) and tv_unit
         * (2131364683); pick the id that the inflated layout actually uses.
         */
        public static int tvPrice = 2131364211;
        public static int tvProductDetail = 2131364212;
        public static int tvProductName = 2131364213;
        public static int tvReport = 2131364230;
        public static int tvSpace = 2131364243;
        public static int tvToLanCode = 2131364267;
        public static int tvToLanName = 2131364268;
        public static int tvUnit = 2131364274;
        public static int tvUserId = 2131364279;
        public static int tvUserName = 2131364280;
        public static int tvValidityPeriod = 2131364281;
        public static int tvWaitDownload = 2131364338;
        public static int tvXXX = 2131364341;
        public static int tv_charge_method_title = 2131364380;
        public static int tv_clean = 2131364383;
        public static int tv_content = 2131364390;
        public static int tv_content1 = 2131364391;
        public static int tv_content2 = 2131364392;
        public static int tv_content3 = 2131364393;
        public static int tv_content_title = 2131364394;
        public static int tv_corner_mark = 2131364399;
        public static int tv_cost_content = 2131364408;
        public static int tv_coupon_tips = 2131364411;
        public static int tv_coupon_title = 2131364412;
        public static int tv_current_remain_time = 2131364417;
        public static int tv_date = 2131364424;
        public static int tv_desc = 2131364426;
        public static int tv_details_title = 2131364427;
        public static int tv_dialog_title = 2131364430;
        public static int tv_download_tips = 2131364435;
        public static int tv_duration = 2131364436;
        public static int tv_duration_cost_detail = 2131364437;
        public static int tv_duration_price_title = 2131364438;
        public static int tv_duration_remain_time = 2131364439;
        public static int tv_duration_time = 2131364440;
        public static int tv_duration_title = 2131364441;
        public static int tv_duration_type = 2131364442;
        public static int tv_empty_content = 2131364447;
        public static int tv_end_content = 2131364449;
        public static int tv_end_time = 2131364450;
        public static int tv_end_tip = 2131364451;
        public static int tv_expired_time = 2131364460;
        public static int tv_get_duration_title = 2131364475;
        public static int tv_invalid_time = 2131364490;
        public static int tv_model = 2131364530;
        public static int tv_msg = 2131364533;
        public static int tv_name = 2131364536;
        public static int tv_need_read_content = 2131364538;
        public static int tv_need_read_title = 2131364539;
        public static int tv_network_error = 2131364540;
        public static int tv_no_data = 2131364545;
        public static int tv_order_duration = 2131364549;
        public static int tv_order_num_title = 2131364550;
        public static int tv_order_type = 2131364551;
        public static int tv_original = 2131364552;
        public static int tv_pay_content = 2131364565;
        public static int tv_pay_detail = 2131364566;
        public static int tv_price = 2131364573;
        public static int tv_price_raw = 2131364574;
        public static int tv_production_info = 2131364576;
        public static int tv_retry = 2131364582;
        public static int tv_select_all = 2131364586;
        public static int tv_selected_size = 2131364589;
        public static int tv_size = 2131364594;
        public static int tv_split = 2131364609;
        public static int tv_split_bottom = 2131364610;
        public static int tv_start_time = 2131364611;
        public static int tv_success = 2131364623;
        public static int tv_thanks_feedback = 2131364638;
        public static int tv_time_cost = 2131364640;
        public static int tv_time_end = 2131364641;
        public static int tv_time_start = 2131364646;
        public static int tv_time_used = 2131364648;
        public static int tv_tips = 2131364653;
        public static int tv_tips_title = 2131364662;
        public static int tv_title = 2131364663;
        public static int tv_total_size = 2131364673;
        public static int tv_translation = 2131364674;
        public static int tv_type = 2131364682;
        public static int tv_unit = 2131364683;
        public static int tv_using_tips = 2131364686;
        public static int vAccountRemain = 2131364739;
        public static int vBackIv = 2131364742;
        public static int vBigText = 2131364747;
        public static int vBottomText = 2131364750;
        public static int vCancelBtn = 2131364752;
        public static int vChargeIcon = 2131364755;
        public static int vChargeText = 2131364756;
        public static int vChargeTip = 2131364757;
        public static int vCloseIv = 2131364759;
        public static int vConfirmLayout = 2131365005;
        public static int vConfirmTv = 2131364761;
        public static int vContentTv = 2131364765;
        public static int vContinueBtn = 2131364766;
        /**
         * vCopyUserId (2131364767) and ivCopyUserId (2131362640) are separate ids; a click listener
         * set on one does not reach a view tagged with the other.
         */
        public static int vCopyUserId = 2131364767;
        public static int vEmpty = 2131364774;
        public static int vFishCodeInput = 2131364776;
        public static int vFishIcon = 2131364777;
        public static int vFishRemain = 2131364778;
        public static int vHeadImage = 2131364783;
        public static int vImageComputer = 2131365006;
        public static int vLogoutBtn = 2131364796;
        public static int vNewVersion = 2131364813;
        public static int vRadioFemale = 2131364821;
        public static int vRadioMale = 2131364822;
        public static int vRadioOther = 2131364823;
        /**
         * vRecycleView (2131364825), v_recycleView (2131364928) and llRecycleView are three ids; the
         * camel-case and underscore forms are not aliases.
         */
        public static int vRecycleView = 2131364825;
        public static int vRightIcon = 2131364830;
        public static int vRightIcon1 = 2131364831;
        public static int vRightIcon2 = 2131364832;
        public static int vScrollView = 2131364835;
        /**
         * vSpaceLine, v_space_line, llSpaceLine and llSpaceLine1 are four distinct ids.
         */
        public static int vSpaceLine = 2131364841;
        public static int vStateLayout = 2131364843;
        public static int vSwipeRefreshLayout = 2131364846;
        public static int vTabLayout = 2131364847;
        public static int vTextRoundProgress = 2131364853;
        public static int vTitleBar = 2131364865;
        public static int vTitleLayout = 2131364869;
        public static int vTitleTv = 2131364872;
        public static int vTopImage = 2131364875;
        public static int vUserEmail = 2131364881;
        public static int vUserGender = 2131364882;
        public static int vUserId = 2131364883;
        public static int vUserNickName = 2131364885;
        public static int vViewPager2 = 2131364887;
        public static int v_card = 2131364901;
        public static int v_card_view = 2131364903;
        public static int v_lottie_view = 2131364923;
        public static int v_recycleView = 2131364928;
        public static int v_root = 2131364929;
        public static int v_scroll_view = 2131364931;
        public static int v_space_line = 2131364938;
        public static int v_top_bg = 2131364945;
        public static int v_upload_log = 2131364946;
        public static int vp_duration_info = 2131364988;

        /**
         * The private constructor stops instantiation from outside; the class only carries the static
         * fields above.
         */
        private id() {
        }
    }

    /**
     * Layout ids passed when inflating a screen, dialog or list item. Ids from R$id only find views
     * that the inflated layout declares; a layout id is not a view id.
     */
    public static final class layout {
        public static int activity_account_settings = 2131558445;
        public static int activity_cancel_account = 2131558453;
        public static int activity_duration_cost_detail = 2131558461;
        public static int activity_duration_details = 2131558462;
        public static int activity_duration_expired = 2131558463;
        public static int activity_duration_expired_details = 2131558464;
        public static int activity_duration_increase = 2131558465;
        public static int activity_duration_pay = 2131558466;
        public static int activity_feedback_success = 2131558471;
        public static int activity_improvement = 2131558478;
        public static int activity_join_facebook = 2131558479;
        public static int activity_mine = 2131558492;
        public static int activity_mine_about = 2131558493;
        public static int activity_mine_buy_detail = 2131558494;
        public static int activity_mine_buy_success = 2131558495;
        public static int activity_mine_charge = 2131558496;
        public static int activity_mine_clean_detail = 2131558498;
        public static int activity_mine_contact_us = 2131558499;
        public static int activity_mine_coupon = 2131558500;
        /**
         * activity_mine_coupon_uesd is referenced by this exact name; it is a different layout from
         * activity_mine_coupon (2131558501 vs 2131558500).
         */
        public static int activity_mine_coupon_uesd = 2131558501;
        public static int activity_mine_exchange_fish = 2131558502;
        public static int activity_mine_feedback = 2131558503;
        public static int activity_mine_my_order = 2131558504;
        public static int activity_mine_official_account = 2131558505;
        public static int activity_mine_offline_pkg = 2131558506;
        public static int activity_mine_order_detail = 2131558507;
        public static int activity_mine_personal = 2131558508;
        public static int activity_mine_report = 2131558509;
        public static int activity_mine_scan_code = 2131559106;
        public static int activity_mine_setting = 2131558510;
        public static int activity_mine_storage_space = 2131558511;
        public static int activity_mine_test = 2131559107;
        public static int activity_my_subscription = 2131558515;
        public static int activity_push_setting = 2131558520;
        public static int activity_w4_mine_buy_detail = 2131558528;
        /**
         * dialog_mine_guide1 to dialog_mine_guide3 hold consecutive values 2131558625 to 2131558627,
         * but each is its own layout; do not compute one from another by adding to the value.
         */
        public static int dialog_mine_guide1 = 2131558625;
        public static int dialog_mine_guide2 = 2131558626;
        public static int dialog_mine_guide3 = 2131558627;
        public static int dialog_rating = 2131558633;
        public static int duration_pay_success_dialog = 2131558649;
        public static int empty_recycle_view_header = 2131558662;
        public static int footer_recycleview_used = 2131558664;
        public static int fragment_duration_info = 2131558678;
        public static int gv_filter_image = 2131558688;
        public static int header_coupon_not_available = 2131558689;
        public static int item_clean_chat_history = 2131558723;
        public static int item_clean_history = 2131558724;
        public static int item_clean_offline_pkg = 2131558725;
        public static int item_coupon_card = 2131558726;
        public static int item_duration_pay_info = 2131558737;
        public static int item_duration_price_info = 2131558738;
        /**
         * item_language_pair_item and item_language_pair_item_blue are separate layouts; views found
         * in one are not in the other unless both declare them.
         */
        public static int item_language_pair_item = 2131558753;
        public static int item_language_pair_item_blue = 2131558754;
        public static int item_offline_trans = 2131558775;
        public static int item_offline_trans_header = 2131558776;
        public static int item_order_buy = 2131558778;
        public static int item_order_charge = 2131558779;
        public static int item_order_duration = 2131558780;
        public static int item_question_category = 2131558788;
        public static int item_storage_space = 2131558792;
        public static int mine_cost_duration_details_item = 2131558936;
        public static int mine_fragment_home = 2131558937;
        public static int mine_fragment_home_copy = 2131559108;
        public static int mine_fragment_order_buy = 2131558938;
        public static int mine_fragment_order_charge = 2131558939;
        public static int mine_layout_duration_details_item = 2131558940;
        public static int mine_layout_duration_expired_details_item = 2131558941;
        public static int mine_layout_record_time_item = 2131558942;
        public static int pop_confirm_order = 2131558990;
        public static int pop_coupon = 2131558991;
        public static int pop_duration_confirm_order = 2131558992;
        public static int pop_gender = 2131558993;
        public static int view_pay_info = 2131559092;
        public static int widget_fish_card = 2131559104;
        public static int widget_mine_item = 2131559105;

        private layout() {
        }
    }

    /**
     * Mipmap ids for launcher and bitmap images. Each field is an int key for a resource lookup, not
     * an image, and like the other tables it is not final, so it cannot label a switch case.
     */
    public static final class mipmap {
        public static int aboutwechat_icon_download = 2131755008;
        public static int charge_icon_google = 2131755050;
        public static int charge_img_fishcard = 2131755052;
        public static int contact_icon_jubao = 2131755063;
        public static int contact_icon_mail = 2131755064;
        public static int contact_icon_online = 2131755065;
        public static int contact_icon_telephone = 2131755066;
        public static int coupon_img_unpty = 2131755067;
        public static int custom_img_arrow_effect = 2131755070;
        public static int dotted_map = 2131755076;
        public static int feedback_icon_seccess = 2131755084;
        /**
         * Names are ordered character by character with the underscore before lowercase letters:
         * home_topbar_icon_list_up (2131755223) precedes homebar_icon_offline_off (2131755252).
         */
        public static int home_topbar_icon_list_up = 2131755223;
        public static int homebar_icon_offline_off = 2131755252;
        public static int homebar_icon_offline_on = 2131755253;
        /**
         * ic_launcher (2131755276) and ic_launcher_round (2131755278) are separate images; R$drawable
         * holds ic_launcher_background and ic_launcher_foreground as further separate ids.
         */
        public static int ic_launcher = 2131755276;
        public static int ic_launcher_round = 2131755278;
        public static int list_right_icon_next0 = 2131755338;
        public static int mine_banner_img_newuser_cn = 2131755401;
        public static int mine_bg_img = 2131755403;
        public static int mine_customize_bg_img = 2131755404;
        public static int mine_head_def02 = 2131755406;
        public static int mine_more_icon_manual = 2131755411;
        public static int mine_more_icon_onlinehelp = 2131755412;
        public static int mine_more_icon_setting = 2131755413;
        public static int mine_offline_icon_exchange = 2131755414;
        public static int mine_offline_icon_nextpage = 2131755416;
        /**
         * mine_offline_img_bg also exists in R$drawable with another value (2131231501 there,
         * 2131755417 here). The class used in a reference decides which image loads, so keep it
         * matched to the resource type.
         */
        public static int mine_offline_img_bg = 2131755417;
        public static int mine_se_icon_onlinehelp = 2131755418;
        public static int mine_set_icon_baike = 2131755420;
        public static int mine_set_icon_coupon = 2131755423;
        public static int mine_set_icon_fishcard = 2131755424;
        public static int mine_set_icon_offline = 2131755425;
        public static int mine_set_icon_offline_switch_off = 2131755426;
        public static int mine_set_icon_offline_switch_on = 2131755427;
        public static int mine_set_icon_order = 2131755428;
        public static int mine_set_icon_setting = 2131755429;
        public static int mine_set_icon_subscription = 2131755430;
        public static int mine_set_icon_time = 2131755431;
        public static int mine_set_icon_user_manual = 2131755432;
        public static int mine_set_icon_wallet = 2131755433;
        public static int mine_setting_bg = 2131755436;
        public static int mine_shopping_icon_chat = 2131755437;
        public static int mine_shopping_icon_coupon = 2131755438;
        public static int mine_shopping_icon_fishcard = 2131755439;
        public static int mine_shopping_icon_order = 2131755440;
        public static int mine_shopping_icon_texttranslate = 2131755441;
        public static int mine_tab_icon_screan = 2131755442;
        public static int mine_userid_icon_copy = 2131755443;
        public static int mine_userid_icon_copy_grey = 2131755444;
        public static int mine_userid_icon_edit = 2131755445;
        public static int newuser_img_unpty = 2131755484;
        public static int offline_button_buy = 2131755493;
        public static int offline_icon_exchange_direction = 2131755494;
        public static int offline_img_m2_big = 2131755495;
        public static int offline_img_m3_big = 2131755496;
        public static int offline_img_unpty = 2131755497;
        public static int offline_img_w3_big = 2131755498;
        public static int offline_img_wt2plus_big = 2131755501;
        public static int offline_img_zero_android = 2131755502;
        public static int offline_pacgage_icon_download = 2131755504;
        public static int offline_pacgage_icon_ready = 2131755505;
        public static int offline_purchace_icon_success = 2131755506;
        public static int order_charge_icon_admin = 2131755517;
        public static int order_charge_icon_apple = 2131755518;
        public static int order_charge_icon_fishcard = 2131755519;
        public static int order_charge_icon_google = 2131755520;
        public static int order_charge_icon_wechat = 2131755521;
        public static int order_img_m2 = 2131755522;
        public static int order_img_m3 = 2131755523;
        public static int order_img_unpty = 2131755524;
        public static int order_img_w3 = 2131755525;
        public static int order_img_w4 = 2131755526;
        public static int order_img_wt2plus = 2131755528;
        public static int order_img_zero_android = 2131755529;
        public static int question_icon_addimg = 2131755544;
        public static int question_icon_deleteimg = 2131755545;
        public static int scan_img_pc = 2131755550;
        public static int set_clear_icon_chat = 2131755551;
        public static int set_clear_icon_history = 2131755552;
        public static int set_clear_icon_offline = 2131755553;
        public static int set_clear_icon_storage = 2131755554;
        public static int setting_score_icon_star_def = 2131755557;
        public static int setting_score_icon_star_full = 2131755558;
        public static int showing_img_edge = 2131755559;
        public static int time_add_img_card_basic = 2131755574;
        public static int time_add_img_card_extra = 2131755575;
        public static int time_add_img_succes = 2131755576;
        /**
         * uikit_control_picker2_sel, uikit_control_picker_sel and uikit_control_picker_selction are
         * three images; each name must be kept as spelled for references to resolve.
         */
        public static int uikit_control_picker2_sel = 2131755666;
        public static int uikit_control_picker_sel = 2131755667;
        public static int uikit_control_picker_selction = 2131755668;

        private mipmap() {
        }
    }

    /**
     * mine_app_name is a string resource id; resolve it through resources to get the text.
     */
    public static final class string {
        public static int mine_app_name = 2131952614;

        private string() {
        }
    }

    /**
     * Theme resource id; references must use the name exactly as declared here.
     */
    public static final class style {
        public static int Theme_Architecturecomponents = 2132017755;

        private style() {
        }
    }

    public static final class styleable {
        public static int MineTmkItemView_mti_left_icon = 0;
        public static int MineTmkItemView_mti_left_text = 1;
        /**
         * Order must match the indices above: slot 0 holds 2130969576 (mti_left_icon) and slot 1 holds
         * 2130969577 (mti_left_text).
         */
        public static int[] MineTmkItemView = {2130969576, 2130969577};

        private styleable() {
        }
    }

    /**
     * file_paths is an XML resource id, read through resources, not a file path.
     */
    public static final class xml {
        public static int file_paths = 2132148230;

        private xml() {
        }
    }
}
