/*
 * Turns the library's integer failure codes into a BleUtilError that pairs an ErrorType with a
 * human-readable message. There are three code families: scanning, connecting and requests. Each
 * family has its own factory, and the same number means different things in different families.
 * Any code a factory does not list becomes UNKNOWN_ERROR rather than throwing, so callers always
 * get a value back.
 */
package co.rendania.ble.error

import co.rendania.ble.error.ErrorType.*

data class BleUtilError(val errType: ErrorType, val errMsg: String) {
    companion object {
        /**
         * Scan codes 0 through 7 each map to a distinct scan-related ErrorType. Any other value,
         * including negatives, yields UNKNOWN_ERROR. For example, code 0 here means missing
         * location permission, but ofRequestError(0) is a plain request failure.
         */
        fun ofScanError(code: Int): BleUtilError {
            return when (code) {
                0 -> BleUtilError(ERROR_LACK_LOCATION_PERMISSION, "缺少定位权限")
                1 -> BleUtilError(ERROR_LOCATION_SERVICE_CLOSED, "系统位置服务未开启")
                2 -> BleUtilError(ERROR_SCAN_FAILED, "搜索错误")
                3 -> BleUtilError(ERROR_LACK_SCAN_PERMISSION, "缺少搜索权限")
                4 -> BleUtilError(ERROR_LACK_CONNECT_PERMISSION, "缺少连接权限")
                5 -> BleUtilError(ERROR_BLUETOOTH_OFF, "蓝牙未开启")
                6 -> BleUtilError(ERROR_SCANNER_NOT_READY, "扫描器未准备好")
                7 -> BleUtilError(ERROR_ALREADY_SCANNING, "蓝牙库未初始化或已经在搜索中了")
                else -> BleUtilError(UNKNOWN_ERROR, "未知错误")
            }
        }

        /**
         * Only code 5 uses status, inserting it into the message. For example, ofConnectError(5,
         * 8) produces a message ending in "status: 8", and leaving status out shows -1. Code 0 is
         * not listed, so it falls to UNKNOWN_ERROR like any value outside 1 to 5.
         */
        fun ofConnectError(code: Int, status: Int = -1): BleUtilError {
            return when (code) {
                1 -> BleUtilError(
                    CONNECT_FAIL_TYPE_MAXIMUM_RECONNECTION,
                    "达到最大重连次数限制"
                )

                2 -> BleUtilError(
                    CONNECT_FAIL_TYPE_CONNECTION_IS_UNSUPPORTED,
                    "不支持连接"
                )

                3 -> BleUtilError(
                    CONNECT_FAIL_TYPE_LACK_CONNECT_PERMISSION,
                    "缺少连接权限"
                )

                4 -> BleUtilError(
                    CONNECT_FAIL_TYPE_SERVICE_DISCOVERY_FAILED,
                    "服务发现失败"
                )

                5 -> BleUtilError(
                    CONNECT_FAIL_TYPE_CONNECTION_ERROR,
                    "连接错误, status: $status"
                )

                else -> return BleUtilError(UNKNOWN_ERROR, "未知错误")
            }
        }

        /**
         * Request codes 0 through 11 each map to their own REQUEST_FAIL_TYPE value. Anything else
         * becomes UNKNOWN_ERROR, and the message is fixed per code.
         */
        fun ofRequestError(code: Int): BleUtilError {
            return when (code) {
                0 -> BleUtilError(
                    REQUEST_FAIL_TYPE_REQUEST_FAILED,
                    "普通请求失败"
                )

                1 -> BleUtilError(
                    REQUEST_FAIL_TYPE_CHARACTERISTIC_NOT_EXIST,
                    "特征不存在"
                )

                2 -> BleUtilError(
                    REQUEST_FAIL_TYPE_DESCRIPTOR_NOT_EXIST,
                    "描述符不存在"
                )

                3 -> BleUtilError(
                    REQUEST_FAIL_TYPE_SERVICE_NOT_EXIST,
                    "服务不存在"
                )

                4 -> BleUtilError(
                    REQUEST_FAIL_TYPE_GATT_STATUS_FAILED,
                    "请求结果不是GATT_SUCCESS"
                )


                5 -> BleUtilError(
                    REQUEST_FAIL_TYPE_GATT_IS_NULL,
                    "GATT为空"
                )

                6 -> BleUtilError(
                    REQUEST_FAIL_TYPE_BLUETOOTH_ADAPTER_DISABLED,
                    "蓝牙适配器未启用"
                )

                7 -> BleUtilError(
                    REQUEST_FAIL_TYPE_REQUEST_TIMEOUT,
                    "请求超时"
                )

                8 -> BleUtilError(
                    REQUEST_FAIL_TYPE_CONNECTION_DISCONNECTED,
                    "连接已断开"
                )

                9 -> BleUtilError(
                    REQUEST_FAIL_TYPE_CONNECTION_RELEASED,
                    "连接已释放"
                )

                10 -> BleUtilError(
                    REQUEST_FAIL_TYPE_CONNECTION_CLEAR_REQUEST_QUEUE,
                    "连接清空请求队列"
                )

                // According to its message, this code covers a DeviceCharacteristicInfo where
                // device and specificAddress are not set exactly one at a time.
                11 -> BleUtilError(
                    REQUEST_FAIL_TYPE_PARAM_ERROR,
                    "DeviceCharacteristicInfo参数错误，device 和 specificAddress 必须只设置其中一个"
                )

                else -> return BleUtilError(UNKNOWN_ERROR, "未知错误")
            }
        }
    }
}
