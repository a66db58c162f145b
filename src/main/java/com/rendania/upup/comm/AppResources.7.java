package com.rendania.upup.comm;

/**
 * 应用资源类，集合资源 id
 */
public final class AppResources {
    /**
     * Fields in these nested classes are public static but not final, so they are not compile-time
     * constants. They cannot be used as switch case labels or annotation values, and any code can
     * reassign one, which changes the id for every later reader.
     */
    public static final class string {
        public static int translate_two_call_far_end_tts_disable_tip = 2131953534;
                public static int translate_two_call_far_end_tts_enable_tip = 2131953535;
                public static int translate_two_call_ios_tip2 = 2131953536;
                public static int translate_two_call_near_end_tts_disable_tip = 2131953537;
                public static int translate_two_call_tip1 = 2131953538;
                public static int translate_two_call_volume = 2131953539;
                public static int translate_video_original_volume = 2131953540;
                public static int translate_video_tts_volume = 2131953541;
                public static int translate_w4_diconnected_tip = 2131953542;
                public static int translate_w4_lite_suggestion_section4_ios_des = 2131953543;
                public static int translate_w4_lite_suggestion_section4_ios_title = 2131953544;
                public static int translate_w4_suggestion_section1_des = 2131953545;
                public static int translate_w4_suggestion_section1_title = 2131953546;
                public static int translate_w4_suggestion_section2_des = 2131953547;
                public static int translate_w4_suggestion_section2_title = 2131953548;
                public static int translate_w4_suggestion_section3_des = 2131953549;
                public static int translate_w4_suggestion_section3_title = 2131953550;
                public static int translate_w4_suggestion_section4_android_des = 2131953551;
                public static int translate_w4_suggestion_section4_android_title = 2131953552;
                public static int translate_w4_suggestion_section4_ios_des = 2131953553;
                public static int translate_w4_suggestion_section4_ios_title = 2131953554;
                public static int translate_w4_video_auto_start_tip = 2131953555;
                public static int translate_w4listen_l_recording_tip = 2131953556;
                public static int translate_w4listen_r_recording_tip = 2131953557;
                public static int translate_w4listen_switch_l_recording_tip = 2131953558;
                public static int translate_w4listen_switch_r_recording_tip = 2131953559;
                public static int translate_w4pro_simul_list_tip = 2131953560;
                public static int translate_when_all_auto_start = 2131953561;
                public static int translate_word = 2131953562;
                public static int translation_in_progress_notice = 2131953563;
                public static int translation_interrupted = 2131953564;
                public static int translation_interrupted_continue = 2131953565;
                public static int translator_free_conversation_msg = 2131953566;
                public static int translator_free_conversation_new_user_msg = 2131953567;
                public static int translator_hi_msg = 2131953568;
                public static int translator_prompt_r_msg = 2131953569;
                public static int translator_prompt_start_msg = 2131953570;
                public static int translator_speed_power_msg = 2131953571;
                public static int translator_start_conversation = 2131953572;
                public static int turn_off_auto_renew = 2131953573;
                public static int tutorail_zone_away_from_mouth = 2131953574;
                public static int tutorail_zone_continue = 2131953575;
                public static int tutorail_zone_home_intro = 2131953576;
                public static int tutorail_zone_home_ready_tip = 2131953577;
                public static int tutorail_zone_home_step1_title = 2131953578;
                public static int tutorail_zone_home_step2_des = 2131953579;
                public static int tutorail_zone_home_step2_title = 2131953580;
                public static int tutorail_zone_select_translator_tip = 2131953581;
                public static int tutorail_zone_settlement_congradulation_tip = 2131953582;
                public static int tutorail_zone_settlement_mastered_skill1 = 2131953583;
                public static int tutorail_zone_settlement_mastered_skill2 = 2131953584;
                public static int tutorail_zone_toward_the_mouth = 2131953585;
                public static int tutorail_zone_w3_simul_detail_des_section1 = 2131953586;
                public static int tutorail_zone_w3_simul_detail_des_section2 = 2131953587;
                public static int tutorail_zone_w3_simul_detail_des_section3 = 2131953588;
                public static int tutorail_zone_w3_simul_detail_des_section4 = 2131953589;
                public static int tutorail_zone_wear_msg = 2131953590;
                public static int tutorial_zone = 2131953591;
                public static int tutorial_zone_away_from_mouth_des = 2131953592;
                public static int tutorial_zone_choose_translator = 2131953593;
                public static int tutorial_zone_des = 2131953594;
                public static int tutorial_zone_keep_current_speech_rate_tip = 2131953595;
                public static int tutorial_zone_prompt_louder_tip = 2131953596;
                public static int tutorial_zone_prompt_slowly_tip = 2131953597;
                public static int tutorial_zone_say_again = 2131953598;
                public static int tutorial_zone_simul_select_lan_dialog_title = 2131953599;
                public static int tutorial_zone_start_speak = 2131953600;
                public static int tutorial_zone_task_completed = 2131953601;
                public static int tutorial_zone_title = 2131953602;
                public static int tutorial_zone_title_tips = 2131953603;
                public static int tutorial_zone_toward_the_mouth_des = 2131953604;
                public static int tutorial_zone_translator = 2131953605;
                public static int tutorial_zone_wear_tips = 2131953606;
                public static int tutrail_zone_home_step1_des = 2131953607;
                /**
                 * String ids are not contiguous: this value jumps from 2131953607 to 2131953619.
                 * Never derive one id by adding an offset to another; refer to each one by its
                 * field.
                 */
                public static int unlimited_downloads = 2131953619;
                public static int unlimited_offline_packages = 2131953620;
                public static int unlimited_uses = 2131953621;
                public static int unlock_benefits = 2131953622;
                public static int update_toast_prompt = 2131953623;
                public static int use_redemption = 2131953624;
                public static int use_redemption_code = 2131953625;
                /**
                 * Another gap in the numbering, from 2131953625 to 2131953629.
                 */
                public static int voice_man = 2131953629;
                public static int voice_select_dialog_tip = 2131953630;
                public static int voice_select_dialog_title = 2131953631;
                public static int voice_select_success = 2131953632;
                public static int voice_tts_introduce_content = 2131953633;
                public static int voice_tts_introduce_content2 = 2131953634;
                public static int voice_tts_introduce_content3 = 2131953635;
                public static int voice_tts_introduce_tip = 2131953636;
                public static int voice_tts_introduce_title = 2131953637;
                public static int voice_ui_use = 2131953638;
                public static int voice_user_profile = 2131953639;
                public static int voice_woman = 2131953640;
                public static int w4_lite_coupons = 2131953641;
                public static int w4_pro_update_tip = 2131953642;
                public static int w4_pro_update_tip_failed = 2131953643;
                public static int w4_pro_update_tip_highlight = 2131953644;
                public static int w4plus_ai_float_unlock = 2131953645;
                public static int w4plus_ai_float_unlock_hint = 2131953646;
                public static int w4plus_ai_float_view_all = 2131953647;
                public static int w4plus_ai_float_waiting = 2131953648;
                public static int w4plus_ai_pack_title = 2131953649;
                public static int w4plus_ai_summary_page_recapping = 2131953650;
                public static int w4plus_ai_summary_page_title = 2131953651;
                public static int w4plus_paywall_v2_agreement_need_agree = 2131953652;
                public static int w4plus_paywall_v2_agreement_prefix = 2131953653;
                public static int w4plus_paywall_v2_benefit_av_desc = 2131953654;
                public static int w4plus_paywall_v2_benefit_av_title = 2131953655;
                public static int w4plus_paywall_v2_benefit_call_desc = 2131953656;
                public static int w4plus_paywall_v2_benefit_duplex_desc = 2131953657;
                public static int w4plus_paywall_v2_benefit_duplex_title = 2131953658;
                public static int w4plus_paywall_v2_benefit_listen_desc = 2131953659;
                public static int w4plus_paywall_v2_benefit_listen_title = 2131953660;
                public static int w4plus_paywall_v2_pay_method = 2131953661;
                public static int w4plus_paywall_v2_plan_label = 2131953662;
                public static int w4plus_paywall_v2_plan_label_wechat = 2131953663;
                public static int w4plus_paywall_v2_subscribe = 2131953664;
                public static int w4plus_pop_ai_model_select = 2131953665;
                public static int w4plus_pop_plan_lifetime_short = 2131953666;
                public static int w4plus_pop_plan_unlimited_short = 2131953667;
                public static int w4plus_sub_ability_has_free = 2131953668;
                public static int w4plus_sub_ai_card_locked_title = 2131953669;
                public static int w4plus_sub_ai_card_plan_fmt = 2131953670;
                public static int w4plus_sub_ai_card_unlocked_title = 2131953671;
                public static int w4plus_sub_ai_domain_translation = 2131953672;
                public static int w4plus_sub_ai_effective = 2131953673;
                public static int w4plus_sub_ai_memory_desc = 2131953674;
                public static int w4plus_sub_ai_realtime_summary = 2131953675;
                public static int w4plus_sub_ai_refine_desc = 2131953676;
                public static int w4plus_sub_ai_session_memory = 2131953677;
                public static int w4plus_sub_ai_summary_desc = 2131953678;
                public static int w4plus_sub_brief_google = 2131953679;
                public static int w4plus_sub_cancel_continue = 2131953680;
                public static int w4plus_sub_cancel_desc = 2131953681;
                public static int w4plus_sub_cancel_manage_subscription = 2131953682;
                public static int w4plus_sub_cancel_point_cancel_first = 2131953683;
                public static int w4plus_sub_cancel_point_lost = 2131953684;
                public static int w4plus_sub_cancel_point_no_refund = 2131953685;
                public static int w4plus_sub_cancel_title = 2131953686;
                public static int w4plus_sub_cross_platform_alipay = 2131953687;
                public static int w4plus_sub_cross_platform_apple = 2131953688;
                public static int w4plus_sub_cross_platform_google = 2131953689;
                public static int w4plus_sub_domain_select_title = 2131953690;
                public static int w4plus_sub_entry_w4plus = 2131953691;
                public static int w4plus_sub_err_monthly_card_active = 2131953692;
                public static int w4plus_sub_err_subscription_active = 2131953693;
                public static int w4plus_sub_home_upgrade_now = 2131953694;
                public static int w4plus_sub_legal_privacy_policy = 2131953695;
                public static int w4plus_sub_legal_subscription_agreement = 2131953696;
                public static int w4plus_sub_legal_terms_of_use = 2131953697;
                public static int w4plus_sub_login_required = 2131953698;
                public static int w4plus_sub_manage_benefit_av_call = 2131953699;
                public static int w4plus_sub_manage_benefit_av_call_short = 2131953700;
                public static int w4plus_sub_manage_benefit_domain = 2131953701;
                public static int w4plus_sub_manage_benefit_memory = 2131953702;
                public static int w4plus_sub_manage_benefit_refine = 2131953703;
                public static int w4plus_sub_manage_benefit_summary = 2131953704;
                public static int w4plus_sub_manage_benefit_summary_short = 2131953705;
                public static int w4plus_sub_manage_current_account = 2131953706;
                public static int w4plus_sub_manage_go_to_app_store = 2131953707;
                public static int w4plus_sub_manage_go_to_google_play = 2131953708;
                public static int w4plus_sub_manage_manage_subscription = 2131953709;
                public static int w4plus_sub_manage_plan_benefit_title = 2131953710;
                public static int w4plus_sub_manage_purchased_account_bound = 2131953711;
                public static int w4plus_sub_manage_purchased_benefit_title = 2131953712;
                public static int w4plus_sub_manage_renew_date = 2131953713;
                public static int w4plus_sub_manage_renew_detail = 2131953714;
                public static int w4plus_sub_manage_restore_purchase = 2131953715;
                public static int w4plus_sub_manage_title = 2131953716;
                public static int w4plus_sub_manage_unlimited_desc = 2131953717;
                public static int w4plus_sub_mgr_renew_now = 2131953718;
                public static int w4plus_sub_mgr_v2_faq = 2131953719;
                public static int w4plus_sub_mgr_v2_manage = 2131953720;
                public static int w4plus_sub_mgr_v2_month_grid_title = 2131953721;
                public static int w4plus_sub_mgr_v2_plan_month = 2131953722;
                public static int w4plus_sub_mgr_v2_plan_month_card = 2131953723;
                public static int w4plus_sub_mgr_v2_renew_fmt = 2131953724;
                public static int w4plus_sub_mgr_valid_until_fmt = 2131953725;
                public static int w4plus_sub_my_subscription = 2131953726;
                public static int w4plus_sub_order_creating = 2131953727;
                public static int w4plus_sub_pay_failed = 2131953728;
                public static int w4plus_sub_pay_not_available = 2131953729;
                public static int w4plus_sub_paywall_av_remaining = 2131953730;
                public static int w4plus_sub_paywall_call_remaining = 2131953731;
                public static int w4plus_sub_paywall_current_plan = 2131953732;
                public static int w4plus_sub_paywall_most_popular = 2131953733;
                public static int w4plus_sub_paywall_plan_benefit_ai = 2131953734;
                public static int w4plus_sub_paywall_plan_benefit_av = 2131953735;
                public static int w4plus_sub_paywall_subscribe_button = 2131953736;
                public static int w4plus_sub_paywall_subscribe_button_price = 2131953737;
                public static int w4plus_sub_paywall_subscribe_button_simple = 2131953738;
                public static int w4plus_sub_paywall_title = 2131953739;
                public static int w4plus_sub_plan_free = 2131953740;
                public static int w4plus_sub_plan_purchased = 2131953741;
                public static int w4plus_sub_plan_unlimited = 2131953742;
                public static int w4plus_sub_price_cny_default = 2131953743;
                public static int w4plus_sub_price_cny_fmt = 2131953744;
                public static int w4plus_sub_price_period_fmt = 2131953745;
                public static int w4plus_sub_price_usd_default = 2131953746;
                public static int w4plus_sub_price_usd_fmt = 2131953747;
                public static int w4plus_sub_status_duration_used_up = 2131953748;
                public static int w4plus_sub_status_remaining_minutes = 2131953749;
                public static int w4plus_sub_status_unlimited = 2131953750;
                public static int w4plus_sub_status_unlock_after_subscribe = 2131953751;
                public static int w4plus_sub_status_unlock_experience = 2131953752;
                public static int w4plus_sub_trial_ended = 2131953753;
                public static int w4plus_sub_trial_minutes = 2131953754;
                public static int w4pro_coupons = 2131953755;
                public static int welcome_gift_package = 2131953756;
                public static int welcome_message = 2131953757;
                public static int welcome_page_agreement_checkbox = 2131953758;
                public static int welcome_page_agreement_toast = 2131953759;
                public static int welcome_page_privacy_policy = 2131953760;
                public static int welcome_page_subtitle_1 = 2131953761;
                public static int welcome_page_subtitle_2 = 2131953762;
                public static int welcome_page_swipe_up = 2131953763;
                public static int welcome_page_terms_of_use = 2131953764;
                public static int welcome_page_title = 2131953765;
                public static int welcome_redeem_member = 2131953766;
                /**
                 * The numbering jumps again, from 2131953766 to 2131953774.
                 */
                public static int xx_audio_video_duration = 2131953774;
                public static int xx_minutes = 2131953775;
                public static int xx_seconds = 2131953776;

