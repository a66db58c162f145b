package com.rendania.upup.comm.service.subscription

import com.rendania.upup.base.utils.SpUtils

/**
 * W4+ AI 功能（短期记忆 / 总结排版 / 一句话精译 / 领域）SP 持久化 + 算法字段映射。
 *
 * - **按 SDK mode 分别存储**：[Mode.LISTEN] / [Mode.CALL] / [Mode.SIMUL] / [Mode.MUSIC] 各自独立的 key。
 * - [buildEnginePolicyId] 仅根据短期记忆开关决定是否拼 `Polyglot`。
 * - AI 领域通过 [domainPolicy] 单独取出，不拼进 [buildEnginePolicyId]。
 */
object W4PlusAiFeaturePrefs {

    /** SDK 模式键。 */
    object Mode {
        /**
         * These strings become key suffixes, so renaming one leaves that mode's saved settings
         * unread and back on their defaults.
         */
        const val LISTEN = "listen"
        const val CALL = "call"
        const val SIMUL = "simul"
        const val MUSIC = "music"
    }

    private const val KEY_SHORT_MEMORY = "w4plus_ai_short_memory"
    private const val KEY_REALTIME_SUMMARY = "w4plus_ai_realtime_summary"
    private const val KEY_REFINE = "w4plus_ai_refine"
    private const val KEY_DOMAIN = "w4plus_ai_domain"

    /** 算法侧 policy token。 */
    const val POLICY_SHORT_MEMORY = "Polyglot"
    const val POLICY_REFINE = "M4_RefinedTranslation"

    // region 短期记忆

    /** 默认 **true**。 */
    fun isShortMemoryEnabled(modeKey: String): Boolean =
        SpUtils.getBoolean(key(KEY_SHORT_MEMORY, modeKey), true)

    /**
     * The setters pass through SpUtils' nullable result unchanged.
     */
    fun setShortMemoryEnabled(modeKey: String, value: Boolean): Boolean? =
        SpUtils.putBoolean(key(KEY_SHORT_MEMORY, modeKey), value)

    // endregion

    // region 总结排版

    /** 默认 **true**。 */
    fun isRealtimeSummaryEnabled(modeKey: String): Boolean =
        SpUtils.getBoolean(key(KEY_REALTIME_SUMMARY, modeKey), true)

    fun setRealtimeSummaryEnabled(modeKey: String, value: Boolean): Boolean? =
        SpUtils.putBoolean(key(KEY_REALTIME_SUMMARY, modeKey), value)

    // endregion

    // region 一句话精译

    /** 默认仅 [Mode.LISTEN] 开启。 */
    fun isRefineEnabled(modeKey: String): Boolean =
        SpUtils.getBoolean(key(KEY_REFINE, modeKey), modeKey == Mode.LISTEN)

    fun setRefineEnabled(modeKey: String, value: Boolean): Boolean? =
        SpUtils.putBoolean(key(KEY_REFINE, modeKey), value)

    // endregion

    // region 领域

    fun getDomain(modeKey: String): W4PlusAiDomain =
        W4PlusAiDomain.fromValue(SpUtils.getString(key(KEY_DOMAIN, modeKey), W4PlusAiDomain.GENERAL.value))

    /**
     * Only the value string is stored, and getDomain maps it back through fromValue.
     */
    fun setDomain(modeKey: String, value: W4PlusAiDomain): Boolean? =
        SpUtils.putString(key(KEY_DOMAIN, modeKey), value.value)

    // endregion

    /**
     * 把当前 [modeKey] 下生效的开关翻译成算法层字段（逗号分隔）。空 policyId 表明不启用任何算法能力。
     *
     * 注意：领域（[domainPolicy]）不拼进 policyId。
     */
    fun buildEnginePolicyId(modeKey: String): String {
        val tokens = mutableListOf<String>()
        // Only short memory adds a token. The result is "" when it is off and "Polyglot" when it
        // is on.
        if (isShortMemoryEnabled(modeKey)) tokens += POLICY_SHORT_MEMORY
        return tokens.joinToString(",")
    }

    /**
     * 取出当前模式的 AI 领域 policy 字符串。
     *
     * 注意：该 token **不**拼进 [buildEnginePolicyId]。
     */
    fun domainPolicy(modeKey: String): String = getDomain(modeKey).value

    /**
     * Keys are the base, an underscore, then the mode, e.g. "w4plus_ai_refine" with "listen" gives
     * "w4plus_ai_refine_listen". Any modeKey is accepted, so an unlisted mode gets separate keys
     * and the defaults.
     */
    private fun key(base: String, modeKey: String): String = "${base}_$modeKey"
}
