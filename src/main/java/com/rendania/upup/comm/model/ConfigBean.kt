package com.rendania.upup.comm.model

/**
 * 配置信息 Bean
 */
data class ConfigBean(
    /**
     * AI 课程辅导开关
     */
    val aiTutorFlag: Boolean = true,
    /**
     * 繁简体转换开关
     */
    val characterTransFlag: Boolean = true,
    /**
     * AI 总结开关
     */
    val aiSummarizeFlag: Boolean = true,
    /**
     * 邮件通知总开关
     */
    val emailNotificationEnabled: Boolean = true,
    /**
     * 可观测性配置
     */
    val observation: ObservationBean?,
    /**
     * 灰度功能配置
     */
    val canaryFeatures: CanaryFeatures?,
    val rtcAppId: String = ""
)
