/*
 * Carries a language change from fromCode to toCode; neither code may be null.
 */
package com.rendania.upup.comm.model

data class W4LanguageUpdateEvent(val fromCode: String, val toCode: String)
