/*
 * Gives every named animation, attribute, color, dimension, drawable, view id, layout, menu,
 * image, string, style and xml entry of the translate module a fixed int, grouped into thirteen
 * nested holder classes, one per kind. Callers read a handle as AppResources.kind.name and pass
 * the int on. Nothing here computes, looks up or checks anything at run time. In the twelve
 * classes other than styleable, values rise in the order written, and each class's range sits
 * wholly above the one before it, from anim at 2130772001 to xml at 2132148238, so a number alone
 * shows which class it came from. styleable differs: it holds small array positions and int arrays
 * that repeat attr values.
 */
package co.rendania.module_translate;

/**
 * Outer holder. It is final and its constructor is private, so it cannot be instantiated or
 * extended, and its only members are the nested classes. Every field below is public static but
 * not final. In Java that means none is a constant expression: no field can serve as a switch case
 * label or an annotation value, and each read is a field access at run time rather than a number
 * inlined into the caller. Any class can also assign a new value to any field, and every later
 * reader sees it.
 */
public final class AppResources {

    /**
     * The only constructor is private and empty, so code outside this class cannot call new
     * AppResources(). Each nested holder repeats this with its own private constructor.
     */
    private AppResources() {
    }

    /**
     * Animation handles: ten entries from 2130772001 to 2130772080, rising in the order written,
     * with gaps between name groups. fade_out is 2130772024 but the next entry is 2130772032, so
     * the list cannot be walked by adding one.
     */
    public static final class anim {
        /**
         * bottom_in, bottom_out and bottom_silent are 2130772001, 2130772002 and 2130772003. They
         * are plain ints, so passing bottom_out where bottom_in was meant raises no error here;
         * only the name the caller picks selects the animation.
         */
        public static int bottom_in = 2130772001;
        public static int bottom_out = 2130772002;
        public static int bottom_silent = 2130772003;
        /**
         * fade_in and fade_out (2130772023, 2130772024) are separate from w4_fade_in and
         * w4_fade_out (2130772077, 2130772078). The two pairs share a suffix but are 54 apart and
         * are not interchangeable.
         */
        public static int fade_in = 2130772023;
        public static int fade_out = 2130772024;
        /**
         * ixlefen_paywall_bottom_in and ixlefen_paywall_bottom_out differ by exactly 1 here,
         * 2130772032 and 2130772033, but that is an accident of the numbering, not a rule to rely
         * on.
         */
        public static int ixlefen_paywall_bottom_in = 2130772032;
        public static int ixlefen_paywall_bottom_out = 2130772033;
        public static int w4_fade_in = 2130772077;
        public static int w4_fade_out = 2130772078;
        /**
         * w4plus_paywall_bottom_in and w4plus_paywall_bottom_out close the list at 2130772079 and
         * 2130772080, 47 above their ixlefen counterparts. Code that serves either paywall has to
         * name both handles of its pair, since no fixed offset links the two pairs.
         */
        public static int w4plus_paywall_bottom_in = 2130772079;
        public static int w4plus_paywall_bottom_out = 2130772080;

        /**
         * The constructor is private and empty, so anim only scopes the static fields above; the
         * other holders below follow the same pattern.
         */
        private anim() {
        }
    }

    /**
     * Attribute handles: thirteen entries from 2130969744 to 2130970073. Each value appears again,
     * as a literal, inside one of the three int arrays in styleable, and a styleable index
     * constant gives its position there. The attr field and the array element are separate
     * storage, so reassigning one leaves the other unchanged.
     */
    public static final class attr {
        /**
         * seekBarCount, 2130969744, is the single element of styleable.MyRuleSeekBarStyle, reached
         * through index styleable.MyRuleSeekBarStyle_seekBarCount, which is 0.
         */
        public static int seekBarCount = 2130969744;
        /**
         * The eight si_ attributes run without a gap from 2130969785 to 2130969792, in the same
         * order as styleable.SettingItem. Worked example: si_right_text is 2130969788,
         * styleable.SettingItem_si_right_text is 3, and SettingItem[3] is 2130969788. Reordering
         * or renumbering these fields does not change the array, so the two must be edited
         * together.
         */
        public static int si_item_icon = 2130969785;
        public static int si_left_text = 2130969786;
        public static int si_left_text_bold = 2130969787;
        public static int si_right_text = 2130969788;
        public static int si_right_text_bold = 2130969789;
        /**
         * si_right_text_color, 2130969790, sits at SettingItem index 5. The last two fields,
         * si_show_left_icon and si_show_question_icon, take indices 6 and 7, the final slots of
         * the eight-element array.
         */
        public static int si_right_text_color = 2130969790;
        public static int si_show_left_icon = 2130969791;
        public static int si_show_question_icon = 2130969792;
        /**
         * The four tmk_tim_ attributes, 2130970070 to 2130970073, fill styleable.TransItemModeView
         * in this order. For example, tmk_tim_mode_name is 2130970072,
         * TransItemModeView_tmk_tim_mode_name is 2, and TransItemModeView[2] is 2130970072. The
         * block starts 278 above the largest si_ value.
         */
        public static int tmk_tim_left_icon = 2130970070;
        public static int tmk_tim_mode_desc = 2130970071;
        public static int tmk_tim_mode_name = 2130970072;
        public static int tmk_tim_space_visible = 2130970073;

        private attr() {
        }
    }

    /**
     * Color handles: fourteen entries from 2131099704 to 2131100531, rising in the order written
     * but with uneven gaps. black (2131099704) and color_0A85FF (2131099745) are 41 apart, and
     * history_minutes_tab_text (2131099921) and new_trans_tts (2131100412) are 491 apart, so
     * entries next to each other here are not next to each other in value.
     */
    public static final class color {
        public static int black = 2131099704;
        public static int color_0A85FF = 2131099745;
        public static int color_262626 = 2131099748;
        public static int color_BFBFBF = 2131099758;
        public static int history_minutes_tab_text = 2131099921;
        public static int new_trans_tts = 2131100412;
        /**
         * purple_200, purple_500 and purple_700 are 2131100475 to 2131100477, and teal_200 and
         * teal_700 are 2131100495 and 2131100496. The digits in these names are not in the values:
         * purple_500 is only one above purple_200.
         */
        public static int purple_200 = 2131100475;
        public static int purple_500 = 2131100476;
        public static int purple_700 = 2131100477;
        /**
         * tabSelect and tabUnSelect are adjacent, 2131100493 and 2131100494. A state-to-handle
         * mix-up gives the other handle, not an error.
         */
        public static int tabSelect = 2131100493;
        public static int tabUnSelect = 2131100494;
        public static int teal_200 = 2131100495;
        public static int teal_700 = 2131100496;
        /**
         * white, 2131100531, is the largest color value, 827 above black, the smallest.
         */
        public static int white = 2131100531;

        private color() {
        }
    }

    /**
     * Dimension handles, just two: face_to_face_title_language_text_size at 2131165923 and
     * translate_bottom_control_height at 2131166493, 570 apart. Both lie above every color value
     * and below every drawable value.
     */
    public static final class dimen {
        public static int face_to_face_title_language_text_size = 2131165923;
        public static int translate_bottom_control_height = 2131166493;

        private dimen() {
        }
    }

    /**
     * Drawable handles: 154 entries from 2131231064 to 2131231848, rising in the order written.
     * The values have holes, such as the 156-step jump from bg_white_round_12 (2131231148) to
     * dual_earbuds_status_pickup (2131231304), so no entry can be derived from another by
     * arithmetic.
     */
    public static final class drawable {
        public static int bg_32_white_corner = 2131231064;
        /**
         * bg_ai_refine_button, bg_ai_refine_purple and bg_ai_refine_white are 2131231066 to
         * 2131231068, and bg_ai_summary follows at 2131231069.
         */
        public static int bg_ai_refine_button = 2131231066;
        public static int bg_ai_refine_purple = 2131231067;
        public static int bg_ai_refine_white = 2131231068;
        public static int bg_ai_summary = 2131231069;
        public static int bg_bottom_bar_gray = 2131231071;
        public static int bg_dot_blue = 2131231079;
        /**
         * The three bg_dual_earbuds_ entries (2131231080 to 2131231082), the dual_earbuds_status_
         * pair (2131231304, 2131231305) and the ic_dual_earbuds_ icons (2131231351 to 2131231355)
         * share a name stem but sit far apart in value.
         */
        public static int bg_dual_earbuds_earbud_btn = 2131231080;
        public static int bg_dual_earbuds_lang_swap_circle = 2131231081;
        public static int bg_dual_earbuds_phone_btn = 2131231082;
        public static int bg_face_to_face_gradient = 2131231090;
        public static int bg_face_to_face_mic_button = 2131231091;
        public static int bg_face_to_face_mode = 2131231092;
        public static int bg_ftf_circle_blue = 2131231099;
        public static int bg_ftf_circle_white = 2131231100;
        public static int bg_ftf_panel_light = 2131231101;
        public static int bg_ftf_panel_tint = 2131231102;
        public static int bg_history_minutes_generate_btn = 2131231106;
        public static int bg_history_minutes_tab = 2131231107;
        public static int bg_history_minutes_tab_item = 2131231108;
        public static int bg_history_refine_tip = 2131231109;
        public static int bg_list_area_top_round = 2131231110;
        /**
         * The three bg_live_listening_ entries (2131231111 to 2131231113) are followed directly by
         * the five bg_ixlefen_ entries (2131231114 to 2131231118), while bg_list_area_top_round
         * comes before them at 2131231110. The values therefore do not follow the alphabetical
         * order of the names, and sorting names does not sort handles.
         */
        public static int bg_live_listening_immersive_top_mask = 2131231111;
        public static int bg_live_listening_msg_card = 2131231112;
        public static int bg_live_listening_recap_entry = 2131231113;
        public static int bg_ixlefen_ftf_lang_box = 2131231114;
        public static int bg_ixlefen_ftf_lang_sheet = 2131231115;
        public static int bg_ixlefen_ftf_mode_card = 2131231116;
        public static int bg_ixlefen_ftf_start_btn = 2131231117;
        public static int bg_ixlefen_mode = 2131231118;
        public static int bg_mode_card_left_round = 2131231122;
        /**
         * bg_mode_tag_av_translate, bg_mode_tag_call_translate, bg_mode_tag_face_to_face and
         * bg_mode_tag_live_listening are four consecutive handles, 2131231124 to 2131231127.
         * bg_mode_card_left_round, at 2131231122, is two below the first of them.
         */
        public static int bg_mode_tag_av_translate = 2131231124;
        public static int bg_mode_tag_call_translate = 2131231125;
        public static int bg_mode_tag_face_to_face = 2131231126;
        public static int bg_mode_tag_live_listening = 2131231127;
        public static int bg_onboarding_step_button = 2131231128;
        public static int bg_recognition_overlay = 2131231134;
        public static int bg_refine_popup_arrow = 2131231135;
        public static int bg_refine_popup_bubble = 2131231136;
        public static int bg_refine_popup_enable_btn = 2131231137;
        /**
         * The selected and unselected circle backgrounds are adjacent at 2131231140 and
         * 2131231141. A flag mapped to the wrong one shows the opposite state, and nothing here
         * raises an error.
         */
        public static int bg_setting_option_circle_selected = 2131231140;
        public static int bg_setting_option_circle_unselected = 2131231141;
        public static int bg_setting_tip_arrow_up = 2131231142;
        public static int bg_setting_tip_bubble = 2131231143;
        public static int bg_side_by_side_mode = 2131231144;
        public static int bg_timeline_circle = 2131231147;
        public static int bg_white_round_12 = 2131231148;
        public static int dual_earbuds_status_pickup = 2131231304;
        public static int dual_earbuds_status_playing = 2131231305;
        /**
         * ftf_ic_pause, 2131231315, is the only ftf_ic_ entry in drawable. The other ftf_ic_
         * names, such as ftf_ic_close, are in mipmap near 2131755093, so each must be read from
         * its own class.
         */
        public static int ftf_ic_pause = 2131231315;
        public static int ic_arrow = 2131231331;
        public static int ic_arrow_right_gray = 2131231335;
        public static int ic_dual_earbuds_lang_swap = 2131231351;
        public static int ic_dual_earbuds_swap_horizontal = 2131231352;
        public static int ic_dual_earbuds_swap_vertical = 2131231353;
        public static int ic_dual_earbuds_switch_face_to_face = 2131231354;
        public static int ic_dual_earbuds_switch_side_by_side = 2131231355;
        public static int ic_earbuds_small = 2131231356;
        /**
         * ic_launcher_background and ic_launcher_foreground (2131231374, 2131231375) are
         * drawables, while ic_launcher and ic_launcher_round are mipmap entries at 2131755276 and
         * 2131755278. The names overlap but the kinds and values differ.
         */
        public static int ic_launcher_background = 2131231374;
        public static int ic_launcher_foreground = 2131231375;
        public static int ic_phone_small = 2131231384;
        public static int indicator_blue_radius = 2131231398;
        public static int indicator_gray_radius = 2131231399;
        public static int invert_triangle_shape = 2131231400;
        /**
         * The twelve ixlefen_paywall_ drawables run without a gap from 2131231448 to 2131231459,
         * and the five ixlefen_subscription_manager_ drawables continue from 2131231460 to
         * 2131231464.
         */
        public static int ixlefen_paywall_benefit_card_bg = 2131231448;
        public static int ixlefen_paywall_bottom_bg = 2131231449;
        public static int ixlefen_paywall_content_bg = 2131231450;
        /**
         * The three dialog card backgrounds end in _pro, _refill and _unlimited, at 2131231451 to
         * 2131231453. The same three endings recur in other classes with unrelated values: mipmap
         * ixlefen_pw_header_ at 2131755368 to 2131755370 and id tabIxleFenPaywallPro, Refill and
         * Unlimited at 2131363888 to 2131363890. Choosing a tier therefore needs a separate pick
         * in each class.
         */
        public static int ixlefen_paywall_dialog_card_bg_pro = 2131231451;
        public static int ixlefen_paywall_dialog_card_bg_refill = 2131231452;
        public static int ixlefen_paywall_dialog_card_bg_unlimited = 2131231453;
        public static int ixlefen_paywall_price_option_bg = 2131231454;
        public static int ixlefen_paywall_subscribe_bg = 2131231455;
        public static int ixlefen_paywall_tab_inverse_left_bg = 2131231456;
        public static int ixlefen_paywall_tab_inverse_right_bg = 2131231457;
        public static int ixlefen_paywall_tab_selected_bg = 2131231458;
        public static int ixlefen_paywall_tab_strip_bg = 2131231459;
        /**
         * ixlefen_subscription_manager_card_pro and ixlefen_subscription_manager_card_unlimited
         * are 2131231460 and 2131231461. Unlike the dialog cards, this group has no _refill entry.
         */
        public static int ixlefen_subscription_manager_card_pro = 2131231460;
        public static int ixlefen_subscription_manager_card_unlimited = 2131231461;
        public static int ixlefen_subscription_manager_duration_dialog_bg = 2131231462;
        public static int ixlefen_subscription_manager_duration_item_bg = 2131231463;
        public static int ixlefen_subscription_manager_progress = 2131231464;
        public static int mode_free_talk_tab_indicator = 2131231511;
        public static int mode_new_tab_indicator = 2131231512;
        public static int mode_tab_indicator = 2131231513;
        public static int pop_arrow_inverted = 2131231569;
        public static int progressbar_bg = 2131231585;
        public static int progressbar_translator_bg = 2131231586;
        public static int recording = 2131231649;
        public static int rect_white_bg_bfbfbf_corner_15 = 2131231674;
        public static int shape_color_4c4c4c_radius_8 = 2131231695;
        public static int shape_free_talk_intro_bg = 2131231705;
        public static int shape_listen_tip_bg = 2131231712;
        public static int shape_new_user_end_tips = 2131231713;
        public static int shape_progress_drawable = 2131231717;
        public static int shape_radius8_color26 = 2131231718;
        public static int shape_rect_d9d9d9_2_corner = 2131231719;
        public static int shape_rule_seekbar_bg = 2131231726;
        public static int shape_rule_seekbar_scale = 2131231727;
        public static int shape_tag_item = 2131231731;
        public static int shape_tag_item_checked = 2131231732;
        public static int shape_thumb_icon = 2131231733;
        public static int shape_voice_select = 2131231734;
        /**
         * switch_bg_selector is 2131231738 and switch_text_selector is 2131231740. No entry holds
         * 2131231739, so these two are not adjacent.
         */
        public static int switch_bg_selector = 2131231738;
        public static int switch_text_selector = 2131231740;
        /**
         * tran_pop_icon_copy, tran_pop_icon_custom, tran_pop_icon_delete and tran_pop_icon_edit
         * are 2131231767 to 2131231770. mipmap has its own tools_pop_icon_delete at 2131755597, a
         * different kind with a different value.
         */
        public static int tran_pop_icon_copy = 2131231767;
        public static int tran_pop_icon_custom = 2131231768;
        public static int tran_pop_icon_delete = 2131231769;
        public static int tran_pop_icon_edit = 2131231770;
        public static int translate_common_float_shape = 2131231771;
        public static int translate_float_button_tips = 2131231772;
        public static int video_shader_bottom = 2131231795;
        public static int video_shader_top = 2131231796;
        public static int video_shader_white = 2131231797;
        public static int volume_seekbar = 2131231798;
        public static int w4_seekbar_alert_bg = 2131231799;
        public static int w4_seekbar_bg = 2131231800;
        public static int w4_voice_slide = 2131231801;
        /**
         * The w4plus_ai_ drawables fill 2131231802 to 2131231814 without a gap: thirteen entries
         * covering two card backgrounds, seven float pieces, a mode tile, a pack background and
         * two trial badges.
         */
        public static int w4plus_ai_card_full_access_bg = 2131231802;
        public static int w4plus_ai_card_lifetime_bg = 2131231803;
        public static int w4plus_ai_float_collapsed_bg = 2131231804;
        public static int w4plus_ai_float_expanded_bg = 2131231805;
        public static int w4plus_ai_float_ic_collapse = 2131231806;
        public static int w4plus_ai_float_ic_sparkle = 2131231807;
        public static int w4plus_ai_float_skeleton_block = 2131231808;
        public static int w4plus_ai_float_unlock_bg = 2131231809;
        public static int w4plus_ai_float_vline = 2131231810;
        public static int w4plus_ai_mode_tile_bg = 2131231811;
        public static int w4plus_ai_pack_bg = 2131231812;
        public static int w4plus_ai_trial_badge_blue_bg = 2131231813;
        public static int w4plus_ai_trial_badge_gray_bg = 2131231814;
        public static int w4plus_domain_ic_checked = 2131231815;
        public static int w4plus_domain_ic_unchecked = 2131231816;
        public static int w4plus_home_upgrade_btn_bg = 2131231817;
        /**
         * The w4plus_paywall_ drawables run 2131231818 to 2131231823, and the _v2_ set follows
         * directly from 2131231824 to 2131231831. Both sets are present, so the caller's choice of
         * names decides which set is used.
         */
        public static int w4plus_paywall_close_bg = 2131231818;
        public static int w4plus_paywall_current_plan_bg = 2131231819;
        public static int w4plus_paywall_most_popular_bg = 2131231820;
        public static int w4plus_paywall_page_bg = 2131231821;
        public static int w4plus_paywall_plan_card_bg = 2131231822;
        public static int w4plus_paywall_subscribe_bg = 2131231823;
        public static int w4plus_paywall_v2_benefit_card_bg = 2131231824;
        public static int w4plus_paywall_v2_bottom_bg = 2131231825;
        public static int w4plus_paywall_v2_check_off = 2131231826;
        public static int w4plus_paywall_v2_check_selector = 2131231827;
        public static int w4plus_paywall_v2_content_bg = 2131231828;
        public static int w4plus_paywall_v2_dialog_card_bg = 2131231829;
        public static int w4plus_paywall_v2_page_bg = 2131231830;
        public static int w4plus_paywall_v2_subscribe_bg = 2131231831;
        /**
         * The seven w4plus_sub_mgr_ drawables fill 2131231842 to 2131231848, eleven above the last
         * v2 paywall entry. w4plus_sub_mgr_renew_now_bg, 2131231848, is the largest drawable
         * value.
         */
        public static int w4plus_sub_mgr_benefit_pill_bg = 2131231842;
        public static int w4plus_sub_mgr_card_bg_lifetime = 2131231843;
        public static int w4plus_sub_mgr_card_bg_month = 2131231844;
        public static int w4plus_sub_mgr_ic_check = 2131231845;
        public static int w4plus_sub_mgr_plan_card_bg = 2131231846;
        public static int w4plus_sub_mgr_plan_chip_bg = 2131231847;
        public static int w4plus_sub_mgr_renew_now_bg = 2131231848;

