/*
 * Carries codePairs, count and userId from a Gson-read reply; pageNum and pageSize are typed Any,
 * so a JSON number there arrives as Double.
 */
package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName

data class CountLexiconResponse(
    @SerializedName("codePairs") val codePairs: List<String>,
    @SerializedName("count") val count: Int,
    @SerializedName("pageNum") val pageNum: Any,
    @SerializedName("pageSize") val pageSize: Any,
    @SerializedName("userId") val userId: String
)
