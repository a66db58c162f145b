package com.rendania.upup.comm.bean

/**
 * One row of a pick list (the AI re-summary's language and participant choices); also the choice
 * being edited, with its aspect and topic.
 */
data class CommonSelectBean(
    var isChecked: Boolean = false,
    var type: Type = Type.LANGUAGE,
    var languageCode: String = "",
    // The participant list checks 2 at first.
    var partnerNumber: Int = 2,
    var aspect: String = "",
    var topic: String = ""
) {
    enum class Type {
        LANGUAGE,
        PARTNER
    }
}

/**
 * The last re-summary choice that was accepted; the next re-summary sheet starts from it.
 */
var lastSelectBean: CommonSelectBean? = null
