/*
 * Maps translator product types to the translation modes each one offers, and sorts modes into
 * groups: touch, speaker, simultaneous, listen, cosplay and Zero. getAllModesByProduct builds a
 * product's mode list. getModeByModeName turns a stored name back into a mode. getChineseShowName
 * and getShowNameByTransMode turn a mode into a label, the second from string resources read
 * through the app context. isCanSwipeMode and isNeedShowPleaseSpeak are unions of the single-group
 * predicates, so editing one group's cases changes those unions too. The object holds no state, so
 * its methods can be called in any order.
 */
package co.rendania.module_translate.tools

import co.rendania.module_translate.ui.activity.TranslateActivitySetting
import co.rendania.module_translate.ui.fragment.setting.BottomQuickStartupSettingFragment

import com.rendania.upup.base.BaseApp
import com.rendania.upup.comm.R_2
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode

object ModeJudgeUtil {
    // ── 产品分类 ──

    fun isMSeriesProduct(productType: TmkProductType?): Boolean {
        // Null and any other product, including the W4 family and IxleFen, return false in all
        // three checks.
        return productType == TmkProductType.M2 || productType == TmkProductType.M2P
                || productType == TmkProductType.M3
    }

    /**
     * W4, W4Pro, W4Plus, ZERO and IxleFen are not W series here, and null gives false.
     */
    fun isWSeriesProduct(productType: TmkProductType?): Boolean {
        return productType == TmkProductType.WT2 || productType == TmkProductType.W3
    }

    fun isZeroProduct(productType: TmkProductType?): Boolean {
        return productType == TmkProductType.ZERO
    }

    // ── getAllModesByProduct ──

    fun getAllModesByProduct(productType: TmkProductType?): List<TranslateMode> {
        // UNKNOWN always goes in first, so index 0 is never a real mode. A null or unlisted
        // product returns a list of size 1, and WT2 returns 5 entries.
        val list = mutableListOf<TranslateMode>()
        list.add(TranslateMode.UNKNOWN)
        when (productType) {
            TmkProductType.M2, TmkProductType.M2P -> {
                list.addAll(
                    listOf(
                        TranslateMode.M2_LISTEN,
                        TranslateMode.M2_TRANSLATE,
                        TranslateMode.M2_SPEAKER
                    )
                )
            }

            TmkProductType.M3 -> {
                list.addAll(
                    listOf(
                        TranslateMode.M3_LISTEN,
                        TranslateMode.M3_TRANSLATE,
                        TranslateMode.M3_SPEAKER
                    )
                )
            }

            TmkProductType.WT2 -> {
                list.addAll(
                    listOf(
                        TranslateMode.WT2_SIMUL,
                        TranslateMode.WT2_LISTEN,
                        TranslateMode.WT2_SPEAK,
                        TranslateMode.WT2_MANUAL
                    )
                )
            }

            TmkProductType.W3 -> {
                list.addAll(
                    listOf(
                        TranslateMode.WTX_DUPLEX_SIMUL,
                        TranslateMode.WTX_LISTEN,
                        TranslateMode.WTX_TOUCH_SIMUL,
                        TranslateMode.WTX_SPEAK_SIMUL
                    )
                )
            }

            TmkProductType.ZERO -> {
                list.addAll(
                    listOf(
                        TranslateMode.ZERO_DUPLEX_SIMUL,
                        TranslateMode.ZERO_TOUCH_SIMUL,
                        TranslateMode.CONFERENCE,
                        TranslateMode.INTERVIEW
                    )
                )
            }

            TmkProductType.W4Pro -> {
                list.addAll(
                    listOf(
                        TranslateMode.W4_PRO_DUPLEX_SIMUL,
                        TranslateMode.W4_PRO_CALL,
                        TranslateMode.W4_PRO_LISTEN,
                        TranslateMode.W4_PRO_MUSIC
                    )
                )
            }

            // Plain W4 offers only two modes, with no call or music entry, unlike W4Pro and
            // W4Plus.
            TmkProductType.W4 -> {
                list.addAll(
                    listOf(
                        TranslateMode.W4_DUPLEX_SIMUL,
                        TranslateMode.W4_LISTEN,
                    )
                )
            }

            TmkProductType.W4Plus -> {
                list.addAll(
                    listOf(
                        TranslateMode.W4_PLUS_DUPLEX_SIMUL,
                        TranslateMode.W4_PLUS_CALL,
                        TranslateMode.W4_PLUS_LISTEN,
                        TranslateMode.W4_PLUS_MUSIC
                    )
                )
            }

            // IxleFen offers the LIVE_TALK modes, but LIVE_TALK_SPEAK is not in its list.
            TmkProductType.IxleFen -> {
                list.addAll(
                    listOf(
                        TranslateMode.LIVE_TALK_FACE_TO_FACE,
                        TranslateMode.LIVE_TALK_CALL,
                        TranslateMode.LIVE_TALK_LISTEN,
                        TranslateMode.LIVE_TALK_MUSIC
                    )
                )
            }
            else -> {}
        }
        // A new mutable list is built on each call, so a caller may change it without affecting
        // later calls.
        return list
    }

