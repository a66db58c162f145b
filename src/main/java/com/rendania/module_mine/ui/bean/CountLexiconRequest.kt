package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only userId is required; omitted paging means page 1 with 100 entries.
 */
data class CountLexiconRequest(
    @b_2("userId") val userId: String,
    @b_2("pageNum") val pageNum: Int = 1,
    @b_2("pageSize") val pageSize: Int = 100
)
