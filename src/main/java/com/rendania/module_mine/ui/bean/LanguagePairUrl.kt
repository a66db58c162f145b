/*
 * Groups one code string with two lists of strings, urls and resCodes.
 */
package com.rendania.module_mine.ui.bean

data class LanguagePairUrl(val code: String, val urls: List<String>,val resCodes: List<String>)
