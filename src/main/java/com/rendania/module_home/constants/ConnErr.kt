/*
 * Lists the outcomes of a Bluetooth connection check, with NONE meaning the normal case.
 */
package com.rendania.module_home.constants

enum class ConnErr {

    /**
     * 设备被其他手机连接了
     */
    BT_CONNECT_BY_OTHER,

    /**
     * 已经有两个以上设备连接上
     */
    BT_CONN_ABOVE_TWO,

    /**
     * 已经连接了一个设备
     */
    BT_ALREADY_CONNECT_ONE,

    /**
     * 正常
     */
    NONE;

}
