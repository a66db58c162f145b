package com.rendania.upup.comm;

/**
 * Holds aliases for entries of the R class in this package. Each field copies its R value into a
 * plain static int when its nested class is first initialized. Because no field is final, none is
 * a constant expression: javac reads it at run time instead of inlining it, and it cannot be used
 * as a switch case label. Use if/else chains for comparisons instead.
 */
public final class AppResources {


    /**
     * Aliases for layout resources, one field per R.layout entry with the same name. This class is
     * initialized on its own, the first time any of its fields is read. Reading a layout does not
     * initialize id, and the reverse holds too.
     */
    public static final class layout {
        /**
         * The private constructor means this class is only a namespace and is never instantiated.
         */
        private layout() {}

        /**
         * A new alias must name an existing R.layout entry, or this class fails to compile.
         * Removing or renaming a layout file therefore means editing this list as well.
         */
        public static int comm_activity_control = R.layout.comm_activity_control;
        public static int comm_activity_web = R.layout.comm_activity_web;
        public static int comm_center_toast = R.layout.comm_center_toast;
        public static int comm_dialog = R.layout.comm_dialog;
        public static int comm_dialog_cancel_subscription = R.layout.comm_dialog_cancel_subscription;
        public static int comm_dialog_confirm = R.layout.comm_dialog_confirm;
        public static int comm_dialog_confirm_cancel = R.layout.comm_dialog_confirm_cancel;
        public static int comm_dialog_confirm_cancel_horizontal = R.layout.comm_dialog_confirm_cancel_horizontal;
        public static int comm_dialog_confirm_cancel_link = R.layout.comm_dialog_confirm_cancel_link;
        public static int comm_dialog_confirm_cancel_no_title = R.layout.comm_dialog_confirm_cancel_no_title;
        public static int comm_dialog_deep_use_reminder = R.layout.comm_dialog_deep_use_reminder;
        public static int comm_dialog_emil_cancel = R.layout.comm_dialog_emil_cancel;
        public static int comm_dialog_item_click = R.layout.comm_dialog_item_click;
        public static int comm_dialog_pay_method = R.layout.comm_dialog_pay_method;
        public static int comm_dialog_phone_call = R.layout.comm_dialog_phone_call;
        public static int comm_dialog_pic_tips = R.layout.comm_dialog_pic_tips;
        public static int comm_dialog_progress = R.layout.comm_dialog_progress;
        public static int comm_dialog_progress_center = R.layout.comm_dialog_progress_center;
        public static int comm_dialog_tips = R.layout.comm_dialog_tips;
        public static int comm_feedback_view = R.layout.comm_feedback_view;
        public static int comm_fish_input = R.layout.comm_fish_input;
        public static int comm_gpt_tip_dialog_confirm = R.layout.comm_gpt_tip_dialog_confirm;
        public static int comm_include_title_bar = R.layout.comm_include_title_bar;
        public static int comm_item_ip_info = R.layout.comm_item_ip_info;
        public static int comm_item_select = R.layout.comm_item_select;
        public static int comm_layout_connecting = R.layout.comm_layout_connecting;
        public static int comm_length_edit_text = R.layout.comm_length_edit_text;
        public static int comm_popup_top_msg = R.layout.comm_popup_top_msg;
        public static int comm_popup_window_select_list = R.layout.comm_popup_window_select_list;
        public static int comm_refresh_header = R.layout.comm_refresh_header;
        public static int comm_test_feedback = R.layout.comm_test_feedback;
        public static int comm_test_feedback_tip = R.layout.comm_test_feedback_tip;
        public static int comm_toast = R.layout.comm_toast;
        public static int dialog_custom_tips = R.layout.dialog_custom_tips;
        public static int dialog_ixlefen_purchase_success = R.layout.dialog_ixlefen_purchase_success;
        public static int dialog_new_user_complete_guide = R.layout.dialog_new_user_complete_guide;
        public static int dialog_new_user_guide = R.layout.dialog_new_user_guide;
        public static int item_guide_dialog = R.layout.item_guide_dialog;
        public static int item_pop_select = R.layout.item_pop_select;
        public static int music_duration_dialog_tips = R.layout.music_duration_dialog_tips;
        public static int pop_select_ai = R.layout.pop_select_ai;
        public static int pop_select_view = R.layout.pop_select_view;
        public static int view_blur_dialog_line_down = R.layout.view_blur_dialog_line_down;
        public static int view_blur_dialog_line_up = R.layout.view_blur_dialog_line_up;
    }


