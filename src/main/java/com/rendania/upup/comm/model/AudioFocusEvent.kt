package com.rendania.upup.comm.model

/**
 * 音频焦点相关
 */
data class AudioFocusEvent(val focusChangeValue: Int = -1, val name: String = "未知")
