package co.rendania.custom_translation.ui.bean

import com.google.gson.annotations.SerializedName

/**
 * 获取自定义词库数量响应
 */
data class CountLexiconResponse(
    @SerializedName("codePairs")
    val codePairs: List<String>?,
    @SerializedName("count")
    val count: Int
)
