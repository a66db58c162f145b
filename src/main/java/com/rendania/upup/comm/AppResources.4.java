package com.rendania.upup.comm;

/**
 * Holds Android resource IDs as plain ints so code can refer to string resources by name. The
 * values are looked up at run time, so each one must match the ID the resource table gives that
 * string. Otherwise the same field fetches a different or missing string.
 */
public final class AppResources {
	/**
	 * The fields here are public, static and not final. Java therefore does not treat them as
	 * compile-time constants. Other classes read the current value at run time instead of copying
	 * the number into their own bytecode. A field can't be used as a switch case label, and any
	 * code can reassign it.
	 */
	public static final class string {
		/**
		 * Worked number: 2131951838 is 0x7F1300DE. Android packs an ID as a package byte, a type
		 * byte and a 16-bit entry, so this is package 0x7F, type 0x13, entry 0x00DE. Every value
		 * in this class keeps the 0x7F13 prefix, so only the low 16 bits differ between fields.
		 */
		public static int common_ble_connect_tip_ios = 2131951838;

		public static int common_camera_permission_use_content = 2131951839;

		public static int common_cancel = 2131951840;

		public static int common_caution = 2131951841;

		public static int common_chat = 2131951842;

		public static int common_close = 2131951843;

		public static int common_confirm = 2131951844;

		public static int common_confirm_changes = 2131951845;

		public static int common_continue = 2131951846;

		public static int common_copy = 2131951847;

		public static int common_copy_success = 2131951848;

		public static int common_copy_text = 2131951849;

		public static int common_custom = 2131951850;

		public static int common_default = 2131951851;

		public static int common_delete = 2131951852;

		public static int common_detail = 2131951853;

		public static int common_device_permission_request = 2131951854;

		public static int common_disagree = 2131951855;

		public static int common_download = 2131951856;

		public static int common_download_title = 2131951857;

		public static int common_downloading = 2131951858;

		public static int common_edit = 2131951859;

		public static int common_email = 2131951860;

		public static int common_explain = 2131951861;

		public static int common_finish = 2131951862;

		public static int common_get = 2131951863;

		public static int common_go_setting = 2131951864;

		/**
		 * The IDs rise in the same order as the field names, but not in steps of one. Here the
		 * value jumps from 2131951864 to 2131951880, a step of 16. An ID can't be found by adding
		 * an offset to a neighbouring field; each name has to be read on its own.
		 */
		public static int common_have_a_problem = 2131951880;

		public static int common_histroy = 2131951881;

		public static int common_ignore = 2131951882;

		public static int common_important_notice = 2131951883;

		public static int common_language = 2131951884;

		public static int common_logout_successfully = 2131951885;

		public static int common_network_anomaly = 2131951886;

		public static int common_network_disconnected = 2131951887;

		public static int common_network_error_check_it = 2131951888;

		public static int common_network_error_need_retry = 2131951889;

		public static int common_next_step = 2131951890;

		public static int common_no_data_for_now = 2131951891;

		public static int common_obsolete = 2131951892;

		public static int common_offline = 2131951893;

		public static int common_ok = 2131951894;

		public static int common_online = 2131951895;

		public static int common_open = 2131951896;

		/**
		 * The value skips 2131951897 between common_open and this field. Even short runs of names
		 * sharing a prefix are not contiguous.
		 */
		public static int common_permission_bluetooth = 2131951898;

		public static int common_permission_bluetooth_content = 2131951899;

		public static int common_permission_camera = 2131951900;

		public static int common_permission_location = 2131951901;

		public static int common_permission_microphone = 2131951902;

		public static int common_permission_storage = 2131951903;

		public static int common_personal_dictionary = 2131951904;

		public static int common_rename = 2131951905;

		public static int common_request_capture = 2131951906;

		public static int common_request_limit = 2131951907;

		public static int common_request_photo_library = 2131951908;

		public static int common_retry = 2131951909;

		public static int common_save = 2131951910;

		public static int common_save_image = 2131951911;

		public static int common_save_successfully = 2131951912;

		public static int common_select = 2131951913;

		public static int common_selected = 2131951914;

		public static int common_send = 2131951915;

		public static int common_setting = 2131951916;

		public static int common_share = 2131951917;

		public static int common_share_audio = 2131951918;

		public static int common_share_text = 2131951919;

