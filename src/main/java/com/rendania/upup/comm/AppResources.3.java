package com.rendania.upup.comm;

// Integer resource identifiers for image drawables and text strings.
public final class AppResources {

    /**
     * Each field is static but not final, so it is no compile-time constant. It cannot label a
     * switch case, and every reader fetches the field's current value at run time instead of a
     * number fixed into the reader's own class when compiled. In this class the values rise
     * strictly in the same order as the field names, and no value repeats.
     */
    public static final class mipmap {
        /**
         * 2131755018 is the lowest value in this class and 2131755706 the highest. The whole range
         * lies below the lowest text identifier, 2131951616, so a number taken from this class
         * never equals one taken from string.
         */
        public static int ai_chat_coming_soon = 2131755018;
        public static int ai_floating_window_title_image = 2131755019;
        public static int ai_input_icon_down = 2131755020;
        public static int ai_listen_to_left = 2131755021;
        public static int ai_mode_icon_accurate_def = 2131755022;
        public static int ai_mode_icon_accurate_sel = 2131755023;
        public static int ai_mode_icon_accurate_sel_small = 2131755024;
        public static int ai_mode_icon_clone = 2131755025;
        public static int ai_mode_icon_fast_def = 2131755026;
        public static int ai_mode_icon_fast_sel = 2131755027;
        public static int ai_mode_icon_fast_sel_small = 2131755028;
        public static int ai_refine = 2131755029;
        public static int ai_refine_plus = 2131755030;
        public static int ai_summary_calendar = 2131755031;
        /**
         * The numbers skip here: after 2131755031 the next is 2131755036, so no field in this
         * class holds 2131755032 to 2131755035. Across the class, 263 fields spread over 689
         * numbers (2131755706 - 2131755018 + 1). An entry's position therefore cannot be worked
         * out by subtracting the first value from its own.
         */
        public static int ai_test_img_teacher = 2131755036;
        /**
         * Callers compile against these field names exactly as written. Renaming any entry, this
         * one or any other, breaks every reference to it, even though the number stays the same.
         */
        public static int annullare_done_img = 2131755040;
        public static int appicon_normal_login = 2131755041;
        public static int bg_find_earbuds_stop = 2131755042;
        public static int bg_mode_play = 2131755043;
        public static int bi_phone = 2131755044;
        public static int boxicons_earbuds = 2131755046;
        public static int callmode_popup_icon_unlimit = 2131755047;
        public static int charge_icon_facebook = 2131755049;
        public static int charge_icon_google = 2131755050;
        public static int charge_icon_wechat = 2131755051;
        public static int charging_icon_battery = 2131755053;
        public static int close_face = 2131755058;
        public static int comm_ic_cancel_sub_warning = 2131755059;
        public static int comm_ixlefen_success_header_pro = 2131755060;
        public static int comm_ixlefen_success_header_refill = 2131755061;
        public static int comm_ixlefen_success_header_unlimited = 2131755062;
        public static int deep_user_popup_program_src = 2131755075;
        public static int face_start = 2131755082;
        public static int face_to_face_mic = 2131755083;
        public static int found_ai_icon_lab_beta = 2131755091;
        public static int found_new_img_bg = 2131755092;
        public static int history_ai_summary = 2131755122;
        public static int history_detail_but_icon_ai = 2131755123;
        public static int history_detail_result_icon_ai = 2131755124;
        public static int history_search_icon_search = 2131755131;
        public static int histroy_close_refine = 2131755132;
        public static int histroy_open_refine = 2131755133;
        public static int home_ai_summary = 2131755134;
        public static int home_call_live_talk = 2131755136;
        public static int home_device_bt_warning = 2131755137;
        public static int home_edge_img_full_l = 2131755143;
        public static int home_edge_img_full_r = 2131755144;
        public static int home_face_to_face = 2131755147;
        public static int home_float_icon_contact = 2131755148;
        public static int home_float_icon_kefu = 2131755149;
        public static int home_language_icon_exchange = 2131755152;
        public static int home_listen_live_talk = 2131755153;
        public static int home_live_talk_black_earphone_case = 2131755154;
        public static int home_live_talk_black_img_full_l = 2131755155;
        public static int home_live_talk_black_img_full_r = 2131755156;
        public static int home_live_talk_blue_earphone_case = 2131755157;
        public static int home_live_talk_blue_img_full_l = 2131755158;
        public static int home_live_talk_blue_img_full_r = 2131755159;
        public static int home_live_talk_earphone_case = 2131755160;
        public static int home_live_talk_img_full_l = 2131755161;
        public static int home_live_talk_img_full_r = 2131755162;
        public static int home_live_talk_img_upgrade_l = 2131755163;
        public static int home_live_talk_img_upgrade_r = 2131755164;
        public static int home_live_talk_white_earphone_case = 2131755165;
        public static int home_login_guest_background = 2131755168;
        public static int home_login_guest_logo = 2131755169;
        public static int home_login_guest_up = 2131755170;
        public static int home_m2_img_full_r = 2131755172;
        public static int home_m3_img_full_l = 2131755175;
        public static int home_m3_img_full_r = 2131755176;
        public static int home_m3_img_off_l = 2131755177;
        public static int home_m3_img_off_r = 2131755178;
        public static int home_music_live_talk = 2131755196;
        public static int home_product_icon_battery_bg = 2131755206;
        public static int home_product_icon_lowbattery_bg = 2131755207;
        public static int home_product_img_edge = 2131755208;
        public static int home_product_img_live_talk = 2131755209;
        public static int home_product_img_m2 = 2131755210;
        public static int home_product_img_m3 = 2131755211;
        public static int home_product_img_w4 = 2131755212;
        public static int home_product_img_w4plus = 2131755213;
        public static int home_product_img_w4plus_black = 2131755214;
        public static int home_product_img_w4plus_blue = 2131755215;
        public static int home_product_img_w4plus_gold = 2131755216;
        public static int home_product_img_w4pro = 2131755217;
        public static int home_product_img_wt2plus = 2131755218;
        /**
         * home_product_img_zero_android, offline_img_zero_android and order_img_zero_android share
         * a name ending but hold unrelated numbers: 2131755219, 2131755502 and 2131755529.
         * Changing the image shown in one place means choosing the matching field for that place;
         * the others are unaffected.
         */
        public static int home_product_img_zero_android = 2131755219;
        public static int home_topbar_icon_listdown = 2131755224;
        public static int home_w4_icon_l = 2131755226;
        public static int home_w4_icon_r = 2131755227;
        public static int home_w4_img_full_l = 2131755228;
        public static int home_w4_img_full_r = 2131755229;
        public static int home_w4_img_update = 2131755230;
        public static int home_w4_img_upty_l = 2131755231;
        public static int home_w4_img_upty_r = 2131755232;
        public static int home_w4black_img_full_charge = 2131755233;
        public static int home_w4black_img_full_l = 2131755234;
        public static int home_w4black_img_full_r = 2131755235;
        public static int home_w4black_img_update = 2131755236;
        public static int home_w4plus_black_img_full_l = 2131755239;
        public static int home_w4plus_black_img_full_r = 2131755240;
        public static int home_w4plus_black_img_update = 2131755241;
        public static int home_w4plus_blue_img_full_l = 2131755242;
        public static int home_w4plus_blue_img_full_r = 2131755243;
        public static int home_w4plus_blue_img_update = 2131755244;
        public static int home_w4plus_gold_img_full_l = 2131755245;
        public static int home_w4plus_gold_img_full_r = 2131755246;
        public static int home_w4plus_gold_img_update = 2131755247;
        public static int home_w4plus_img_full_l = 2131755248;
        public static int home_w4plus_img_full_r = 2131755249;
        public static int home_w4plus_img_update = 2131755250;
        public static int home_zero_img_android = 2131755251;
        public static int hugeicons_hold_phone = 2131755254;
        public static int ic_ai_refine_icon = 2131755255;
        public static int ic_ai_refine_plus_icon = 2131755256;
        public static int ic_history_ai_minutes_check = 2131755274;
        public static int ic_history_ai_minutes_empty = 2131755275;
        public static int ic_launcher = 2131755276;
        public static int ic_live_talk_bt_no_permission = 2131755280;
        public static int ic_live_talk_bt_off = 2131755281;
        public static int iconoir_sound_open = 2131755320;
        public static int language_selction_icon_listdown = 2131755330;
        public static int language_selction_icon_listdown2 = 2131755331;
        public static int language_selction_icon_listdown_white = 2131755332;
        public static int language_staus_icon_record_blue = 2131755333;
        public static int language_staus_icon_record_white = 2131755334;
        public static int light_blue_1px = 2131755335;
        public static int list_icon_selction = 2131755336;
        public static int list_right_icon_next = 2131755337;
        public static int live_talk_dialog_image = 2131755339;
        public static int ixlefen_ftf_mode_earbuds_phone = 2131755340;
        public static int ixlefen_ftf_mode_one_earbud_each = 2131755341;
        /**
         * The four banner entries have four distinct, consecutive values, 2131755397 to
         * 2131755400. Picking one among them is done by choosing the field, not by adding an
         * offset to another entry's value, because the values elsewhere in the class are not
         * consecutive.
         */
        public static int mine_banner_img_cn = 2131755397;
        public static int mine_banner_img_intl_en1 = 2131755398;
        public static int mine_banner_img_intl_en2 = 2131755399;
        public static int mine_banner_img_intl_en3 = 2131755400;
        public static int mine_bg_fish = 2131755402;
        public static int mine_dingyue = 2131755405;
        public static int mine_head_def02 = 2131755406;
        public static int mine_head_def_guest = 2131755407;
        public static int mine_head_def_man = 2131755408;
        public static int mine_head_def_man_black = 2131755409;
        public static int mine_icon_fishcoin = 2131755410;
        public static int mine_set_icon_ai_lab = 2131755419;
        public static int mine_set_icon_comment = 2131755421;
        public static int mine_set_icon_community = 2131755422;
        public static int mine_set_icon_wechat = 2131755434;
        public static int mine_set_img_community = 2131755435;
        public static int mine_userid_icon_copy = 2131755443;
        public static int mine_userid_icon_copy_grey = 2131755444;
        public static int modeset_list_icon_more = 2131755447;
        public static int modeset_plus_img_full_r = 2131755448;
        public static int modeset_set_icon_font = 2131755452;
        public static int modeset_set_icon_off = 2131755456;
        public static int modeset_set_icon_off_black = 2131755457;
        public static int modeset_set_icon_phonevolume = 2131755459;
        public static int modeset_set_icon_start_w4 = 2131755464;
        public static int modeset_set_icon_volume_black = 2131755467;
        public static int modeset_set_icon_volume_dark = 2131755469;
        public static int modeset_vounme_icon_slider = 2131755471;
        public static int modesetting_plus_icon_l = 2131755472;
        public static int modesetting_plus_icon_r = 2131755473;
        public static int network_img_empty = 2131755477;
        public static int nodata_img_empty = 2131755491;
        public static int offline_img_m2_big = 2131755495;
        public static int offline_img_m3_big = 2131755496;
        public static int offline_img_w3_big = 2131755498;
        public static int offline_img_w4_big = 2131755499;
        public static int offline_img_w4_new = 2131755500;
        public static int offline_img_wt2plus_big = 2131755501;
        public static int offline_img_zero_android = 2131755502;
        public static int online_language_icon_exchange02 = 2131755508;
        public static int online_language_icon_exchange02_disable = 2131755509;
        public static int order_img_m2 = 2131755522;
        public static int order_img_m3 = 2131755523;
        public static int order_img_w3 = 2131755525;
        public static int order_img_w4 = 2131755526;
        public static int order_img_w4_new = 2131755527;
        public static int order_img_wt2plus = 2131755528;
        public static int order_img_zero_android = 2131755529;
        public static int paid_diamonds = 2131755530;
        public static int paid_lifetime_diamonds = 2131755531;
        public static int paid_not_diamonds = 2131755532;
        public static int pawall_time = 2131755533;
        public static int paywall_ai = 2131755534;
        public static int paywall_endless = 2131755535;
        public static int paywall_tip_iamge = 2131755536;
        public static int pop_ai_icon_beta = 2131755537;
        public static int popup_icon_close = 2131755542;
        public static int ri_flip_vertical_fill = 2131755547;
        public static int rotation_face = 2131755548;
        public static int sbuscription_account = 2131755549;
        /**
         * splash_img (2131755561) and splash_img_ja (2131755562) are separate identifiers. Code
         * that wants the second has to name it; neither value is derived from the other.
         */
        public static int splash_img = 2131755561;
        public static int splash_img_ja = 2131755562;
        public static int time_img_unpty = 2131755577;
        public static int tip_ai_refine = 2131755579;
        public static int tip_ai_refine_plus = 2131755580;
        public static int toast_icon_success = 2131755581;
        public static int tools_nav_icon_back_black_def = 2131755582;
        public static int tools_nav_icon_close_black_def = 2131755583;
        public static int tools_nav_icon_close_def = 2131755584;
        public static int tools_nav_icon_close_white_def = 2131755585;
        public static int tools_nav_icon_multiple = 2131755589;
        public static int tools_nav_icon_question = 2131755591;
        public static int tools_nav_icon_white_black_def = 2131755596;
        public static int topbar_icon_listup = 2131755598;
        public static int topbar_icon_phone_def_black = 2131755600;
        public static int topbar_icon_play_def_black = 2131755601;
        public static int translate_eight_hour_dialog_title = 2131755609;
        public static int translate_listen_icon_arrow_down = 2131755612;
        public static int translate_listen_icon_arrow_up = 2131755613;
        public static int translate_media_icon_volume = 2131755618;
        public static int translate_media_question_img_w4pro_android = 2131755619;
        public static int translate_mode_call_img_float = 2131755622;
        public static int translate_mode_guide_img_app_w4pro = 2131755626;
        public static int translate_mode_guide_img_call = 2131755627;
        public static int translate_mode_icon_disable = 2131755629;
        public static int translate_mode_icon_pause1 = 2131755632;
        public static int translate_mode_icon_pause2 = 2131755633;
        public static int translate_mode_icon_pause3 = 2131755634;
        public static int translate_mode_icon_start = 2131755635;
        public static int translate_pop_icon_play2_white = 2131755637;
        public static int translate_sumul_icon_rotate = 2131755639;
        public static int trantext_input_icon_clear = 2131755655;
        public static int uikit_control_chekbox = 2131755665;
        public static int uikit_control_picker_sel = 2131755667;
        public static int uikit_control_picker_selction = 2131755668;
        public static int uikit_control_radio2_sel = 2131755669;
        public static int uikit_control_radio2_selction = 2131755670;
        public static int uikits_control_switch_on = 2131755673;
        public static int w4plus_ai_feature_arrow_down = 2131755674;
        public static int w4plus_ai_feature_arrow_right = 2131755675;
        public static int w4plus_ai_feature_arrow_up = 2131755676;
        public static int w4plus_ai_feature_ic_domain = 2131755677;
        /**
         * Many w4plus_ entries come in pairs, with a _lifetime variant right after its base name.
         * For example, w4plus_ai_feature_ic_domain is 2131755677 and
         * w4plus_ai_feature_ic_domain_lifetime is 2131755678. The two are separate identifiers, so
         * code that swaps one name for the other gets a different image.
         */
        public static int w4plus_ai_feature_ic_domain_lifetime = 2131755678;
        public static int w4plus_ai_feature_ic_memory = 2131755679;
        public static int w4plus_ai_feature_ic_memory_lifetime = 2131755680;
        public static int w4plus_ai_feature_ic_refine = 2131755681;
        public static int w4plus_ai_feature_ic_refine_lifetime = 2131755682;
        public static int w4plus_ai_feature_ic_summary = 2131755683;
        public static int w4plus_ai_feature_ic_summary_lifetime = 2131755684;
        public static int w4plus_ai_plan_infinity_lifetime = 2131755685;
        public static int w4plus_ai_plan_infinity_sub = 2131755686;
        public static int w4plus_ai_plan_infinity_unsub = 2131755687;
        public static int w4plus_paywall_benefit_av = 2131755688;
        public static int w4plus_paywall_benefit_av_lifetime = 2131755689;
        public static int w4plus_paywall_benefit_call = 2131755690;
        public static int w4plus_paywall_benefit_call_lifetime = 2131755691;
        public static int w4plus_paywall_benefit_duplex = 2131755692;
        public static int w4plus_paywall_benefit_duplex_lifetime = 2131755693;
        public static int w4plus_paywall_benefit_listen = 2131755694;
        public static int w4plus_paywall_benefit_listen_lifetime = 2131755695;
        public static int w4plus_paywall_infinity_bubble = 2131755696;
        public static int w4plus_paywall_title_star = 2131755697;
        public static int w4plus_paywall_title_wave = 2131755698;
        public static int w4plus_paywall_top_background = 2131755699;
        public static int w4plus_pop_switch_star = 2131755700;
        public static int w4plus_sub_mgr_ic_faq = 2131755701;
        public static int w4plus_sub_mgr_ic_manage = 2131755702;
        public static int w4plus_sub_mgr_progress = 2131755703;
        public static int w4plus_sub_mgr_progress_lifetime = 2131755704;
        public static int w4plus_sub_mgr_top_bg_lifetime = 2131755705;
        public static int w4plus_sub_mgr_top_bg_month = 2131755706;

