/*
 * Data class pairing a required fromCode string with a required toCode string.
 */
package com.rendania.upup.comm.model

data class LanguageUpdateEvent (
    val fromCode:String,
    val toCode:String
) {

}
