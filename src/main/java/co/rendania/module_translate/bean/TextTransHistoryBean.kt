/*
 * Mutable record of one text translation, holding language codes, source and result text, and a
 * playing flag.
 */
package co.rendania.module_translate.bean

import java.util.Date

/**
 * The id defaults to the creation time in milliseconds, so two records made in one millisecond
 * share it.
 */
data class TextTransHistoryBean(var id: Long = Date().time,
                                var selfCode: String = "",
                                var otherCode: String = "",
                                var srcText: String = "",
                                var dstText: String = "",
                                var isPlaying: Boolean = false)
