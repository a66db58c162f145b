/*
 * Three header language types, each carrying a string identical to its constant name.
 */
package com.rendania.module_mine.constant

enum class HeaderLangType(var type:String) {
    YourLang("YourLang"),
    OtherLang("OtherLang"),
    None("None")
}
