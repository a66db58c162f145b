package com.rendania.upup.comm;

/**
 * Holder for integer string IDs grouped under the nested type below. It is final and declares no
 * constructor of its own, so nothing should extend it. Every member is static, so it is read
 * through the class and never through an instance.
 */
public final class AppResources {

    /**
     * Each field is a public static int without final. That means a value is not a compile-time
     * constant. Reads happen at run time, and the fields cannot be used as switch case labels or
     * annotation arguments. Any code may also reassign them, so a change made in one place is seen
     * by every reader afterwards.
     */
    public static final class string {
        /**
         * Values are not contiguous, so one ID must never be computed from another by adding an
         * offset. For example, new_feature_online_tts_title is 2131952890 and new_firmware_upgrade
         * is 2131952893. That difference of 3 happens to match their positions, but the spacing
         * breaks further down.
         */
        public static int new_feature_online_tts_title = 2131952890;
        public static int new_feature_trial = 2131952891;
        public static int new_feature_trial_intro = 2131952892;
        public static int new_firmware_upgrade = 2131952893;
        public static int next_auto_renew_time = 2131952894;
        public static int next_renewal_amount = 2131952895;
        public static int no_auto_renew_activated = 2131952896;
        public static int no_custorm_words = 2131952897;
        /**
         * The next field is 2131952901, three more than 2131952898 here, even though it is the
         * very next entry. Stepping by 1 from this value lands on a number no field in this table
         * holds.
         */
        public static int no_subscription_found = 2131952898;
        public static int notification_bt_off_desc = 2131952901;
        public static int notification_bt_off_title = 2131952902;
        public static int notification_bt_permission_desc = 2131952903;
        public static int notification_bt_permission_title = 2131952904;
        public static int notification_content = 2131952905;
        public static int notification_recording = 2131952906;
        public static int notification_tips = 2131952907;
        /**
         * A jump of 3 from notification_tips (2131952907) to this ID. Code that walks the
         * notification_ IDs by increment would run off the end into values no field here holds.
         */
        public static int offlineEngine_noLocalPack_msg = 2131952910;
        public static int offlineEngine_page_tip_1 = 2131952911;
        public static int offline_package_coupons = 2131952912;
        /**
         * Another gap follows: 2131952913 is followed by 2131952915. Neighbouring names do not
         * guarantee neighbouring numbers.
         */
        public static int offline_pkg_download_tips = 2131952913;
        public static int open_app_to_get_time = 2131952915;
        public static int optimize_prompt_before_regenerate = 2131952917;
        public static int order_apple_pay = 2131952918;
        public static int order_auto_renew = 2131952919;
        public static int order_google_pay = 2131952920;
        public static int order_order_auto_generate = 2131952921;
        public static int order_recharge = 2131952922;
        public static int order_redeem_card = 2131952923;
        public static int order_toast_paying = 2131952924;
        public static int order_video_audio_package = 2131952925;
        public static int order_wechat_pay = 2131952926;
        /**
         * This ID (2131952927) and page_title (2131952928) are adjacent numbers only because of
         * sort order. Nothing groups them by meaning.
         */
        public static int pag_xxx_media_duration = 2131952927;
        public static int page_title = 2131952928;
        public static int pair_guide_bluetooth_disabled = 2131952929;
        public static int pair_guide_bluetooth_icon = 2131952930;
        public static int pair_guide_connect_ble_hint = 2131952931;
        public static int pair_guide_connection_failed = 2131952932;
        public static int pair_guide_discovering_title = 2131952933;
        public static int pair_guide_manual_btn_settings = 2131952934;
        public static int pair_guide_manual_case_tip = 2131952935;
        public static int pair_guide_manual_step1 = 2131952936;
        public static int pair_guide_manual_step2 = 2131952937;
        public static int pair_guide_manual_title = 2131952938;
        public static int pair_guide_no_device_found = 2131952939;
        public static int pair_guide_notify_bt_body = 2131952940;
        public static int pair_guide_notify_bt_title = 2131952941;
        public static int pair_guide_notify_connected_body = 2131952942;
        public static int pair_guide_notify_connected_title = 2131952943;
        public static int pair_guide_page_btn_connect = 2131952944;
        public static int pair_guide_page_btn_manual = 2131952945;
        public static int pair_guide_page_instruction = 2131952946;
        public static int pair_guide_page_instruction_sub = 2131952947;
        public static int pair_guide_page_title = 2131952948;
        public static int pair_guide_permission_denied = 2131952949;
        public static int pair_guide_permission_settings_hint = 2131952950;
        public static int pair_guide_searching_hint = 2131952951;
        public static int pair_guide_setup_btn = 2131952952;
        public static int pair_guide_setup_pair_msg = 2131952953;
        public static int pair_guide_setup_title = 2131952954;
        public static int pair_guide_success_btn = 2131952955;
        public static int pair_guide_success_msg = 2131952956;
        public static int pair_guide_success_title = 2131952957;
        public static int participants_choice = 2131952958;
        public static int participants_dropdown_title = 2131952959;
        public static int paywall_subscription_disclaimer = 2131952965;
        public static int phone_playback_volume = 2131952968;
        public static int play_translate_earbuds = 2131952969;
        public static int please_charge_the_headset = 2131952970;
        public static int please_close_other_audio = 2131952971;
        public static int please_dont_select_same_language = 2131952972;
        public static int please_turn_off_offline_feature = 2131952974;
        public static int plus_card_redeem = 2131952975;
        public static int plus_monthly_subscription = 2131952976;
        public static int plus_one_year_plus = 2131952977;
        public static int plus_timkettle_name = 2131952978;
        public static int popup_description = 2131952979;
        public static int popup_title = 2131952980;
        /**
         * The numbered possible_errors_1 to possible_errors_4 happen to be consecutive:
         * 2131952982, 2131952983, 2131952984 and 2131952985. Looping over them by offset works
         * only while that holds. Listing the four fields explicitly does not depend on it.
         */
        public static int possible_errors = 2131952981;
        public static int possible_errors_1 = 2131952982;
        public static int possible_errors_2 = 2131952983;
        public static int possible_errors_3 = 2131952984;
        public static int possible_errors_4 = 2131952985;
        public static int profile_applicable_products = 2131952987;
        public static int profile_applicable_to_all_products = 2131952988;
        public static int profile_bonus_xxx_coupons_tip = 2131952989;
        public static int profile_download_successfully = 2131952990;
        public static int profile_duration_coupon = 2131952991;
        public static int profile_fb_community = 2131952992;
        public static int profile_fb_join_community = 2131952993;
        public static int profile_fb_join_community_secion1 = 2131952994;
        public static int profile_fb_join_community_secion2 = 2131952995;
        public static int profile_fb_join_community_secion3 = 2131952996;
        public static int profile_get_duration = 2131952997;
        public static int profile_handle_policy = 2131952998;
        public static int profile_join_now = 2131952999;
        public static int profile_left_xxx_bonus_coupons_tip = 2131953000;
        public static int profile_log_upload_content = 2131953001;
        public static int profile_log_upload_switch_tip = 2131953002;
        public static int profile_log_upload_title = 2131953003;
        public static int profile_offline_package_equity = 2131953004;
        public static int profile_offline_resource_download = 2131953005;
        public static int profile_privacy_policy = 2131953006;
        public static int profile_user_agreement = 2131953007;
        public static int profile_valid_until_xxx = 2131953008;
        /**
         * The table jumps from 2131953009 to 2131953086 at the next field. That is a gap of 77
         * between neighbouring entries.
         */
        public static int profile_w4_lite_bonus_xxx_coupons_tip = 2131953009;
        public static int purchase_more_time = 2131953086;
        public static int read_subscription_agreement = 2131953088;
        public static int recover_purchase = 2131953089;
        public static int recovery_failed_retry = 2131953090;
        public static int recovery_success = 2131953091;
        public static int redeem_code_message = 2131953092;
        public static int redeem_notice = 2131953093;
        public static int refine_popup_enable = 2131953094;
        public static int refreshing_remaining_time = 2131953095;
        public static int regenerate_button = 2131953096;
        public static int remaining_time = 2131953097;
        public static int remaining_time_zero = 2131953098;
        public static int renew_payment = 2131953099;
        public static int resource_download_fail_tip = 2131953101;
        public static int resource_downloading_tip = 2131953102;
        public static int sensitive_content_warning = 2131953108;
        public static int setting_bluetooth_highlight = 2131953207;
        /**
         * The _android and _ios variants are separate IDs, 2131953208 and 2131953209. Choosing
         * between them is a matter of picking a field, not of adjusting a number.
         */
        public static int setting_change_volume_when_calling_android = 2131953208;
        public static int setting_change_volume_when_calling_ios = 2131953209;
        public static int setting_change_volume_when_calling_toast = 2131953210;
        public static int settings_app_playback_volume_title = 2131953214;
        public static int settings_dialog_mode_continuous_pickup_desc = 2131953215;
        public static int settings_dialog_mode_continuous_pickup_title = 2131953216;
        public static int settings_dialog_mode_directional_pickup_desc = 2131953217;
        public static int settings_dialog_mode_directional_pickup_title = 2131953218;
        public static int settings_dialog_mode_title = 2131953219;
        public static int settings_earbud_playback_volume_title = 2131953220;
        public static int settings_pickup_playback_mode_title = 2131953221;
        public static int settings_play_timbre_title = 2131953222;
        public static int settings_speech_interval_duration_tip = 2131953223;
        public static int settings_speech_interval_duration_title = 2131953224;
        public static int single_ear_connect_has_problem = 2131953225;
        public static int sn_code = 2131953226;
        public static int sub_manage_unlimited_duration = 2131953253;
        public static int sub_manage_unlimited_slogan = 2131953254;
        public static int sub_toast_effective = 2131953255;
        public static int subscription_agreement = 2131953256;
        public static int subscription_change_annual_active_title = 2131953257;
        public static int subscription_change_google_play_detail_pro_monthly_to_annual = 2131953258;
        public static int subscription_change_google_play_detail_unlimited_monthly_to_annual = 2131953259;
        public static int subscription_change_title = 2131953260;
        public static int subscription_free_trial_auto_renew_monthly_tip = 2131953261;
        public static int subscription_management = 2131953262;
        public static int subscription_now = 2131953263;
        public static int subscription_period = 2131953264;
        public static int subscription_plus_benefits = 2131953265;
        public static int subscription_renewal = 2131953266;
        public static int sure_to_delete_word_entry = 2131953268;
        public static int time_cost_details = 2131953271;
        public static int rendania_ai_clone_limit = 2131953272;
        public static int rendania_ai_clone_subtitle = 2131953273;
        public static int rendania_ai_clone_title = 2131953274;
        public static int rendania_ai_subtitle = 2131953275;
        public static int rendania_ai_title = 2131953276;
        public static int rendania_call_trans_listen_tip = 2131953277;
        public static int rendania_charging_low_on_power = 2131953278;
        public static int rendania_firmware_upgrade_tip = 2131953279;
        public static int rendania_offline_version2_tip = 2131953280;
        public static int rendania_precision_subtitle = 2131953281;
        public static int rendania_precision_title = 2131953282;
        public static int rendania_push_setting = 2131953283;
        public static int rendania_push_setting_content = 2131953284;
        public static int rendania_quick_subtitle = 2131953285;
        public static int rendania_quick_title = 2131953286;
        public static int rendania_unlimited_duration = 2131953287;
        public static int rendania_unlimited_duration_content = 2131953288;
        public static int tmk_w4_pro_highlight = 2131953292;
        public static int topic_input_example = 2131953293;
        public static int topic_input_title = 2131953294;
        public static int trans_about_xx_mode_tile = 2131953295;
        public static int trans_add_entry = 2131953296;
        public static int trans_add_lexicon = 2131953297;
        public static int trans_add_to_lexicon_disable_item_toast = 2131953298;
        public static int trans_add_word_library = 2131953299;
        public static int trans_ai_speech_intro = 2131953300;
        public static int trans_ai_speech_learning = 2131953301;
        public static int trans_all_language = 2131953302;
        /**
         * Size names sort alphabetically, not by size. trans_big is 2131953303 and trans_bigger is
         * 2131953304, while trans_small is 2131953429 and trans_smaller is 2131953430. About 125
         * unrelated IDs sit in between. Ordering sizes by ID therefore gives big, bigger, small,
         * smaller, and any size picker must keep its own order.
         */
        public static int trans_big = 2131953303;
        public static int trans_bigger = 2131953304;
        public static int trans_break_time_setting_tip = 2131953305;
        public static int trans_choose_word_lib = 2131953306;
        public static int trans_click_icon_to_listen = 2131953307;
        public static int trans_click_mic_to_speak = 2131953308;
        public static int trans_click_to_switch_to_another_lan = 2131953309;
        public static int trans_common_language = 2131953310;
        public static int trans_continue_add = 2131953311;
        public static int trans_create_lexicon = 2131953312;
        public static int trans_create_tag = 2131953313;
        public static int trans_cur_lan = 2131953314;
        public static int trans_current_network_is_poor = 2131953315;
        public static int trans_custom_trans = 2131953316;
        public static int trans_custom_trans_main_page_tips = 2131953317;
        public static int trans_default_lexicon = 2131953318;
        public static int trans_delete_lexicon_warning = 2131953319;
        public static int trans_do_you_want_delete_records = 2131953320;
        public static int trans_downloaded_lan_list = 2131953321;
        public static int trans_duration_purchase_des = 2131953322;
        public static int trans_each_side_wears_one = 2131953323;
        public static int trans_env_noise_noise_tip = 2131953324;
        public static int trans_env_noise_quiet_tip = 2131953325;
        public static int trans_environment = 2131953326;
        public static int trans_environmental_noise = 2131953327;
        public static int trans_export_by_email = 2131953328;
        public static int trans_font = 2131953329;
        public static int trans_font_size = 2131953330;
        public static int trans_freetalk_translation = 2131953331;
        public static int trans_go_to_buy = 2131953332;
        public static int trans_go_to_create_lexicon = 2131953333;
        public static int trans_go_to_download = 2131953334;
        public static int trans_go_to_open = 2131953335;
        public static int trans_headset = 2131953336;
        public static int trans_headset_light = 2131953337;
        public static int trans_i_hear = 2131953338;
        public static int trans_input_export = 2131953339;
        public static int trans_input_mark = 2131953340;
        public static int trans_input_search_text = 2131953341;
        public static int trans_interview_translation = 2131953342;
        public static int trans_is_playing_translate = 2131953343;
        public static int trans_is_recording = 2131953344;
        public static int trans_know_about_xxx_mode = 2131953345;
        public static int trans_language_not_match_warning = 2131953346;
        public static int trans_language_setting = 2131953347;
        /**
         * The pause-length family also follows alphabetical order: long (2131953349), long_long
         * (2131953350), short (2131953351), short_short (2131953352). The plain
         * trans_length_of_pause title comes first at 2131953348. Sorting these by ID does not give
         * short-to-long order.
         */
        public static int trans_length_of_pause = 2131953348;
        public static int trans_length_of_pause_long = 2131953349;
        public static int trans_length_of_pause_long_long = 2131953350;
        public static int trans_length_of_pause_short = 2131953351;
        public static int trans_length_of_pause_short_short = 2131953352;
        public static int trans_listen_guide1_desc = 2131953353;
        public static int trans_listen_guide1_title = 2131953354;
        public static int trans_listen_guide2_desc = 2131953355;
        public static int trans_listen_translation = 2131953356;
        /**
         * The numeric suffix in a guide name is not an offset. trans_manual_guide2_desc is
         * 2131953359 and trans_manual_guide4_desc is 2131953360, only 1 apart despite the suffixes
         * 2 and 4. Look each one up by name.
         */
        public static int trans_manual_guide1_desc = 2131953357;
        public static int trans_manual_guide1_title = 2131953358;
        public static int trans_manual_guide2_desc = 2131953359;
        public static int trans_manual_guide4_desc = 2131953360;
        public static int trans_manual_guide4_title = 2131953361;
        public static int trans_meeting_translation = 2131953362;
        public static int trans_modify_entry = 2131953363;
        public static int trans_more_offline_pkg = 2131953364;
        /**
         * trans_multi_touch_guide1 to trans_multi_touch_guide8 run consecutively from 2131953365
         * to 2131953372. Guide n is 2131953365 + (n - 1); for example, guide5 is 2131953369. This
         * holds only for this run.
         */
        public static int trans_multi_touch_guide1 = 2131953365;
        public static int trans_multi_touch_guide2 = 2131953366;
        public static int trans_multi_touch_guide3 = 2131953367;
        public static int trans_multi_touch_guide4 = 2131953368;
        public static int trans_multi_touch_guide5 = 2131953369;
        public static int trans_multi_touch_guide6 = 2131953370;
        public static int trans_multi_touch_guide7 = 2131953371;
        public static int trans_multi_touch_guide8 = 2131953372;
        public static int trans_multi_touch_headset_lan_switch = 2131953373;
        public static int trans_multi_touch_modify_name = 2131953374;
        public static int trans_multi_touch_modify_name_content = 2131953375;
        public static int trans_multi_touch_tip = 2131953376;
        public static int trans_multi_touch_use_tip1 = 2131953377;
        public static int trans_multi_touch_use_tip2 = 2131953378;
        public static int trans_net_err_suggest_open_offline = 2131953379;
        public static int trans_network_err_open_offline = 2131953380;
        public static int trans_no_custom_word_lib = 2131953381;
        public static int trans_no_digit = 2131953382;
        public static int trans_no_history_data = 2131953383;
        public static int trans_no_special_char = 2131953384;
        public static int trans_noise_noise = 2131953385;
        public static int trans_noiser = 2131953386;
        public static int trans_none_offline_pkg = 2131953387;
        public static int trans_not_match_language_item = 2131953388;
        public static int trans_not_yet_available_tip = 2131953389;
        public static int trans_now_is_listening = 2131953390;
        public static int trans_offline_grab_mic = 2131953391;
        public static int trans_offline_is_enabled = 2131953392;
        public static int trans_offline_not_yet_available = 2131953393;
        public static int trans_offline_open_tip = 2131953394;
        public static int trans_offline_pkg_not_buy = 2131953395;
        public static int trans_offline_pkg_not_download = 2131953396;
        public static int trans_offline_translation_is_off = 2131953397;
        public static int trans_offline_translation_is_on = 2131953398;
        public static int trans_online_is_enabled = 2131953399;
        public static int trans_other_hear = 2131953400;
        public static int trans_phone = 2131953401;
        public static int trans_play_translate_switch = 2131953402;
        public static int trans_play_voice_tone = 2131953403;
        public static int trans_please_select_content_first = 2131953404;
        public static int trans_please_speak_xx = 2131953405;
        public static int trans_please_turn_up_the_volume = 2131953406;
        public static int trans_quick_startup = 2131953407;
        public static int trans_quick_startup_content = 2131953408;
        public static int trans_quiet = 2131953409;
        public static int trans_quiet_need_tip = 2131953410;
        public static int trans_quieter = 2131953411;
        public static int trans_repeated_entry_hint = 2131953412;
        public static int trans_sbt_w_listen = 2131953413;
        public static int trans_sbt_w_simul = 2131953414;
        public static int trans_sbt_w_speaker = 2131953415;
        public static int trans_sbt_w_touch = 2131953416;
        public static int trans_search_language = 2131953417;
        public static int trans_select_lexicon_prompt = 2131953418;
        public static int trans_setting_grab_mic_close_tip = 2131953419;
        public static int trans_setting_grab_mic_tip = 2131953420;
        public static int trans_setting_light_on_tip = 2131953421;
        /**
         * In the simul guides, each desc sits one below its title: guide1_desc is 2131953422 and
         * guide1_title is 2131953423. The speaker guides have no matching titles, and the listen
         * and manual guides do not pair every desc with a title. So a title ID cannot be derived
         * from a desc ID across families.
         */
        public static int trans_simul_guide1_desc = 2131953422;
        public static int trans_simul_guide1_title = 2131953423;
        public static int trans_simul_guide2_desc = 2131953424;
        public static int trans_simul_guide2_title = 2131953425;
        public static int trans_simul_guide3_desc = 2131953426;
        public static int trans_simul_guide3_title = 2131953427;
        public static int trans_simul_translation = 2131953428;
        public static int trans_small = 2131953429;
        public static int trans_smaller = 2131953430;
        public static int trans_speak_speed = 2131953431;
        public static int trans_speaker_guide1_desc = 2131953432;
        public static int trans_speaker_guide3_desc = 2131953433;
        public static int trans_speaker_translation = 2131953434;
        public static int trans_speech_not_play = 2131953435;
        public static int trans_speech_play = 2131953436;
        public static int trans_start_experience = 2131953437;
        public static int trans_tag = 2131953438;
        public static int trans_tag_medical = 2131953439;
        public static int trans_tag_study = 2131953440;
        public static int trans_tag_travel = 2131953441;
        public static int trans_tag_work = 2131953442;
        public static int trans_target_bubble_tips = 2131953443;
        public static int trans_too_short_warning = 2131953444;
        public static int trans_touch_translation = 2131953445;
        public static int trans_trans_speech = 2131953446;
        public static int trans_translate_font_tip = 2131953447;
        public static int trans_tts_open_tip = 2131953448;
        public static int trans_tts_speed = 2131953449;
        public static int trans_unnamed = 2131953450;
        /**
         * trans_use_left_ear (2131953451) and trans_use_right_ear (2131953464) are 13 apart, with
         * the trans_use_method_ entries between them. Left and right are not neighbours.
         */
        public static int trans_use_left_ear = 2131953451;
        public static int trans_use_method_listen = 2131953452;
        public static int trans_use_method_one = 2131953453;
        public static int trans_use_method_simul = 2131953454;
        public static int trans_use_method_simul_one = 2131953455;
        public static int trans_use_method_simul_two = 2131953456;
        public static int trans_use_method_speaker = 2131953457;
        public static int trans_use_method_speaker_one = 2131953458;
        public static int trans_use_method_speaker_two = 2131953459;
        public static int trans_use_method_touch = 2131953460;
        public static int trans_use_method_touch_one = 2131953461;
        public static int trans_use_method_touch_two = 2131953462;
        public static int trans_use_method_two = 2131953463;
        public static int trans_use_right_ear = 2131953464;
        public static int trans_using_offline_translation = 2131953465;
        public static int trans_video_subtitle = 2131953466;
        public static int trans_video_translation = 2131953467;
        public static int trans_w4_duration = 2131953468;
        public static int trans_w4_video_insufficient_duration = 2131953469;
        /**
         * The trans_w4listen_ block runs consecutively from 2131953470 to 2131953490, which is 21
         * fields. Each _highlight entry comes directly after its matching _des entry. For example,
         * trans_w4listen_listen_play_des is 2131953474 and its highlight is 2131953475.
         */
        public static int trans_w4listen_auto_switch = 2131953470;
        public static int trans_w4listen_auto_switch_des = 2131953471;
        public static int trans_w4listen_dialogue = 2131953472;
        public static int trans_w4listen_listen = 2131953473;
        public static int trans_w4listen_listen_play_des = 2131953474;
        public static int trans_w4listen_listen_play_des_highlight = 2131953475;
        public static int trans_w4listen_listen_record_des = 2131953476;
        public static int trans_w4listen_listen_record_des_highlight = 2131953477;
        public static int trans_w4listen_playing_by_earbuds = 2131953478;
        public static int trans_w4listen_recording_by_earbuds = 2131953479;
        public static int trans_w4listen_recording_by_phone = 2131953480;
        public static int trans_w4listen_showing_by_phone = 2131953481;
        public static int trans_w4listen_speak = 2131953482;
        public static int trans_w4listen_speak_play_des = 2131953483;
        public static int trans_w4listen_speak_play_des_highlight = 2131953484;
        public static int trans_w4listen_speak_record_des = 2131953485;
        public static int trans_w4listen_speak_record_des_highlight = 2131953486;
        public static int trans_w4listen_subtitle = 2131953487;
        public static int trans_w4listen_translation = 2131953488;
        public static int trans_w4listen_volume_des_for_speak_mode = 2131953489;
        public static int trans_w4listen_volume_tip_for_speak_mode = 2131953490;
        public static int trans_w4simul_subtitle = 2131953491;
        public static int trans_w4simul_translation = 2131953492;
        public static int trans_w4video_left_time = 2131953493;
        public static int trans_w4video_other_app = 2131953494;
        public static int trans_w4video_record_des = 2131953495;
        public static int trans_w4video_show_des = 2131953496;
        public static int trans_w4video_work_mode_change = 2131953497;
        public static int trans_w_reconnect_tip = 2131953498;
        public static int trans_wear_2_headphones = 2131953499;
        public static int trans_xx_mode_intro = 2131953500;
        public static int trans_xx_offline_trans_packs = 2131953501;
        public static int trans_zero_is_recording = 2131953502;
        public static int translate_ai_model_beta_intro = 2131953503;
        public static int translate_ai_model_intro = 2131953504;
        public static int translate_al = 2131953505;
        public static int translate_call_auto_start_tip = 2131953506;
        public static int translate_disable_power_saving_mode = 2131953507;
        public static int translate_dont_support_current_lan_couple = 2131953508;
        public static int translate_free_talk_conversation = 2131953509;
        public static int translate_free_talk_headset_recording_xxx = 2131953510;
        public static int translate_free_talk_headset_recording_xxx_tip = 2131953511;
        public static int translate_free_talk_intro = 2131953512;
        public static int translate_free_talk_listen = 2131953513;
        public static int translate_free_talk_other_intro = 2131953514;
        /**
         * Each _highlight_key entry directly follows its intro: other_intro is 2131953514 and its
         * key is 2131953515, self_intro is 2131953521 and its key is 2131953522. Both come from
         * sort order and do not hold for select_headset_intro if other names are inserted.
         */
        public static int translate_free_talk_other_intro_highlight_key = 2131953515;
        public static int translate_free_talk_phone_recording_xxx = 2131953516;
        public static int translate_free_talk_phone_recording_xxx_tip = 2131953517;
        public static int translate_free_talk_recording_intro_replace_key = 2131953518;
        public static int translate_free_talk_select_headset_intro = 2131953519;
        public static int translate_free_talk_select_headset_intro_highlight_key = 2131953520;
        public static int translate_free_talk_self_intro = 2131953521;
        public static int translate_free_talk_self_intro_highlight_key = 2131953522;
        /**
         * The next field, translate_low_volume, is 2131953527, four above this 2131953523. The
         * translate_ values do not continue by 1 here.
         */
        public static int translate_free_talk_self_intro_x_recording = 2131953523;
        public static int translate_low_volume = 2131953527;
        public static int translate_power_saving_mode = 2131953528;
        public static int translate_sure_to_exit = 2131953529;
        public static int translate_switch_model = 2131953530;
        public static int translate_tap_to_pause = 2131953531;
        public static int translate_two_call_android_tip2 = 2131953532;
        public static int translate_two_call_auto_start_tip = 2131953533;
    }
}