		/**
		 * This jumps from 2131951919 to 2131951922, skipping two entries. A loop from
		 * common_share_text upward by one would not land on common_skip.
		 */
		public static int common_skip = 2131951922;

		public static int common_start = 2131951923;

		public static int common_submit = 2131951924;

		public static int common_sure_to_exit = 2131951925;

		public static int common_think_again = 2131951926;

		public static int common_tip = 2131951927;

		public static int common_title = 2131951928;

		public static int common_unable_to_access_album_content = 2131951929;

		public static int common_unable_to_access_camera_content = 2131951930;

		public static int common_unable_to_access_mic_content = 2131951931;

		public static int common_unable_to_access_storage_content = 2131951932;

		public static int common_under_development = 2131951933;

		public static int common_upgrade_notify = 2131951934;

		public static int common_usage_suggestion = 2131951935;

		public static int common_using = 2131951936;

		public static int common_wait = 2131951937;

		public static int common_wrong_email_format = 2131951938;

		public static int confirm_cancel_membership = 2131951939;

		public static int confirm_turn_off_auto_renew = 2131951940;

		/**
		 * The values 2131951941 and then 2131951943 to 2131951945 are skipped around these two
		 * fields. Code that assumes the next ID is the next name would read the wrong string.
		 */
		public static int connect_error_dialog_content = 2131951942;

		public static int contect_us_highlight = 2131951946;

		public static int content_generated_by_ai = 2131951947;

		public static int continuous_package_xx = 2131951949;

		public static int coolingOffPeriod_popUpWinodw_button_goBack = 2131951950;

		public static int coolingOffPeriod_popUpWinodw_button_yes = 2131951951;

		public static int coolingOffPeriod_popUpWinodw_description = 2131951952;

		public static int coolingOffPeriod_popUpWinodw_title = 2131951953;

		public static int copy_text = 2131951955;

		public static int cosplay_role_style_1 = 2131951956;

		public static int cosplay_role_style_2 = 2131951957;

		public static int cosplay_role_style_3 = 2131951958;

		public static int cosplay_role_style_description_1 = 2131951959;

		public static int cosplay_role_style_description_2 = 2131951960;

		public static int cosplay_role_style_description_3 = 2131951961;

		public static int cosplay_role_translation_1 = 2131951962;

		public static int cosplay_role_translation_2 = 2131951963;

		public static int cosplay_role_translation_3 = 2131951964;

		public static int cosplay_title_entry = 2131951965;

		public static int cosplay_title_subtitle = 2131951966;

		public static int cosplay_toast_entry_prompt1 = 2131951967;

		public static int cosplay_toast_entry_prompt2 = 2131951968;

		public static int custom_detail = 2131951969;

		public static int custom_dictionary = 2131951970;

		public static int custom_eq_btn_save = 2131951971;

		public static int custom_eq_dialog_cancel = 2131951972;

		public static int custom_eq_dialog_confirm = 2131951973;

		public static int custom_eq_save_dialog_title = 2131951974;

		public static int custom_eq_section_title = 2131951975;

		public static int custom_eq_title = 2131951976;

		public static int custom_trans_input_valid_words = 2131951977;

		public static int custom_trans_src_textView_placeholder = 2131951978;

		public static int custom_trans_translation_over_limit = 2131951979;

		public static int custom_trans_words_over_limit = 2131951980;

		public static int custom_word_entry_is_already_exists = 2131951981;

		public static int daily_ai_summary_sessions = 2131951982;

		public static int daily_ai_tutor_sessions = 2131951983;

		public static int daily_free_calls = 2131951984;

		public static int daily_free_summary = 2131951985;

		public static int data_handle_policy = 2131951987;

		public static int deep_user_popup_auto_select_hint = 2131951988;

		public static int deep_user_popup_btn_continue = 2131951989;

		public static int deep_user_popup_btn_rest = 2131951990;

		public static int deep_user_popup_desc_1 = 2131951991;

		public static int deep_user_popup_desc_2 = 2131951992;

		public static int deep_user_popup_program_desc = 2131951993;

		public static int deep_user_popup_program_title = 2131951994;

		public static int deep_user_popup_subtitle = 2131951995;

		public static int deep_user_popup_title = 2131951996;

		public static int device_already_disconnected = 2131951998;

		public static int device_already_disconnected_use_after_connect = 2131951999;

		public static int device_battery_life_tip = 2131952001;

		public static int device_ble_connect_fail_tip = 2131952002;

		public static int device_ble_version = 2131952003;

