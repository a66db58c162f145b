/*
 * Converts the six gesture assignments to and from a byte array. toBytes writes each GestureFunc's
 * funcId in a fixed slot order, and fromBytes reads the slots back in that same order.
 */
package com.rendania.module_home.ui.bean

/**
 * 触摸配置：整机 6 字节 = 左 3（双击、三击、长按）+ 右 3（双击、三击、长按）。
 * 默认值为未设置时的兜底配置。
 */
data class TouchConfig(
    val leftDoubleTap: GestureFunc = GestureFunc.PLAY_PAUSE,
    val leftTripleTap: GestureFunc = GestureFunc.PREV_TRACK,
    val leftLongPress: GestureFunc = GestureFunc.VOICE_ASSISTANT,
    val rightDoubleTap: GestureFunc = GestureFunc.PLAY_PAUSE,
    val rightTripleTap: GestureFunc = GestureFunc.NEXT_TRACK,
    val rightLongPress: GestureFunc = GestureFunc.VOICE_ASSISTANT,
) {
    /**
     * toByte keeps only the low 8 bits of each funcId, so a funcId of 256 would be written as 0.
     */
    fun toBytes(): ByteArray = byteArrayOf(
        leftDoubleTap.funcId.toByte(),
        leftTripleTap.funcId.toByte(),
        leftLongPress.funcId.toByte(),
        rightDoubleTap.funcId.toByte(),
        rightTripleTap.funcId.toByte(),
        rightLongPress.funcId.toByte()
    )

    companion object {
        fun fromBytes(config: ByteArray): TouchConfig {
            // Arrays shorter than six bytes give the all-default config, and any bytes after index
            // 5 are ignored.
            if (config.size < 6) return TouchConfig()
            // Masking with 0xFF turns a signed byte such as -1 into 255 before the funcId lookup.
            return TouchConfig(
                leftDoubleTap = GestureFunc.fromFuncId(config[0].toInt() and 0xFF),
                leftTripleTap = GestureFunc.fromFuncId(config[1].toInt() and 0xFF),
                leftLongPress = GestureFunc.fromFuncId(config[2].toInt() and 0xFF),
                rightDoubleTap = GestureFunc.fromFuncId(config[3].toInt() and 0xFF),
                rightTripleTap = GestureFunc.fromFuncId(config[4].toInt() and 0xFF),
                rightLongPress = GestureFunc.fromFuncId(config[5].toInt() and 0xFF)
            )
        }
    }
}
