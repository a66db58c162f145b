/*
 * Carries optional RTC and RTM configuration as raw JSON strings, each null when absent.
 */
package com.rendania.upup.comm.model

data class AgoraConfig(
    val rtcConfigJson: String? = null,
    val rtmConfigJson: String? = null,
)