		public static int device_connect = 2131952004;

		public static int device_connect_at_least_one_to_use = 2131952005;

		public static int device_connect_device_first = 2131952006;

		public static int device_connect_limit_tip = 2131952007;

		public static int device_connect_one_or_two_to_use = 2131952008;

		public static int device_connect_quick_tip_w4 = 2131952009;

		public static int device_connect_quick_tip_w4plus = 2131952010;

		public static int device_connect_quick_tip_w4plus_lt = 2131952011;

		public static int device_connect_two_above_to_use = 2131952012;

		public static int device_connect_two_to_use = 2131952013;

		public static int device_connect_w4_lite_to_system_bluetooth_tip = 2131952014;

		public static int device_connect_w4_plus_to_system_bluetooth_tip = 2131952015;

		public static int device_connect_w4_to_system_bluetooth_tip = 2131952016;

		public static int device_connected = 2131952017;

		public static int device_converstion_section_title = 2131952018;

		public static int device_current_firmware_version = 2131952019;

		public static int device_detail_3d_surround = 2131952020;

		public static int device_detail_about = 2131952021;

		public static int device_detail_add_new_device = 2131952022;

		public static int device_detail_answer_call = 2131952023;

		public static int device_detail_call_mode = 2131952024;

		public static int device_detail_connected_devices = 2131952025;

		public static int device_detail_device_info = 2131952026;

		public static int device_detail_disconnect = 2131952027;

		public static int device_detail_double_tap = 2131952028;

		public static int device_detail_dual_connection = 2131952029;

		public static int device_detail_dual_connection_toggle = 2131952030;

		public static int device_detail_eq_bass = 2131952031;

		public static int device_detail_eq_custom = 2131952032;

		public static int device_detail_eq_default = 2131952033;

		public static int device_detail_eq_pop = 2131952034;

		public static int device_detail_eq_rock = 2131952035;

		public static int device_detail_eq_vocal = 2131952036;

		public static int device_detail_find_earbuds_section = 2131952037;

		public static int device_detail_hang_up = 2131952038;

		public static int device_detail_left_ear = 2131952039;

		public static int device_detail_long_press = 2131952040;

		public static int device_detail_music_mode = 2131952041;

		public static int device_detail_play_pause = 2131952042;

		public static int device_detail_previous_track = 2131952043;

		public static int device_detail_right_ear = 2131952044;

		public static int device_detail_sound_effect = 2131952045;

		public static int device_detail_switch_device = 2131952046;

		public static int device_detail_this_device = 2131952047;

		public static int device_detail_touch_settings = 2131952048;

		public static int device_detail_triple_tap = 2131952049;

		public static int device_disconnect = 2131952050;

		public static int device_firmware_upgrade = 2131952051;

		public static int device_firmware_upgrading = 2131952052;

		public static int device_firmware_version = 2131952053;

		public static int device_freezed_alert = 2131952054;

		public static int device_freezed_alert_new = 2131952055;

		public static int device_go_to_upgrade = 2131952056;

		public static int device_headset_nickname = 2131952057;

		public static int device_latest_firmware_version = 2131952058;

		public static int device_listen_section_title = 2131952059;

		public static int device_location_permission_content = 2131952060;

		public static int device_m2_ble_guide_tip = 2131952061;

		public static int device_m2_connected_to_other_device = 2131952062;

		public static int device_m2_guide_tip = 2131952063;

		public static int device_m2_not_paired = 2131952064;

		public static int device_m3_guide_tip = 2131952065;

		public static int device_mic_permission_content = 2131952066;

		public static int device_multi_device = 2131952067;

		public static int device_my_side = 2131952068;

		public static int device_new_ble_connection = 2131952069;

		public static int device_new_firmware_version = 2131952070;

		public static int device_not_found = 2131952071;

		public static int device_open_location_content = 2131952072;

		public static int device_ota_upgrade_notify_msg = 2131952073;

		public static int device_other_side = 2131952074;

		public static int device_other_sku = 2131952075;

		public static int device_phone_system_version = 2131952076;

		public static int device_please_disconnect_and_retry = 2131952077;

		public static int device_prevrious_step = 2131952078;

		public static int device_reconnect = 2131952079;

		public static int device_storage_permission_content = 2131952080;

		public static int device_take_out_tip = 2131952081;

		public static int device_unable_to_access_location_content = 2131952082;

		public static int device_unfreezed_alert = 2131952083;