                /**
                 * The private constructor stops instances from being created; the class only
                 * groups static fields.
                 */
                private string() {
                }
    }

    public static final class style {
        /**
         * Style ids ascend with gaps as well. The next value is 2132017444, six above this one, so
         * these ids must also be used only by name.
         */
        public static int BottomSheetDialog = 2132017438;
                public static int DialogAboveInputStyle = 2132017444;
                public static int MineCustomTabText = 2132017487;
                public static int ModeTabText = 2132017488;
                public static int MyScrollViewStyle = 2132017489;
                public static int Theme_App_Starting = 2132017731;
                public static int TooltipTextAppearance = 2132017947;
                public static int W4ModeTabText = 2132017948;
                public static int activity_bottom_in_out = 2132018311;
                public static int activity_top_in_out = 2132018312;
                public static int activity_translate = 2132018313;
                public static int app_upgrade_dialog_theme = 2132018314;
                public static int bottomSheetStyleWrapper = 2132018315;
                public static int bottom_in_out_theme = 2132018316;
                public static int comm_CircleStyle = 2132018324;
                public static int comm_RoundedStyle_10 = 2132018325;
                public static int comm_RoundedStyle_12 = 2132018326;
                public static int comm_RoundedStyle_4 = 2132018327;
                public static int comm_RoundedStyle_8 = 2132018328;
                public static int comm_RoundedStyle_App_Icon = 2132018329;
                public static int comm_theme = 2132018330;
                public static int comm_transparent_dialog = 2132018331;
                public static int comm_transparent_dialog_top = 2132018332;
                public static int popwindow_alpha_anim_style = 2132018336;
                public static int popwindow_bottom_anim_style = 2132018337;
                public static int popwindow_top_anim_style = 2132018338;
                public static int top_in_out_theme = 2132018340;

