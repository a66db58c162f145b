/*
 * Request body that Gson turns into JSON to update a lexicon; unlike LexiconResponse, id here is a
 * String and the record list is non-null.
 */
package co.rendania.custom_translation.net

import com.google.gson.annotations.SerializedName

data class UpdateLexiconRequest(
    @SerializedName("id") val id: String,             // 词典id
    @SerializedName("name") val name: String,           // 词典名称
    @SerializedName("srcCode") val srcCode: String,        // 原语言
    @SerializedName("dstCode") val dstCode: String,        // 目标语言
    @SerializedName("desc") val desc: String,           // 描述
    @SerializedName("recordDtos") val recordDtos: List<RecordDto>,  // 词典词库
) {
    /**
     * Each word is sent as only its key and value, with no ids or timestamps.
     */
    data class RecordDto(
        @SerializedName("key") val key: String,  // 词
        @SerializedName("value") val value: String  // 词义
    )
}
