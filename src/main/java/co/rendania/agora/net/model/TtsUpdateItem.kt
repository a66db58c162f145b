package co.rendania.agora.net.model

/**
 * TTS 更新的“单条更新项”。
 *
 * 单条更新的“目标可选两类 key”：
 * - 按 source 更新：key = [locale]（表示某个 source locale 的 TTS 配置）
 * - 按 channel 更新：key = [channel]（"left"/"right"，表示左/右槽位的 TTS 配置）
 */
data class TtsUpdateItem(
    /** source locale。按 channel 更新时为 null。 */
    val locale: String? = null,

    /** 通道：left/right。按 locale 更新时为 null。 */
    val channel: String? = null,

    /** TTS 性别。 */
    val gender: String? = null,

    /** TTS 语速。 */
    val speed: Float? = null,

    /** 是否开启 TTS。 */
    val is_open: Boolean? = null
) {
    /**
     * Every builder returns exactly two items, left first and right second. Each item sets one
     * key, either locale or channel, plus one setting; all other fields stay null.
     */
    companion object {
        /**
         * 根据传入的左/右槽位 source locale，生成“更新左槽位+右槽位”的批量列表（性别切换）。
         *
         * 规则：
         * - 按 locale 更新。
         * - 这里仅更新性别（gender），因此 speed/is_open 为 null。
         */
        fun switchGender(
            leftGender: String,
            rightGender: String,
            leftLocale: String,
            rightLocale: String
        ): List<TtsUpdateItem> {
            // When leftLocale equals rightLocale, both items still carry that same locale with
            // different genders. The list is never deduplicated or merged.
            return listOf(
                TtsUpdateItem(locale = leftLocale, gender = leftGender),
                TtsUpdateItem(locale = rightLocale, gender = rightGender)
            )
        }

        /**
         * 通过 channel 同时下发左/右两条性别更新（channel 模式）。
         *
         * 规则：
         * - 一次传两条（left/right），每条只包含 channel + gender。
         */
        fun switchGenderByChannel(
            leftGender: String,
            rightGender: String
        ): List<TtsUpdateItem> {
            // The literals "left" and "right" are the only channel keys built here. Locale stays
            // null, so each item is keyed by channel alone.
            return listOf(
                TtsUpdateItem(channel = "left", gender = leftGender),
                TtsUpdateItem(channel = "right", gender = rightGender)
            )
        }

        /**
         * 根据传入的左/右槽位 source locale，生成“更新左槽位+右槽位”的批量列表（开关切换）。
         *
         * 规则：
         * - 按 locale 更新。
         * - 这里仅更新开关（is_open），因此 gender/speed 为 null。
         */
        fun switchOpen(
            enabled: Boolean,
            leftLocale: String,
            rightLocale: String
        ): List<TtsUpdateItem> {
            // The same enabled value goes to both slots. Per-slot on/off can't be expressed
            // through this builder.
            return listOf(
                TtsUpdateItem(locale = leftLocale, is_open = enabled),
                TtsUpdateItem(locale = rightLocale, is_open = enabled)
            )
        }

        /**
         * 通过 channel 同时下发左/右两条开关更新（channel 模式）。
         *
         * 规则：
         * - 一次传两条（left/right），每条只包含 channel + is_open。
         */
        fun switchOpenByChannel(
            enabled: Boolean
        ): List<TtsUpdateItem> {
            return listOf(
                TtsUpdateItem(channel = "left", is_open = enabled),
                TtsUpdateItem(channel = "right", is_open = enabled)
            )
        }

        /**
         * 根据传入的左/右槽位 source locale，生成“更新左槽位+右槽位”的批量列表（语速切换）。
         *
         * 规则：
         * - 按 locale 更新。
         * - 这里仅更新语速（speed），因此 gender/is_open 为 null。
         */
        fun switchSpeed(
            speed: Float,
            leftLocale: String,
            rightLocale: String
        ): List<TtsUpdateItem> {
            // One speed applies to both source locales. Gender and is_open stay null.
            return listOf(
                TtsUpdateItem(locale = leftLocale, speed = speed),
                TtsUpdateItem(locale = rightLocale, speed = speed)
            )
        }

        /**
         * 通过 channel 同时下发左/右两条语速更新（channel 模式）。
         *
         * 规则：
         * - 一次传两条（left/right），每条只包含 channel + speed。
         */
        fun switchSpeedByChannel(
            speed: Float
        ): List<TtsUpdateItem> {
            return listOf(
                TtsUpdateItem(channel = "left", speed = speed),
                TtsUpdateItem(channel = "right", speed = speed)
            )
        }
    }
}
