/*
 * Function object that passes each OTA status message (DfuNotifyMsg) straight to the fragment's
 * processOtaMsg.
 */
package com.rendania.module_home.ui.fragment

import com.rendania.upup.comm.model.DfuNotifyMsg

/**
 * OTA状态消息.
 */
class OtaMsgHandler(private val fragment: HomeNewMainDeviceFragment) : (DfuNotifyMsg) -> Unit {
    override fun invoke(msg: DfuNotifyMsg) {
        fragment.processOtaMsg(msg)
    }
}
