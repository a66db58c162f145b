package com.rendania.upup.comm.model

/**
 * 展示离线语言包弹窗
 */
data class ShowOfflineLanDialogEvent(
    val shouldShow: Boolean = true
)
