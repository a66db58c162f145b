package co.rendania.custom_translation.net

import com.google.gson.annotations.SerializedName as b_2

/**
 * id is a String here but an Int in LexiconResponse. recordDtos is non-null, though it may be
 * empty.
 */
data class UpdateLexiconRequest(
    @b_2("id") val id: String,             // 词典id
    @b_2("name") val name: String,           // 词典名称
    @b_2("srcCode") val srcCode: String,        // 原语言
    @b_2("dstCode") val dstCode: String,        // 目标语言
    @b_2("desc") val desc: String,           // 描述
    @b_2("recordDtos") val recordDtos: List<RecordDto>,  // 词典词库
) {
    /**
     * Holds only key and value, with no id or timestamp fields.
     */
    data class RecordDto(
        @b_2("key") val key: String,  // 词
        @b_2("value") val value: String  // 词义
    )
}