    // ── 中文描述 ──

    fun getChineseShowName(mode: TranslateMode?): String {
        // Covers only the M, WT2, W3 and Zero modes; every W4 and IxleFen mode, cosplay, null and
        // UNKNOWN give "未知模式".
        return when (mode) {
            TranslateMode.WT2_LISTEN, TranslateMode.M2_LISTEN,
            TranslateMode.M3_LISTEN, TranslateMode.WTX_LISTEN -> "听译模式"

            TranslateMode.WT2_SPEAK, TranslateMode.WTX_SPEAK_SIMUL,
            TranslateMode.M2_SPEAKER, TranslateMode.M3_SPEAKER -> "外放模式"

            // This group matches isTouchMode exactly; the speaker and simultaneous groups match
            // isSpeakerMode and isSimulMode, so changes need to be made in both places.
            TranslateMode.WT2_MANUAL, TranslateMode.WTX_TOUCH_SIMUL,
            TranslateMode.M2_TRANSLATE, TranslateMode.M3_TRANSLATE,
            TranslateMode.ZERO_TOUCH_SIMUL -> "触控模式"

            TranslateMode.WT2_SIMUL, TranslateMode.WTX_DUPLEX_SIMUL,
            TranslateMode.ZERO_DUPLEX_SIMUL -> "同传模式"

            TranslateMode.CONFERENCE -> "会议模式"
            TranslateMode.INTERVIEW -> "采访模式"
            else -> "未知模式"
        }
    }

    // ── getModeByModeName ──

    fun getModeByModeName(modeName: String): TranslateMode {
        // Scans every enum value on each call and returns the first whose modeName equals the
        // argument exactly, with case sensitivity. A name that matches nothing falls through to
        // UNKNOWN.
        for (mode in TranslateMode.values()) {
            if (mode.modeName == modeName) {
                return mode
            }
        }
        return TranslateMode.UNKNOWN
    }

    // ── Mode 归类 ──

    fun isCanSwipeMode(mode: TranslateMode): Boolean {
        // Listen, conference, interview and every W4 and IxleFen mode fall outside all three
        // sets, so they never count as swipeable.
        return isTouchMode(mode) || isSpeakerMode(mode) || isSimulMode(mode)
    }

    /**
     * Takes a non-null mode, while isSimulMode, isListenMode and isCosplayMode also accept null
     * and return false for it.
     */
    fun isTouchMode(mode: TranslateMode): Boolean {
        return when (mode) {
            TranslateMode.WT2_MANUAL, TranslateMode.WTX_TOUCH_SIMUL,
            TranslateMode.M2_TRANSLATE, TranslateMode.M3_TRANSLATE,
            TranslateMode.ZERO_TOUCH_SIMUL -> true
            else -> false
        }
    }

