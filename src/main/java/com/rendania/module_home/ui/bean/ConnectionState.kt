/*
 * Six connection stages with no attached values, told apart only by constant.
 */
package com.rendania.module_home.ui.bean

enum class ConnectionState {
    IDLE,
    CONNECTING,
    BT_CONNECTED,
    BLE_CONNECTING,
    ALL_CONNECTED,
    FAILED
}
