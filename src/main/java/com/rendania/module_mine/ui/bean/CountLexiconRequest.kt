/*
 * Carries a userId with paging fields pageNum and pageSize, which default to 1 and 100 when the
 * caller omits them.
 */
package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName

data class CountLexiconRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName("pageNum") val pageNum: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 100
)
