/*
 * Defines the library's error value, a numeric code plus a message, and a converter from the
 * underlying BleUtilError.
 */
package co.rendania.blemanager.error

import co.rendania.ble.error.BleUtilError

/**
 * Tmk 库的统一错误模型。
 *
 * - [errCode]：错误类型编码（底层 [BleUtilError.errType.code]）
 * - [errMsg]：可读的错误描述
 */
data class TmkBleError(
    val errCode: Int,
    val errMsg: String
)

internal fun BleUtilError.ofTmkBleError(): TmkBleError {
    return TmkBleError(errType.code, errMsg)
}
