/*
 * Describes a lexicon as Gson reads it from JSON: the dictionary's own fields plus an optional
 * list of word records. Each JSON key is bound by @SerializedName, so Kotlin property names can
 * change without changing the wire format.
 */
package co.rendania.custom_translation.net

import com.google.gson.annotations.SerializedName

data class LexiconResponse(
    @SerializedName("id") val id: Int,                // 词典id
    @SerializedName("userId") val userId: String,         // 用户id
    @SerializedName("name") var name: String,           // 词典名称
    @SerializedName("srcCode") val srcCode: String,        // 词典源语言
    @SerializedName("dstCode") val dstCode: String,         // 词典目标语言
    @SerializedName("desc") val desc: String,           // 词典描述
    @SerializedName("tag") val tag: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("gmtCreate") val gmtCreate: String?,
    @SerializedName("gmtUpdate") var gmtUpdate: String?,
    @SerializedName("isDelete") val isDelete: Boolean?,
    @SerializedName("recordDtos") val recordDtos: List<RecordDto>?,
) {
    /**
     * One word entry in the lexicon. key and value are var, so an entry can be edited in place,
     * while id and wordListId are nullable and code reading them must handle null.
     */
    data class RecordDto(
        @SerializedName("id") val id: Int?,                  // 词id
        @SerializedName("wordListId") val wordListId: Int?,         // 词典id
        @SerializedName("key") var key: String,               // 词
        @SerializedName("value") var value: String,             // 词义
        @SerializedName("gmtCreate") val gmtCreate: String?,
        @SerializedName("gmtUpdate") val gmtUpdate: String?,
        @SerializedName("isDelete") val isDelete: Boolean?,
    )
}
