package co.rendania.custom_translation.ui.bean

import com.google.gson.annotations.SerializedName

/**
 * 获取自定义词库数量请求
 */
data class CountLexiconRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("pageNum")
    val pageNum: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 100
)
