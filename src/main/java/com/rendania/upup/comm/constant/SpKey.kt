/*
 * Key strings for stored settings, grouped by area with the file's own Chinese section comments.
 * Most values repeat the constant name exactly, so a stored entry's key reads the same as the
 * constant that names it. Readers and writers look entries up by the string value. Changing a
 * value therefore leaves anything saved under the old string unreachable, while renaming a
 * constant only affects Kotlin callers. The object holds no state.
 */
package com.rendania.upup.comm.constant

object SpKey {
    const val APP_ID = "APP_ID"
    const val ACCESS_TOKEN = "ACCESS_TOKEN"
    const val REFRESH_TOKEN = "REFRESH_TOKEN"
    const val ANON_ID = "ANON_ID"
    const val CLIENT_TOKEN = "CLIENT_TOKEN"

    //已经确认隐私条款
    const val ALREADY_READ_PRIVACY = "AlreadyReadPrivacy"
    const val COMM_HAS_HISTORY = "COMM_HAS_HISTORY"
    const val OFFLINE_BASE_URL_TYPE = "OFFLINE_BASE_URL_TYPE"

    //离线包更新地址
    const val OFFLINE_BASE_URL = "OFFLINE_BASE_URL"


    /**
     * 业务埋点
     */
    const val REPORT_APP_CONSENTS = "REPORT_APP_CONSENTS"

    const val CACHE_ALL_FILE = "CACHE_ALL_FILE"
    //登录页面
    const val IS_GUEST_LOGIN = "IS_GUEST_LOGIN"
    const val GUEST_LOGIN_GUIDE_SHOWN = "GUEST_LOGIN_GUIDE_SHOWN"
    const val GUEST_COLD_START_COUNT = "GUEST_COLD_START_COUNT"
    /**
     * The IXLEFEN_ and W4PLUS_ prefixes use the same product names as TmkProductType and the
     * paywall routes in RouteUrl.Translate.
     */
    const val IXLEFEN_CACHED_PAYWALL_PRICES = "IXLEFEN_CACHED_PAYWALL_PRICES"
    const val IXLEFEN_PENDING_PURCHASE_SUCCESS = "IXLEFEN_PENDING_PURCHASE_SUCCESS"
    const val IXLEFEN_LAST_SHOWN_PURCHASE_ORDER = "IXLEFEN_LAST_SHOWN_PURCHASE_ORDER"
    const val IXLEFEN_CACHED_ENTITLEMENTS_OVERVIEW = "IXLEFEN_CACHED_ENTITLEMENTS_OVERVIEW"
    const val IXLEFEN_LAST_COLOR = "IXLEFEN_LAST_COLOR"
    const val W4PLUS_LAST_COLOR = "W4PLUS_LAST_COLOR"
    const val W4PLUS_CACHED_GOOGLE_PRICE = "W4PLUS_CACHED_GOOGLE_PRICE"
    const val CACHED_ENTITLEMENTS_SUMMARY = "CACHED_ENTITLEMENTS_SUMMARY"
    const val IS_RECORD_AUDIO_OPEN = "IS_RECORD_AUDIO_OPEN"       // 录音开关
    /**
     * The LISTEN, MUSIC and SIMUL keys form a set, and each stores its own value under a separate
     * key.
     */
    const val LISTEN_VAD_ENERGY = "LISTEN_VAD_ENERGY"             //听力模式 vad 检测值
    const val MUSIC_VAD_ENERGY = "MUSIC_VAD_ENERGY"
    const val SIMUL_VAD_ENERGY = "SIMUL_VAD_ENERGY"
    const val SHOW_SCENE_NEXT_LAUNCH = "SHOW_SCENE_NEXT_LAUNCH"
    const val IS_UPDATE_SCENE = "IS_UPDATE_SCENE"
    //通知
    const val NEED_SHOW_PUSH_SETTING_DOT = "NEED_SHOW_PUSH_SETTING_DOT"
    const val PUSH_SETTING_BUTTON_ENABLE = "PUSH_SETTING_BUTTON_ENABLE"
    const val NEED_SHOW_AI_TIP = "NEED_SHOW_AI_TIP"
    //环境配置
    const val BASE_URL = "BASE_URL"
    const val RTC_APP_ID = "RTC_APP_ID"
    const val SIT = "SIT"
    const val BASE_AIGC_URL = "BASE_AIGC_URL"
    const val BASE_URL_LINGCAST = "BASE_URL_LINGCAST"
    const val MANUAL_SN_CODE = "MANUAL_SN_CODE"
    const val SENSOR_URL = "SENSOR_URL"
    const val IS_DEBUG_STATUS = "IS_DEBUG_STATUS" // DEBUG 开关状态

    /**
     * From here on, most keys are feature or debug switches named IS_, NEED_SHOW_ or a similar
     * prefix.
     */
    const val LC_TEST_FEEDBACK = "LC_TEST_FEEDBACK"
    const val LC_SHOW_NETWORK = "LC_SHOW_NETWORK"
    const val VOICE_CLONE_VISIBLE = "VOICE_CLONE_VISIBLE" // 声音复刻入口开关
    const val IS_TRACE = "IS_TRACE"
    const val IS_TRACE_UNI_SMART_ENABLED = "IS_TRACE_UNI_SMART_ENABLED"
    const val IS_HARDWARE_ALGORITHM = "IS_HARDWARE_ALGORITHM"
    const val IS_FOCUSME_PCM_DUMP_OPEN = "IS_FOCUSME_PCM_DUMP_OPEN"
    const val IS_DUAL_UID_AUDIO_ENABLED = "IS_DUAL_UID_AUDIO_ENABLED"
    const val IS_HEADSET_SIGNAL_TEST_OVERLAY_ENABLED = "IS_HEADSET_SIGNAL_TEST_OVERLAY_ENABLED"
    const val TMK_ENGINE_HOST_IP = "TMK_ENGINE_HOST_IP"                 // 设置 TMK Engine 传递 host ip 字段
    const val IS_SHOW_AI_SUMMARIZE = "IS_SHOW_AI_SUMMARIZE"             // 是否显示 AI 总结 入口
    const val IS_SHOW_AI_COSPLAY_BUTTON = "IS_SHOW_AI_COSPLAY_BUTTON"   // 是否显示 AI 角色扮演入口
    const val IS_SHOW_AI_TEACHER_BUTTON = "IS_SHOW_AI_TEACHER_BUTTON"   // 是否显示 AI 老师 入口
    const val COSPLAY_SELECT_TYPE = "COSPLAY_SELECT_TYPE"               // 角色扮演，用户选择的角色
    const val IS_SHOW_ADDITIONAL = "IS_SHOW_ADDITIONAL"
    const val NEED_SHOW_UNLIMITED_DURATION = "NEED_SHOW_UNLIMITED_DURATION"
    const val DEBUG_W4PLUS_IS_GOOGLE_PLAY = "DEBUG_W4PLUS_IS_GOOGLE_PLAY"       // 调试，用于控制是否 W4+ 是否是 GooglePlay 支付
    const val MODE_USE_AI_NEW = "MODE_USE_AI_NEW"
    const val MODE_VIEW_SWITCH = "MODE_VIEW_SWITCH"                     // 模式共享 view 切换
}
