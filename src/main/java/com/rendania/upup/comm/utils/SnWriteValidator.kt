package com.rendania.upup.comm.utils

import kotlin.text.Charsets

/**
 * 设备 SN 第一层校验：
 * - 仅 UI 输入限制使用 UTF-8 bytes 长度。
 * - 提交长度必须严格为 12 bytes；短于或长于 12 bytes 都禁止提交。
 */
object SnWriteValidator {
    const val SN_BYTE_LENGTH = 12

    /**
     * Counts UTF-8 bytes, not characters; a three-byte character uses three of the twelve.
     */
    fun fitsInputLimit(sn: String): Boolean = sn.toByteArray(Charsets.UTF_8).size <= SN_BYTE_LENGTH

    /**
     * Shorter or longer input yields null.
     */
    fun toPayload(sn: String): ByteArray? { val bytes = sn.toByteArray(Charsets.UTF_8); return if (bytes.size == SN_BYTE_LENGTH) bytes else null }
}