		public static int device_unfreezed_alert_new = 2131952084;

		public static int device_unpair = 2131952085;

		public static int device_unpair_tip = 2131952086;

		public static int device_upgrade = 2131952087;

		public static int device_upgrade_completed = 2131952088;

		public static int device_upgrade_do_not_exit_tip = 2131952089;

		public static int device_upgrade_do_not_off_headset = 2131952090;

		public static int device_upgrade_failed = 2131952091;

		public static int device_upgrade_headset_unavailable = 2131952092;

		public static int device_upgrade_m3_normal_text1 = 2131952093;

		public static int device_upgrade_m3_normal_text2 = 2131952094;

		public static int device_upgrade_m3_unusual_text = 2131952095;

		public static int device_upgrade_normal_situation = 2131952096;

		public static int device_upgrade_retry_tip = 2131952097;

		public static int device_upgrade_st_upgrade_content = 2131952098;

		public static int device_upgrade_success = 2131952099;

		public static int device_upgrade_success_tip_m3 = 2131952100;

		public static int device_upgrade_unusual_situation = 2131952101;

		public static int device_upgrade_w3_normal_text1 = 2131952102;

		public static int device_upgrade_w3_normal_text2 = 2131952103;

		public static int device_upgrade_w3_unusual_text = 2131952104;

		public static int device_upgrade_w4pro = 2131952105;

		public static int device_upgrade_waiting = 2131952106;

		public static int device_w4_lite_auto_recognize = 2131952107;

		public static int device_w4_lite_auto_recognize_des = 2131952108;

		public static int device_w4_lite_not_found = 2131952109;

		public static int device_w4_lite_please_exit_tip = 2131952110;

		public static int device_w4_lite_reconnect = 2131952111;

		public static int device_w4_lite_solve_problem_content = 2131952112;

		public static int device_w4_lite_solve_problem_title = 2131952113;

		public static int device_w4_lite_unpair_tip = 2131952114;

		public static int device_w4_plus_not_found = 2131952115;

		public static int device_w4_plus_reconnect = 2131952116;

		public static int device_w4_plus_solve_problem_content = 2131952117;

		public static int device_w4_plus_solve_problem_title = 2131952118;

		public static int device_w4_pro_low_power_upgrade_tip = 2131952119;

		public static int device_w4_solve_problem_content = 2131952120;

		public static int device_w4_solve_problem_title = 2131952121;

		public static int device_w4_unconnect_bt_tip = 2131952122;

		public static int device_w4_upgrade_desc = 2131952123;

		public static int device_w4_upgrade_title = 2131952124;

		public static int device_w4_upgrade_warning = 2131952125;

		public static int device_zero_attached_tip = 2131952126;

		public static int device_zero_connect_tip = 2131952127;

		public static int device_zero_detached_tip = 2131952128;

		/**
		 * The largest gap so far is from 2131952128 to 2131952156, 28 entries. Position in this
		 * list says nothing about the numeric distance between two IDs.
		 */
		public static int direct_purchase = 2131952156;

		public static int discover_connect_xxx_first_then_tutorial_zone_access = 2131952159;

		public static int discover_custom_translate_add_word_tip = 2131952160;

		public static int discover_custom_translate_des = 2131952161;

		public static int discover_custom_translate_opened = 2131952162;

		public static int discover_custom_translate_original = 2131952163;

		public static int discover_custom_translate_translate = 2131952164;

		public static int discover_faq = 2131952165;

		public static int discover_is_allow_to_use = 2131952166;

		public static int discover_new_feature_tip = 2131952167;

		public static int discover_product_wiki = 2131952168;

		public static int discover_updating_tip = 2131952169;

		public static int discover_usage_tutorial = 2131952170;

		public static int duration_1st_day_of_month_tip = 2131952171;

		public static int duration_adding_package = 2131952172;

		public static int duration_basic_duration = 2131952173;

		public static int duration_buy_more_duration = 2131952174;

		public static int duration_confirm_redeem = 2131952175;

		public static int duration_cost = 2131952176;

		public static int duration_cost_detail = 2131952177;

		public static int duration_duration_has_expired = 2131952178;

		public static int duration_end_time = 2131952179;

		public static int duration_exchange_right_now = 2131952180;

		public static int duration_expired_date = 2131952181;

		public static int duration_expired_date_tip = 2131952182;

		public static int duration_expired_duration = 2131952183;

