/*
 * Describes one translator entry; isDownloaded is its only mutable field, and downloadLink is
 * nullable but defaults to empty.
 */
package co.rendania.new_user.ui.bean

import co.rendania.new_user.constant.TranslatorTypeConstants

data class TranslatorBean(
    val name: String,
    val locale: TranslatorTypeConstants.TranslatorType,
    val localeName: String,
    val downloadLink: String? = "",
    val instructionTips: String = "",
    var isDownloaded: Boolean = false,
    val icon: Int,
    val translatorIcon: Int
)
