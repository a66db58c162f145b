package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName as b_2

/**
 * pageNum and pageSize are typed Any, so callers must check their runtime type before use.
 */
data class CountLexiconResponse(
    @b_2("codePairs") val codePairs: List<String>,
    @b_2("count") val count: Int,
    @b_2("pageNum") val pageNum: Any,
    @b_2("pageSize") val pageSize: Any,
    @b_2("userId") val userId: String
)
