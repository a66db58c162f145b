package com.rendania.upup.comm.model

// 第三方登录授权成功信息
data class ThirdAuthSuccessEvent(val loginMethod: LoginMethod, val token: String)