        private drawable() {
        }
    }

    /**
     * View id handles: 1218 entries from 2131361892 to 2131364989, the largest holder here, rising
     * in the order written. Names mix snake case (btn_, tv_, iv_) and camel case (tvTitle,
     * ivMicIcon), and names that differ only in style are separate ints, so a lookup must use the
     * exact field.
     */
    public static final class id {
        public static int area_important = 2131361892;
        public static int audio_seekbar = 2131361896;
        public static int background1 = 2131361905;
        public static int background2 = 2131361906;
        public static int barrierRightIcons = 2131361911;
        public static int barrierW4PlusAiFloatContent = 2131361912;
        public static int bl_root = 2131361933;
        public static int bottomAnchorW4PlusAiFloat = 2131361936;
        public static int bottom_space = 2131361942;
        /**
         * btnGoToDownload (2131361974) and btn_go_to_download (2131362018) differ only in naming
         * style but are 44 apart. Code expecting one gets a different int if handed the other.
         */
        public static int btnGoToDownload = 2131361974;
        public static int btnIxleFenPaywallPurchase = 2131361979;
        public static int btnIxleFenSubscriptionManagerUpgrade = 2131361980;
        public static int btnPopupEnable = 2131361985;
        public static int btnStart = 2131361988;
        public static int btnW4PlusAiFloatUnlock = 2131361989;
        public static int btnW4PlusPaywallSubscribe = 2131361990;
        public static int btn_add_entry = 2131361991;
        public static int btn_close = 2131362005;
        public static int btn_complete = 2131362007;
        public static int btn_confirm = 2131362008;
        public static int btn_enter_mode = 2131362016;
        public static int btn_exit_mode = 2131362017;
        public static int btn_go_to_download = 2131362018;
        /**
         * The five btn_m_touch_ ids, exchange_lang, start, stop, switchL and switchR, are
         * consecutive from 2131362022 to 2131362026.
         */
        public static int btn_m_touch_exchange_lang = 2131362022;
        public static int btn_m_touch_start = 2131362023;
        public static int btn_m_touch_stop = 2131362024;
        public static int btn_m_touch_switchL = 2131362025;
        public static int btn_m_touch_switchR = 2131362026;
        public static int btn_more_lan = 2131362027;
        public static int btn_next_step = 2131362031;
        public static int btn_pause_mode = 2131362033;
        public static int btn_resume_mode = 2131362038;
        public static int btn_send_remote_tts = 2131362045;
        public static int btn_text_show = 2131362055;
        public static int btn_text_size = 2131362056;
        public static int btn_update_mode_channel = 2131362060;
        /**
         * The btn_w4_simual_ exchange_lang, start and stop ids are 2131362063 to 2131362065. The
         * btn_wt2_manual_, btn_wt2_simual_ and btn_wt2_speak_ trios follow the same order at
         * 2131362067, 2131362072 and 2131362075, so in each trio start is one above exchange_lang
         * and stop one above start.
         */
        public static int btn_w4_simual_exchange_lang = 2131362063;
        public static int btn_w4_simual_start = 2131362064;
        public static int btn_w4_simual_stop = 2131362065;
        public static int btn_wt2_manual_exchange_lang = 2131362067;
        public static int btn_wt2_manual_start = 2131362068;
        public static int btn_wt2_manual_stop = 2131362069;
        public static int btn_wt2_manual_switch1 = 2131362070;
        public static int btn_wt2_manual_switch2 = 2131362071;
        public static int btn_wt2_simual_exchange_lang = 2131362072;
        public static int btn_wt2_simual_start = 2131362073;
        public static int btn_wt2_simual_stop = 2131362074;
        public static int btn_wt2_speak_exchange_lang = 2131362075;
        public static int btn_wt2_speak_start = 2131362076;
        public static int btn_wt2_speak_stop = 2131362077;
        /**
         * The btn_zero_ ids run without a gap from 2131362078 to 2131362089, but the trio order
         * above does not hold here. btn_zero_exchange_lang is 2131362080, btn_zero_start and
         * btn_zero_stop are 2131362083 and 2131362084, and the inter_ pair sits between them.
         */
        public static int btn_zero_conf_start = 2131362078;
        public static int btn_zero_conf_stop = 2131362079;
        public static int btn_zero_exchange_lang = 2131362080;
        public static int btn_zero_inter_start = 2131362081;
        public static int btn_zero_inter_stop = 2131362082;
        public static int btn_zero_start = 2131362083;
        public static int btn_zero_stop = 2131362084;
        public static int btn_zero_touch_exchange_lang = 2131362085;
        public static int btn_zero_touch_start = 2131362086;
        public static int btn_zero_touch_stop = 2131362087;
        public static int btn_zero_touch_switchDown = 2131362088;
        public static int btn_zero_touch_switchUp = 2131362089;
        public static int bubbleLayout = 2131362091;
        public static int callVolumeIcon = 2131362099;
        public static int callVolumeText = 2131362100;
        /**
         * The six card ids are cardEarbudsPhone 2131362104, cardFaceToFace 2131362105,
         * cardLiveListening 2131362106, cardMultiMedia 2131362108, cardOneEarbudEach 2131362109
         * and cardVoiceCall 2131362114. Holes at 2131362107 and 2131362110 to 2131362113 mean the
         * cards cannot be indexed from the first one.
         */
        public static int cardEarbudsPhone = 2131362104;
        public static int cardFaceToFace = 2131362105;
        public static int cardLiveListening = 2131362106;
        public static int cardMultiMedia = 2131362108;
        public static int cardOneEarbudEach = 2131362109;
        public static int cardVoiceCall = 2131362114;
        public static int cb_choose = 2131362119;
        public static int cb_complete = 2131362120;
        public static int cb_continue = 2131362121;
        public static int cb_next_step = 2131362127;
        public static int cb_say_again = 2131362130;
        public static int cb_select = 2131362131;
        public static int cb_select_correct = 2131362132;
        public static int cb_select_wrong = 2131362133;
        public static int cb_start_talk = 2131362135;
        /**
         * Camel-case cl ids (2131362156 to 2131362175) come before the snake-case cl_ ids that
         * start at 2131362176. clEmptyState (2131362165), llEmpty (2131363062), tvEmpty
         * (2131364059) and vEmpty (2131364774) are four different ids.
         */
        public static int clAiLabTitleBar = 2131362156;
        public static int clAiMinutes = 2131362157;
        public static int clBubble = 2131362162;
        public static int clEmptyState = 2131362165;
        public static int clKeyPoints = 2131362167;
        public static int clIxleFenPaywallCard = 2131362168;
        public static int clSubTopicCard = 2131362170;
        public static int clW4PlusAiCardRoot = 2131362173;
        public static int clW4PlusAiFloatExpanded = 2131362174;
        public static int clW4PlusPaywallCard = 2131362175;
        public static int cl_ai_model = 2131362176;
        public static int cl_ai_refine = 2131362177;
        public static int cl_ai_teacher = 2131362178;
        public static int cl_audio_panel = 2131362179;
        public static int cl_avatar = 2131362180;
        public static int cl_begin_tip = 2131362185;
        public static int cl_bottom_group = 2131362187;
        public static int cl_content = 2131362193;
        public static int cl_cosplay = 2131362195;
        /**
         * cl_cosplay_select, cl_cosplay_select_2 and cl_cosplay_select_3 are 2131362196 to
         * 2131362198. The same plain, _2, _3 pattern appears in iv_cosplay_icon (2131362810),
         * iv_cosplay_select_icon (2131362813), tv_cosplay_content (2131364400) and tv_cosplay_tip
         * (2131364403). In each set the suffixed ids are one and two above the plain one.
         */
        public static int cl_cosplay_select = 2131362196;
        public static int cl_cosplay_select_2 = 2131362197;
        public static int cl_cosplay_select_3 = 2131362198;
        public static int cl_custom_translate = 2131362199;
        public static int cl_data = 2131362200;
        public static int cl_intro_1 = 2131362206;
        public static int cl_intro_2 = 2131362207;
        public static int cl_language_guide = 2131362210;
        public static int cl_left = 2131362211;
        public static int cl_main = 2131362214;
        public static int cl_mine_avatar = 2131362215;
        public static int cl_mine_language_group = 2131362216;
        public static int cl_mode_intro = 2131362217;
        public static int cl_native_sound = 2131362219;
        public static int cl_network_error_group = 2131362220;
        public static int cl_others_language_group = 2131362223;
        public static int cl_recycle_view = 2131362226;
        public static int cl_select_language = 2131362228;
        public static int cl_speak_loud = 2131362230;
        public static int cl_speak_speed = 2131362231;
        public static int cl_speech_interval = 2131362232;
        public static int cl_speed = 2131362233;
        public static int cl_speed_group = 2131362234;
        public static int cl_talk_group = 2131362235;
        public static int cl_time_group = 2131362236;
        public static int cl_top_group = 2131362238;
        public static int cl_translator_tips_text = 2131362239;
        public static int cl_tts_online = 2131362240;
        public static int cl_voice = 2131362241;
        public static int cl_voice_energy = 2131362243;
        public static int cl_volume_group = 2131362244;
        /**
         * cn_w4_switch and cn_w4pro_switch are adjacent at 2131362251 and 2131362252, as are
         * switch_open_offlline and switch_open_offlline_w4pro at 2131363882 and 2131363883. In
         * both pairs the w4pro id is one above its plain partner.
         */
        public static int cn_w4_switch = 2131362251;
        public static int cn_w4pro_switch = 2131362252;
        public static int continueBtn = 2131362282;
        /**
         * custom, delete, edit, end, group, main and start are one-word ids at 2131362295,
         * 2131362312, 2131362360, 2131362369, 2131362499, 2131363384 and 2131363841. Longer names
         * such as tv_delete, item_delete and llDelete (2131364425, 2131362612, 2131363055) are
         * separate ints.
         */
        public static int custom = 2131362295;
        public static int cv_desc = 2131362298;
        public static int cv_item = 2131362299;
        public static int cv_lan_choose_left = 2131362300;
        public static int cv_lan_choose_right = 2131362301;
        public static int delete = 2131362312;
        public static int divider = 2131362331;
        public static int divider3 = 2131362332;
        public static int divider4 = 2131362333;
        public static int dividerLine = 2131362334;
        public static int divider_gender = 2131362337;
        public static int divider_tts = 2131362338;
        public static int divider_voice = 2131362339;
        public static int divider_volume = 2131362340;
        public static int easy_alert_dialog_layout = 2131362358;
        public static int edit = 2131362360;
        public static int editText = 2131362361;
        /**
         * end (2131362369) and start (2131363841) are 1472 apart; nothing in their values pairs
         * them.
         */
        public static int end = 2131362369;
        public static int et_input = 2131362397;
        public static int et_name = 2131362402;
        public static int et_output = 2131362404;
        public static int et_search = 2131362406;
        public static int et_source = 2131362407;
        public static int et_target = 2131362408;
        public static int et_topic = 2131362409;
        public static int fbw_button = 2131362419;
        public static int fcv_translate_edit = 2131362420;
        /**
         * The camel-case fl ids run 2131362435 to 2131362456. The four talk-button frames,
         * flBottomTalkButton 2131362438, flLeftTalkButton 2131362440, flRightTalkButton 2131362449
         * and flTopTalkButton 2131362456, are unevenly spaced, so a side cannot be turned into an
         * id by offset.
         */
        public static int flAiLabContainer = 2131362435;
        public static int flBottomContainer = 2131362437;
        public static int flBottomTalkButton = 2131362438;
        public static int flLeftContainer = 2131362439;
        public static int flLeftTalkButton = 2131362440;
        public static int flMicButton = 2131362441;
        public static int flModeContainer = 2131362443;
        public static int flOnboardingContainer = 2131362444;
        public static int flOpenTts = 2131362445;
        public static int flOverlayMicContainer = 2131362446;
        public static int flRecognitionOverlay = 2131362447;
        public static int flRightContainer = 2131362448;
        public static int flRightTalkButton = 2131362449;
        public static int flSwitchLab = 2131362453;
        public static int flTopContainer = 2131362455;
        public static int flTopTalkButton = 2131362456;
        public static int fl_container = 2131362459;
        public static int fl_custom_trans = 2131362460;
        public static int fl_greeting = 2131362462;
        public static int fl_intro_container = 2131362464;
        public static int glW4PlusAiFloatContentStart = 2131362486;
        /**
         * gridAv, gridCall, gridDomain, gridDuplex, gridListen, gridMemory and gridSummary are
         * seven consecutive ids, 2131362492 to 2131362498, and group follows at 2131362499.
         */
        public static int gridAv = 2131362492;
        public static int gridCall = 2131362493;
        public static int gridDomain = 2131362494;
        public static int gridDuplex = 2131362495;
        public static int gridListen = 2131362496;
        public static int gridMemory = 2131362497;
        public static int gridSummary = 2131362498;
        public static int group = 2131362499;
        public static int group_audio_normal = 2131362500;
        public static int group_earbuds = 2131362502;
        public static int group_no_duration = 2131362505;
        public static int group_normal = 2131362506;
        public static int group_phone = 2131362507;
        public static int guideline = 2131362513;
        public static int guidelineCenter = 2131362514;
        public static int ic_translator = 2131362529;
        public static int icon_more1 = 2131362537;
        public static int icon_more2 = 2131362538;
        public static int imageView1 = 2131362559;
        public static int img_state = 2131362577;
        public static int img_toggle = 2131362579;
        public static int includeW4PlusAiCard = 2131362586;
        public static int include_center = 2131362587;
        public static int include_left = 2131362588;
        public static int include_right = 2131362589;
        /**
         * itemIxleFenPaywallAv, Call, Duplex and Listen are 2131362597 to 2131362600, and
         * itemW4PlusPaywallAv, Call, Duplex and Listen are 2131362606 to 2131362609. Worked
         * example: each Duplex entry is third in its run, at 2131362599 and 2131362608, nine
         * apart.
         */
        public static int itemIxleFenPaywallAv = 2131362597;
        public static int itemIxleFenPaywallCall = 2131362598;
        public static int itemIxleFenPaywallDuplex = 2131362599;
        public static int itemIxleFenPaywallListen = 2131362600;
        public static int itemW4PlusPaywallAv = 2131362606;
        public static int itemW4PlusPaywallCall = 2131362607;
        public static int itemW4PlusPaywallDuplex = 2131362608;
        public static int itemW4PlusPaywallListen = 2131362609;
        public static int item_delete = 2131362612;
        public static int item_rename = 2131362616;
        public static int ivAiLabBack = 2131362618;
        /**
         * The per-side icons are ivBottomMicStatusIcon 2131362624 and ivBottomTalkIcon 2131362625,
         * ivLeftMicStatusIcon 2131362671 and ivLeftTalkIcon 2131362673, ivRightMicStatusIcon
         * 2131362734 and ivRightTalkIcon 2131362736, and ivTopMicStatusIcon 2131362747 and
         * ivTopTalkIcon 2131362748. Within a side the gap is one or two, so no single offset maps
         * a status icon to its talk icon.
         */
        public static int ivBottomMicStatusIcon = 2131362624;
        public static int ivBottomTalkIcon = 2131362625;
        public static int ivDisplayMode = 2131362650;
        public static int ivEarbudsPhone = 2131362652;
        public static int ivExchange = 2131362658;
        public static int ivFaceToFaceIcon = 2131362659;
        public static int ivFaceToFaceIllustration = 2131362660;
        public static int ivLanguageIcon = 2131362667;
        /**
         * ivLeftEarLabel and ivRightEarLabel (2131362669, 2131362732), ivLeftLangIcon and
         * ivRightLangIcon, ivLeftRoleIcon and ivRightRoleIcon, and the left and right talk and
         * mic-status icons are all 63 apart. That spacing is how this list is laid out, not a rule
         * that code should compute with.
         */
        public static int ivLeftEarLabel = 2131362669;
        public static int ivLeftLangIcon = 2131362670;
        public static int ivLeftMicStatusIcon = 2131362671;
        public static int ivLeftRoleIcon = 2131362672;
        public static int ivLeftTalkIcon = 2131362673;
        public static int ivLiveListeningIcon = 2131362674;
        public static int ivLiveListeningIllustration = 2131362675;
        /**
         * The eight ivIxleFenManagerBenefit ids, Av through Vocab, are 2131362676 to 2131362683,
         * and ivIxleFenManagerDurationClose follows at 2131362684.
         */
        public static int ivIxleFenManagerBenefitAv = 2131362676;
        public static int ivIxleFenManagerBenefitCall = 2131362677;
        public static int ivIxleFenManagerBenefitDuplex = 2131362678;
        public static int ivIxleFenManagerBenefitKeypoint = 2131362679;
        public static int ivIxleFenManagerBenefitListen = 2131362680;
        public static int ivIxleFenManagerBenefitPolish = 2131362681;
        public static int ivIxleFenManagerBenefitSummary = 2131362682;
        public static int ivIxleFenManagerBenefitVocab = 2131362683;
        public static int ivIxleFenManagerDurationClose = 2131362684;
        /**
         * ivIxleFenPaywallAiKeypoint, AiPolish, AiSummary and AiVocab are 2131362685 to
         * 2131362688. The mipmap ixlefen_pw_ai_ images use the same four words with three tier
         * images per word, while there is one view id per word here, so the tier is not part of
         * these ids.
         */
        public static int ivIxleFenPaywallAiKeypoint = 2131362685;
        public static int ivIxleFenPaywallAiPolish = 2131362686;
        public static int ivIxleFenPaywallAiSummary = 2131362687;
        public static int ivIxleFenPaywallAiVocab = 2131362688;
        public static int ivIxleFenPaywallBenefitIcon = 2131362689;
        public static int ivIxleFenPaywallClose = 2131362690;
        public static int ivIxleFenPaywallHeaderIcon = 2131362691;
        public static int ivIxleFenPaywallPayIcon = 2131362692;
        public static int ivIxleFenPaywallPriceCheck = 2131362693;
        public static int ivIxleFenPaywallTopBg = 2131362694;
        public static int ivIxleFenSubscriptionManagerBack = 2131362695;
        public static int ivIxleFenSubscriptionManagerHelp = 2131362696;
        public static int ivIxleFenSubscriptionManagerPageBg = 2131362697;
        public static int ivIxleFenSubscriptionManagerPlanIcon = 2131362698;
        /**
         * ivMicFaceToFace, ivMicIcon, ivMicListeningIcon, ivMicPlayingIcon, ivMicSideBySide and
         * ivMicStatusIcon are six consecutive ids, 2131362701 to 2131362706. ivMicStatusIcon is
         * separate from the per-side mic-status icons.
         */
        public static int ivMicFaceToFace = 2131362701;
        public static int ivMicIcon = 2131362702;
        public static int ivMicListeningIcon = 2131362703;
        public static int ivMicPlayingIcon = 2131362704;
        public static int ivMicSideBySide = 2131362705;
        public static int ivMicStatusIcon = 2131362706;
        /**
         * ivModeIcon, ivModeListen, ivModeSpeaker and ivModeTouch are 2131362707 to 2131362710.
         * The same words appear in tvModeListen, tvModeSpeaker and tvModeTouch (2131364169,
         * 2131364171, 2131364172) and in llModeListen, llModeSpeaker and llModeTouch (2131363131,
         * 2131363135, 2131363137).
         */
        public static int ivModeIcon = 2131362707;
        public static int ivModeListen = 2131362708;
        public static int ivModeSpeaker = 2131362709;
        public static int ivModeTouch = 2131362710;
        public static int ivMultiMediaIcon = 2131362711;
        public static int ivMultiMediaIllustration = 2131362712;
        /**
         * ivMuteFaceToFace, ivMutePlayback and ivMuteSideBySide are 2131362713 to 2131362715. The
         * FaceToFace and SideBySide endings recur in ivMic (2131362701, 2131362705), ivSwapLang
         * (2131362740, 2131362741) and ivSwitch (2131362743, 2131362744).
         */
        public static int ivMuteFaceToFace = 2131362713;
        public static int ivMutePlayback = 2131362714;
        public static int ivMuteSideBySide = 2131362715;
        public static int ivOffline = 2131362717;
        public static int ivOfflineEmpty = 2131362718;
        public static int ivOneEarbudEach = 2131362720;
        public static int ivOpenTts = 2131362721;
        public static int ivPlay = 2131362723;
        public static int ivPlayPause = 2131362724;
        public static int ivProduct = 2131362725;
        public static int ivRecordBottom = 2131362727;
        public static int ivRecordLeft = 2131362728;
        public static int ivRecordRight = 2131362729;
        public static int ivRestoreStandard = 2131362730;
        public static int ivRightEarLabel = 2131362732;
        public static int ivRightLangIcon = 2131362733;
        public static int ivRightMicStatusIcon = 2131362734;
        public static int ivRightRoleIcon = 2131362735;
        public static int ivRightTalkIcon = 2131362736;
        /**
         * ivSwapLang, ivSwapLangFaceToFace and ivSwapLangSideBySide are 2131362739 to 2131362741.
         * ivExchange (2131362658), iv_exchange (2131362821) and vExchange (2131364775) are three
         * more exchange-named ids, each separate.
         */
        public static int ivSwapLang = 2131362739;
        public static int ivSwapLangFaceToFace = 2131362740;
        public static int ivSwapLangSideBySide = 2131362741;
        public static int ivSwitchFaceToFace = 2131362743;
        public static int ivSwitchSideBySide = 2131362744;
        public static int ivTopMicStatusIcon = 2131362747;
        public static int ivTopTalkIcon = 2131362748;
        public static int ivVoiceCallIcon = 2131362751;
        public static int ivVoiceCallIllustration = 2131362752;
        public static int ivW4PlusAiFeatureDomainArrow = 2131362753;
        public static int ivW4PlusAiFeatureExpand = 2131362754;
        public static int ivW4PlusAiFeaturePlanIcon = 2131362755;
        public static int ivW4PlusAiFloatCollapse = 2131362756;
        public static int ivW4PlusAiFloatIcon = 2131362757;
        public static int ivW4PlusAiFloatNodeStar = 2131362758;
        public static int ivW4PlusAiLogo = 2131362759;
        public static int ivW4PlusDomainBack = 2131362760;
        public static int ivW4PlusDomainCheck = 2131362761;
        public static int ivW4PlusDomainDialogClose = 2131362762;
        public static int ivW4PlusPaywallBenefitIcon = 2131362764;
        public static int ivW4PlusPaywallClose = 2131362765;
        public static int ivW4PlusPaywallPayIcon = 2131362766;
        public static int ivW4PlusPaywallTopBg = 2131362767;
        public static int ivW4PlusSubMgrBack = 2131362771;
        public static int ivW4PlusSubMgrGridIcon = 2131362772;
        public static int ivW4PlusSubMgrPageBg = 2131362773;
        public static int ivW4PlusSubMgrPlanIcon = 2131362774;
        public static int ivW4PlusSubMgrProgress = 2131362775;
        public static int iv_ai_icon = 2131362780;
        public static int iv_ai_model_icon = 2131362781;
        public static int iv_ai_teacher = 2131362782;
        public static int iv_arrow = 2131362783;
        public static int iv_arrow_up = 2131362784;
        public static int iv_back = 2131362785;
        public static int iv_change_earbuds_language_icon = 2131362792;
        public static int iv_change_language = 2131362793;
        public static int iv_change_language_icon = 2131362794;
        public static int iv_change_orientation = 2131362795;
        public static int iv_check = 2131362796;
        public static int iv_checked = 2131362797;
        public static int iv_clear = 2131362799;
        public static int iv_close = 2131362800;
        public static int iv_collect = 2131362802;
        public static int iv_contro_left = 2131362807;
        public static int iv_copy = 2131362808;
        public static int iv_cosplay_icon = 2131362810;
        public static int iv_cosplay_icon_2 = 2131362811;
        public static int iv_cosplay_icon_3 = 2131362812;
        public static int iv_cosplay_select_icon = 2131362813;
        public static int iv_cosplay_select_icon_2 = 2131362814;
        public static int iv_cosplay_select_icon_3 = 2131362815;
        public static int iv_dismiss = 2131362818;
        public static int iv_env_device = 2131362820;
        public static int iv_exchange = 2131362821;
        public static int iv_fish_icon = 2131362824;
        public static int iv_float = 2131362825;
        public static int iv_font_size_arrow = 2131362826;
        public static int iv_greeting_icon = 2131362827;
        public static int iv_header = 2131362828;
        /**
         * iv_headset_l and iv_headset_r are adjacent at 2131362829 and 2131362830, but iv_l and
         * iv_r are 2131362843 and 2131362894, 51 apart. A shared l/r suffix does not imply a fixed
         * step.
         */
        public static int iv_headset_l = 2131362829;
        public static int iv_headset_r = 2131362830;
        public static int iv_history = 2131362832;
        public static int iv_icon = 2131362833;
        public static int iv_icon_1 = 2131362834;
        public static int iv_icon_2 = 2131362835;
        public static int iv_icon_next = 2131362836;
        public static int iv_instruction = 2131362839;
        public static int iv_intro_1 = 2131362840;
        public static int iv_introduce = 2131362842;
        public static int iv_l = 2131362843;
        public static int iv_lab_icon = 2131362844;
        public static int iv_lab_tts_icon = 2131362845;
        public static int iv_language_left = 2131362847;
        public static int iv_language_right = 2131362848;
        public static int iv_left = 2131362849;
        public static int iv_left_arrow = 2131362850;
        public static int iv_left_earbud = 2131362851;
        public static int iv_list_background = 2131362853;
        public static int iv_list_up_right = 2131362854;
        public static int iv_me_left = 2131362864;
        public static int iv_menu = 2131362865;
        public static int iv_mic = 2131362866;
        public static int iv_next = 2131362869;
        public static int iv_not_play = 2131362870;
        public static int iv_offline = 2131362871;
        public static int iv_options = 2131362873;
        public static int iv_pause_button = 2131362874;
        public static int iv_play_button = 2131362880;
        public static int iv_play_intro = 2131362882;
        public static int iv_play_result = 2131362883;
        public static int iv_play_source = 2131362884;
        public static int iv_pointer = 2131362886;
        public static int iv_pointer1 = 2131362887;
        public static int iv_pointer2 = 2131362888;
        public static int iv_pop_icon = 2131362889;
        public static int iv_power_save_switch = 2131362890;
        public static int iv_preview = 2131362891;
        public static int iv_question = 2131362893;
        public static int iv_r = 2131362894;
        public static int iv_radio = 2131362895;
        public static int iv_right = 2131362896;
        public static int iv_right_arrow = 2131362898;
        public static int iv_right_earbud = 2131362899;
        public static int iv_save_button = 2131362900;
        public static int iv_select_icon = 2131362903;
        /**
         * iv_select_man and iv_select_woman are 2131362904 and 2131362906, with iv_select_right
         * between them. rl_select_man and rl_select_woman are adjacent at 2131363657 and
         * 2131363658, and tv_select_woman (2131364588) has no man partner in this class.
         */
        public static int iv_select_man = 2131362904;
        public static int iv_select_right = 2131362905;
        public static int iv_select_woman = 2131362906;
        public static int iv_select_wrong = 2131362907;
        public static int iv_settings = 2131362910;
        public static int iv_shader = 2131362911;
        public static int iv_speak_tips = 2131362914;
        public static int iv_speech_interval_icon = 2131362915;
        public static int iv_speech_interval_tip = 2131362916;
        public static int iv_speed_icon = 2131362917;
        public static int iv_speed_tips = 2131362918;
        public static int iv_start = 2131362919;
        public static int iv_tab_bg = 2131362920;
        public static int iv_time_icon = 2131362922;
        public static int iv_tip2 = 2131362926;
        public static int iv_tip_arrow = 2131362927;
        public static int iv_tips = 2131362928;
        public static int iv_toggle_result = 2131362930;
        public static int iv_top_icon = 2131362932;
        public static int iv_top_tip = 2131362933;
        public static int iv_trumpet = 2131362935;
        public static int iv_tts_icon = 2131362936;
        public static int iv_voice_icon = 2131362938;
        public static int iv_voice_other = 2131362939;
        public static int iv_voice_select = 2131362940;
        public static int iv_voice_self = 2131362941;
        public static int iv_voice_tips = 2131362942;
        public static int iv_volume = 2131362943;
        public static int iv_volume_tips = 2131362944;
        /**
         * iv_w4_left and iv_w4_left_icon are 2131362949 and 2131362950, and iv_w4_right and
         * iv_w4_right_icon are 2131362953 and 2131362954, four above the left pair.
         */
        public static int iv_w4_left = 2131362949;
        public static int iv_w4_left_icon = 2131362950;
        public static int iv_w4_right = 2131362953;
        public static int iv_w4_right_icon = 2131362954;
        public static int iv_wave = 2131362961;
        public static int la_sound = 2131362968;
        public static int layout_child = 2131362985;
        public static int layout_common = 2131362986;
        public static int layout_parent = 2131362991;
        public static int layout_title_bar = 2131362995;
        /**
         * This view id, 2131362997, shares its name with layout.layout_tts_setting, 2131558897.
         * They are different kinds of handle, and passing one where the other is needed gives a
         * number from the wrong range.
         */
        public static int layout_tts_setting = 2131362997;
        /**
         * line1 to line6 are six consecutive ids, 2131363006 to 2131363011, in the order of their
         * suffixes.
         */
        public static int line1 = 2131363006;
        public static int line2 = 2131363007;
        public static int line3 = 2131363008;
        public static int line4 = 2131363009;
        public static int line5 = 2131363010;
        public static int line6 = 2131363011;
        public static int live_talk_ai_summary = 2131363019;
        public static int llBattery = 2131363025;
        public static int llBottomControl = 2131363027;
        public static int llBottomLeft = 2131363028;
        public static int llBottomLeftRecording = 2131363029;
        public static int llBottomMicStatus = 2131363030;
        public static int llBottomRight = 2131363031;
        public static int llBottomRightRecording = 2131363032;
        public static int llContent = 2131363050;
        public static int llControl = 2131363052;
        public static int llDelete = 2131363055;
        public static int llEmpty = 2131363062;
        public static int llExport = 2131363066;
        public static int llFaceToFaceControls = 2131363067;
        public static int llFaceToFaceInfo = 2131363068;
        public static int llFont = 2131363073;
        public static int llFreeTalkListen = 2131363074;
        public static int llGuideTip = 2131363079;
        public static int llIcon = 2131363084;
        public static int llImage = 2131363085;
        public static int llIndicator1 = 2131363086;
        public static int llIndicator2 = 2131363087;
        public static int llInput = 2131363088;
        public static int llLan = 2131363090;
        public static int llLanLeft = 2131363091;
        public static int llLanRight = 2131363092;
        public static int llLanguage = 2131363093;
        /**
         * The left and right ll ids mirror each other: llLeft 2131363094 and llRight 2131363174,
         * llLeftMicStatus and llRightMicStatus, llLeftRoot and llRightRoot, and llLeftTalkButton
         * 2131363097 and llRightTalkButton 2131363177. Each right id is 80 above its left partner.
         */
        public static int llLeft = 2131363094;
        public static int llLeftMicStatus = 2131363095;
        public static int llLeftRoot = 2131363096;
        public static int llLeftTalkButton = 2131363097;
        public static int llLine = 2131363099;
        public static int llLinear = 2131363100;
        public static int llLiveListeningInfo = 2131363101;
        /**
         * The twelve ll ids with the IxleFen stem run without a gap from
         * llIxleFenManagerDurationItems, 2131363102, to llIxleFenSubscriptionManagerUpgrade,
         * 2131363113.
         */
        public static int llIxleFenManagerDurationItems = 2131363102;
        public static int llIxleFenPaywallBottom = 2131363103;
        public static int llIxleFenPaywallBottomContent = 2131363104;
        public static int llIxleFenPaywallPayMethod = 2131363105;
        public static int llIxleFenPaywallPriceOptionRoot = 2131363106;
        public static int llIxleFenPaywallPriceOptions = 2131363107;
        public static int llIxleFenPaywallScrollContent = 2131363108;
        public static int llIxleFenPaywallTabStrip = 2131363109;
        public static int llIxleFenSubscriptionManagerFaq = 2131363110;
        public static int llIxleFenSubscriptionManagerManage = 2131363111;
        public static int llIxleFenSubscriptionManagerPlanCard = 2131363112;
        public static int llIxleFenSubscriptionManagerUpgrade = 2131363113;
        public static int llLoadingState = 2131363115;
        public static int llMainSetting = 2131363119;
        public static int llMark = 2131363121;
        public static int llMicIdleState = 2131363122;
        public static int llMicPlayingState = 2131363123;
        public static int llMicStatus = 2131363124;
        public static int llMine = 2131363125;
        public static int llMode = 2131363126;
        public static int llModeCallTrans = 2131363127;
        public static int llModeCards = 2131363128;
        public static int llModeInterview = 2131363130;
        public static int llModeListen = 2131363131;
        public static int llModeMeeting = 2131363132;
        public static int llModeMusic = 2131363133;
        public static int llModeSimul = 2131363134;
        public static int llModeSpeaker = 2131363135;
        public static int llModeTouch = 2131363137;
        public static int llMultiMediaInfo = 2131363138;
        public static int llNotDownload = 2131363143;
        public static int llOther = 2131363153;
        public static int llProductImageL = 2131363163;
        public static int llProductImageR = 2131363164;
        public static int llProductInfo = 2131363165;
        public static int llRecordingState = 2131363169;
        /**
         * llRecycle (2131363170) and ll_recycle (2131363309) differ only in naming style. So do
         * llContent and ll_content (2131363050, 2131363273), llTotalContent and ll_total_content
         * (2131363213, 2131363322), and llWave and ll_wave (2131363252, 2131363330).
         */
        public static int llRecycle = 2131363170;
        public static int llRefineTip = 2131363172;
        public static int llRight = 2131363174;
        public static int llRightMicStatus = 2131363175;
        public static int llRightRoot = 2131363176;
        public static int llRightTalkButton = 2131363177;
        public static int llRoot = 2131363178;
        public static int llSearch = 2131363182;
        public static int llSeekBar = 2131363184;
        public static int llSelectContent = 2131363185;
        public static int llSelectMode = 2131363186;
        public static int llSetting = 2131363188;
        public static int llSideBySideControls = 2131363190;
        public static int llSimulControl = 2131363191;
        public static int llSpeechPlay = 2131363196;
        public static int llTabs = 2131363198;
        public static int llTitleLang = 2131363200;
        public static int llTopBar = 2131363205;
        public static int llTopControl = 2131363206;
        public static int llTopEdit = 2131363207;
        public static int llTopLR = 2131363208;
        public static int llTopMicStatus = 2131363209;
        public static int llTopSelect = 2131363210;
        public static int llTopTouch = 2131363212;
        public static int llTotalContent = 2131363213;
        public static int llTtsSpeed = 2131363214;
        public static int llVoiceCallInfo = 2131363225;
        public static int llVolumeValue = 2131363226;
        public static int llW4PlusAiCall = 2131363227;
        public static int llW4PlusAiContent = 2131363228;
        public static int llW4PlusAiFeatureBody = 2131363229;
        public static int llW4PlusAiFeatureDomain = 2131363230;
        public static int llW4PlusAiFeatureHeader = 2131363231;
        public static int llW4PlusAiFeatureRoot = 2131363232;
        public static int llW4PlusAiMusic = 2131363233;
        public static int llW4PlusAiPack = 2131363234;
        public static int llW4PlusAiSummary = 2131363236;
        public static int llW4PlusDomainDialogOptions = 2131363237;
        public static int llW4PlusPaywallBottom = 2131363240;
        public static int llW4PlusSubMgrAccount = 2131363245;
        public static int llW4PlusSubMgrFaq = 2131363246;
        public static int llW4PlusSubMgrManage = 2131363247;
        public static int llW4PlusSubMgrRestore = 2131363248;
        public static int llW4PlusSubMgrTopCard = 2131363249;
        public static int llWaiting = 2131363251;
        public static int llWave = 2131363252;
        public static int ll_about_mode = 2131363257;
        public static int ll_accent_left = 2131363258;
        public static int ll_accent_right = 2131363259;
        public static int ll_ai_teach = 2131363260;
        public static int ll_audio = 2131363261;
        public static int ll_bottom_control = 2131363269;
        public static int ll_bubble = 2131363270;
        public static int ll_content = 2131363273;
        public static int ll_cur_lan = 2131363274;
        public static int ll_disable = 2131363277;
        public static int ll_enable = 2131363282;
        public static int ll_font_demo = 2131363284;
        public static int ll_font_size = 2131363285;
        public static int ll_frame = 2131363286;
        public static int ll_guide = 2131363287;
        public static int ll_indicator_total = 2131363288;
        public static int ll_listen = 2131363289;
        public static int ll_modes = 2131363297;
        public static int ll_not_download = 2131363302;
        public static int ll_offline_area = 2131363303;
        public static int ll_pag = 2131363304;
        public static int ll_pop_item = 2131363307;
        public static int ll_recycle = 2131363309;
        public static int ll_result_control = 2131363310;
        public static int ll_search_hint = 2131363312;
        public static int ll_setting_container = 2131363313;
        public static int ll_simul = 2131363314;
        public static int ll_source_control = 2131363315;
        public static int ll_speech_interval_options = 2131363316;
        public static int ll_speed_options = 2131363317;
        public static int ll_swipe_pag = 2131363318;
        public static int ll_tap_to_speak = 2131363319;
        public static int ll_total_content = 2131363322;
        /**
         * ll_voice_gender, ll_voice_gender_other, ll_voice_gender_select, ll_voice_gender_self,
         * ll_voice_other, ll_voice_select and ll_voice_self are seven consecutive ids, 2131363323
         * to 2131363329. ll_voice_gender_other (2131363324) and ll_voice_other (2131363327) are
         * not the same id.
         */
        public static int ll_voice_gender = 2131363323;
        public static int ll_voice_gender_other = 2131363324;
        public static int ll_voice_gender_select = 2131363325;
        public static int ll_voice_gender_self = 2131363326;
        public static int ll_voice_other = 2131363327;
        public static int ll_voice_select = 2131363328;
        public static int ll_voice_self = 2131363329;
        public static int ll_wave = 2131363330;
        public static int lottie_choose = 2131363363;
        public static int lottie_recording = 2131363365;
        public static int lottie_wave_left = 2131363366;
        public static int lottie_wave_right = 2131363367;
        public static int lottie_wave_simul = 2131363368;
        public static int lottie_wave_view = 2131363369;
        /**
         * mRootLayout, rootLayout and vRootLayout are 2131363374, 2131363663 and 2131364834, three
         * separate root-named ids. rootFaceToFaceMode and rootSideBySideMode are 2131363661 and
         * 2131363664, and llRoot is 2131363178.
         */
        public static int mRootLayout = 2131363374;
        public static int main = 2131363384;
        public static int mine_divider2 = 2131363418;
        public static int mine_include = 2131363421;
        public static int mine_space = 2131363425;
        public static int mine_textview5 = 2131363430;
        public static int music_view = 2131363470;
        public static int nsv_lc_test = 2131363491;
        public static int nsv_left = 2131363492;
        public static int nsv_right = 2131363493;
        public static int open_ble_scan_page = 2131363500;
        public static int open_mode_page = 2131363502;
        public static int open_sample_page = 2131363503;
        public static int pagView = 2131363512;
        public static int pag_fish = 2131363514;
        public static int pag_lihua = 2131363515;
        public static int pag_translator = 2131363516;
        public static int pag_up = 2131363517;
        public static int pbIxleFenManagerDurationUsage = 2131363528;
        public static int pbIxleFenSubscriptionManagerUsage = 2131363529;
        public static int pb_download = 2131363530;
        public static int pb_progress = 2131363533;
        /**
         * realtimeBlurView (2131363607) and translate_realtimeblurview (2131363988) share their
         * letters apart from case and prefix, yet are 381 apart. refineBlurView, refineCard,
         * refineCardInclude and refineOverlay follow at 2131363616 to 2131363619.
         */
        public static int realtimeBlurView = 2131363607;
        public static int refineBlurView = 2131363616;
        public static int refineCard = 2131363617;
        public static int refineCardInclude = 2131363618;
        public static int refineOverlay = 2131363619;
        public static int riv_mine_head = 2131363634;
        public static int riv_nation = 2131363635;
        public static int riv_others_head = 2131363636;
        public static int riv_translator = 2131363637;
        public static int rlIxleFenSubscriptionManagerTitleBar = 2131363638;
        public static int rlW4PlusSubMgrTitleBar = 2131363639;
        public static int rl_select_man = 2131363657;
        public static int rl_select_woman = 2131363658;
        public static int rootFaceToFaceMode = 2131363661;
        public static int rootLayout = 2131363663;
        public static int rootSideBySideMode = 2131363664;
        /**
         * rvBottomMessages 2131363677, rvLeftMessages 2131363684, rvRightMessages 2131363685 and
         * rvTopMessages 2131363687 are the four per-side message lists. rvTimeline sits between
         * the last two at 2131363686.
         */
        public static int rvBottomMessages = 2131363677;
        public static int rvLeftMessages = 2131363684;
        public static int rvRightMessages = 2131363685;
        public static int rvTimeline = 2131363686;
        public static int rvTopMessages = 2131363687;
        public static int rvTranslationList = 2131363688;
        public static int rvW4PlusDomain = 2131363689;
        public static int rv_ai_summary = 2131363690;
        public static int rv_common = 2131363693;
        public static int rv_content = 2131363694;
        public static int rv_custom_translate = 2131363695;
        public static int rv_data = 2131363696;
        public static int rv_earbuds_data = 2131363700;
        public static int rv_item = 2131363705;
        public static int rv_items = 2131363706;
        public static int rv_language = 2131363707;
        public static int rv_mine_data = 2131363708;
        public static int rv_others_data = 2131363709;
        public static int rv_phone_data = 2131363710;
        /**
         * rv_source and rv_target are adjacent at 2131363713 and 2131363714, as are et_source and
         * et_target at 2131362407 and 2131362408. tv_source and tv_target are not adjacent: they
         * are 2131364596 and 2131364631.
         */
        public static int rv_source = 2131363713;
        public static int rv_target = 2131363714;
        public static int rv_tips = 2131363715;
        public static int rv_translators = 2131363717;
        public static int rv_translators_content = 2131363718;
        public static int rv_volume = 2131363720;
        public static int sb_progress = 2131363726;
        public static int sb_system_energy = 2131363727;
        public static int sb_tts_energy = 2131363728;
        public static int sb_voice_energy = 2131363729;
        public static int scroll_content = 2131363738;
        public static int scroll_view = 2131363739;
        public static int seekBar = 2131363751;
        public static int shadowLayout = 2131363781;
        /**
         * The nine id.si_ entries, si_break_time through si_trans_tts, are consecutive at
         * 2131363788 to 2131363796. They are view ids, while the attr.si_ entries near 2130969785
         * are attribute handles, and no name appears in both groups.
         */
        public static int si_break_time = 2131363788;
        public static int si_custom_trans = 2131363789;
        public static int si_environment = 2131363790;
        public static int si_font_size = 2131363791;
        public static int si_grab_mic = 2131363792;
        public static int si_headset_light = 2131363793;
        public static int si_quick_startup = 2131363794;
        public static int si_trans_font_size = 2131363795;
        public static int si_trans_tts = 2131363796;
        public static int sl_wrap = 2131363802;
        public static int start = 2131363841;
        public static int statusBarSpacer = 2131363852;
        public static int step_line = 2131363854;
        public static int svRecognitionOverlay = 2131363862;
        public static int svW4PlusDomainDialog = 2131363863;
        public static int switchW4PlusAiFeatureMemory = 2131363870;
        public static int switchW4PlusAiFeatureRefine = 2131363871;
        public static int switch_ai_model = 2131363876;
        public static int switch_ai_refine = 2131363877;
        public static int switch_lab = 2131363879;
        public static int switch_open_offlline = 2131363882;
        public static int switch_open_offlline_w4pro = 2131363883;
        public static int switch_tts = 2131363884;
        public static int systemVolumeSeekBar = 2131363885;
        public static int tabLayout = 2131363887;
        public static int tabIxleFenPaywallPro = 2131363888;
        public static int tabIxleFenPaywallRefill = 2131363889;
        public static int tabIxleFenPaywallUnlimited = 2131363890;
        public static int textView1 = 2131363924;
        public static int toolbar = 2131363957;
        public static int top_language_group = 2131363962;
        public static int top_space = 2131363964;
        public static int top_title_layout = 2131363966;
        public static int trans_downloaded_lan_list = 2131363970;
        public static int transitionBottomControl = 2131363971;
        public static int translateVolumeIcon = 2131363979;
        public static int translateVolumeSeekBar = 2131363980;
        public static int translateVolumeText = 2131363981;
        public static int translate_cardview = 2131363982;
        public static int translate_guideline2 = 2131363983;
        public static int translate_guideline3 = 2131363984;
        public static int translate_guideline4 = 2131363985;
        public static int translate_include3 = 2131363986;
        public static int translate_include4 = 2131363987;
        public static int translate_realtimeblurview = 2131363988;
        public static int translate_space2 = 2131363989;
        public static int translate_textview = 2131363990;
        public static int translate_textview2 = 2131363991;
        public static int translate_textview3 = 2131363992;
        public static int translate_textview5 = 2131363993;
        public static int tts_grey_tip = 2131363995;
        public static int tvAiLabTitle = 2131364001;
        public static int tvBottomGuideTip = 2131364006;
        public static int tvBottomMicStatus = 2131364007;
        public static int tvChargeDate = 2131364017;
        public static int tvContent1 = 2131364029;
        public static int tvContent2 = 2131364030;
        public static int tvDirection = 2131364047;
        public static int tvEarbudLang = 2131364051;
        public static int tvEarbudsPhoneDesc = 2131364052;
        public static int tvEarbudsPhoneTitle = 2131364053;
        public static int tvEmpty = 2131364059;
        public static int tvFaceToFaceName = 2131364063;
        public static int tvGenerateNow = 2131364075;
        public static int tvGuidePrimary = 2131364082;
        public static int tvGuideSecondary = 2131364083;
        public static int tvGuideTip = 2131364084;
        public static int tvHint = 2131364087;
        public static int tvIncreaseVolume = 2131364091;
        public static int tvKeyPointsEmpty = 2131364092;
        public static int tvKeyPointsSubtitle = 2131364093;
        public static int tvKeyPointsTitle = 2131364094;
        public static int tvLanBottom = 2131364099;
        public static int tvLanLeft = 2131364100;
        public static int tvLanLeftBottom = 2131364101;
        public static int tvLanRight = 2131364104;
        public static int tvLanRightBottom = 2131364105;
        public static int tvLanguage = 2131364108;
        public static int tvLanguageL = 2131364109;
        public static int tvLeftGuideTip = 2131364111;
        /**
         * tvLeftLang, tvLeftMicStatus, tvLeftRoleLabel and tvLeftTalkLabel (2131364112 to
         * 2131364115) match tvRightLang, tvRightMicStatus, tvRightRoleLabel and tvRightTalkLabel
         * (2131364234 to 2131364237) at a step of 122, unlike the 80 of the ll left-right pairs.
         */
        public static int tvLeftLang = 2131364112;
        public static int tvLeftMicStatus = 2131364113;
        public static int tvLeftRoleLabel = 2131364114;
        public static int tvLeftTalkLabel = 2131364115;
        public static int tvLiveListeningName = 2131364116;
        /**
         * The 36 tv ids with the IxleFen stem are consecutive from 2131364117 to 2131364152,
         * covering the ManagerBenefit, ManagerDuration, Paywall and SubscriptionManager names.
         */
        public static int tvIxleFenManagerBenefitDuplex = 2131364117;
        public static int tvIxleFenManagerDurationPlan = 2131364118;
        public static int tvIxleFenManagerDurationUsage = 2131364119;
        public static int tvIxleFenManagerDurationValidity = 2131364120;
        public static int tvIxleFenPaywallBenefitDesc = 2131364121;
        public static int tvIxleFenPaywallBenefitTitle = 2131364122;
        public static int tvIxleFenPaywallBrief = 2131364123;
        public static int tvIxleFenPaywallPayMethod = 2131364124;
        public static int tvIxleFenPaywallPriceCurrent = 2131364125;
        public static int tvIxleFenPaywallPriceLabel = 2131364126;
        public static int tvIxleFenPaywallPriceOriginal = 2131364127;
        public static int tvIxleFenPaywallPriceRight = 2131364128;
        public static int tvIxleFenPaywallPriceSubtitle = 2131364129;
        public static int tvIxleFenPaywallPriceValidity = 2131364130;
        public static int tvIxleFenPaywallPrivacy = 2131364131;
        public static int tvIxleFenPaywallRestore = 2131364132;
        public static int tvIxleFenPaywallSubAgreement = 2131364133;
        /**
         * Each paywall tab text has a Star id next to it: tvIxleFenPaywallTabPro 2131364134 and
         * TabProStar 2131364135, TabRefill and TabRefillStar at 2131364136 and 2131364137, and
         * TabUnlimited and TabUnlimitedStar at 2131364138 and 2131364139. tvIxleFenPaywallTitle
         * and TitleStar, at 2131364141 and 2131364142, follow the same pattern.
         */
        public static int tvIxleFenPaywallTabPro = 2131364134;
        public static int tvIxleFenPaywallTabProStar = 2131364135;
        public static int tvIxleFenPaywallTabRefill = 2131364136;
        public static int tvIxleFenPaywallTabRefillStar = 2131364137;
        public static int tvIxleFenPaywallTabUnlimited = 2131364138;
        public static int tvIxleFenPaywallTabUnlimitedStar = 2131364139;
        public static int tvIxleFenPaywallTerms = 2131364140;
        public static int tvIxleFenPaywallTitle = 2131364141;
        public static int tvIxleFenPaywallTitleStar = 2131364142;
        public static int tvIxleFenSubscriptionManagerAgreement = 2131364143;
        public static int tvIxleFenSubscriptionManagerBenefitTitle = 2131364144;
        public static int tvIxleFenSubscriptionManagerBrief = 2131364145;
        public static int tvIxleFenSubscriptionManagerManageTarget = 2131364146;
        public static int tvIxleFenSubscriptionManagerPlanName = 2131364147;
        public static int tvIxleFenSubscriptionManagerPrivacy = 2131364148;
        public static int tvIxleFenSubscriptionManagerStatus = 2131364149;
        public static int tvIxleFenSubscriptionManagerTerms = 2131364150;
        public static int tvIxleFenSubscriptionManagerUsage = 2131364151;
        public static int tvIxleFenSubscriptionManagerUsageSuffix = 2131364152;
        public static int tvLoadingText = 2131364156;
        public static int tvMac = 2131364158;
        public static int tvMicPlaying = 2131364163;
        public static int tvMicStart = 2131364164;
        public static int tvMicStatus = 2131364165;
        public static int tvModeAI = 2131364167;
        public static int tvModeIntro = 2131364168;
        public static int tvModeListen = 2131364169;
        public static int tvModeName = 2131364170;
        public static int tvModeSpeaker = 2131364171;
        public static int tvModeTouch = 2131364172;
        public static int tvMultiMediaName = 2131364173;
        public static int tvName = 2131364175;
        public static int tvNodeTitle = 2131364177;
        public static int tvOfflineHint = 2131364188;
        public static int tvOneEarbudEachDesc = 2131364191;
        public static int tvOneEarbudEachTitle = 2131364192;
        /**
         * tvOriginalContent and tvOriginalLabel (2131364195, 2131364196) pair with
         * tvRefinedContent and tvRefinedLabel (2131364228, 2131364229). Each pair is adjacent, and
         * the two pairs are 33 apart.
         */
        public static int tvOriginalContent = 2131364195;
        public static int tvOriginalLabel = 2131364196;
        public static int tvPhoneLang = 2131364199;
        public static int tvPickupTip = 2131364200;
        public static int tvPlainText = 2131364204;
        public static int tvPopupDesc = 2131364207;
        public static int tvPopupTitle = 2131364208;
        public static int tvPopupWarning = 2131364209;
        public static int tvRecapHint = 2131364223;
        public static int tvRecapSubtitle = 2131364224;
        public static int tvRecognitionOverlayText = 2131364225;
        public static int tvRecognize = 2131364226;
        public static int tvRefineTip = 2131364227;
        public static int tvRefinedContent = 2131364228;
        public static int tvRefinedLabel = 2131364229;
        public static int tvRightGuideTip = 2131364233;
        public static int tvRightLang = 2131364234;
        public static int tvRightMicStatus = 2131364235;
        public static int tvRightRoleLabel = 2131364236;
        public static int tvRightTalkLabel = 2131364237;
        public static int tvShowText = 2131364240;
        public static int tvSubDetail = 2131364253;
        public static int tvSubTitle = 2131364254;
        public static int tvTabAiMinutes = 2131364258;
        public static int tvTabKeyPoints = 2131364259;
        public static int tvTimeLabel = 2131364260;
        public static int tvTimer = 2131364261;
        /**
         * tvTitle, tvTitle1 and tvTitle2 are 2131364264 to 2131364266, while tv_title, tv_title1
         * and tv_title2 are 2131364663 to 2131364665. Each camel-case id is 399 below its
         * snake-case twin.
         */
        public static int tvTitle = 2131364264;
        public static int tvTitle1 = 2131364265;
        public static int tvTitle2 = 2131364266;
        public static int tvTopGuideTip = 2131364270;
        public static int tvTopMicStatus = 2131364271;
        public static int tvTranslate = 2131364272;
        public static int tvValue1 = 2131364282;
        public static int tvValue2 = 2131364283;
        public static int tvValue3 = 2131364284;
        public static int tvValue4 = 2131364285;
        public static int tvValue5 = 2131364286;
        public static int tvVoiceCallName = 2131364287;
        public static int tvW4PlusAiAbility = 2131364288;
        public static int tvW4PlusAiCallBadge = 2131364289;
        /**
         * The lock ids tvW4PlusAiFeatureDomainLock, MemoryLock, RefineLock and SummaryLock are
         * 2131364290, 2131364292, 2131364294 and 2131364296, every other value.
         * tvW4PlusAiFeatureDomainValue, tvW4PlusAiFeaturePlan and tvW4PlusAiFeatureSubtitle fill
         * the gaps.
         */
        public static int tvW4PlusAiFeatureDomainLock = 2131364290;
        public static int tvW4PlusAiFeatureDomainValue = 2131364291;
        public static int tvW4PlusAiFeatureMemoryLock = 2131364292;
        public static int tvW4PlusAiFeaturePlan = 2131364293;
        public static int tvW4PlusAiFeatureRefineLock = 2131364294;
        public static int tvW4PlusAiFeatureSubtitle = 2131364295;
        public static int tvW4PlusAiFeatureSummaryLock = 2131364296;
        public static int tvW4PlusAiFloatDesc = 2131364297;
        public static int tvW4PlusAiFloatNodeTitle = 2131364298;
        public static int tvW4PlusAiFloatSubtitle = 2131364299;
        public static int tvW4PlusAiFloatTitle = 2131364300;
        public static int tvW4PlusAiFloatViewAll = 2131364301;
        public static int tvW4PlusAiMusicBadge = 2131364302;
        public static int tvW4PlusAiPlan = 2131364303;
        public static int tvW4PlusAiSummaryStatus = 2131364304;
        public static int tvW4PlusAiTitle = 2131364305;
        public static int tvW4PlusAiUpgrade = 2131364306;
        public static int tvW4PlusDomainDesc = 2131364307;
        public static int tvW4PlusDomainName = 2131364308;
        /**
         * The eleven tv ids with the W4PlusPaywall stem are 2131364309 to 2131364319.
         * tvW4PlusPaywallV2Title is the only title id in this group, and no plain title id exists
         * beside it.
         */
        public static int tvW4PlusPaywallBenefitDesc = 2131364309;
        public static int tvW4PlusPaywallBenefitTitle = 2131364310;
        public static int tvW4PlusPaywallBrief = 2131364311;
        public static int tvW4PlusPaywallPayMethod = 2131364312;
        public static int tvW4PlusPaywallPlanLabel = 2131364313;
        public static int tvW4PlusPaywallPrice = 2131364314;
        public static int tvW4PlusPaywallPrivacy = 2131364315;
        public static int tvW4PlusPaywallRestore = 2131364316;
        public static int tvW4PlusPaywallSubAgreement = 2131364317;
        public static int tvW4PlusPaywallTerms = 2131364318;
        public static int tvW4PlusPaywallV2Title = 2131364319;
        public static int tvW4PlusSubMgrAccount = 2131364327;
        public static int tvW4PlusSubMgrAgreement = 2131364328;
        public static int tvW4PlusSubMgrBrief = 2131364329;
        public static int tvW4PlusSubMgrGridLabel = 2131364330;
        public static int tvW4PlusSubMgrGridTitle = 2131364331;
        public static int tvW4PlusSubMgrManageTarget = 2131364332;
        public static int tvW4PlusSubMgrPlanName = 2131364333;
        public static int tvW4PlusSubMgrPrivacy = 2131364334;
        public static int tvW4PlusSubMgrRenew = 2131364335;
        public static int tvW4PlusSubMgrRenewNow = 2131364336;
        public static int tvW4PlusSubMgrTerms = 2131364337;
        public static int tv_about_mode_name = 2131364343;
        public static int tv_accent_l = 2131364344;
        public static int tv_accent_r = 2131364345;
        public static int tv_ai_model_tip = 2131364349;
        public static int tv_ai_model_title = 2131364350;
        public static int tv_ai_refine_tip = 2131364351;
        public static int tv_ai_refine_title = 2131364352;
        public static int tv_ai_summary = 2131364353;
        public static int tv_ai_teacher_tittle = 2131364354;
        public static int tv_ai_teacher_tittle_1 = 2131364355;
        public static int tv_app_volume = 2131364357;
        public static int tv_aspect = 2131364358;
        public static int tv_aspect_choose = 2131364359;
        public static int tv_audio_error_tips = 2131364360;
        public static int tv_battery = 2131364362;
        public static int tv_battery_save_mode = 2131364365;
        public static int tv_bottom_language = 2131364370;
        public static int tv_bottom_tip = 2131364371;
        public static int tv_call_increase_volume = 2131364373;
        public static int tv_call_tip = 2131364374;
        public static int tv_cancel = 2131364375;
        public static int tv_card_mine_language = 2131364377;
        public static int tv_child = 2131364381;
        public static int tv_child_note = 2131364382;
        public static int tv_common = 2131364384;
        public static int tv_common_translate = 2131364385;
        public static int tv_content = 2131364390;
        public static int tv_copy = 2131364395;
        public static int tv_cosplay_content = 2131364400;
        public static int tv_cosplay_content_2 = 2131364401;
        public static int tv_cosplay_content_3 = 2131364402;
        public static int tv_cosplay_tip = 2131364403;
        public static int tv_cosplay_tip_2 = 2131364404;
        public static int tv_cosplay_tip_3 = 2131364405;
        public static int tv_cosplay_tittle = 2131364406;
        public static int tv_cosplay_tittle_1 = 2131364407;
        public static int tv_count = 2131364409;
        public static int tv_cur_lan = 2131364413;
        public static int tv_current_language = 2131364416;
        public static int tv_custom_translate = 2131364420;
        public static int tv_custom_translate_1 = 2131364421;
        public static int tv_data = 2131364422;
        public static int tv_delete = 2131364425;
        public static int tv_desc = 2131364426;
        public static int tv_direction = 2131364431;
        public static int tv_direction_l = 2131364432;
        public static int tv_direction_tips = 2131364433;
        public static int tv_direction_tips1 = 2131364434;
        public static int tv_download_tips = 2131364435;
        public static int tv_earbud = 2131364443;
        public static int tv_earbuds_tips = 2131364444;
        public static int tv_edit = 2131364445;
        public static int tv_end_time = 2131364450;
        public static int tv_end_tips = 2131364452;
        public static int tv_error = 2131364453;
        public static int tv_exchange_language = 2131364458;
        public static int tv_feedback = 2131364461;
        public static int tv_fish = 2131364463;
        public static int tv_float_no_sound = 2131364464;
        /**
         * tv_font_1 to tv_font_5 are adjacent, 2131364466 to 2131364470, in the order of their
         * suffixes. tv_font_show_demo and tv_font_size_value follow.
         */
        public static int tv_font_1 = 2131364466;
        public static int tv_font_2 = 2131364467;
        public static int tv_font_3 = 2131364468;
        public static int tv_font_4 = 2131364469;
        public static int tv_font_5 = 2131364470;
        public static int tv_font_show_demo = 2131364471;
        public static int tv_font_size_value = 2131364472;
        public static int tv_get_duration = 2131364473;
        public static int tv_get_duration_btn = 2131364474;
        public static int tv_guide = 2131364477;
        public static int tv_hello = 2131364478;
        /**
         * tv_interval_1, tv_interval_1_5, tv_interval_2, tv_interval_2_5 and tv_interval_3 are
         * five consecutive ids, 2131364481 to 2131364485. The digits in the names are not stored;
         * each field holds only its id.
         */
        public static int tv_interval_1 = 2131364481;
        public static int tv_interval_1_5 = 2131364482;
        public static int tv_interval_2 = 2131364483;
        public static int tv_interval_2_5 = 2131364484;
        public static int tv_interval_3 = 2131364485;
        public static int tv_intro = 2131364486;
        public static int tv_intro_1 = 2131364487;
        public static int tv_intro_tips = 2131364488;
        public static int tv_lang = 2131364495;
        public static int tv_language = 2131364496;
        public static int tv_language_choose = 2131364497;
        public static int tv_language_earbuds = 2131364498;
        public static int tv_language_earbuds_country = 2131364499;
        public static int tv_language_earbuds_small = 2131364500;
        public static int tv_language_other = 2131364501;
        public static int tv_language_phone = 2131364502;
        public static int tv_language_phone_country = 2131364503;
        public static int tv_language_phone_small = 2131364504;
        public static int tv_language_select = 2131364505;
        public static int tv_language_self = 2131364506;
        public static int tv_language_tip = 2131364507;
        public static int tv_left = 2131364509;
        public static int tv_limit = 2131364511;
        public static int tv_limits = 2131364512;
        public static int tv_listen_tips = 2131364513;
        /**
         * tv_mine, tv_mine_language and tv_mine_language_country (2131364526 to 2131364528) mirror
         * tv_others, tv_others_language and tv_others_language_country (2131364556 to 2131364558),
         * thirty apart.
         */
        public static int tv_mine = 2131364526;
        public static int tv_mine_language = 2131364527;
        public static int tv_mine_language_country = 2131364528;
        public static int tv_mode_tag = 2131364529;
        public static int tv_more_lan = 2131364532;
        public static int tv_my_language = 2131364535;
        public static int tv_name = 2131364536;
        public static int tv_native_sound_content = 2131364537;
        public static int tv_network_error = 2131364540;
        public static int tv_next = 2131364544;
        public static int tv_no_data = 2131364545;
        public static int tv_ok = 2131364547;
        public static int tv_open_enable = 2131364548;
        public static int tv_original_text = 2131364553;
        public static int tv_other_language = 2131364554;
        public static int tv_other_text = 2131364555;
        public static int tv_others = 2131364556;
        public static int tv_others_language = 2131364557;
        public static int tv_others_language_country = 2131364558;
        public static int tv_parent = 2131364560;
        public static int tv_parent_note = 2131364561;
        public static int tv_partners = 2131364562;
        public static int tv_partners_choose = 2131364563;
        public static int tv_phone_tips = 2131364568;
        public static int tv_play_tip = 2131364569;
        public static int tv_please_select_lan = 2131364570;
        public static int tv_please_stop_call = 2131364571;
        public static int tv_pop_func = 2131364572;
        public static int tv_progress = 2131364578;
        public static int tv_retry = 2131364582;
        public static int tv_right = 2131364583;
        public static int tv_select_woman = 2131364588;
        public static int tv_send_status = 2131364590;
        public static int tv_setting = 2131364591;
        public static int tv_show_ready_tip = 2131364592;
        public static int tv_simul_tips = 2131364593;
        public static int tv_small = 2131364595;
        public static int tv_source = 2131364596;
        public static int tv_source_text = 2131364597;
        public static int tv_source_text_detail = 2131364598;
        public static int tv_speak_tips = 2131364600;
        public static int tv_speech_interval_title = 2131364601;
        public static int tv_speed_0_6 = 2131364602;
        public static int tv_speed_0_8 = 2131364603;
        public static int tv_speed_1 = 2131364604;
        public static int tv_speed_1_2 = 2131364605;
        public static int tv_speed_tips = 2131364606;
        public static int tv_speed_title = 2131364607;
        public static int tv_speed_value = 2131364608;
        public static int tv_start_time = 2131364611;
        public static int tv_start_use = 2131364612;
        public static int tv_step1 = 2131364614;
        public static int tv_step1_text = 2131364615;
        public static int tv_step1_text2 = 2131364616;
        public static int tv_step2 = 2131364617;
        public static int tv_step2_text = 2131364618;
        public static int tv_step2_text2 = 2131364619;
        public static int tv_sub_title = 2131364620;
        public static int tv_sub_title2 = 2131364621;
        public static int tv_subtitle = 2131364622;
        public static int tv_tag = 2131364624;
        public static int tv_talk_speed_tips = 2131364627;
        public static int tv_tap_left = 2131364628;
        public static int tv_tap_right = 2131364629;
        public static int tv_tap_to_listen = 2131364630;
        public static int tv_target = 2131364631;
        public static int tv_target_text = 2131364632;
        public static int tv_target_title = 2131364633;
        public static int tv_test_lc = 2131364634;
        public static int tv_test_left = 2131364635;
        public static int tv_test_right = 2131364636;
        public static int tv_text = 2131364637;
        public static int tv_time = 2131364639;
        public static int tv_time_left = 2131364642;
        public static int tv_time_remain = 2131364643;
        public static int tv_time_remain_detail = 2131364644;
        public static int tv_time_right = 2131364645;
        public static int tv_time_total = 2131364647;
        public static int tv_tip_content = 2131364650;
        /**
         * tv_tips, tv_tips1, tv_tips2, tv_tips4, tv_tips_1, tv_tips_3 and tv_tips_4 are seven
         * consecutive ids, 2131364653 to 2131364659. tv_tips4 is 2131364656 and tv_tips_4 is
         * 2131364659, so picking a field by number needs the exact spelling.
         */
        public static int tv_tips = 2131364653;
        public static int tv_tips1 = 2131364654;
        public static int tv_tips2 = 2131364655;
        public static int tv_tips4 = 2131364656;
        public static int tv_tips_1 = 2131364657;
        public static int tv_tips_3 = 2131364658;
        public static int tv_tips_4 = 2131364659;
        public static int tv_title = 2131364663;
        public static int tv_title1 = 2131364664;
        public static int tv_title2 = 2131364665;
        public static int tv_title4 = 2131364666;
        public static int tv_title_tips = 2131364667;
        public static int tv_top_language = 2131364668;
        public static int tv_top_tip = 2131364669;
        public static int tv_topic = 2131364670;
        public static int tv_total = 2131364671;
        public static int tv_translator_text = 2131364675;
        public static int tv_translator_text2 = 2131364676;
        public static int tv_translator_tips = 2131364677;
        public static int tv_translator_tips_text = 2131364678;
        public static int tv_tts_online_tittle = 2131364679;
        public static int tv_tts_online_tittle_1 = 2131364680;
        public static int tv_tts_volume = 2131364681;
        public static int tv_value_env_noise = 2131364688;
        public static int tv_value_font_size = 2131364689;
        public static int tv_voice_gender = 2131364691;
        public static int tv_voice_tips = 2131364692;
        public static int tv_voice_tips_desc = 2131364693;
        public static int tv_voice_title = 2131364694;
        public static int tv_w4_call_tip = 2131364698;
        public static int tv_w4_lite_call_tip = 2131364699;
        public static int tv_wear_tips = 2131364701;
        public static int vAiLabStatusBarSpacer = 2131364740;
        public static int vBackIcon = 2131364741;
        public static int vBackIv = 2131364742;
        public static int vBattery = 2131364743;
        public static int vBatteryValue = 2131364746;
        public static int vBottomBar = 2131364748;
        public static int vBottomLayout = 2131364749;
        public static int vBottomTipText = 2131364751;
        public static int vCenterImage = 2131364754;
        public static int vChoose = 2131364758;
        public static int vConfirmTv = 2131364761;
        public static int vDate = 2131364768;
        public static int vDivider = 2131364772;
        public static int vEditText = 2131364773;
        public static int vEmpty = 2131364774;
        public static int vExchange = 2131364775;
        public static int vIcon = 2131364784;
        public static int vIconDevice = 2131364785;
        public static int vIconPhone = 2131364786;
        public static int vIconProduct = 2131364787;
        public static int vIconVolume = 2131364788;
        public static int vImageView = 2131364789;
        public static int vImmersiveTopMask = 2131364790;
        public static int vLanguageSwitchIcon = 2131364791;
        public static int vLeftEmpty = 2131364792;
        public static int vLottieView = 2131364798;
        public static int vLottieViewBig = 2131364799;
        public static int vLottieViewBigLeft = 2131364800;
        public static int vLottieViewBigRight = 2131364801;
        public static int vLottieViewSmall = 2131364802;
        public static int vMac = 2131364803;
        public static int vMark = 2131364804;
        public static int vMaskListen = 2131364805;
        public static int vMaskMode = 2131364806;
        public static int vMaskSpeaker = 2131364807;
        public static int vMaskTeacher = 2131364808;
        public static int vMaskTouch = 2131364809;
        public static int vMenuName = 2131364810;
        public static int vName = 2131364812;
        public static int vNextIcon = 2131364814;
        public static int vOfflineIcon = 2131364815;
        public static int vProductImgL = 2131364818;
        public static int vProductImgR = 2131364819;
        public static int vQuestion = 2131364820;
        public static int vRecordBtn = 2131364824;
        /**
         * vRecycleView, vRecycleViewHistory, vRecycleViewLeft, vRecycleViewMenu and
         * vRecycleViewRight are five consecutive ids, 2131364825 to 2131364829, just above
         * vRecordBtn at 2131364824.
         */
        public static int vRecycleView = 2131364825;
        public static int vRecycleViewHistory = 2131364826;
        public static int vRecycleViewLeft = 2131364827;
        public static int vRecycleViewMenu = 2131364828;
        public static int vRecycleViewRight = 2131364829;
        public static int vRootLayout = 2131364834;
        public static int vSearchImg = 2131364836;
        public static int vSettingIcon = 2131364837;
        public static int vSpace = 2131364839;
        public static int vSpaceLine = 2131364841;
        public static int vSpaceLine2 = 2131364842;
        /**
         * The vText ids run 2131364848 to 2131364857 with no entry at 2131364853. vText,
         * vTextBottom, vTextCosplay, vTextDebug and vTextRecognize are below that hole, and
         * vTextTop, vTextTrans, vTextTranslate and vTextUp are above it.
         */
        public static int vText = 2131364848;
        public static int vTextBottom = 2131364849;
        public static int vTextCosplay = 2131364850;
        public static int vTextDebug = 2131364851;
        public static int vTextRecognize = 2131364852;
        public static int vTextTop = 2131364854;
        public static int vTextTrans = 2131364855;
        public static int vTextTranslate = 2131364856;
        public static int vTextUp = 2131364857;
        public static int vTimelineCircle = 2131364859;
        public static int vTimelineLine = 2131364860;
        public static int vTipSearchText = 2131364861;
        public static int vTipText = 2131364862;
        public static int vTitle = 2131364864;
        public static int vTitleBar = 2131364865;
        public static int vTitleEdit = 2131364866;
        public static int vTitleGroup = 2131364867;
        public static int vTitleIv = 2131364868;
        public static int vTitleLayout = 2131364869;
        public static int vTitleRightIcon = 2131364870;
        public static int vTitleTv = 2131364872;
        public static int vTopBottomSpaceLine = 2131364874;
        public static int vTopLayout = 2131364876;
        public static int vTopTipText = 2131364877;
        public static int vTvLeft = 2131364878;
        public static int vTvRight = 2131364879;
        public static int vUpImg = 2131364880;
        public static int vUserName = 2131364884;
        public static int vValue = 2131364886;
        public static int vViewPager2 = 2131364887;
        public static int vW4PlusAiFloatLine = 2131364888;
        public static int vW4PlusAiFloatSkeleton1 = 2131364889;
        public static int vW4PlusAiFloatSkeleton2 = 2131364890;
        public static int vW4PlusAiFloatSkeleton3 = 2131364891;
        public static int vW4PlusAiFloatViewAllSkeleton = 2131364892;
        public static int v_animation_play = 2131364897;
        public static int v_audio_bg = 2131364898;
        public static int v_bubble = 2131364900;
        public static int v_custom_bg = 2131364906;
        public static int v_grey_line = 2131364909;
        public static int v_invert_triangle = 2131364911;
        public static int v_left_line = 2131364912;
        public static int v_line = 2131364913;
        public static int v_lottie = 2131364916;
        public static int v_lottie_loading = 2131364920;
        public static int v_lottie_wave_view = 2131364924;
        public static int v_menu = 2131364925;
        public static int v_play_btn = 2131364927;
        public static int v_rule_seek_bar = 2131364930;
        public static int v_self_msg_bg = 2131364932;
        public static int v_space_4 = 2131364936;
        public static int v_space_center = 2131364937;
        public static int v_space_line = 2131364938;
        public static int v_space_top = 2131364939;
        public static int v_tap_tip = 2131364942;
        public static int v_timer = 2131364943;
        public static int v_top = 2131364944;
        /**
         * videoView and video_view are 2131364950 and 2131364958, eight apart; they differ only in
         * naming style and are not the same id.
         */
        public static int videoView = 2131364950;
        public static int video_view = 2131364958;
        /**
         * viewIxleFenPaywallTopScrim and viewW4PlusPaywallTopScrim are 2131364961 and 2131364971,
         * in the same order as ivIxleFenPaywallTopBg and ivW4PlusPaywallTopBg at 2131362694 and
         * 2131362767.
         */
        public static int viewIxleFenPaywallTopScrim = 2131364961;
        public static int viewPager = 2131364964;
        public static int viewW4PlusPaywallTopScrim = 2131364971;
        public static int view_bg = 2131364972;
        public static int view_line = 2131364974;
        /**
         * vp_mode_container, 2131364989, is the largest id value. flModeContainer (2131362443) is
         * a separate id with a similar name.
         */
        public static int vp_mode_container = 2131364989;
        private id() {
        }
    }

