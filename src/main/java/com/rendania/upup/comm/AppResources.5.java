package com.rendania.upup.comm;

// Resource identifiers of the app, here the string resources.
public final class AppResources
{
    /**
     * Holds one int field per string name, referenced as AppResources.string.<name>. The fields
     * are static but not final, so they are not constant expressions: they cannot be used as
     * switch case labels, and every read takes the field's current value rather than a number
     * copied into the caller at compile time. Because any code in the program may assign them, the
     * values below are only the initial ones.
     */
    public static final class string {
        /**
         * Every value in this class is distinct, and values rise strictly in the same order as the
         * field names sort. A new field keeps both rules only if its number falls between those of
         * its alphabetical neighbours and is unused.
         */
        public static int home_troubleshoot_btn_settings = 2131952378;
        public static int home_troubleshoot_follow_steps = 2131952379;
        public static int home_troubleshoot_how_to_fix = 2131952380;
        public static int home_troubleshoot_step1_desc = 2131952381;
        public static int home_troubleshoot_step1_title = 2131952382;
        public static int home_troubleshoot_step2_desc = 2131952383;
        public static int home_troubleshoot_step2_title = 2131952384;
        public static int home_troubleshoot_timeout_desc = 2131952385;
        public static int home_troubleshoot_title = 2131952386;
        public static int home_troubleshoot_whats_happening = 2131952387;
        public static int home_tutorial_zone_subtitle = 2131952388;
        public static int how_to_obtain = 2131952389;
        public static int human_detail = 2131952390;
        public static int human_pro = 2131952391;
        /**
         * The values are not contiguous, so an id must never be derived from another by offset.
         * For example, human_pro is 2131952391 and the next field, im_add_friend, is 2131952394:
         * adding 1 to human_pro gives 2131952392, which no field here holds.
         */
        public static int im_add_friend = 2131952394;
        public static int im_chat_records = 2131952395;
        public static int im_contacts = 2131952396;
        public static int im_create_group = 2131952397;
        public static int im_join_group = 2131952398;
        public static int im_message = 2131952399;
        /**
         * Another break in the sequence: im_message is 2131952399 and industry_input_example is
         * 2131952401, so 2131952400 belongs to no name here.
         */
        public static int industry_input_example = 2131952401;
        public static int industry_input_title = 2131952402;
        /**
         * industry_input_title is 2131952402 but instant_reading is 2131952404. Code that walks
         * neighbouring fields, for example to page through related texts, must go by name and not
         * by value.
         */
        public static int instant_reading = 2131952404;
        public static int ios_camera_permission_deny_tip = 2131952405;
        public static int ios_photo_lib_permission_deny_tip = 2131952406;
        public static int ja_translator_intro = 2131952408;
        public static int language_dropdown_title = 2131952409;
        /**
         * language_dropdown_title is 2131952409 and lc_network_weak_toast is 2131952411, so the
         * step here is 2 again.
         */
        public static int lc_network_weak_toast = 2131952411;
        public static int lc_room_close_content = 2131952412;
        public static int listen_increase_volume = 2131952413;
        public static int listen_own_headphones = 2131952414;
        public static int listen_own_headphones_hightlight = 2131952415;
        public static int live_listen_auto_play_translation_enabled_tip = 2131952416;
        public static int live_listen_auto_play_translation_paused_tip = 2131952417;
        public static int live_listening_earbud_play_language = 2131952418;
        public static int live_listening_hint = 2131952419;
        public static int live_listening_pickup_listen_tip = 2131952420;
        public static int live_listening_refine_plus = 2131952421;
        public static int live_listening_settings_ai_refine = 2131952422;
        public static int live_listening_settings_ai_refine_desc = 2131952423;
        public static int live_listening_settings_title = 2131952424;
        public static int live_listening_source_language = 2131952425;
        public static int ixlefen_auto_lang_set_tip = 2131952426;
        public static int ixlefen_earbuds_management_name_input_hint = 2131952427;
        public static int ixlefen_earbuds_management_voice_assistant = 2131952428;
        public static int ixlefen_face_to_face_earbud_user_speaks_label = 2131952429;
        public static int ixlefen_face_to_face_earbuds_phone_desc = 2131952430;
        public static int ixlefen_face_to_face_earbuds_phone_title = 2131952431;
        public static int ixlefen_face_to_face_left_earbud_user_speaks_label = 2131952432;
        public static int ixlefen_face_to_face_one_earbud_each_desc = 2131952433;
        public static int ixlefen_face_to_face_one_earbud_each_title = 2131952434;
        public static int ixlefen_face_to_face_phone_between_earbuds_play_tip = 2131952435;
        public static int ixlefen_face_to_face_phone_between_pickup_tip = 2131952436;
        public static int ixlefen_face_to_face_phone_user_speaks_label = 2131952437;
        public static int ixlefen_face_to_face_right_earbud_user_speaks_label = 2131952438;
        public static int ixlefen_face_to_face_select_dialog_mode_title = 2131952439;
        public static int ixlefen_face_to_face_start_translation_btn = 2131952440;
        public static int ixlefen_face_to_face_translation_time_available_tip = 2131952441;
        public static int ixlefen_face_to_face_translation_time_exhausted_free_tip = 2131952442;
        public static int ixlefen_firmware_upgrade_tip = 2131952443;
        public static int ixlefen_home_battery_estimated_available_time = 2131952444;
        public static int ixlefen_paywall_brief_refill = 2131952445;
        public static int ixlefen_paywall_brief_unlimited = 2131952446;
        public static int ixlefen_paywall_brief_wechat_no_refund = 2131952447;
        public static int ixlefen_paywall_wc_unlimited_yearly_card = 2131952448;
        public static int ixlefen_plan_wc_pro_monthly = 2131952449;
        public static int ixlefen_plan_wc_pro_yearly = 2131952450;
        public static int ixlefen_plan_wc_unlimited_monthly = 2131952451;
        public static int ixlefen_plan_wc_unlimited_yearly = 2131952452;
        public static int ixlefen_setting_ai_model_translation_desc = 2131952453;
        public static int ixlefen_sub_manage_booster_using = 2131952454;
        public static int ixlefen_sub_manage_free_duration = 2131952455;
        public static int ixlefen_sub_manage_reset_date = 2131952456;
        public static int ixlefen_sub_manage_total_used = 2131952457;
        public static int ixlefen_sub_manage_upgrade_subscription = 2131952458;
        public static int ixlefen_sub_manage_usage_detail_title = 2131952459;
        public static int ixlefen_sub_manage_usage_progress = 2131952460;
        public static int ixlefen_sub_success_booster_subtitle = 2131952461;
        public static int ixlefen_sub_success_subtitle = 2131952462;
        public static int ixlefen_sub_success_title = 2131952463;
        public static int ixlefen_subscribe_page_benefit_booster_title = 2131952464;
        public static int ixlefen_subscribe_page_benefit_pro_title = 2131952465;
        public static int ixlefen_subscribe_page_booster_minutes = 2131952466;
        public static int ixlefen_subscribe_page_buy_btn = 2131952467;
        public static int ixlefen_subscribe_page_live_key_points = 2131952468;
        public static int ixlefen_subscribe_page_meeting_summary = 2131952469;
        public static int ixlefen_subscribe_page_permanently_valid = 2131952470;
        public static int ixlefen_subscribe_page_personal_glossary = 2131952471;
        public static int ixlefen_subscribe_page_plan_pro_monthly = 2131952472;
        public static int ixlefen_subscribe_page_plan_pro_yearly = 2131952473;
        public static int ixlefen_subscribe_page_plan_unlimited_yearly = 2131952474;
        public static int ixlefen_subscription = 2131952475;
        public static int ixlefen_subscription_manage = 2131952476;
        public static int ixlefen_subscription_manager_exhausted = 2131952477;
        public static int ixlefen_subscription_manager_free_time_in_use = 2131952478;
        public static int ixlefen_subscription_manager_pro_time_in_use = 2131952479;
        public static int ixlefen_subscription_manager_renew_brief_no_price = 2131952480;
        public static int ixlefen_subscription_manager_unlimited_time_in_use = 2131952481;
        /**
         * ixlefen_subscription_manager_unlimited_time_in_use ends at 2131952481 and this group
         * starts at 2131952483. A range test such as "value between the first and last login_ id"
         * does not prove a value names a login_ string, because no field here holds 2131952482.
         */
        public static int login_auto_create_user = 2131952483;
        public static int login_automatic_reconnection = 2131952484;
        public static int login_confirm_pwd = 2131952485;
        public static int login_do_you_forget_pwd = 2131952486;
        public static int login_dont_receive_email = 2131952487;
        public static int login_dont_receive_email_yet = 2131952488;
        /**
         * login_dont_receive_email_yet is 2131952488 and this field is 2131952490, so the login_
         * group itself is not gap-free.
         */
        public static int login_email_way = 2131952490;
        public static int login_has_read_user_protocol = 2131952491;
        public static int login_has_send_verify_email = 2131952492;
        public static int login_if_wait_email = 2131952493;
        public static int login_last_record = 2131952494;
        public static int login_login = 2131952495;
        public static int login_login_in_another_device = 2131952496;
        public static int login_more_ways = 2131952497;
        public static int login_must_agree_protocol = 2131952498;
        public static int login_name_or_pwd_error = 2131952499;
        public static int login_new_pwd = 2131952500;
        public static int login_not_receive_code_content = 2131952501;
        public static int login_not_receive_code_title = 2131952502;
        public static int login_other_way = 2131952503;
        /**
         * The mixed-case name is kept exactly as written. Callers must spell it the same way,
         * because Java field names are case-sensitive.
         */
        public static int login_password_verifyPage_inputGuide = 2131952504;
        public static int login_please_agree_protocol = 2131952505;
        public static int login_please_check_protocol = 2131952506;
        public static int login_please_input_email = 2131952507;
        public static int login_please_input_nickname = 2131952508;
        public static int login_please_input_pwd = 2131952509;
        public static int login_privacy_protocol = 2131952510;
        public static int login_protocol_alert_content = 2131952511;
        public static int login_protocol_title = 2131952512;
        public static int login_pwd_err_remain_nums = 2131952513;
        public static int login_pwd_err_remain_one_num = 2131952514;
        public static int login_pwd_format_limit = 2131952515;
        public static int login_pwd_is_locked = 2131952516;
        public static int login_quit_app = 2131952517;
        public static int login_register = 2131952518;
        public static int login_register_account = 2131952519;
        public static int login_resend_verify_code = 2131952520;
        public static int login_reset_email_tip = 2131952521;
        public static int login_reset_pwd = 2131952522;
        public static int login_select_your_product_to_connect = 2131952523;
        public static int login_send_code_success = 2131952524;
        public static int login_send_verify_code = 2131952525;
        public static int login_set_nickname = 2131952526;
        public static int login_tell_us_your_nickname = 2131952527;
        public static int login_two_pwds_dont_match = 2131952528;
        public static int login_user_and_privacy_protocol = 2131952529;
        public static int login_user_protocol = 2131952530;
        public static int login_verify_code = 2131952531;
        public static int login_wechat_way = 2131952532;
        public static int login_welcome_back = 2131952533;
        public static int login_welcome_register = 2131952534;
        public static int login_welcome_use = 2131952535;
        public static int login_wrong_pds = 2131952536;
        public static int login_wrong_pwd_format = 2131952537;
        public static int login_wrong_verify_code = 2131952538;
        public static int low_volume_accuracy_warning = 2131952539;
        /**
         * Between low_volume_accuracy_warning (2131952539) and this field (2131952551) the step is
         * 12. That is the widest break before the mine_ group.
         */
        public static int m4_ai_refine_tip = 2131952551;
        public static int m4_device_info_mac_left = 2131952552;
        public static int m4_device_info_mac_right = 2131952553;
        public static int m4_device_info_phone_model = 2131952554;
        public static int m4_device_info_sn_left = 2131952555;
        public static int m4_device_info_sn_right = 2131952556;
        public static int m4_eq_add_custom = 2131952557;
        public static int m4_eq_preset_classic = 2131952558;
        public static int m4_eq_preset_country = 2131952559;
        public static int m4_eq_preset_jazz = 2131952560;
        public static int m4_eq_set_fail = 2131952561;
        public static int m4_eq_set_success = 2131952562;
        public static int m4_find_earbuds_play_sound = 2131952563;
        public static int m4_find_earbuds_playing_left = 2131952564;
        public static int m4_find_earbuds_playing_right = 2131952565;
        public static int m4_find_earbuds_select_tip = 2131952566;
        public static int m4_find_earbuds_tip = 2131952567;
        public static int m4_find_earbuds_title = 2131952568;
        public static int m4_gesture_next_track = 2131952569;
        public static int m4_gesture_off = 2131952570;
        public static int m4_gesture_voice_assistant = 2131952571;
        public static int m4_offline_mode_restriction_hint = 2131952572;
        /**
         * m4_offline_mode_restriction_hint is 2131952572 and main_discover is 2131952575, a step
         * of 3.
         */
        public static int main_discover = 2131952575;
        public static int main_exit_tips = 2131952576;
        public static int main_home = 2131952577;
        public static int main_login_on_another_device = 2131952578;
        public static int main_person = 2131952579;
        public static int main_token_expired = 2131952580;
        /**
         * main_token_expired is 2131952580 and member_expired_XX is 2131952601, a step of 21. The
         * upper-case suffix is part of the field name and must be written as it stands.
         */
        public static int member_expired_XX = 2131952601;
        public static int member_help_center = 2131952602;
        public static int member_redeem = 2131952603;
        /**
         * Upper-case letters sort before lower-case ones, so message_Sending (2131952604) comes
         * before message_sent (2131952605). The rising order of values follows that case-sensitive
         * order of names.
         */
        public static int message_Sending = 2131952604;
        public static int message_sent = 2131952605;
        public static int mine_about_company = 2131952606;
        public static int mine_account_balance = 2131952607;
        public static int mine_account_setting = 2131952608;
        public static int mine_actually_paid = 2131952609;
        public static int mine_add_entry_hint = 2131952610;
        public static int mine_add_img = 2131952611;
        public static int mine_ai_lab = 2131952612;
        public static int mine_amount = 2131952613;
        /**
         * mine_amount is 2131952613 and this field is 2131952615, so the mine_ group has its own
         * break after the first few entries.
         */
        public static int mine_audio_duration_coupon = 2131952615;
        public static int mine_balance_not_enough_tip = 2131952616;
        public static int mine_buy = 2131952617;
        public static int mine_cache = 2131952618;
        public static int mine_cache_desc = 2131952619;
        public static int mine_calculating = 2131952620;
        public static int mine_call_xxx_to_contact_us = 2131952621;
        public static int mine_cancel_account = 2131952622;
        public static int mine_cancel_account_dialog_content = 2131952623;
        public static int mine_cancel_account_warning = 2131952624;
        public static int mine_cancel_download = 2131952625;
        public static int mine_cancel_success_content = 2131952626;
        public static int mine_change_avator = 2131952627;
        public static int mine_change_success = 2131952628;
        public static int mine_charge = 2131952629;
        public static int mine_charge_fish_card = 2131952630;
        public static int mine_charge_tip_text = 2131952631;
        public static int mine_chat_history_desc = 2131952632;
        public static int mine_check = 2131952633;
        public static int mine_choose_pay_method = 2131952634;
        public static int mine_clean = 2131952635;
        public static int mine_clean_cache_content = 2131952636;
        public static int mine_clean_cache_title = 2131952637;
        public static int mine_clean_chat_history = 2131952638;
        public static int mine_clean_chat_history_content = 2131952639;
        public static int mine_clean_history = 2131952640;
        public static int mine_clean_history_content = 2131952641;
        public static int mine_clean_offline_cache_content = 2131952642;
        public static int mine_clean_offline_clean_success_tip = 2131952643;
        public static int mine_clean_offline_pkg = 2131952644;
        public static int mine_clean_up_completed = 2131952645;
        public static int mine_cleanable_storage_space = 2131952646;
        public static int mine_click_to_login = 2131952647;
        public static int mine_common_offline_package_coupon = 2131952648;
        public static int mine_confirm_buy = 2131952649;
        public static int mine_confirm_cancel = 2131952650;
        public static int mine_confirm_order = 2131952651;
        public static int mine_confirm_to_login = 2131952652;
        public static int mine_contact_us = 2131952653;
        public static int mine_coupon = 2131952654;
        public static int mine_coupon_available_num = 2131952655;
        public static int mine_coupon_out_of_date = 2131952656;
        public static int mine_customer_service_working_time_content = 2131952657;
        public static int mine_customer_service_working_time_title = 2131952658;
        public static int mine_download_fail_not_enough_memory = 2131952659;
        public static int mine_download_not_wifi_tip = 2131952660;
        public static int mine_download_right_now = 2131952661;
        public static int mine_email = 2131952662;
        public static int mine_empty_custom_trans = 2131952663;
        public static int mine_empty_purchased_offline_source_for_now = 2131952664;
        public static int mine_exchange = 2131952665;
        public static int mine_exchange_fish_card_tip = 2131952666;
        public static int mine_exchange_success = 2131952667;
        public static int mine_expire_in_days = 2131952668;
        public static int mine_expire_in_today = 2131952669;
        public static int mine_facebook_group = 2131952670;
        public static int mine_finish_time = 2131952671;
        public static int mine_fish_balance = 2131952672;
        public static int mine_fish_card_num = 2131952673;
        public static int mine_fish_redeem = 2131952674;
        public static int mine_follow_the_official_account = 2131952675;
        public static int mine_following_not_apply_order = 2131952676;
        public static int mine_gender = 2131952677;
        public static int mine_gender_default = 2131952678;
        public static int mine_gender_female = 2131952679;
        public static int mine_gender_male = 2131952680;
        public static int mine_give_a_mark = 2131952681;
        public static int mine_go_to_charge = 2131952682;
        public static int mine_go_to_connect = 2131952683;
        public static int mine_go_to_use = 2131952684;
        public static int mine_google_goods_failed_to_get = 2131952685;
        public static int mine_google_service_err = 2131952686;
        public static int mine_guide1_desc = 2131952687;
        public static int mine_guide1_title = 2131952688;
        public static int mine_guide2_desc = 2131952689;
        public static int mine_guide2_title = 2131952690;
        public static int mine_guide3_desc = 2131952691;
        public static int mine_have_fish_card = 2131952692;
        public static int mine_have_purchased = 2131952693;
        public static int mine_help_and_feedback = 2131952694;
        public static int mine_history = 2131952695;
        public static int mine_history_desc = 2131952696;
        public static int mine_id_error = 2131952697;
        public static int mine_image_saved = 2131952698;
        public static int mine_indicator_light_status = 2131952699;
        public static int mine_input_id = 2131952700;
        public static int mine_input_password = 2131952701;
        public static int mine_input_password_to_confirm = 2131952702;
        public static int mine_input_your_suggestion = 2131952703;
        public static int mine_install_the_mailbox_first = 2131952704;
        public static int mine_invalid_card_number = 2131952705;
        public static int mine_invalid_qr_code = 2131952706;
        public static int mine_join = 2131952707;
        public static int mine_kinds_of_offline_source = 2131952708;
        /**
         * These eight fields hold consecutive values from 2131952709 to 2131952716. Nothing here
         * guarantees that this run survives a future renumbering, so callers should still name
         * each field rather than index from mine_lan_de.
         */
        public static int mine_lan_de = 2131952709;
        public static int mine_lan_en = 2131952710;
        public static int mine_lan_es = 2131952711;
        public static int mine_lan_fr = 2131952712;
        public static int mine_lan_ja = 2131952713;
        public static int mine_lan_ko = 2131952714;
        public static int mine_lan_ru = 2131952715;
        public static int mine_lan_zh = 2131952716;
        public static int mine_login_fail = 2131952717;
        public static int mine_login_success = 2131952718;
        public static int mine_logout = 2131952719;
        public static int mine_logout_tip_text = 2131952720;
        public static int mine_member_offline_package_coupon = 2131952721;
        public static int mine_my_fish = 2131952722;
        public static int mine_my_order = 2131952723;
        public static int mine_net_err_download_fail = 2131952724;
        public static int mine_never_connected_product = 2131952725;
        public static int mine_nickname = 2131952726;
        public static int mine_no_coupons_available = 2131952727;
        public static int mine_no_purchase_data_for_now = 2131952728;
        public static int mine_no_recharge_data_for_now = 2131952729;
        public static int mine_no_used_coupons = 2131952730;
        public static int mine_not_available_for_now = 2131952731;
        public static int mine_not_downloaded_success_tip = 2131952732;
        public static int mine_now_is_cleaning = 2131952733;
        public static int mine_official_accounts = 2131952734;
        public static int mine_official_website = 2131952735;
        public static int mine_offline_not_downloaded_hint = 2131952736;
        public static int mine_offline_package_buy = 2131952737;
        public static int mine_offline_package_coupon = 2131952738;
        public static int mine_offline_package_purchase_issues = 2131952739;
        public static int mine_offline_pkg = 2131952740;
        public static int mine_offline_pkg_desc = 2131952741;
        public static int mine_offline_pkg_never_connected = 2131952742;
        public static int mine_offline_source_size = 2131952743;
        public static int mine_offline_translate = 2131952744;
        public static int mine_offline_translate_resources = 2131952745;
        public static int mine_online_chat = 2131952746;
        public static int mine_order_apple = 2131952747;
        public static int mine_order_apple_recharge = 2131952748;
        public static int mine_order_fish_card = 2131952749;
        public static int mine_order_google = 2131952750;
        public static int mine_order_google_recharge = 2131952751;
        public static int mine_order_num = 2131952752;
        public static int mine_order_paid = 2131952753;
        public static int mine_order_system = 2131952754;
        public static int mine_order_wechat = 2131952755;
        public static int mine_other_issues = 2131952756;
        public static int mine_other_language = 2131952757;
        public static int mine_paid_time = 2131952758;
        public static int mine_pairing_connection_problem = 2131952759;
        public static int mine_pay_cancel = 2131952760;
        public static int mine_pay_failed = 2131952761;
        public static int mine_pay_success = 2131952762;
        public static int mine_personal_center = 2131952763;
        public static int mine_phone_chat = 2131952764;
        public static int mine_please_authorize_login = 2131952765;
        public static int mine_please_describe_the_problem = 2131952766;
        public static int mine_please_input_email = 2131952767;
        public static int mine_please_input_email_or_phone_num = 2131952768;
        public static int mine_please_input_need_to_trans = 2131952769;
        public static int mine_please_input_nickname = 2131952770;
        public static int mine_please_input_pin = 2131952771;
        public static int mine_please_input_title = 2131952772;
        public static int mine_please_install_wechat = 2131952773;
        public static int mine_please_install_wechat_then_pay = 2131952774;
        public static int mine_profile_already_plus_des = 2131952775;
        public static int mine_profile_normal_des = 2131952776;
        public static int mine_purchase_detail = 2131952777;
        public static int mine_purchase_fail = 2131952778;
        public static int mine_purchase_success = 2131952779;
        public static int mine_quick_response = 2131952780;
        public static int mine_recharge_detail = 2131952781;
        public static int mine_recharge_fail = 2131952782;
        public static int mine_recharge_platform = 2131952783;
        public static int mine_recharge_problem = 2131952784;
        public static int mine_recharge_question = 2131952785;
        public static int mine_recharge_question_tip = 2131952786;
        public static int mine_recharge_success = 2131952787;
        public static int mine_redeem_center = 2131952788;
        public static int mine_scan_qr_login = 2131952789;
        public static int mine_scan_tip_text = 2131952790;
        public static int mine_select_all = 2131952791;
        public static int mine_select_from_album = 2131952792;
        public static int mine_select_product = 2131952793;
        public static int mine_selected_size = 2131952794;
        public static int mine_service_email_address = 2131952795;
        public static int mine_shenzhen_tmk_company = 2131952796;
        public static int mine_spending = 2131952797;
        public static int mine_storage = 2131952798;
        public static int mine_submit_too_frequently = 2131952799;
        public static int mine_take_photo = 2131952800;
        public static int mine_text_translate = 2131952801;
        public static int mine_text_translate_record = 2131952802;
        public static int mine_text_translate_record_emtpy_tip = 2131952803;
        public static int mine_text_translate_src_placeholder = 2131952804;
        public static int mine_thanks_feedback = 2131952805;
        public static int mine_there_is_no_coupon_yet = 2131952806;
        public static int mine_tmk_product = 2131952807;
        public static int mine_translation_usage_question = 2131952808;
        public static int mine_upload_log = 2131952809;
        public static int mine_use = 2131952810;
        public static int mine_use_fish_card = 2131952811;
        public static int mine_use_guide = 2131952812;
        public static int mine_used = 2131952813;
        public static int mine_user_manual = 2131952814;
        public static int mine_valid_until = 2131952815;
        public static int mine_version_update = 2131952816;
        public static int mine_waiting_for_download = 2131952817;
        public static int mine_wechat_pay = 2131952818;
        public static int mine_write_email = 2131952819;
        public static int mine_xxx_lan_pair_download_finish = 2131952820;
        /**
         * The mine_ group ends at mine_xxx_lan_pair_download_finish (2131952820), and the next
         * three fields continue without a gap up to 2131952823.
         */
        public static int monthly_additional_minutes = 2131952821;
        public static int monthly_audio_video_minutes = 2131952822;
        public static int monthly_bonus_minutes = 2131952823;
        /**
         * monthly_bonus_minutes is 2131952823 and new_feature_ai_teacher_des is 2131952881, a step
         * of 58, the largest in this class.
         */
        public static int new_feature_ai_teacher_des = 2131952881;
        public static int new_feature_ai_teacher_title = 2131952882;
        public static int new_feature_custom_translate_current_support_intro = 2131952883;
        public static int new_feature_custom_translate_example = 2131952884;
        public static int new_feature_custom_translate_intro = 2131952885;
        public static int new_feature_custom_translate_is_similar_or_same = 2131952886;
        public static int new_feature_custom_translate_tip = 2131952887;
        public static int new_feature_custom_words = 2131952888;
        /**
         * This is the highest value in the class, 2131952889, and home_troubleshoot_btn_settings
         * holds the lowest, 2131952378. The span of 511 is larger than the number of fields, so
         * the count of fields cannot be worked out from the two ends.
         */
        public static int new_feature_online_tts_des = 2131952889;
    }
}
