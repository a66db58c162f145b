/*
 * Carries the body for creating a term lexicon: user id, name, source and destination language
 * codes, description, tag and initial records. Gson writes each field under the name in its
 * annotation.
 */
package co.rendania.custom_translation.net

import com.google.gson.annotations.SerializedName

/**
 * Term Lexicon Create Request
 */
data class CreateLexiconRequest(
    @SerializedName("userId")
    val userId: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("srcCode")
    val srcCode: String,

    @SerializedName("dstCode")
    val dstCode: String,

    @SerializedName("desc")
    val desc: String,

    @SerializedName("tag")
    val tag: String,

    @SerializedName("recordDtos")
    val recordDtos: List<RecordDto>
) {
    /**
     * One record of the new lexicon, sent as a key and value pair.
     */
    data class RecordDto(
        @SerializedName("key")
        val key: String,

        @SerializedName("value")
        val value: String
    )
}