    /**
     * Layout handles: 229 entries from 2131558447 to 2131559102, rising in the order written.
     * Several names reuse stems of view ids or xml entries, but the ranges do not overlap, so a
     * handle's number shows its kind.
     */
    public static final class layout {
        /**
         * The activity_ layouts run 2131558447 to 2131558532. The three ixlefen activities are
         * consecutive at 2131558489 to 2131558491, and the four w4plus activities at 2131558529 to
         * 2131558532.
         */
        public static int activity_ai_lab_tab = 2131558447;
        public static int activity_ai_summary = 2131558448;
        public static int activity_call_trans_mode = 2131558452;
        public static int activity_choose_translator = 2131558454;
        public static int activity_custom_trans = 2131558455;
        public static int activity_custom_trans_intro = 2131558456;
        public static int activity_download = 2131558460;
        public static int activity_face_to_face = 2131558469;
        public static int activity_face_to_face_dual_earbuds = 2131558470;
        public static int activity_lab = 2131558480;
        public static int activity_listen_live = 2131558481;
        public static int activity_listen_mode = 2131558482;
        public static int activity_live_listening = 2131558483;
        public static int activity_live_talk_ai_summary = 2131558484;
        public static int activity_ixlefen_paywall = 2131558489;
        public static int activity_ixlefen_setting = 2131558490;
        public static int activity_ixlefen_subscription_manager = 2131558491;
        public static int activity_music_mode = 2131558513;
        public static int activity_music_question = 2131558514;
        public static int activity_new_user = 2131558516;
        public static int activity_new_user_end = 2131558517;
        public static int activity_picture_preview = 2131558519;
        public static int activity_setting = 2131558521;
        public static int activity_simul = 2131558522;
        public static int activity_simul_land = 2131558523;
        public static int activity_translator_intro = 2131558524;
        public static int activity_tts_introduce = 2131558525;
        public static int activity_w4_lite_music_mode = 2131558527;
        public static int activity_w4plus_ai_domain_select = 2131558529;
        public static int activity_w4plus_live_ai_summary = 2131558530;
        public static int activity_w4plus_paywall = 2131558531;
        public static int activity_w4plus_subscription_manager = 2131558532;
        public static int dialog_accent = 2131558604;
        public static int dialog_ai_re_summary_edit = 2131558605;
        public static int dialog_call_volume = 2131558606;
        public static int dialog_common_edit_text = 2131558607;
        public static int dialog_custom_translate_edit = 2131558611;
        public static int dialog_listen_guide1 = 2131558617;
        public static int dialog_listen_guide2 = 2131558618;
        public static int dialog_ixlefen_ftf_mode_select = 2131558620;
        public static int dialog_ixlefen_lang_confirm = 2131558621;
        public static int dialog_ixlefen_subscription_manager_duration = 2131558623;
        public static int dialog_new_user_select_language = 2131558630;
        public static int dialog_offline_lan = 2131558631;
        public static int dialog_open_offlline_guide = 2131558632;
        public static int dialog_select_language = 2131558635;
        /**
         * dialog_si_f2f_guide1 to guide3 are 2131558636 to 2131558638, and dialog_si_sbs_guide1 to
         * guide4 follow at 2131558639 to 2131558642. The f2f set has three steps and the sbs set
         * four, so any step index must be bounded per set.
         */
        public static int dialog_si_f2f_guide1 = 2131558636;
        public static int dialog_si_f2f_guide2 = 2131558637;
        public static int dialog_si_f2f_guide3 = 2131558638;
        public static int dialog_si_sbs_guide1 = 2131558639;
        public static int dialog_si_sbs_guide2 = 2131558640;
        public static int dialog_si_sbs_guide3 = 2131558641;
        public static int dialog_si_sbs_guide4 = 2131558642;
        public static int dialog_speaker_guide1 = 2131558645;
        public static int dialog_translator_tips = 2131558646;
        public static int dialog_w4plus_domain_select = 2131558648;
        public static int empty_header_8dp = 2131558661;
        public static int fragment_ai_tab = 2131558665;
        public static int fragment_bottom_cosplay_select = 2131558666;
        public static int fragment_bottom_custom_intro = 2131558667;
        public static int fragment_bottom_voice_select = 2131558668;
        public static int fragment_custom_trans = 2131558672;
        public static int fragment_custom_trans_intro = 2131558673;
        public static int fragment_listen_mode = 2131558679;
        public static int fragment_mode_live_talk = 2131558680;
        public static int fragment_mode_w4 = 2131558681;
        public static int fragment_mode_w4_offline = 2131558682;
        public static int fragment_mode_w4plus = 2131558683;
        public static int fragment_recap = 2131558684;
        public static int fragment_speak_mode = 2131558686;
        public static int fragment_translation_list = 2131558687;
        public static int include_card_mask = 2131558703;
        public static int include_custom_intro = 2131558704;
        public static int include_mode_m_series = 2131558707;
        public static int include_mode_m_series_back = 2131558708;
        public static int include_mode_sub_m_series = 2131558709;
        public static int include_mode_w_series = 2131558710;
        public static int include_mode_zero_series = 2131558711;
        public static int include_setting_item = 2131558712;
        public static int include_trans_title_bar = 2131558713;
        public static int item_accent = 2131558714;
        public static int item_add_entry = 2131558715;
        public static int item_ai_summary_card = 2131558716;
        public static int item_bottom_radio_setting = 2131558719;
        public static int item_call_trans_header_intro = 2131558720;
        public static int item_call_tts_msg = 2131558721;
        public static int item_custom_translate = 2131558727;
        public static int item_custom_translation = 2131558728;
        public static int item_custom_translation_detail = 2131558729;
        public static int item_custom_translation_select = 2131558730;
        /**
         * The face-to-face item layouts come in pairs: intro_left and intro_right at 2131558739
         * and 2131558740, and msg_left and msg_right at 2131558741 and 2131558742.
         * item_face_to_face_plain and item_face_to_face_split follow at 2131558743 and 2131558744.
         */
        public static int item_face_to_face_intro_left = 2131558739;
        public static int item_face_to_face_intro_right = 2131558740;
        public static int item_face_to_face_msg_left = 2131558741;
        public static int item_face_to_face_msg_right = 2131558742;
        public static int item_face_to_face_plain = 2131558743;
        public static int item_face_to_face_split = 2131558744;
        public static int item_history_card = 2131558748;
        public static int item_history_card_header = 2131558749;
        public static int item_history_menu = 2131558750;
        public static int item_history_msg_listen = 2131558751;
        public static int item_language_common = 2131558752;
        public static int item_live_listening_immersive = 2131558755;
        public static int item_live_listening_msg = 2131558756;
        /**
         * item_ixlefen_paywall_benefit, item_ixlefen_paywall_price_option,
         * item_ixlefen_paywall_price_option_refill and item_ixlefen_subscription_manager_duration
         * are 2131558759 to 2131558762. Only refill has its own price option layout.
         */
        public static int item_ixlefen_paywall_benefit = 2131558759;
        public static int item_ixlefen_paywall_price_option = 2131558760;
        public static int item_ixlefen_paywall_price_option_refill = 2131558761;
        public static int item_ixlefen_subscription_manager_duration = 2131558762;
        /**
         * The item_msg_ layouts run 2131558763 to 2131558770. item_msg_left and item_msg_right are
         * 2131558765 and 2131558768, three apart, and their _two_side variants are 2131558766 and
         * 2131558769.
         */
        public static int item_msg_cosplay_left = 2131558763;
        public static int item_msg_cosplay_right = 2131558764;
        public static int item_msg_left = 2131558765;
        public static int item_msg_left_two_side = 2131558766;
        public static int item_msg_listen = 2131558767;
        public static int item_msg_right = 2131558768;
        public static int item_msg_right_two_side = 2131558769;
        public static int item_msg_zero = 2131558770;
        public static int item_multi_lan_switch = 2131558771;
        public static int item_offline_lan_available = 2131558774;
        public static int item_option = 2131558777;
        public static int item_recap_node = 2131558789;
        public static int item_recap_subtopic = 2131558790;
        public static int item_select_text_pop = 2131558791;
        public static int item_tag = 2131558793;
        public static int item_text_trans_history = 2131558794;
        public static int item_trans_card = 2131558795;
        public static int item_translator = 2131558796;
        public static int item_translator_pic_text = 2131558797;
        public static int item_translator_progress_other_talking = 2131558798;
        public static int item_translator_progress_talking = 2131558799;
        public static int item_translator_self_talking = 2131558800;
        public static int item_translator_text = 2131558801;
        public static int item_translator_text_start = 2131558802;
        public static int item_translator_tips = 2131558803;
        /**
         * The item_w4_ layouts (2131558804 to 2131558816) are separate from the w4_item_msg_
         * layouts (2131559098 to 2131559102). item_w4_msg_left and w4_item_msg_left differ only in
         * word order and are 284 apart.
         */
        public static int item_w4_call_msg_left = 2131558804;
        public static int item_w4_call_msg_right = 2131558805;
        public static int item_w4_header_intro = 2131558806;
        public static int item_w4_listen_live_msg_earbuds = 2131558809;
        public static int item_w4_listen_live_msg_phone = 2131558810;
        public static int item_w4_listen_msg_earbuds = 2131558811;
        public static int item_w4_listen_msg_phone = 2131558812;
        public static int item_w4_msg_land = 2131558813;
        public static int item_w4_msg_left = 2131558814;
        public static int item_w4_msg_right = 2131558815;
        public static int item_w4_new_header_intro = 2131558816;
        public static int item_w4plus_ai_domain = 2131558817;
        public static int item_w4plus_header_intro = 2131558818;
        public static int item_w4plus_paywall_v2_benefit = 2131558819;
        public static int item_w4plus_sub_mgr_grid = 2131558820;
        public static int kind_font_listen = 2131558827;
        public static int kind_font_normal = 2131558828;
        public static int kind_font_zero_record = 2131558829;
        public static int kind_w4_font_listen = 2131558830;
        /**
         * The layout_ handles run 2131558832 to 2131558899. layout_footer_empty,
         * layout_footer_listen, layout_footer_same_side and layout_footer_two_side are consecutive
         * at 2131558871 to 2131558874, and layout_two_side, at 2131558898, is a separate handle.
         */
        public static int layout_bottom_radio_setting = 2131558832;
        public static int layout_break_time_setting = 2131558833;
        public static int layout_call_tts_setting = 2131558835;
        public static int layout_create_custom_translation = 2131558841;
        public static int layout_custom_edit = 2131558842;
        public static int layout_custom_trans_setting = 2131558844;
        public static int layout_dual_earbuds_face_to_face_mode = 2131558866;
        public static int layout_dual_earbuds_side_by_side_mode = 2131558867;
        public static int layout_environment_setting = 2131558868;
        public static int layout_face_to_face_mode = 2131558869;
        public static int layout_font_size_setting = 2131558870;
        public static int layout_footer_empty = 2131558871;
        public static int layout_footer_listen = 2131558872;
        public static int layout_footer_same_side = 2131558873;
        public static int layout_footer_two_side = 2131558874;
        public static int layout_language_child_item = 2131558876;
        public static int layout_language_common_item = 2131558877;
        public static int layout_language_parent_item = 2131558878;
        public static int layout_light_setting = 2131558879;
        public static int layout_listen_mode_font_size_setting = 2131558880;
        public static int layout_lottile_play_btn = 2131558881;
        public static int layout_lottile_wave_btn = 2131558882;
        public static int layout_lottile_wave_btn_same_side = 2131558883;
        public static int layout_mode_with_offlline = 2131558884;
        public static int layout_pager_introduce = 2131558885;
        public static int layout_recognition_overlay = 2131558886;
        public static int layout_refine_detail_card = 2131558887;
        public static int layout_remote_tts_setting = 2131558888;
        /**
         * layout_rule_seekbar, layout_rule_seekbar3, layout_rule_seekbar4 and layout_rule_seekbar6
         * are consecutive at 2131558889 to 2131558892 even though the suffixes skip 5. The digits
         * select nothing by themselves, so code needs the exact field for each suffix.
         */
        public static int layout_rule_seekbar = 2131558889;
        public static int layout_rule_seekbar3 = 2131558890;
        public static int layout_rule_seekbar4 = 2131558891;
        public static int layout_rule_seekbar6 = 2131558892;
        public static int layout_select_language = 2131558893;
        public static int layout_side_by_side_mode = 2131558894;
        public static int layout_target_bubble = 2131558895;
        public static int layout_tts_setting = 2131558897;
        public static int layout_two_side = 2131558898;
        public static int layout_volume_setting = 2131558899;
        public static int pop_operate = 2131558994;
        public static int popup_refine_promotion = 2131558997;
        public static int popup_setting_tip = 2131558998;
        public static int popup_window_custom_trans = 2131558999;
        public static int popup_window_edit_custom_trans = 2131559000;
        public static int popup_window_options = 2131559001;
        public static int popup_window_select_language = 2131559002;
        /**
         * The translate_activity_ layouts run without a gap from 2131559052 to 2131559063.
         * translate_activity_history_detail is 2131559054, while
         * translate_history_detail_activity, with the words reordered, is 2131559072.
         */
        public static int translate_activity_collect_history = 2131559052;
        public static int translate_activity_history = 2131559053;
        public static int translate_activity_history_detail = 2131559054;
        public static int translate_activity_history_search = 2131559055;
        public static int translate_activity_introduce = 2131559056;
        public static int translate_activity_lan_switch_multi = 2131559057;
        public static int translate_activity_main = 2131559058;
        public static int translate_activity_setting = 2131559059;
        public static int translate_activity_test = 2131559060;
        public static int translate_activity_text_trans = 2131559061;
        public static int translate_activity_zero_enter = 2131559062;
        public static int translate_activity_zero_play = 2131559063;
        public static int translate_float_call_trans = 2131559064;
        public static int translate_float_common = 2131559065;
        public static int translate_fragment_cosplay = 2131559066;
        public static int translate_fragment_home = 2131559067;
        public static int translate_fragment_listen = 2131559068;
        public static int translate_fragment_same_side = 2131559069;
        public static int translate_fragment_two_side = 2131559070;
        public static int translate_fragment_zero = 2131559071;
        public static int translate_history_detail_activity = 2131559072;
        public static int translate_item_call_trans = 2131559073;
        public static int translate_item_result_single = 2131559074;
        public static int view_w4plus_ai_feature_card = 2131559093;
        public static int view_w4plus_ai_summary_float = 2131559094;
        public static int view_w4plus_ai_translate_card = 2131559095;
        /**
         * w4_call_trans_tip_dialog and w4_dialog_select_language are 2131559096 and 2131559097.
         * dialog_select_language, at 2131558635, is a different layout, and the five w4_item_msg_
         * layouts end the class at 2131559098 to 2131559102.
         */
        public static int w4_call_trans_tip_dialog = 2131559096;
        public static int w4_dialog_select_language = 2131559097;
        public static int w4_item_msg_left = 2131559098;
        public static int w4_item_msg_listen = 2131559099;
        public static int w4_item_msg_live_talk_left = 2131559100;
        public static int w4_item_msg_live_talk_right = 2131559101;
        public static int w4_item_msg_right = 2131559102;
        private layout() {
        }
    }

