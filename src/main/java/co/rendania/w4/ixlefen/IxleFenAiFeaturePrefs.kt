/*
 * Stores per-mode switches for the AI model and for refinement; each TranslateMode is first
 * collapsed by modeKeyOf into one of four mode strings. AI model state is handed to
 * IxleFenAiModelPrefs. Refine state lives in SpUtils under a key suffixed with the mode string.
 * When no per-mode value has been saved, the refine read falls back to a single legacy switch.
 */
package co.rendania.w4.ixlefen

import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.utils.IxleFenAiModelPrefs

object IxleFenAiFeaturePrefs {
    object Mode {
        const val FACE_TO_FACE = "face_to_face"
        const val LISTEN = "listen"
        const val CALL = "call"
        const val MUSIC = "music"
    }

    private const val KEY_REFINE = "ixlefen_ai_refine"
    private const val LEGACY_REFINE_KEY = "live_talk_ai_refine_switch"

    fun modeKeyOf(translateMode: TranslateMode): String = when (translateMode) {
        // LIVE_TALK_SPEAK shares the listen mode, and any mode not listed in these branches counts
        // as face to face.
        TranslateMode.LIVE_TALK_LISTEN,
        TranslateMode.LIVE_TALK_SPEAK,
        TranslateMode.W4_PRO_LISTEN,
        TranslateMode.W4_PLUS_LISTEN -> Mode.LISTEN
        TranslateMode.LIVE_TALK_CALL,
        TranslateMode.W4_PRO_CALL,
        TranslateMode.W4_PLUS_CALL -> Mode.CALL
        TranslateMode.LIVE_TALK_MUSIC,
        TranslateMode.W4_PRO_MUSIC,
        TranslateMode.W4_PLUS_MUSIC,
        TranslateMode.W4_MUSIC -> Mode.MUSIC
        else -> Mode.FACE_TO_FACE
    }

    fun isAiModelEnabled(modeKey: String): Boolean {
        return IxleFenAiModelPrefs.isEnabled(modeKey)
    }

    fun setAiModelEnabled(modeKey: String, enabled: Boolean) {
        IxleFenAiModelPrefs.setEnabled(modeKey, enabled)
    }

    fun isRefineEnabled(modeKey: String): Boolean {
        val key = key(KEY_REFINE, modeKey)
        // A saved per-mode value always wins over the legacy switch, and a null result from
        // contains is treated as not saved.
        if (SpUtils.contains(key) == true) {
            return SpUtils.getBoolean(key, true)
        }
        val legacyEnabled = SpUtils.getBoolean(LEGACY_REFINE_KEY, true)
        return defaultRefineEnabled(modeKey, legacyEnabled)
    }

    fun setRefineEnabled(modeKey: String, enabled: Boolean) {
        SpUtils.putBoolean(key(KEY_REFINE, modeKey), enabled)
    }

    /**
     * e.g. (KEY_REFINE, "call") gives "ixlefen_ai_refine_call".
     */
    private fun key(base: String, modeKey: String): String = "${base}_$modeKey"
}

fun defaultRefineEnabled(modeKey: String, legacyEnabled: Boolean): Boolean {
    val defaultEnabled = setOf(IxleFenAiFeaturePrefs.Mode.FACE_TO_FACE, IxleFenAiFeaturePrefs.Mode.LISTEN).contains(modeKey)
    // Face to face and listen default to off whatever the legacy switch says, while call and music
    // inherit it. For example, with the legacy key absent, "call" gives true and "listen" gives
    // false.
    return if (defaultEnabled) false else legacyEnabled
}
