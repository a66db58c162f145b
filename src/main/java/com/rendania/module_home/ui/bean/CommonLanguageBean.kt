/*
 * Holds one language's display name and code, both mutable and empty by default.
 */
package com.rendania.module_home.ui.bean

data class CommonLanguageBean(
    var commonLanguage: String = "",
    var code: String = ""
)
