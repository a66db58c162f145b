/*
 * Lists the translation modes as a Parcelable enum, each holding a display name. getNpsName builds
 * a label by rewriting the lowercase device prefixes in that name. getTranslateModeForTrackEvent
 * maps modes to fixed labels and returns an empty string for the rest.
 */
package com.rendania.upup.comm.constant

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 翻译类型的枚举
 */
@Parcelize
enum class TranslateMode(var modeName: String) : Parcelable {
    /**
     * modeName is a var on a shared enum constant, so a change made anywhere is seen everywhere.
     */
    WT2_SIMUL("wt2-同传模式"),
    WT2_MANUAL("wt2-触控模式"),
    WT2_SPEAK("wt2-外放模式"),
    WT2_LISTEN("wt2-听译模式"),

    WT2_COSPLAY("wtx-角色模式"),

    ZERO_DUPLEX_SIMUL("zero-同传模式"),
    ZERO_TOUCH_SIMUL("zero-触控模式"),
    ZERO_LISTEN("zero-听译模式"),

    INTERVIEW("zero-采访模式"),
    CONFERENCE("zero-会议模式"),
    ZERO_LANDSCAPE("zero-横屏模式"),

    M2_TRANSLATE("m2-触控模式"),
    M2_LISTEN("m2-听译模式"),
    M2_SPEAKER("m2-外放模式"),

    M3_TRANSLATE("m3-触控模式"),
    M3_LISTEN("m3-听译模式"),
    M3_SPEAKER("m3-外放模式"),

    WTX_DUPLEX_SIMUL("wtx-同传模式"),
    WTX_TOUCH_SIMUL("wtx-触控模式"),
    WTX_SPEAK_SIMUL("wtx-外放模式"),
    WTX_LISTEN("wtx-听译模式"),
    WTX_COSPLAY("wtx-角色模式"),

    /**
     * 群聊
     */
    REMOTE("群聊模式"),

    /**
     * 文本翻译
     */
    Text("文本模式"),

    TransPractice("想翻随翻"),

    SpeechPractice("讲稿精炼"),

    AIPractice("AI外教"),

    W4_PRO_DUPLEX_SIMUL("W4 Pro-双人对话"),
    W4_PRO_LISTEN("W4 Pro-现场收听"),
    /**
     * This name repeats W4_PRO_LISTEN's, as W4_SPEAK's repeats W4_LISTEN's, so a modeName does not
     * identify a single constant.
     */
    W4_PRO_SPEAK("W4 Pro-现场收听"),
    W4_PRO_MUSIC("W4 Pro-通话/视频翻译"),
    W4_PRO_CALL("W4 Pro-通话翻译"),
    W4_PRO_COSPLAY("w4 Pro-角色模式"),

    W4_DUPLEX_SIMUL("W4-双人对话"),
    W4_LISTEN("W4-现场收听"),
    W4_SPEAK("W4-现场收听"),
    W4_MUSIC("W4-音视频翻译"),

    W4_PLUS_DUPLEX_SIMUL("W4 Plus-双人对话"),
    W4_PLUS_LISTEN("W4 Plus-现场收听"),
    W4_PLUS_SPEAK("W4 Plus-外放翻译"),
    W4_PLUS_MUSIC("W4 Plus-音视频翻译"),
    W4_PLUS_CALL("W4 Plus-通话翻译"),

    LIVE_TALK_FACE_TO_FACE("IxleFen-双人对话"),
    LIVE_TALK_LISTEN("IxleFen-现场收听"),
    LIVE_TALK_SPEAK("IxleFen-外放翻译"),
    LIVE_TALK_MUSIC("IxleFen-音视频翻译"),
    LIVE_TALK_CALL("IxleFen-通话翻译"),

    UNKNOWN("未知");

    /**
     * Each replace runs on the result of the one before. For example, ZERO_LISTEN yields
     * "Zero-听译模式" and WT2_COSPLAY's "wtx-角色模式" becomes "W3-角色模式", while W4 and IxleFen names pass
     * through unchanged.
     */
    fun getNpsName() = modeName.replace("wtx", "W3").replace("m3", "M3").replace("m2", "M2").replace("zero", "Zero").replace("wt2", "WT2 Plus")

    /**
     * The cosplay modes, REMOTE, Text, the practice modes, all W4 Plus and LIVE_TALK modes and
     * UNKNOWN fall to the else branch and give an empty string.
     */
    fun getTranslateModeForTrackEvent() = when (this) {
        WT2_SIMUL -> "WT2 Plus-同传模式"
        WT2_MANUAL -> "WT2 Plus-触控模式"
        WT2_SPEAK -> "WT2 Plus-外放模式"
        WT2_LISTEN -> "WT2 Plus-听译模式"
        ZERO_DUPLEX_SIMUL -> "Zero-同传模式"
        ZERO_TOUCH_SIMUL -> "Zero-触控模式"
        ZERO_LISTEN -> "Zero-听译模式"
        M2_TRANSLATE -> "M2-触控模式"
        M2_LISTEN -> "M2-听译模式"
        M2_SPEAKER -> "M2-外放模式"
        M3_TRANSLATE -> "M3-触控模式"
        M3_LISTEN -> "M3-听译模式"
        M3_SPEAKER -> "M3-外放模式"
        WTX_DUPLEX_SIMUL -> "W3-同传模式"
        WTX_TOUCH_SIMUL -> "W3-触控模式"
        WTX_SPEAK_SIMUL -> "W3-外放模式"
        WTX_LISTEN -> "W3-听译模式"
        W4_PRO_MUSIC -> "W4 Pro-音视频翻译"
        W4_PRO_CALL -> "W4 Pro-通话翻译"
        W4_PRO_SPEAK -> "W4 Pro-现场收听"
        W4_PRO_LISTEN -> "W4 Pro-现场收听"
        W4_PRO_DUPLEX_SIMUL -> "W4 Pro-双人对话"
        W4_DUPLEX_SIMUL -> "W4-双人对话"
        W4_SPEAK, W4_LISTEN -> "W4-现场收听"
        W4_MUSIC -> "W4-音视频翻译"
        else -> ""
    }

    override fun describeContents(): Int {
        return 0
    }
}