                /**
                 * The private constructor stops instances from being created; only the static
                 * fields are meant to be used.
                 */
                private style() {
                }
    }

    public static final class xml {
        public static int comm_provider_paths = 2132148227;

        /**
         * The private constructor stops instances from being created; comm_provider_paths is the
         * only member.
         */
        private xml() {
        }
    }

    /**
     * Each int[] here lists ids in a fixed order, and each int whose name starts with that array's
     * name followed by an underscore is a zero-based position in that array. The two must change
     * together. Inserting an id in the middle of an array shifts every later position, so the
     * matching constants after it have to be renumbered, or lookups through them read a
     * neighbouring entry.
     */
    public static final class styleable {
        /**
         * These arrays are public and not final, and their elements can be written. Reassigning an
         * array or changing one element is seen by every caller that reads it afterwards,
         * including lookups through the index constants below.
         */
        public static int[] BatteryView = {2130968765, 2130968766, 2130968767, 2130968768, 2130968769};
        /**
         * Seven ids, not consecutive, indexed 0 to 6 by the BubbleLayout_ constants; show_triangle
         * at 6 reads 2130969783.
         */
        public static int[] BubbleLayout = {2130968672, 2130969009, 2130969602, 2130969699, 2130969756, 2130969757,
                2130969783};
        public static int[] CommonLengthEditText = {2130968723, 2130969272, 2130969508};
        public static int[] HighLightTextView = {2130969793, 2130969794};
        /**
         * Single-entry arrays such as this one and MaxHeightScrollView allow only index 0.
         */
        public static int[] IconButtonStyle = {2130969047};
        public static int[] MaxHeightScrollView = {2130969514};
        /**
         * Eight ids, not consecutive, indexed 0 to 7 by the MusicSpectrumBar_ constants;
         * unSelectColor at 7 reads 2130970139.
         */
        public static int[] MusicSpectrumBar = {2130968580, 2130968882, 2130969061, 2130969171, 2130969260, 2130969652,
                2130969725, 2130970139};
        public static int[] ProgressButton = {2130968576, 2130968577};
        /**
         * Twelve consecutive ids, 2130970109 to 2130970120, indexed 0 to 11 by the
         * TextRoundProgress_ constants.
         */
        public static int[] TextRoundProgress = {2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114,
                2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120};
        /**
         * Fifteen consecutive ids, 2130970146 to 2130970160, indexed 0 to 14 by the
         * VerificationCodeView_ constants. For example, verify_text_size at 14 reads 2130970160.
         */
        public static int[] VerificationCodeView = {2130970146, 2130970147, 2130970148, 2130970149, 2130970150,
                2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970158,
                2130970159, 2130970160};
        /**
         * Eleven consecutive ids, 2130970192 to 2130970202, indexed 0 to 10 by the XEditText_
         * constants.
         */
        public static int[] XEditText = {2130970192, 2130970193, 2130970194, 2130970195, 2130970196, 2130970197,
                2130970198, 2130970199, 2130970200, 2130970201, 2130970202};
        /**
         * Twenty entries, indexed 0 to 19 by the commonButton_ constants below. The ids ascend
         * from 2130969271 to 2130969906 but skip values, so the position of an entry cannot be
         * worked out from its id.
         */
        public static int[] commonButton = {2130969271, 2130969590, 2130969591, 2130969592, 2130969593, 2130969595,
                2130969596, 2130969597, 2130969598, 2130969669, 2130969670, 2130969671, 2130969726, 2130969727,
                2130969729, 2130969730, 2130969731, 2130969751, 2130969905, 2130969906};
        /**
         * Positions into BatteryView. It has five entries, so valid indexes run 0 to 4, and
         * bv_percent at 4 reads the last one, 2130968769.
         */
        public static int BatteryView_bv_borderColor = 0;
        public static int BatteryView_bv_charging = 1;
        public static int BatteryView_bv_infillColor = 2;
        public static int BatteryView_bv_internalSpacing = 3;
        public static int BatteryView_bv_percent = 4;
        public static int BubbleLayout_background_color = 0;
        public static int BubbleLayout_direction = 1;
        public static int BubbleLayout_offset = 2;
        public static int BubbleLayout_radius = 3;
        public static int BubbleLayout_shadow_color = 4;
        public static int BubbleLayout_shadow_size = 5;
        public static int BubbleLayout_show_triangle = 6;
        public static int CommonLengthEditText_border_background = 0;
        public static int CommonLengthEditText_is_target_view = 1;
        public static int CommonLengthEditText_max_length = 2;
        public static int HighLightTextView_signText = 0;
        public static int HighLightTextView_signTextColor = 1;
        public static int IconButtonStyle_dy_centerAnchor = 0;
        public static int MaxHeightScrollView_mhsv_max_height = 0;
        public static int MusicSpectrumBar_SpectMultiple = 0;
        public static int MusicSpectrumBar_colorGradient = 1;
        public static int MusicSpectrumBar_enableSeekBar = 2;
        public static int MusicSpectrumBar_gapMultiple = 3;
        public static int MusicSpectrumBar_initColor = 4;
        public static int MusicSpectrumBar_poseType = 5;
        public static int MusicSpectrumBar_roundAngle = 6;
        public static int MusicSpectrumBar_unSelectColor = 7;
        public static int ProgressButton_ProgressButton_pbColor = 0;
        public static int ProgressButton_ProgressButton_pbTextColor = 1;
        public static int TextRoundProgress_trp_max = 0;
        public static int TextRoundProgress_trp_numSize = 1;
        public static int TextRoundProgress_trp_progressColor = 2;
        public static int TextRoundProgress_trp_progressWidth = 3;
        public static int TextRoundProgress_trp_roundColor = 4;
        public static int TextRoundProgress_trp_roundWidth = 5;
        public static int TextRoundProgress_trp_startAngle = 6;
        public static int TextRoundProgress_trp_text = 7;
        public static int TextRoundProgress_trp_textColor = 8;
        public static int TextRoundProgress_trp_textShow = 9;
        public static int TextRoundProgress_trp_textSize = 10;
        public static int TextRoundProgress_trp_userCustomFont = 11;
        public static int VerificationCodeView_verify_code_bg_color = 0;
        public static int VerificationCodeView_verify_code_color = 1;
        public static int VerificationCodeView_verify_code_corner = 2;
        public static int VerificationCodeView_verify_code_height = 3;
        public static int VerificationCodeView_verify_code_margin = 4;
        public static int VerificationCodeView_verify_code_number = 5;
        public static int VerificationCodeView_verify_code_stroke_color = 6;
        public static int VerificationCodeView_verify_code_stroke_width = 7;
        public static int VerificationCodeView_verify_code_width = 8;
        public static int VerificationCodeView_verify_cursor_color = 9;
        public static int VerificationCodeView_verify_cursor_corner = 10;
        public static int VerificationCodeView_verify_cursor_height = 11;
        public static int VerificationCodeView_verify_cursor_width = 12;
        public static int VerificationCodeView_verify_text_color = 13;
        public static int VerificationCodeView_verify_text_size = 14;
        public static int XEditText_x_clearDrawable = 0;
        public static int XEditText_x_clearDrawableTint = 1;
        public static int XEditText_x_disableClear = 2;
        public static int XEditText_x_disableEmoji = 3;
        public static int XEditText_x_hidePwdDrawable = 4;
        public static int XEditText_x_interactionPadding = 5;
        public static int XEditText_x_pattern = 6;
        public static int XEditText_x_separator = 7;
        public static int XEditText_x_showPwdDrawable = 8;
        public static int XEditText_x_togglePwdDrawableEnable = 9;
        public static int XEditText_x_togglePwdDrawableTint = 10;
        /**
         * commonButton_strokeWidth at 19 is the last valid index. A constant with index 20 needs a
         * new array entry first; otherwise a read through it goes past the end of the array.
         */
        public static int commonButton_isSelected = 0;
        public static int commonButton_noBottomStroke = 1;
        public static int commonButton_noLeftStroke = 2;
        public static int commonButton_noRightStroke = 3;
        public static int commonButton_noTopStroke = 4;
        public static int commonButton_normalDrawable = 5;
        public static int commonButton_normalSolidColor = 6;
        public static int commonButton_normalStrokeColor = 7;
        public static int commonButton_normalTextColor = 8;
        public static int commonButton_pressedDrawable = 9;
        public static int commonButton_pressedSolidColor = 10;
        public static int commonButton_pressedStrokeColor = 11;
        public static int commonButton_roundLeftBottomRadius = 12;
        public static int commonButton_roundLeftTopRadius = 13;
        public static int commonButton_roundRadius = 14;
        public static int commonButton_roundRightBottomRadius = 15;
        public static int commonButton_roundRightTopRadius = 16;
        public static int commonButton_selectedTextColor = 17;
        public static int commonButton_strokeColor = 18;
        public static int commonButton_strokeWidth = 19;

        /**
         * The private constructor stops instances from being created; the arrays and index
         * constants are all static.
         */
        private styleable() {
        }
    }
}