    /**
     * Menu handles: three consecutive entries, menu_text, menu_text_custom and menu_text_less, at
     * 2131689475 to 2131689477.
     */
    public static final class menu {
        public static int menu_text = 2131689475;
        public static int menu_text_custom = 2131689476;
        public static int menu_text_less = 2131689477;
        private menu() {
        }
    }

    /**
     * Image handles: 236 entries from 2131755009 to 2131755672, rising in the order written. Some
     * names overlap with drawables, such as ftf_ic_ and ic_launcher, so the kind must be known
     * before a field is chosen.
     */
    public static final class mipmap {
        /**
         * ai_character_chat_bg01_down and _up through bg03_down and _up are six consecutive
         * handles, 2131755009 to 2131755014, with down before up in each pair. ai_character_img_01
         * to _03 follow at 2131755015 to 2131755017.
         */
        public static int ai_character_chat_bg01_down = 2131755009;
        public static int ai_character_chat_bg01_up = 2131755010;
        public static int ai_character_chat_bg02_down = 2131755011;
        public static int ai_character_chat_bg02_up = 2131755012;
        public static int ai_character_chat_bg03_down = 2131755013;
        public static int ai_character_chat_bg03_up = 2131755014;
        public static int ai_character_img_01 = 2131755015;
        public static int ai_character_img_02 = 2131755016;
        public static int ai_character_img_03 = 2131755017;
        public static int ai_test_icon_character = 2131755032;
        public static int ai_test_icon_custom = 2131755033;
        public static int ai_test_icon_voice = 2131755034;
        public static int ai_test_img_bg = 2131755035;
        public static int ai_voice_guide_img_01 = 2131755037;
        public static int ai_voice_guide_img_02 = 2131755038;
        public static int bottom_tab_ani_listening_wave = 2131755045;
        public static int callmode_popup_img_savebattery = 2131755048;
        public static int class_img_free01 = 2131755054;
        public static int class_img_free02 = 2131755055;
        public static int class_img_free03 = 2131755056;
        public static int class_img_free04 = 2131755057;
        public static int custom_icon_addnew = 2131755068;
        public static int custom_icon_listup = 2131755069;
        public static int custom_img_arrow_effect = 2131755070;
        public static int custom_img_example_cn = 2131755071;
        public static int custom_img_unpty = 2131755072;
        public static int custom_language_icon_arrow = 2131755073;
        public static int custom_language_icon_arrow_def = 2131755074;
        public static int floating_windows_bar_icon_close = 2131755085;
        public static int floating_windows_bar_icon_front = 2131755086;
        public static int floating_windows_bar_icon_scale = 2131755087;
        public static int floating_windows_bar_icon_text01 = 2131755088;
        public static int floating_windows_bar_icon_text02 = 2131755089;
        /**
         * The ten ftf_ic_ images run 2131755093 to 2131755102. ftf_ic_mute_off and ftf_ic_mute_on
         * are adjacent at 2131755099 and 2131755100, and ftf_listen, ftf_simul, ftf_speaker and
         * ftf_touch follow at 2131755103 to 2131755106.
         */
        public static int ftf_ic_close = 2131755093;
        public static int ftf_ic_lang_l = 2131755094;
        public static int ftf_ic_lang_r = 2131755095;
        public static int ftf_ic_mic_listening = 2131755096;
        public static int ftf_ic_mic_playing = 2131755097;
        public static int ftf_ic_mic_start = 2131755098;
        public static int ftf_ic_mute_off = 2131755099;
        public static int ftf_ic_mute_on = 2131755100;
        public static int ftf_ic_split_lr = 2131755101;
        public static int ftf_ic_split_tb = 2131755102;
        public static int ftf_listen = 2131755103;
        public static int ftf_simul = 2131755104;
        public static int ftf_speaker = 2131755105;
        public static int ftf_touch = 2131755106;
        public static int history_img_unpty = 2131755125;
        public static int history_multiple_icon_delete = 2131755126;
        public static int history_multiple_icon_mark = 2131755127;
        public static int history_multiple_icon_ouput = 2131755128;
        public static int history_multiple_icon_sel = 2131755129;
        public static int history_multiple_icon_selction = 2131755130;
        public static int home_banner_img_aiteacher = 2131755135;
        /**
         * The home_mode_icon_ images run 2131755181 to 2131755195. listenmode and simulmode have
         * plain, _jp and _w4 versions (2131755185 to 2131755187 and 2131755189 to 2131755191),
         * interviewmode and touchmode have only a _jp version, and videomode appears only as
         * videomode_w4.
         */
        public static int home_mode_icon_callmode = 2131755181;
        public static int home_mode_icon_free_talk = 2131755182;
        public static int home_mode_icon_interviewmode = 2131755183;
        public static int home_mode_icon_interviewmode_jp = 2131755184;
        public static int home_mode_icon_listenmode = 2131755185;
        public static int home_mode_icon_listenmode_jp = 2131755186;
        public static int home_mode_icon_listenmode_w4 = 2131755187;
        public static int home_mode_icon_mettingmode = 2131755188;
        public static int home_mode_icon_simulmode = 2131755189;
        public static int home_mode_icon_simulmode_jp = 2131755190;
        public static int home_mode_icon_simulmode_w4 = 2131755191;
        public static int home_mode_icon_speakermode = 2131755192;
        public static int home_mode_icon_touchmode = 2131755193;
        public static int home_mode_icon_touchmode_jp = 2131755194;
        public static int home_mode_icon_videomode_w4 = 2131755195;
        public static int home_sys_icon_notification = 2131755220;
        public static int homebar_icon_offline_off = 2131755252;
        public static int homebar_icon_offline_on = 2131755253;
        public static int ic_launcher = 2131755276;
        public static int ic_launcher_round = 2131755278;
        public static int icon_original_text = 2131755319;
        public static int lang_choose_list_down = 2131755326;
        public static int lang_choose_list_up = 2131755327;
        public static int language_icon_fold_down = 2131755328;
        public static int language_icon_fold_up = 2131755329;
        /**
         * The ixlefen_ images run without a gap from 2131755342 to 2131755381, forty entries.
         */
        public static int ixlefen_paywall_title_wave = 2131755342;
        public static int ixlefen_paywall_top_background = 2131755343;
        /**
         * The ixlefen_pw_ai_ images are four words by three tiers, 2131755344 to 2131755355,
         * ordered keypoint, polish, summary, vocab and, within each word, pro, refill, unlimited.
         * Worked example: summary is word 2, so summary refill is 2131755344 + 3*2 + 1 =
         * 2131755351. That arithmetic describes this listing only.
         */
        public static int ixlefen_pw_ai_keypoint_pro = 2131755344;
        public static int ixlefen_pw_ai_keypoint_refill = 2131755345;
        public static int ixlefen_pw_ai_keypoint_unlimited = 2131755346;
        public static int ixlefen_pw_ai_polish_pro = 2131755347;
        public static int ixlefen_pw_ai_polish_refill = 2131755348;
        public static int ixlefen_pw_ai_polish_unlimited = 2131755349;
        public static int ixlefen_pw_ai_summary_pro = 2131755350;
        public static int ixlefen_pw_ai_summary_refill = 2131755351;
        public static int ixlefen_pw_ai_summary_unlimited = 2131755352;
        public static int ixlefen_pw_ai_vocab_pro = 2131755353;
        public static int ixlefen_pw_ai_vocab_refill = 2131755354;
        public static int ixlefen_pw_ai_vocab_unlimited = 2131755355;
        /**
         * The ixlefen_pw_benefit_ images use the same word-by-tier order for av, call, duplex and
         * listen, 2131755356 to 2131755367. Duplex refill is 2131755356 + 3*2 + 1 = 2131755363.
         */
        public static int ixlefen_pw_benefit_av_pro = 2131755356;
        public static int ixlefen_pw_benefit_av_refill = 2131755357;
        public static int ixlefen_pw_benefit_av_unlimited = 2131755358;
        public static int ixlefen_pw_benefit_call_pro = 2131755359;
        public static int ixlefen_pw_benefit_call_refill = 2131755360;
        public static int ixlefen_pw_benefit_call_unlimited = 2131755361;
        public static int ixlefen_pw_benefit_duplex_pro = 2131755362;
        public static int ixlefen_pw_benefit_duplex_refill = 2131755363;
        public static int ixlefen_pw_benefit_duplex_unlimited = 2131755364;
        public static int ixlefen_pw_benefit_listen_pro = 2131755365;
        public static int ixlefen_pw_benefit_listen_refill = 2131755366;
        public static int ixlefen_pw_benefit_listen_unlimited = 2131755367;
        public static int ixlefen_pw_header_pro = 2131755368;
        public static int ixlefen_pw_header_refill = 2131755369;
        public static int ixlefen_pw_header_unlimited = 2131755370;
        public static int ixlefen_pw_tab_diamond = 2131755371;
        public static int ixlefen_pw_texture = 2131755372;
        public static int ixlefen_setting_ic_earbuds = 2131755373;
        public static int ixlefen_setting_ic_greeting = 2131755374;
        public static int ixlefen_setting_ic_interval = 2131755375;
        public static int ixlefen_setting_ic_phone = 2131755376;
        public static int ixlefen_setting_ic_speed = 2131755377;
        public static int ixlefen_setting_ic_voice = 2131755378;
        public static int ixlefen_sub_mgr_ic_help = 2131755379;
        /**
         * ixlefen_sub_mgr_top_bg_pro and ixlefen_sub_mgr_top_bg_unlimited are adjacent at
         * 2131755380 and 2131755381. There is no refill top background, just as the drawable
         * subscription manager cards cover only pro and unlimited.
         */
        public static int ixlefen_sub_mgr_top_bg_pro = 2131755380;
        public static int ixlefen_sub_mgr_top_bg_unlimited = 2131755381;
        public static int mine_head_def02 = 2131755406;
        public static int mine_offline_icon_exchange = 2131755414;
        public static int mine_offline_icon_exchange_single = 2131755415;
        /**
         * The modeset_ images run 2131755446 to 2131755470. modeset_set_icon_off and
         * modeset_set_icon_off_call (2131755456, 2131755458) and modeset_set_icon_volume and
         * modeset_set_icon_volume_call (2131755466, 2131755468) are each two apart.
         */
        public static int modeset_icon_offline = 2131755446;
        public static int modeset_set_icon_about = 2131755449;
        public static int modeset_set_icon_custom = 2131755450;
        public static int modeset_set_icon_customize = 2131755451;
        public static int modeset_set_icon_font = 2131755452;
        public static int modeset_set_icon_light = 2131755453;
        public static int modeset_set_icon_microphone = 2131755454;
        public static int modeset_set_icon_noise = 2131755455;
        public static int modeset_set_icon_off = 2131755456;
        public static int modeset_set_icon_off_call = 2131755458;
        public static int modeset_set_icon_play = 2131755460;
        public static int modeset_set_icon_question = 2131755461;
        public static int modeset_set_icon_speakspeed = 2131755462;
        public static int modeset_set_icon_start = 2131755463;
        public static int modeset_set_icon_tts = 2131755465;
        public static int modeset_set_icon_volume = 2131755466;
        public static int modeset_set_icon_volume_call = 2131755468;
        public static int modeset_set_img_noise = 2131755470;
        public static int modesetting_plus_icon_l = 2131755472;
        public static int modesetting_plus_icon_r = 2131755473;
        public static int nav_character_icon_exchange01 = 2131755474;
        public static int nav_character_icon_exchange02 = 2131755475;
        public static int nav_character_icon_exchange03 = 2131755476;
        public static int newuser_choice_img_right = 2131755478;
        public static int newuser_choice_img_wrong = 2131755479;
        public static int newuser_country_img_china = 2131755480;
        public static int newuser_country_img_japan = 2131755481;
        public static int newuser_country_img_spain = 2131755482;
        public static int newuser_country_img_usa = 2131755483;
        public static int newuser_notification_icon_play = 2131755485;
        public static int newuser_picture_icon_scale = 2131755486;
        public static int newuser_pop_icon_right = 2131755487;
        public static int newuser_pop_icon_wrrong = 2131755488;
        public static int newuser_wear_img_right = 2131755489;
        public static int newuser_wear_img_wrrong = 2131755490;
        public static int nodata_img_unpty = 2131755492;
        public static int offline_img_unpty = 2131755497;
        public static int offline_language_icon_exchange = 2131755503;
        public static int online_language_icon_exchange01 = 2131755507;
        public static int online_language_icon_selction = 2131755510;
        public static int online_language_icon_selction2 = 2131755511;
        public static int online_language_icon_voiceplay01 = 2131755512;
        /**
         * online_language_img_man_def, man_def_select, woman_def and woman_def_select are
         * 2131755513 to 2131755516, and each _select image is one above its plain one.
         */
        public static int online_language_img_man_def = 2131755513;
        public static int online_language_img_man_def_select = 2131755514;
        public static int online_language_img_woman_def = 2131755515;
        public static int online_language_img_woman_def_select = 2131755516;
        public static int pop_icon_position_exchange = 2131755538;
        public static int pop_notification_icon_right = 2131755539;
        public static int pop_notification_icon_wrong = 2131755540;
        public static int record_modechange_icon_sel = 2131755546;
        public static int set_icon_volume_call_top = 2131755555;
        public static int speakermode_scene_img_bg01 = 2131755560;
        public static int time_mine_grayfishcoin = 2131755578;
        public static int tools_nav_icon_edit = 2131755586;
        public static int tools_nav_icon_exchange = 2131755587;
        public static int tools_nav_icon_menu = 2131755588;
        public static int tools_nav_icon_offline_off = 2131755590;
        public static int tools_nav_icon_question_def = 2131755592;
        public static int tools_nav_icon_quit_def = 2131755593;
        public static int tools_nav_icon_rename = 2131755594;
        public static int tools_nav_icon_setting_def = 2131755595;
        public static int tools_pop_icon_delete = 2131755597;
        public static int topbar_icon_phone_def = 2131755599;
        public static int topbar_icon_product_def = 2131755602;
        public static int touchmode_lanset_icon_drag = 2131755603;
        public static int trans_offline_icon_exchange = 2131755604;
        public static int trans_topbar_icon_record = 2131755605;
        public static int translate_character_icon_play01 = 2131755606;
        public static int translate_character_icon_play02 = 2131755607;
        public static int translate_character_icon_play03 = 2131755608;
        public static int translate_face_icon_pause = 2131755610;
        public static int translate_face_icon_play = 2131755611;
        public static int translate_media_icon_float = 2131755614;
        public static int translate_media_icon_time01 = 2131755615;
        public static int translate_media_icon_time02 = 2131755616;
        public static int translate_media_icon_time03 = 2131755617;
        public static int translate_metting_but_play01 = 2131755620;
        public static int translate_mode_call_guide_img_w4 = 2131755621;
        public static int translate_mode_guide_img_app = 2131755623;
        public static int translate_mode_guide_img_app_music = 2131755624;
        public static int translate_mode_guide_img_app_w4 = 2131755625;
        public static int translate_mode_guide_img_phone = 2131755628;
        public static int translate_mode_icon_earbuds_l = 2131755630;
        public static int translate_mode_icon_earbuds_r = 2131755631;
        public static int translate_pop_icon_play2_def = 2131755636;
        public static int translate_pop_icon_play2_white = 2131755637;
        public static int translate_pop_icon_play_def = 2131755638;
        /**
         * The talkway icons are sameside_def, sameside_sel, twoside_def and twoside_sel at
         * 2131755640 to 2131755643; in each pair _sel is one above _def.
         */
        public static int translate_talkway_icon_sameside_def = 2131755640;
        public static int translate_talkway_icon_sameside_sel = 2131755641;
        public static int translate_talkway_icon_twoside_def = 2131755642;
        public static int translate_talkway_icon_twoside_sel = 2131755643;
        public static int translate_toolbar_but_play = 2131755644;
        public static int translate_toolbar_icon_end = 2131755645;
        public static int translate_toolbar_icon_environment = 2131755646;
        public static int translate_toolbar_icon_pause = 2131755647;
        public static int translate_toolbar_icon_play = 2131755648;
        public static int translate_toolbar_icon_play2 = 2131755649;
        public static int translate_toolbar_icon_record_black = 2131755650;
        public static int translate_toolbar_icon_roate = 2131755651;
        public static int translate_toolbar_icon_setting = 2131755652;
        public static int translate_toolbar_icon_speakspeed = 2131755653;
        public static int translate_toolbar_icon_volume = 2131755654;
        public static int trantext_nav_icon_exchange = 2131755656;
        public static int trantext_result_icon_clooect_def = 2131755657;
        public static int trantext_result_icon_clooect_sel = 2131755658;
        public static int trantext_result_icon_copy = 2131755659;
        public static int trantext_result_icon_volume_def = 2131755660;
        public static int trslator_head_def_en = 2131755661;
        public static int trslator_head_def_es = 2131755662;
        public static int trslator_head_def_ja = 2131755663;
        public static int trslator_head_def_zh = 2131755664;
        /**
         * uikit_control_picker2_sel, uikit_control_radio_sel and uikit_control_radio_selction end
         * the class at 2131755666, 2131755671 and 2131755672.
         */
        public static int uikit_control_picker2_sel = 2131755666;
        public static int uikit_control_radio_sel = 2131755671;
        public static int uikit_control_radio_selction = 2131755672;
        private mipmap() {
        }
    }

