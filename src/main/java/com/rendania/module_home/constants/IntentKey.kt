/*
 * Holds the key under which a device type is passed in an intent.
 */
package com.rendania.module_home.constants

object IntentKey {

    /**
     * 传递设备类型
     */
    const val DEVICE_TYPE = "device_type"

}
