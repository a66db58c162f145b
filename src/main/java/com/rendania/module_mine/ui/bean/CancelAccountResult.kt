package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName as JsonKey

//注销结果接口返回
data class CancelAccountResult(
    @JsonKey("code")
    val code: Int,
    @JsonKey("reason")
    val reason: String,
    @JsonKey("reasonCode")
    val reasonCode: Int?,
    @JsonKey("success")
    val success: Boolean,
)