    /**
     * Aliases for view id resources, one field per R.id entry with the same name. Ids are shared
     * across layouts, so one field here may match views in several layouts. Look a view up within
     * the inflated layout it belongs to.
     */
    public static final class id {
        /**
         * The private constructor means this class is only a namespace and is never instantiated.
         */
        private id() {}

        /**
         * Same rule as for layouts: each name must exist in R.id. Renaming an id in XML means
         * renaming it here too.
         */
        public static int all = R.id.all;
        public static int bl_root = R.id.bl_root;
        public static int bottom = R.id.bottom;
        public static int btnCancelSubContinue = R.id.btnCancelSubContinue;
        public static int btnCancelSubManage = R.id.btnCancelSubManage;
        public static int btnConfirmLogout = R.id.btnConfirmLogout;
        public static int btnContinue = R.id.btnContinue;
        public static int btnIxleFenSuccessConfirm = R.id.btnIxleFenSuccessConfirm;
        public static int btnRest = R.id.btnRest;
        public static int btn_clear_mmkv = R.id.btn_clear_mmkv;
        public static int btn_crash_java = R.id.btn_crash_java;
        public static int btn_crash_native = R.id.btn_crash_native;
        public static int btn_send_stat = R.id.btn_send_stat;
        public static int btn_write_device_sn = R.id.btn_write_device_sn;
        public static int cardIxleFenSuccess = R.id.cardIxleFenSuccess;
        public static int cb_dual_uid_audio = R.id.cb_dual_uid_audio;
        public static int cb_focusme_pcm_dump = R.id.cb_focusme_pcm_dump;
        public static int cb_hardware_algorithm = R.id.cb_hardware_algorithm;
        public static int cb_headset_signal_test_overlay = R.id.cb_headset_signal_test_overlay;
        public static int cb_w4plus_is_google_play = R.id.cb_w4plus_is_google_play;
        public static int check_record_audio = R.id.check_record_audio;
        public static int cl_network_error_group = R.id.cl_network_error_group;
        public static int cl_pop = R.id.cl_pop;
        public static int cl_voice_clone = R.id.cl_voice_clone;
        public static int ctW4PlusPopRefine = R.id.ctW4PlusPopRefine;
        public static int ct_ai_1 = R.id.ct_ai_1;
        public static int ct_rendania_ai = R.id.ct_rendania_ai;
        public static int cv_root = R.id.cv_root;
        public static int defaultRouteIp = R.id.defaultRouteIp;
        public static int ed_hostIpCustom = R.id.ed_hostIpCustom;
        /**
         * Each code box has its own alias, from etCode1 through etCode5. Code that walks all boxes
         * must list all five, and a sixth box needs a new field here.
         */
        public static int etCode1 = R.id.etCode1;
        public static int etCode2 = R.id.etCode2;
        public static int etCode3 = R.id.etCode3;
        public static int etCode4 = R.id.etCode4;
        public static int etCode5 = R.id.etCode5;
        public static int etPassword = R.id.etPassword;
        public static int et_content = R.id.et_content;
        public static int et_custom_listen_vad = R.id.et_custom_listen_vad;
        public static int et_custom_music_vad = R.id.et_custom_music_vad;
        public static int et_custom_simul_vad = R.id.et_custom_simul_vad;
        public static int et_custom_url = R.id.et_custom_url;
        public static int et_custom_url_lc = R.id.et_custom_url_lc;
        public static int et_custom_url_lc_2 = R.id.et_custom_url_lc_2;
        public static int et_feedback = R.id.et_feedback;
        public static int et_manual_sn = R.id.et_manual_sn;
        public static int et_offline_custom_url = R.id.et_offline_custom_url;
        public static int et_write_device_sn = R.id.et_write_device_sn;
        public static int flSwitchLab = R.id.flSwitchLab;
        public static int flW4PlusPopPlanChip = R.id.flW4PlusPopPlanChip;
        public static int hostIpCustom = R.id.hostIpCustom;
        public static int ivCancelSubClose = R.id.ivCancelSubClose;
        public static int ivCancelSubIcon = R.id.ivCancelSubIcon;
        public static int ivIxleFenSuccessClose = R.id.ivIxleFenSuccessClose;
        public static int ivIxleFenSuccessTier = R.id.ivIxleFenSuccessTier;
        public static int ivW4PlusDomainListClose = R.id.ivW4PlusDomainListClose;
        public static int ivW4PlusPopDomainArrow = R.id.ivW4PlusPopDomainArrow;
        public static int ivW4PlusPopPlanIcon = R.id.ivW4PlusPopPlanIcon;
        public static int ivW4PlusPopRefineIcon = R.id.ivW4PlusPopRefineIcon;
        public static int iv_ai_1_button = R.id.iv_ai_1_button;
        public static int iv_checked = R.id.iv_checked;
        public static int iv_copy_tip = R.id.iv_copy_tip;
        public static int iv_feedback = R.id.iv_feedback;
        public static int iv_icon = R.id.iv_icon;
        public static int iv_online_chat = R.id.iv_online_chat;
        public static int iv_permission_guide = R.id.iv_permission_guide;
        public static int iv_rendania_ai_button = R.id.iv_rendania_ai_button;
        public static int iv_rendania_precision = R.id.iv_rendania_precision;
        public static int iv_rendania_quick = R.id.iv_rendania_quick;
        public static int layoutProgram = R.id.layoutProgram;
        public static int left = R.id.left;
        public static int llCancelSubTips = R.id.llCancelSubTips;
        public static int llGooglePay = R.id.llGooglePay;
        public static int llItemContent = R.id.llItemContent;
        public static int llIxleFenSuccessBenefits = R.id.llIxleFenSuccessBenefits;
        public static int llW4PlusAiSettings = R.id.llW4PlusAiSettings;
        public static int llW4PlusDomainList = R.id.llW4PlusDomainList;
        public static int llW4PlusDomainOptions = R.id.llW4PlusDomainOptions;
        public static int llW4PlusPopDomain = R.id.llW4PlusPopDomain;
        public static int llW4PlusPopPlanChipBg = R.id.llW4PlusPopPlanChipBg;
        public static int llW4PlusPopSettingsHeader = R.id.llW4PlusPopSettingsHeader;
        public static int llWechatPay = R.id.llWechatPay;
        public static int mRootLayout = R.id.mRootLayout;
        public static int mRv = R.id.mRv;
        public static int mTv = R.id.mTv;
        public static int radioCustom = R.id.radioCustom;
        public static int radioCustomLC = R.id.radioCustomLC;
        public static int radioGoogle = R.id.radioGoogle;
        public static int radioGroupHostIp = R.id.radioGroupHostIp;
        public static int radioLingCastJP = R.id.radioLingCastJP;
        public static int radioLingCastRelease = R.id.radioLingCastRelease;
        public static int radioLingCastTest = R.id.radioLingCastTest;
        public static int radioLingCastUAT = R.id.radioLingCastUAT;
        public static int radioLingCastUSA = R.id.radioLingCastUSA;
        public static int radioMock = R.id.radioMock;
        public static int radioOfflineCustom = R.id.radioOfflineCustom;
        public static int radioOfflinePreset1 = R.id.radioOfflinePreset1;
        public static int radioOfflinePreset2 = R.id.radioOfflinePreset2;
        public static int radioOfflinePreset3 = R.id.radioOfflinePreset3;
        public static int radioRelease = R.id.radioRelease;
        public static int radioSZ = R.id.radioSZ;
        public static int radioSensorRelease = R.id.radioSensorRelease;
        public static int radioSensorTest = R.id.radioSensorTest;
        public static int radioTestEnv = R.id.radioTestEnv;
        public static int radioUat = R.id.radioUat;
        public static int radioWechat = R.id.radioWechat;
        public static int radioXJP = R.id.radioXJP;
        public static int radio_w4_lc_network = R.id.radio_w4_lc_network;
        public static int radio_w4_view_control = R.id.radio_w4_view_control;
        public static int rbAdditionalClose = R.id.rbAdditionalClose;
        public static int rbAdditionalOpen = R.id.rbAdditionalOpen;
        public static int rb_all = R.id.rb_all;
        public static int rb_cache_all = R.id.rb_cache_all;
        public static int rb_ip = R.id.rb_ip;
        public static int rgLC = R.id.rgLC;
        public static int rgOfflineUrl = R.id.rgOfflineUrl;
        public static int right = R.id.right;
        public static int rv_data = R.id.rv_data;
        public static int rv_ip_list = R.id.rv_ip_list;
        public static int scrollView = R.id.scrollView;
        public static int sl_online_service = R.id.sl_online_service;
        public static int svW4PlusDomainList = R.id.svW4PlusDomainList;
        public static int switchW4PlusPopMemory = R.id.switchW4PlusPopMemory;
        public static int switchW4PlusPopRefine = R.id.switchW4PlusPopRefine;
        public static int switchW4PlusPopSummary = R.id.switchW4PlusPopSummary;
        public static int switch_open_ai_clone = R.id.switch_open_ai_clone;
        public static int text = R.id.text;
        public static int textDebug = R.id.textDebug;
        public static int textEnv = R.id.textEnv;
        public static int textEnvCur = R.id.textEnvCur;
        public static int textEnvCurtextEnvLingCast = R.id.textEnvCurtextEnvLingCast;
        public static int textEnvLingCast = R.id.textEnvLingCast;
        /**
         * This field and textHostIp are two separate names, differing only in the case of the last
         * letter. Each points to its own R.id entry, so pick the one that matches the view in the
         * layout being used.
         */
        public static int textHostIP = R.id.textHostIP;
        /**
         * Differs from textHostIP only by letter case. Swapping the two compiles without error but
         * reaches a different R entry.
         */
        public static int textHostIp = R.id.textHostIp;
        public static int textOfflineUrl = R.id.textOfflineUrl;
        public static int textOfflineUrlCur = R.id.textOfflineUrlCur;
        public static int textSensor = R.id.textSensor;
        public static int textSensorValue = R.id.textSensorValue;
        public static int top = R.id.top;
        public static int tvAdditional = R.id.tvAdditional;
        public static int tvAutoSelectHint = R.id.tvAutoSelectHint;
        public static int tvCancelSubDesc = R.id.tvCancelSubDesc;
        public static int tvCancelSubTitle = R.id.tvCancelSubTitle;
        public static int tvContent = R.id.tvContent;
        public static int tvCrown = R.id.tvCrown;
        public static int tvDesc1 = R.id.tvDesc1;
        public static int tvDesc2 = R.id.tvDesc2;
        public static int tvForgetPwd = R.id.tvForgetPwd;
        public static int tvIxleFenSuccessDetail = R.id.tvIxleFenSuccessDetail;
        public static int tvIxleFenSuccessSubtitle = R.id.tvIxleFenSuccessSubtitle;
        public static int tvIxleFenSuccessTitle = R.id.tvIxleFenSuccessTitle;
        public static int tvProgramArrow = R.id.tvProgramArrow;
        public static int tvProgramDesc = R.id.tvProgramDesc;
        public static int tvProgramIcon = R.id.tvProgramIcon;
        public static int tvProgramTitle = R.id.tvProgramTitle;
        public static int tvProgress = R.id.tvProgress;
        public static int tvSubtitle = R.id.tvSubtitle;
        public static int tvTitle = R.id.tvTitle;
        public static int tvW4PlusPopDomainLock = R.id.tvW4PlusPopDomainLock;
        public static int tvW4PlusPopDomainValue = R.id.tvW4PlusPopDomainValue;
        public static int tvW4PlusPopMemoryLock = R.id.tvW4PlusPopMemoryLock;
        public static int tvW4PlusPopModelTitle = R.id.tvW4PlusPopModelTitle;
        public static int tvW4PlusPopPlanName = R.id.tvW4PlusPopPlanName;
        public static int tvW4PlusPopRefineTitle = R.id.tvW4PlusPopRefineTitle;
        public static int tvW4PlusPopSummaryLock = R.id.tvW4PlusPopSummaryLock;
        public static int tv_account = R.id.tv_account;
        /**
         * tv_content and tvContent are separate R entries, and so are tv_title, tvTitle and
         * vTitle. Choose the alias whose name exactly matches the id in the layout. A near match
         * still compiles but finds no view there.
         */
        public static int tv_content = R.id.tv_content;
        public static int tv_copy_subtitle = R.id.tv_copy_subtitle;
        public static int tv_copy_title = R.id.tv_copy_title;
        public static int tv_copy_xing = R.id.tv_copy_xing;
        public static int tv_counter = R.id.tv_counter;
        /**
         * tv_desc is distinct from tvDesc1, tvDesc2 and tvCancelSubDesc. Each maps to its own R
         * entry.
         */
        public static int tv_desc = R.id.tv_desc;
        public static int tv_edit = R.id.tv_edit;
        public static int tv_feedback_tip = R.id.tv_feedback_tip;
        public static int tv_info = R.id.tv_info;
        public static int tv_latency = R.id.tv_latency;
        public static int tv_listen_tips = R.id.tv_listen_tips;
        public static int tv_manual_sn_hint = R.id.tv_manual_sn_hint;
        public static int tv_manual_sn_tips = R.id.tv_manual_sn_tips;
        public static int tv_music_tips = R.id.tv_music_tips;
        public static int tv_network_error = R.id.tv_network_error;
        public static int tv_next = R.id.tv_next;
        public static int tv_password_error = R.id.tv_password_error;
        public static int tv_permission = R.id.tv_permission;
        public static int tv_quick_precision = R.id.tv_quick_precision;
        public static int tv_quick_title = R.id.tv_quick_title;
        public static int tv_retry = R.id.tv_retry;
        public static int tv_simul_tips = R.id.tv_simul_tips;
        public static int tv_step = R.id.tv_step;
        public static int tv_tip = R.id.tv_tip;
        /**
         * tv_tip and tv_tips are different ids, so a lookup with the wrong one finds no view.
         */
        public static int tv_tips = R.id.tv_tips;
        public static int tv_title = R.id.tv_title;
        public static int tv_w4_title = R.id.tv_w4_title;
        public static int tv_write_device_sn_hint = R.id.tv_write_device_sn_hint;
        public static int tv_write_device_sn_tips = R.id.tv_write_device_sn_tips;
        public static int vBackIv = R.id.vBackIv;
        public static int vCancelBtn = R.id.vCancelBtn;
        public static int vCancelTv = R.id.vCancelTv;
        public static int vCloseIv = R.id.vCloseIv;
        public static int vConfimBtn = R.id.vConfimBtn;
        public static int vConfirmTv = R.id.vConfirmTv;
        public static int vContainVc = R.id.vContainVc;
        public static int vContainerFl = R.id.vContainerFl;
        public static int vContentTv = R.id.vContentTv;
        public static int vGoogleIcon = R.id.vGoogleIcon;
        public static int vGoogleText = R.id.vGoogleText;
        public static int vLoadingLottie = R.id.vLoadingLottie;
        public static int vMsgTv = R.id.vMsgTv;
        public static int vRightIv = R.id.vRightIv;
        public static int vScrollView = R.id.vScrollView;
        public static int vSubtitle = R.id.vSubtitle;
        public static int vSureBtn = R.id.vSureBtn;
        public static int vTimeIv = R.id.vTimeIv;
        public static int vTips = R.id.vTips;
        public static int vTitle = R.id.vTitle;
        public static int vTitleBar = R.id.vTitleBar;
        public static int vTitleLayout = R.id.vTitleLayout;
        public static int vTitleRightIcon = R.id.vTitleRightIcon;
        public static int vTitleRightTv = R.id.vTitleRightTv;
        public static int vTitleTv = R.id.vTitleTv;
        public static int vWarningText = R.id.vWarningText;
        public static int vWechatIcon = R.id.vWechatIcon;
        public static int vWechatText = R.id.vWechatText;
        public static int v_background = R.id.v_background;
        public static int v_disable_bg = R.id.v_disable_bg;
        public static int v_enable_bg = R.id.v_enable_bg;
        public static int v_grid_layout = R.id.v_grid_layout;
        public static int v_lottie_loading = R.id.v_lottie_loading;
        public static int v_oval = R.id.v_oval;
        public static int v_shadow_layout = R.id.v_shadow_layout;
        public static int view = R.id.view;
        public static int viewIxleFenSuccessTop = R.id.viewIxleFenSuccessTop;
        public static int viewMask = R.id.viewMask;
    }

}