        /**
         * The private constructor stops this class from being instantiated; it only holds its
         * static fields.
         */
        private mipmap() {
        }
    }

    /**
     * Works like mipmap: static, non-final int fields whose values rise with the name order. Here
     * 133 fields spread over 222 numbers (2131951837 - 2131951616 + 1), so this class has gaps
     * too. One example is the jump from 2131951795 to 2131951824.
     */
    public static final class string {
        public static int AIsummary_pop_up_historylist = 2131951616;
        public static int AiLab_OralEnglishForeignTeacher_LabelOfAIGC = 2131951617;
        public static int AiLab_funTranslation_LabelOfAIGC = 2131951618;
        /**
         * This holds the identifier of a text entry, not the text itself. The text has to be
         * looked up with this number, and the same applies to CHANNEL and
         * com_crashlytics_android_build_id.
         */
        public static int BUGLY_APP_ID_DEV = 2131951619;
        public static int BUGLY_APP_ID_RELEASE = 2131951620;
        public static int BUGLY_APP_ID_TEST = 2131951621;
        public static int CHANNEL = 2131951622;
        public static int Disconnect_pop_up_prompt = 2131951623;
        public static int account_deletion_applyPage_confirm_btn = 2131951651;
        public static int account_deletion_identity_verify_email_button_confirmCancellation = 2131951652;
        public static int account_deletion_identity_verify_email_button_forgetPassword = 2131951653;
        public static int account_deletion_identity_verify_email_button_goBack = 2131951654;
        public static int account_deletion_identity_verify_email_description = 2131951655;
        public static int account_deletion_identity_verify_email_errorMessage_locked = 2131951656;
        public static int account_deletion_identity_verify_email_errorMessage_unmatch = 2131951657;
        public static int account_deletion_identity_verify_email_password_placeholder = 2131951658;
        public static int account_deletion_identity_verify_email_title = 2131951659;
        public static int account_deletion_identity_verify_email_title_account = 2131951660;
        public static int account_deletion_identity_verify_email_title_password = 2131951661;
        public static int account_deletion_identity_verify_thirdparty_authorizeButton = 2131951662;
        public static int account_deletion_identity_verify_thirdparty_idMismatched = 2131951663;
        public static int account_deletion_identity_verify_thirdparty_title = 2131951664;
        public static int account_deletion_instruction_content = 2131951665;
        public static int account_deletion_instruction_title = 2131951666;
        public static int account_deletion_lastwords_content_1 = 2131951667;
        public static int account_deletion_lastwords_content_2 = 2131951668;
        public static int account_deletion_lastwords_placeholder_text = 2131951669;
        public static int account_deletion_successPage_cancellationStatement = 2131951670;
        public static int account_deletion_successPage_warmFarewell = 2131951671;
        public static int activating_membership = 2131951672;
        public static int activation_failed = 2131951673;
        public static int activation_success = 2131951674;
        public static int add_cutom_translate_word_tip = 2131951676;
        public static int ai1_subtitle = 2131951678;
        public static int ai1_title = 2131951679;
        public static int ai_agent_btn_got_it = 2131951680;
        public static int ai_agent_desc = 2131951681;
        public static int ai_agent_subtitle = 2131951682;
        public static int ai_agent_title = 2131951683;
        public static int ai_card_notify = 2131951684;
        public static int ai_card_notify_content = 2131951685;
        public static int ai_coming_soon_desc = 2131951686;
        public static int ai_consent_btn_agree = 2131951687;
        public static int ai_domain_biomedicine = 2131951688;
        public static int ai_domain_business_admin = 2131951689;
        public static int ai_domain_communication_media = 2131951690;
        public static int ai_domain_computer_science = 2131951691;
        public static int ai_domain_consumer_electronics = 2131951692;
        public static int ai_domain_electronic_engineering = 2131951693;
        public static int ai_domain_finance = 2131951694;
        public static int ai_domain_general = 2131951695;
        public static int ai_domain_general_desc = 2131951696;
        public static int ai_domain_internet = 2131951697;
        public static int ai_domain_learn_course = 2131951698;
        public static int ai_domain_learn_language = 2131951699;
        public static int ai_domain_live_stream = 2131951700;
        public static int ai_domain_living_abroad = 2131951701;
        public static int ai_domain_manufacturing = 2131951702;
        public static int ai_domain_medicine = 2131951703;
        public static int ai_domain_movies_tv = 2131951704;
        public static int ai_domain_new_energy = 2131951705;
        public static int ai_domain_travel = 2131951706;
        public static int ai_feature_benefit_unlimited_duration = 2131951707;
        public static int ai_feature_benefit_unlimited_lifetime = 2131951708;
        public static int ai_feature_benefit_unlimited_monthly = 2131951709;
        public static int ai_feature_booster_pack = 2131951710;
        public static int ai_feature_free_trial_7days = 2131951711;
        public static int ai_feature_plan_lifetime_edition = 2131951712;
        public static int ai_feature_plan_pro = 2131951713;
        public static int ai_feature_plan_unlimited_lifetime = 2131951714;
        public static int ai_feature_rewrite_optimization = 2131951715;
        public static int ai_feature_warning = 2131951716;
        public static int ai_meeting_summary = 2131951717;
        public static int ai_meeting_summary_daily = 2131951718;
        public static int ai_recap_loading = 2131951719;
        public static int ai_setting_domain_title = 2131951720;
        public static int ai_setting_memory_title = 2131951721;
        public static int ai_setting_model_translation = 2131951722;
        public static int ai_setting_refine_title = 2131951723;
        public static int ai_setting_summary_title = 2131951724;
        public static int ai_setting_trans_refine_desc = 2131951725;
        public static int ai_setting_trans_refine_warning = 2131951726;
        public static int ai_speaking_tutor = 2131951727;
        public static int ai_spoken_teacher = 2131951728;
        public static int ai_spoken_teacher_content = 2131951729;
        public static int ai_spoken_teacher_num_out = 2131951730;
        public static int ai_summary_float_generating = 2131951731;
        public static int ai_translate_settings_title = 2131951732;
        public static int al_meeting = 2131951733;
        public static int al_summary = 2131951734;
        public static int al_summary_detail = 2131951735;
        public static int al_teacher = 2131951736;
        public static int al_teacher_detail = 2131951737;
        public static int allab_title = 2131951739;
        public static int analysis_and_improvement = 2131951740;
        public static int analysis_and_improvement_des = 2131951741;
        public static int audio_video_duration = 2131951746;
        public static int auto_renew_cancelled = 2131951747;
        public static int auto_renewal_XX = 2131951748;
        public static int auto_send_greeting = 2131951749;
        public static int available_during_playback = 2131951750;
        public static int avaliable_when_exit_offline = 2131951751;
        public static int battery_saving_mode_alert = 2131951753;
        public static int bluetooth_check = 2131951754;
        public static int call_audio_switch_alert = 2131951765;
        public static int call_status_changed = 2131951773;
        public static int call_volume_adjustment = 2131951774;
        public static int cancel_auto_renew_instruc = 2131951776;
        public static int cancel_subscription_btn_continue = 2131951777;
        public static int cancel_subscription_btn_manage = 2131951778;
        public static int cancel_subscription_desc = 2131951779;
        public static int cancel_subscription_tip_1 = 2131951780;
        public static int cancel_subscription_tip_2 = 2131951781;
        public static int cancel_subscription_tip_3 = 2131951782;
        public static int cancel_subscription_title = 2131951783;
        public static int chat_shutdown_notice = 2131951789;
        public static int check_it_next_time_at_here = 2131951790;
        public static int cn_translator_intro = 2131951794;
        /**
         * Like every field here, this holds a text identifier, and its value, 2131951795, follows
         * the name order. It sits between cn_translator_intro at 2131951794 and
         * comm_headset_signal_test_overlay at 2131951824.
         */
        public static int com_crashlytics_android_build_id = 2131951795;
        public static int comm_headset_signal_test_overlay = 2131951824;
        public static int comm_ixlefen_success_subtitle_google_unlimited = 2131951825;
        public static int comm_ixlefen_success_subtitle_wechat_unlimited = 2131951826;
        public static int common_add = 2131951827;
        public static int common_agree = 2131951828;
        public static int common_alert_tip = 2131951829;
        public static int common_all = 2131951830;
        public static int common_already_close = 2131951831;
        public static int common_already_open = 2131951832;
        public static int common_and = 2131951833;
        public static int common_app_name = 2131951834;
        public static int common_back = 2131951835;
        public static int common_balance = 2131951836;
        public static int common_battery = 2131951837;
    }
}