    fun isSpeakerMode(mode: TranslateMode): Boolean {
        return when (mode) {
            TranslateMode.WT2_SPEAK, TranslateMode.WTX_SPEAK_SIMUL,
            TranslateMode.M2_SPEAKER, TranslateMode.M3_SPEAKER -> true
            else -> false
        }
    }

    /**
     * A null argument falls to else, so isSimulMode(null) is false.
     */
    fun isSimulMode(mode: TranslateMode?): Boolean {
        return when (mode) {
            TranslateMode.WT2_SIMUL, TranslateMode.WTX_DUPLEX_SIMUL,
            TranslateMode.ZERO_DUPLEX_SIMUL -> true
            else -> false
        }
    }

    /**
     * Music modes of W4 Pro, W4, W4 Plus and IxleFen count as listen modes, so they also get the "please
     * speak" prompt.
     */
    fun isListenMode(mode: TranslateMode?): Boolean {
        return when (mode) {
            TranslateMode.WT2_LISTEN, TranslateMode.M2_LISTEN,
            TranslateMode.M3_LISTEN, TranslateMode.W4_PRO_LISTEN,
            TranslateMode.W4_PRO_MUSIC, TranslateMode.W4_LISTEN,
            TranslateMode.W4_MUSIC, TranslateMode.WTX_LISTEN,
            TranslateMode.W4_PLUS_LISTEN, TranslateMode.W4_PLUS_MUSIC,
            TranslateMode.LIVE_TALK_LISTEN, TranslateMode.LIVE_TALK_MUSIC -> true
            else -> false
        }
    }

    /**
     * Only three cosplay modes exist in this set, and none of them appears in getAllModesByProduct
     * or in isNeedShowPleaseSpeak.
     */
    fun isCosplayMode(mode: TranslateMode?): Boolean {
        return when (mode) {
            TranslateMode.WT2_COSPLAY, TranslateMode.W4_PRO_COSPLAY,
            TranslateMode.WTX_COSPLAY -> true
            else -> false
        }
    }

    /**
     * Conference, interview, cosplay and the W4/IxleFen duplex, call and face-to-face modes
     * return false.
     */
    fun isNeedShowPleaseSpeak(mode: TranslateMode): Boolean {
        // Example: W4_PRO_MUSIC is false for simultaneous, speaker and touch but true for listen,
        // so the result is true. W4_PRO_CALL matches no group and gives false.
        return isSimulMode(mode) || isSpeakerMode(mode) || isTouchMode(mode) || isListenMode(mode)
    }

    // ── Zero 设备 ──

    fun isZeroMode(mode: TranslateMode): Boolean {
        // A new list is allocated per call. ZERO_LANDSCAPE counts as a Zero mode even though
        // getAllModesByProduct does not offer it for ZERO.
        return mode in listOf(
            TranslateMode.INTERVIEW,
            TranslateMode.CONFERENCE,
            TranslateMode.ZERO_DUPLEX_SIMUL,
            TranslateMode.ZERO_TOUCH_SIMUL,
            TranslateMode.ZERO_LANDSCAPE
        )
    }

    /**
     * A subset of isZeroMode covering only the interview and conference modes; null returns false.
     */
    fun isZeroRecordMode(mode: TranslateMode?): Boolean {
        return mode == TranslateMode.INTERVIEW || mode == TranslateMode.CONFERENCE
    }

    // ── getShowNameByTransMode ──

