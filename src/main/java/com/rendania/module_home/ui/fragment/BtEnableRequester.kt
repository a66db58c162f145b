/*
 * Delegates to the fragment's request to turn on Bluetooth.
 */
package com.rendania.module_home.ui.fragment

/**
 * 请求打开蓝牙.
 */
class BtEnableRequester(private val fragment: HomeNewMainDeviceFragment) {
    fun run() {
        fragment.requestBTEnable()
    }
}