		public static int duration_expired_expired = 2131952184;

		public static int duration_expired_used = 2131952185;

		public static int duration_left_xxx_mins = 2131952186;

		public static int duration_limited_time_discount = 2131952187;

		public static int duration_limited_time_free = 2131952188;

		public static int duration_obtain_time = 2131952189;

		public static int duration_plus_duration = 2131952190;

		public static int duration_redeem_success = 2131952191;

		public static int duration_start_time = 2131952192;

		public static int duration_system_grant = 2131952193;

		public static int duration_used_detail = 2131952194;

		public static int duration_validity_period = 2131952195;

		public static int duration_xxx_mins = 2131952196;

		public static int duration_xxx_mins_yyy_seconds = 2131952197;

		public static int duration_xxx_mins_yyy_seconds_translation = 2131952198;

		public static int earbuds_case = 2131952199;

		public static int earbuds_playback_volume = 2131952200;

		/**
		 * This jumps from 2131952200 to 2131952220, and the next field skips three more values to
		 * 2131952224. Names with a shared suffix are no closer in value than any other pair.
		 */
		public static int en_translator_intro = 2131952220;

		public static int es_translator_intro = 2131952224;

		public static int exit_activity = 2131952225;

		/**
		 * This jumps from 2131952225 to 2131952228. Letter case in the name does not affect the
		 * order here, since the ID still rises after exit_activity.
		 */
		public static int expiration_XX = 2131952228;

		public static int expiration_time = 2131952229;

		public static int expiry_date = 2131952230;

		public static int extra_video_minutes = 2131952232;

		/**
		 * This jumps from 2131952232 to 2131952261, 29 entries, before the face_to_face_ run. That
		 * run is then contiguous through 2131952279.
		 */
		public static int face_to_face_guide_btn_done = 2131952261;

		public static int face_to_face_guide_btn_next = 2131952262;

		public static int face_to_face_guide_step1 = 2131952263;

		public static int face_to_face_guide_step2 = 2131952264;

		public static int face_to_face_guide_step3 = 2131952265;

		public static int face_to_face_hint = 2131952266;

		public static int face_to_face_lang_swap_failed = 2131952267;

		public static int face_to_face_lang_swapped = 2131952268;

		public static int face_to_face_mic_playing = 2131952269;

		public static int face_to_face_mic_start = 2131952270;

		public static int face_to_face_status_playing_wait_tip = 2131952271;

		public static int face_to_face_title = 2131952272;

		public static int face_to_face_toast_face_to_face = 2131952273;

		public static int face_to_face_toast_side_by_side = 2131952274;

		public static int face_to_face_toast_standard = 2131952275;

		public static int face_to_face_translation_paused_tip = 2131952276;

		public static int face_to_face_translation_pickup_translating_tip = 2131952277;

		public static int face_to_face_translation_playing_interrupt_tip = 2131952278;

		public static int face_to_face_translation_release_to_play_tip = 2131952279;

		public static int feature_description = 2131952283;

		public static int feedback_device_connection_option = 2131952284;

		public static int feedback_hardware_option = 2131952285;

		public static int feedback_option_tranlsate_usage_option = 2131952286;

		public static int fill_prompt = 2131952287;

		public static int floating_window_permission_request = 2131952288;

		public static int floating_window_subtitle_warning = 2131952289;

		public static int free_limit = 2131952290;

		public static int free_usage_limit_reached = 2131952291;

		public static int fun_detail = 2131952292;

		public static int fun_translate = 2131952293;

		public static int generate_button = 2131952294;

		public static int generating_status = 2131952295;

		public static int generation_failed = 2131952296;

		public static int greeting_auto_send_disabled = 2131952298;

		public static int greeting_auto_send_enabled = 2131952299;

		public static int greeting_settings = 2131952300;

		public static int greeting_words = 2131952301;

		public static int hestory_delete_dialog_content = 2131952303;

		public static int hestory_delete_dialog_content_2 = 2131952304;

		public static int history_ai_minutes_extract_follow_up_todos = 2131952306;

		public static int history_ai_minutes_generate_meeting_minutes = 2131952307;

		public static int history_ai_minutes_generate_now_btn = 2131952308;

		public static int history_ai_minutes_summarize_viewpoints = 2131952309;

		public static int history_ai_minutes_tab = 2131952310;

		public static int history_ai_translation_polish_enabled_tip = 2131952311;

