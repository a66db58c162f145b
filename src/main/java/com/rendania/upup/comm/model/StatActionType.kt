/*
 * Constant statistics action-type names for bluetooth, simultaneous interpretation and AI speech.
 */
package com.rendania.upup.comm.model

object StatActionType {
    // 蓝牙行为 Action
    const val BLE_ACTION_TYPE = "BleStat"

    // 同传行为 Action
    const val LINGCAST_ACTION_TYPE = "LingCastStat"

    const val AISPEECH_ACTION_TYPE = "AiSpeechStat"
}
