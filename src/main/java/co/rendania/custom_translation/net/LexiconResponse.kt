package co.rendania.custom_translation.net

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only name and gmtUpdate are var, so those two can be changed in place. Fields from tag onward
 * may be null, so an absent recordDtos must be handled.
 */
data class LexiconResponse(
    @b_2("id") val id: Int,                // 词典id
    @b_2("userId") val userId: String,         // 用户id
    @b_2("name") var name: String,           // 词典名称
    @b_2("srcCode") val srcCode: String,        // 词典源语言
    @b_2("dstCode") val dstCode: String,         // 词典目标语言
    @b_2("desc") val desc: String,           // 词典描述
    @b_2("tag") val tag: String?,
    @b_2("content") val content: String?,
    @b_2("gmtCreate") val gmtCreate: String?,
    @b_2("gmtUpdate") var gmtUpdate: String?,
    @b_2("isDelete") val isDelete: Boolean?,
    @b_2("recordDtos") val recordDtos: List<RecordDto>?,
) {
    /**
     * key and value are non-null vars, so an entry can be edited in place. Its id and wordListId
     * may be null.
     */
    data class RecordDto(
        @b_2("id") val id: Int?,                  // 词id
        @b_2("wordListId") val wordListId: Int?,         // 词典id
        @b_2("key") var key: String,               // 词
        @b_2("value") var value: String,             // 词义
        @b_2("gmtCreate") val gmtCreate: String?,
        @b_2("gmtUpdate") val gmtUpdate: String?,
        @b_2("isDelete") val isDelete: Boolean?,
    )
}