		public static int history_audio_is_broken = 2131952312;

		public static int history_cant_share_multi_audios = 2131952313;

		public static int history_delete_records = 2131952314;

		public static int history_exportFile_txt = 2131952315;

		public static int history_key_points_tab = 2131952316;

		/**
		 * The values run from 2131952316 to 2131952317, but 2131952318 is skipped before
		 * home_card_ai_translate_title. Any contiguous run in this class can be broken by a single
		 * missing entry.
		 */
		public static int home_add_more_earphone = 2131952317;

		public static int home_card_ai_translate_title = 2131952319;

		public static int home_card_call_translate = 2131952320;

		public static int home_card_plan_unlimited = 2131952321;

		public static int home_card_slogan_free_exhausted = 2131952322;

		public static int home_card_slogan_unlimited = 2131952323;

		public static int home_card_status_unlocked = 2131952324;

		public static int home_card_video_translate = 2131952325;

		public static int home_click_here_to_view_the_history = 2131952326;

		public static int home_device_bt_no_permission = 2131952327;

		public static int home_device_bt_no_permission_tip = 2131952328;

		public static int home_device_bt_off = 2131952329;

		public static int home_device_bt_off_tip = 2131952330;

		public static int home_device_connected = 2131952331;

		public static int home_device_connecting = 2131952332;

		public static int home_device_connecting_close_case = 2131952333;

		public static int home_device_connecting_open_case = 2131952334;

		public static int home_device_connecting_repair = 2131952335;

		public static int home_device_estimated_time = 2131952336;

		public static int home_family_communication = 2131952337;

		public static int home_finish_tutorial_zone_customer_service_tip = 2131952338;

		public static int home_finish_tutorial_zone_xxx_mode_tip = 2131952339;

		public static int home_is_connecting = 2131952340;

		public static int home_is_connecting_xxx = 2131952341;

		public static int home_language_study = 2131952342;

		public static int home_m4_need_help = 2131952343;

		public static int home_m4_searching = 2131952344;

		public static int home_m4_searching_tip = 2131952345;

		public static int home_making_friends = 2131952346;

		public static int home_mode_face_to_face = 2131952347;

		public static int home_mode_live_listening = 2131952348;

		public static int home_mode_multi_media = 2131952349;

		public static int home_mode_voice_call = 2131952350;

		public static int home_offline_meeting = 2131952351;

		public static int home_online_meeting = 2131952352;

		public static int home_others = 2131952353;

		public static int home_product_usage_title = 2131952354;

		public static int home_routine_work = 2131952355;

		public static int home_study_abroad = 2131952356;

		public static int home_teaching = 2131952357;

		public static int home_tour = 2131952358;

		public static int home_tour_guide = 2131952359;

		public static int home_troubleshoot_audio_fix_desc = 2131952360;

		public static int home_troubleshoot_audio_pair_desc = 2131952361;

		public static int home_troubleshoot_audio_step1 = 2131952362;

		public static int home_troubleshoot_audio_step2 = 2131952363;

		public static int home_troubleshoot_bt_not_connected_desc = 2131952364;

		public static int home_troubleshoot_bt_not_connected_step1 = 2131952365;

		public static int home_troubleshoot_bt_not_connected_step2 = 2131952366;

		public static int home_troubleshoot_bt_not_connected_still = 2131952367;

		public static int home_troubleshoot_bt_not_connected_still_desc = 2131952368;

		public static int home_troubleshoot_bt_not_connected_still_title = 2131952369;

		public static int home_troubleshoot_bt_off_desc = 2131952370;

		public static int home_troubleshoot_bt_off_step1 = 2131952371;

		public static int home_troubleshoot_bt_off_step2 = 2131952372;

		public static int home_troubleshoot_bt_off_step3 = 2131952373;

		public static int home_troubleshoot_bt_perm_desc = 2131952374;

		public static int home_troubleshoot_bt_perm_step1 = 2131952375;

		public static int home_troubleshoot_bt_perm_step2 = 2131952376;

		/**
		 * This is the highest value shown, 2131952377, which is 0x7F1302F9. Its entry part 0x02F9
		 * is well below the 0xFFFF limit of the 16-bit field, and the 0x7F13 prefix is unchanged
		 * from the first field. Adding a name past this point keeps the rule only while the entry
		 * stays within 16 bits.
		 */
		public static int home_troubleshoot_btn_go_pair = 2131952377;

	}

}
