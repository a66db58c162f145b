/*
 * Immutable set of base URLs, common and per-language-pair URL lists, a readme text and sizes
 * keyed by string.
 */
package com.rendania.module_mine.ui.bean

data class OfflineUrlsBean(
    val baseUrlIfly: String,
    val baseUrlNiuAndroid: String,
    val baseUrlNiuIos: String,
    val iflyCommonUrls: List<String>,
    val languagePairUrl: List<LanguagePairUrl>,
    val readme: String,
    val totalSizes: Map<String, Long>
)
