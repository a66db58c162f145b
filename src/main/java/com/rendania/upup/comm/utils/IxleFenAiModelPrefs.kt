/*
 * Keeps an AI on/off flag for each of four modes in SpUtils, under keys built by key(). A mode
 * whose flag was never written falls back to the global AI switch. Two one-shot flags order the
 * setup: initializeDefaults sets the initialized flag, and after that migrateToBase can act only
 * until the migrated flag is set, which either of them may write.
 */
package com.rendania.upup.comm.utils

import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import java.util.Locale

object IxleFenAiModelPrefs {

    object Mode {
        const val FACE_TO_FACE = "face_to_face"
        const val LISTEN = "listen"
        const val CALL = "call"
        const val MUSIC = "music"
    }

    private const val KEY_AI_MODEL = "ixlefen_ai_model"
    private const val DEFAULTS_INITIALIZED = "IXLEFEN_AI_DEFAULTS_INITIALIZED"
    private const val BASE_MODEL_MIGRATED = "IXLEFEN_AI_BASE_MIGRATED"

    private val modes = listOf(
        Mode.FACE_TO_FACE,
        Mode.LISTEN,
        Mode.CALL,
        Mode.MUSIC
    )

    /**
     * For example, "listen" becomes "ixlefen_ai_model_listen".
     */
    private fun key(modeKey: String): String {
        return "${KEY_AI_MODEL}_$modeKey"
    }

    fun initializeDefaults() {
        // Runs at most once, because every path below ends by setting this flag.
        if (SpUtils.getBoolean(DEFAULTS_INITIALIZED, false)) return
        val privacyAccepted = SpUtils.getBoolean("AlreadyReadPrivacy", false)
        if (!privacyAccepted) {
            val hasSavedModeKey = modes.any { SpUtils.contains(key(it)) == true }
            if (hasSavedModeKey) {
                SpUtils.putBoolean(DEFAULTS_INITIALIZED, true)
                return
            }
            val baseKey = CommSpUtil.getAiSpKey(TmkProductType.IxleFen)
            val hasBaseKey = SpUtils.contains(baseKey) == true
            // With privacy unaccepted and no saved mode key or base key, all modes start off and
            // the migration is marked done, so migrateToBase never acts.
            if (!hasBaseKey) {
                disableAllModes()
                SpUtils.putBoolean(BASE_MODEL_MIGRATED, true)
            }
        }
        // Reached when privacy is accepted or a base key exists, which leaves the migration
        // pending.
        SpUtils.putBoolean(DEFAULTS_INITIALIZED, true)
    }

    fun isEnabled(modeKey: String): Boolean {
        val modeKey = key(modeKey)
        // The contains check lets an explicitly stored false win over the global switch.
        return if (SpUtils.contains(modeKey) == true) {
            SpUtils.getBoolean(modeKey, true)
        } else {
            // 未保存该模式的开关时，沿用全局 AI 开关
            CommSpUtil.getUseAi() == "USE_AI_1"
        }
    }

    fun isMigrationPending(): Boolean {
        val defaultsInitialized = SpUtils.getBoolean(DEFAULTS_INITIALIZED, false)
        val baseModelMigrated = SpUtils.getBoolean(BASE_MODEL_MIGRATED, false)
        return defaultsInitialized && !baseModelMigrated
    }

    /**
     * Turns all modes off once, only for IxleFen users in a "CN" country whose pair includes both
     * zh and en, such as "zh-CN" with "en-US". Returns true only when it did so.
     */
    fun migrateToBase(countryCode: String, selfCode: String, otherCode: String): Boolean {
        // Each early return leaves the migrated flag unset, so a later call with another product
        // or language pair can still migrate.
        if (!isMigrationPending()) {
            return false
        }
        if (HomeServiceImplWrap.getUserProduct() != TmkProductType.IxleFen) {
            return false
        }
        // This is a case-sensitive substring test, so both "CN" and "zh-CN" pass.
        if (!countryCode.contains("CN")) {
            return false
        }
        // Only the lowercased language part is compared, so "ZH-Hans" counts as zh.
        val selfLanguage = selfCode.substringBefore("-").lowercase(Locale.ROOT)
        val otherLanguage = otherCode.substringBefore("-").lowercase(Locale.ROOT)
        val hasChinese = selfLanguage == "zh" || otherLanguage == "zh"
        val hasEnglish = selfLanguage == "en" || otherLanguage == "en"
        if (!hasChinese || !hasEnglish) {
            return false
        }
        disableAllModes()
        SpUtils.putBoolean(BASE_MODEL_MIGRATED, true)
        return true
    }

    fun setEnabled(modeKey: String, enabled: Boolean) {
        SpUtils.putBoolean(key(modeKey), enabled)
    }

    private fun disableAllModes() {
        modes.forEach { setEnabled(it, false) }
    }
}