    /**
     * String handles: six entries from 2131951743 to 2131953526, with wide gaps;
     * hello_blank_fragment is 559 above app_name.
     */
    public static final class string {
        public static int app_name = 2131951743;
        public static int hello_blank_fragment = 2131952302;
        public static int language_file = 2131952410;
        /**
         * translate_headset_signal_weak_both, _left and _right are consecutive at 2131953524 to
         * 2131953526, with both first.
         */
        public static int translate_headset_signal_weak_both = 2131953524;
        public static int translate_headset_signal_weak_left = 2131953525;
        public static int translate_headset_signal_weak_right = 2131953526;
        private string() {
        }
    }

    /**
     * Style ids in the 0x7F14 block. For example, IxleFenPaywallPackItem, 2132017459, is
     * 0x7F140133. Style ids are a different kind from the styleable indices below and are not
     * positions in any array.
     */
    public static final class style {
        public static int IxleFenPaywallPackItem = 2132017459;
        public static int IxleFenPaywallPackLabel = 2132017460;
        public static int IxleFenPaywallTabItem = 2132017461;
        /**
         * IxleFenSubscriptionManagerBenefitLabel is 2132017463, two above IxleFenPaywallTabItem,
         * and no entry here holds 2132017462.
         */
        public static int IxleFenSubscriptionManagerBenefitLabel = 2132017463;
        public static int IxleFenSubscriptionManagerLegalLink = 2132017464;
        /**
         * W4PlusPaywallPackItem and W4PlusPaywallPackLabel (2132017949, 2132017950) match the
         * first two IxleFen style names and are 490 above them.
         */
        public static int W4PlusPaywallPackItem = 2132017949;
        public static int W4PlusPaywallPackLabel = 2132017950;
        private style() {
        }
    }

