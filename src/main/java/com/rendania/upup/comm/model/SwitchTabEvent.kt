package com.rendania.upup.comm.model

/**
 * Switch Tab 切换
 */
data class SwitchTabEvent(val tabIndex: Int = 0)
