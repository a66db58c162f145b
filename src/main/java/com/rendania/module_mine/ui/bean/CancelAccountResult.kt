package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName

//注销结果接口返回
data class CancelAccountResult(
    @SerializedName("code")
    val code: Int,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("reasonCode")
    val reasonCode: Int?,
    @SerializedName("success")
    val success: Boolean,
)