    /**
     * Groups of attributes, each stored as an int[] of attr handles plus one index constant per
     * attribute. Each Name_attr constant is the position of that attribute in the Name array.
     * Worked example: SettingItem_si_right_text_color is 5, and SettingItem[5] is 2130969790, the
     * value of attr.si_right_text_color. The arrays hold literal copies, so they agree with attr
     * only while both are edited together. The arrays are also mutable and shared by every reader.
     */
    public static final class styleable {
        /**
         * 0 is the only valid index into the one-element MyRuleSeekBarStyle array; any larger
         * index is out of bounds.
         */
        public static int MyRuleSeekBarStyle_seekBarCount = 0x00000000;
        /**
         * The eight SettingItem_ indices run 0 to 7 without a gap, in the same order as the attr
         * si_ fields, so SettingItem_si_show_question_icon, 7, is the last valid index.
         */
        public static int SettingItem_si_item_icon = 0x00000000;
        public static int SettingItem_si_left_text = 0x00000001;
        public static int SettingItem_si_left_text_bold = 0x00000002;
        public static int SettingItem_si_right_text = 0x00000003;
        public static int SettingItem_si_right_text_bold = 0x00000004;
        public static int SettingItem_si_right_text_color = 0x00000005;
        public static int SettingItem_si_show_left_icon = 0x00000006;
        public static int SettingItem_si_show_question_icon = 0x00000007;
        /**
         * TransItemModeView_ indices run 0 to 3. Index 0 here, in SettingItem and in
         * MyRuleSeekBarStyle names three different attributes, so an index means something only
         * against its own array.
         */
        public static int TransItemModeView_tmk_tim_left_icon = 0x00000000;
        public static int TransItemModeView_tmk_tim_mode_desc = 0x00000001;
        public static int TransItemModeView_tmk_tim_mode_name = 0x00000002;
        public static int TransItemModeView_tmk_tim_space_visible = 0x00000003;
        /**
         * A one-element array holding 2130969744, the value of attr.seekBarCount. It is created
         * once when styleable is initialised, and every read returns that same array object.
         */
        public static int[] MyRuleSeekBarStyle = new int[]{
            2130969744
        };
        /**
         * Eight elements, 2130969785 through 2130969792, equal in value and order to
         * attr.si_item_icon through attr.si_show_question_icon. Element i is 2130969785 + i for i
         * from 0 to 7. For i = 6 that gives 2130969791, attr.si_show_left_icon, whose index
         * constant is 6.
         */
        public static int[] SettingItem = new int[]{
            2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792
        };
        /**
         * Four elements equal to the four attr.tmk_tim_ values.
         * TransItemModeView[TransItemModeView_tmk_tim_mode_desc] is TransItemModeView[1], which is
         * 2130970071.
         */
        public static int[] TransItemModeView = new int[]{
            2130970070, 2130970071, 2130970072, 2130970073
        };
        private styleable() {
        }
    }

    /**
     * Xml handles: five entries from 2132148230 to 2132148238, the highest values in this class.
     * file_paths comes first, and the other four names end in _scene.
     */
    public static final class xml {
        public static int file_paths = 2132148230;
        /**
         * translate_activity_history_detail_scene and translate_activity_history_scene are
         * adjacent at 2132148234 and 2132148235. Their names echo
         * layout.translate_activity_history_detail and layout.translate_activity_history
         * (2131559054, 2131559053), but these are xml handles with their own values.
         */
        public static int translate_activity_history_detail_scene = 2132148234;
        public static int translate_activity_history_scene = 2132148235;
        public static int w4_music_mode_activity_scene = 2132148237;
        public static int w4_translate_activity_history_detail_scene = 2132148238;
        private xml() {
        }
    }

}
