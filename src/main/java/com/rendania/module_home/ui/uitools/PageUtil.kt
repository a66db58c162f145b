/*
 * Opens the upgrade page for W4 Pro devices. The devices, the message's uri, the force flag and
 * the message are stored in IntentHelper under the UPGRADE_ keys rather than as Intent extras, and
 * then the target activity is started.
 */
package com.rendania.module_home.ui.uitools

import android.content.Context
import android.content.Intent

import co.rendania.blemanager.device.w_series.W4ProBleDevice

import com.rendania.module_home.ui.activity.HomeW4UpgradeActivity
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.utils.IntentHelper

object PageUtil {

    const val DEVICE_DETAIL = "DEVICE_DETAIL"

    //升级页面携带的参数
    const val UPGRADE_DEVICES = "UPGRADE_DEVICES" //设备列表
    const val UPGRADE_MSG = "UPGRADE_MSG" //升级信息
    const val UPGRADE_LINK = "UPGRADE_LINK" //链接
    const val FORCE_UPGRADE = "FORCE_UPGRADE" //强制升级

    /**
     * 跳转到新升级页面
     */
    fun jumpToUpgradePageNew(
        context: Context,
        devices: List<W4ProBleDevice>?,
        notifyMsg: DfuNotifyMsg?,
        isForce: Boolean,
        targetClass: Class<*>? = HomeW4UpgradeActivity::class.java
    ) {
        // A null or empty device list, or a null message, logs an error and returns without
        // starting anything.
        if (devices.isNullOrEmpty()) {
            logE("没有设备，不能跳转")
            return
        }
        if (notifyMsg == null) {
            logE("没有推送消息，不能跳转")
            return
        }
        // All values are stored before startActivity, so they are in place when the target page
        // opens.
        val intent = Intent(context, targetClass)
        IntentHelper.addObjectForKey(devices, UPGRADE_DEVICES)
        IntentHelper.addObjectForKey(notifyMsg.uri, UPGRADE_LINK)
        IntentHelper.addObjectForKey(isForce, FORCE_UPGRADE)
        IntentHelper.addObjectForKey(notifyMsg, UPGRADE_MSG)
        context.startActivity(intent)
    }


}
