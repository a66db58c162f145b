/*
 * Holds the string keys that record whether the multi-device connection guide and the history
 * guide were already shown.
 */
package com.rendania.module_home.constants

object HomeSpKey {

    /**
     * 多设备连接引导是否已经显示过
     */
    const val ALREADY_SHOW_CONN_MULTI_GUIDE = "ALREADY_SHOW_CONN_MULTI_GUIDE"

    /**
     * 历史引导是否已经显示过
     */
    const val ALREADY_SHOW_HISTORY_GUIDE = "ALREADY_SHOW_HISTORY_GUIDE"

}
