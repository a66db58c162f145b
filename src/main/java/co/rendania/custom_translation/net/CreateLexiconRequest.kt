package co.rendania.custom_translation.net

import com.google.gson.annotations.SerializedName as b_2

/**
 * Term Lexicon Create Request
 */
data class CreateLexiconRequest(
    @b_2("userId")
    val userId: String,

    @b_2("name")
    val name: String,

    @b_2("srcCode")
    val srcCode: String,

    @b_2("dstCode")
    val dstCode: String,

    @b_2("desc")
    val desc: String,

    @b_2("tag")
    val tag: String,

    @b_2("recordDtos")
    val recordDtos: List<RecordDto>
) {
    /**
     * A single key-value record sent in recordDtos; the list may hold any number, including none.
     */
    data class RecordDto(
        @b_2("key")
        val key: String,

        @b_2("value")
        val value: String
    )
}
