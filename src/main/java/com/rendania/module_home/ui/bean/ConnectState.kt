/*
 * Connection progress for a device item; NONE, CONN_BT_ING and CONN_BLE_ING all carry value 0.
 */
package com.rendania.module_home.ui.bean

enum class ConnectState(val value: Int) {
    NONE(0),
    CONN_BT_ING(0),
    CONN_BLE_ING(0),
    ALL_ALREADY(3);
}