    fun getShowNameByTransMode(mode: TranslateMode?, cls: Class<*>?): String {
        // Needs BaseApp's context to be available, because every branch except else reads a
        // localized string through it.
        val context = BaseApp.context()
        // A null mode matches no case, not even UNKNOWN, so it reaches else and returns the
        // literal "unknown". The cosplay modes and ZERO_LANDSCAPE also end up there.
        return when (mode) {
            TranslateMode.WT2_LISTEN, TranslateMode.M2_LISTEN,
            TranslateMode.M3_LISTEN, TranslateMode.WTX_LISTEN ->
                context.getString(R_2.string.trans_listen_translation)

            TranslateMode.WT2_SPEAK, TranslateMode.WTX_SPEAK_SIMUL,
            TranslateMode.M2_SPEAKER, TranslateMode.M3_SPEAKER ->
                context.getString(R_2.string.trans_speaker_translation)

            TranslateMode.WT2_MANUAL, TranslateMode.WTX_TOUCH_SIMUL,
            TranslateMode.M2_TRANSLATE, TranslateMode.M3_TRANSLATE,
            TranslateMode.ZERO_TOUCH_SIMUL ->
                context.getString(R_2.string.trans_touch_translation)

            TranslateMode.WT2_SIMUL, TranslateMode.WTX_DUPLEX_SIMUL,
            TranslateMode.ZERO_DUPLEX_SIMUL ->
                context.getString(R_2.string.trans_simul_translation)

            TranslateMode.CONFERENCE ->
                context.getString(R_2.string.trans_meeting_translation)

            TranslateMode.INTERVIEW ->
                context.getString(R_2.string.trans_interview_translation)

            // The W4 Pro and W4 Plus duplex modes share the W4 simultaneous label with plain
            // W4_DUPLEX_SIMUL.
            TranslateMode.W4_PRO_DUPLEX_SIMUL, TranslateMode.W4_PLUS_DUPLEX_SIMUL ->
                context.getString(R_2.string.trans_w4simul_translation)

            TranslateMode.W4_PRO_LISTEN, TranslateMode.W4_PLUS_LISTEN ->
                context.getString(R_2.string.trans_w4listen_translation)

            TranslateMode.W4_DUPLEX_SIMUL ->
                context.getString(R_2.string.trans_w4simul_translation)

            // W4_SPEAK has no label of its own here and shows the W4 listen label.
            TranslateMode.W4_LISTEN, TranslateMode.W4_SPEAK ->
                context.getString(R_2.string.trans_w4listen_translation)

            // W4 music reuses the video-translation card label, as do the Pro, Plus and IxleFen
            // music modes.
            TranslateMode.W4_MUSIC ->
                context.getString(R_2.string.home_card_video_translate)

            TranslateMode.W4_PRO_CALL, TranslateMode.W4_PLUS_CALL ->
                context.getString(R_2.string.home_card_call_translate)

            TranslateMode.W4_PRO_MUSIC, TranslateMode.W4_PLUS_MUSIC ->
                context.getString(R_2.string.home_card_video_translate)

            TranslateMode.LIVE_TALK_FACE_TO_FACE ->
                context.getString(R_2.string.home_mode_face_to_face)

            // LIVE_TALK_SPEAK shares the live-listening label with LIVE_TALK_LISTEN.
            TranslateMode.LIVE_TALK_LISTEN, TranslateMode.LIVE_TALK_SPEAK ->
                context.getString(R_2.string.home_mode_live_listening)

            TranslateMode.LIVE_TALK_CALL ->
                context.getString(R_2.string.home_card_call_translate)

            TranslateMode.LIVE_TALK_MUSIC ->
                context.getString(R_2.string.home_card_video_translate)

            TranslateMode.UNKNOWN -> {
                // Compares exact class objects, so a subclass of either settings screen does not
                // match. Example: TranslateActivitySetting::class.java gives common_close, while a
                // null cls gives common_all.
                if (cls == BottomQuickStartupSettingFragment::class.java
                    || cls == TranslateActivitySetting::class.java
                ) {
                    context.getString(R_2.string.common_close)
                } else {
                    context.getString(R_2.string.common_all)
                }
            }

            else -> "unknown"
        }
    }
}
