package com.rendania.upup.comm.model

/**
 * AI 优化识别结果开关状态变化事件
 */
data class AiRefineSwitchEvent(
    val isEnabled: Boolean
)
