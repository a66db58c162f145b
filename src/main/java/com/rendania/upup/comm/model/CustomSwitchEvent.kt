package com.rendania.upup.comm.model

/**
 * [isOpened]：开关打开或关闭
 */
data class CustomSwitchEvent(
    val isOpened: Boolean
)
