package com.rendania.module_home.ui.uitools

import android.content.Context
import android.content.Intent

import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.btkit.bean.RawBlePeripheral

import com.rendania.module_home.ui.activity.HomeActivityProductDetail
import com.rendania.module_home.ui.activity.HomeActivityUpgrade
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

    fun jumpToDetail(context: Context, device: RawBlePeripheral?) {
        if (device == null) return
        // 跳转到设备详情页
        val intent = Intent(context, HomeActivityProductDetail::class.java)
        // The device goes through IntentHelper under DEVICE_DETAIL, not as an Intent extra, so the
        // detail page must read it back by that key.
        IntentHelper.addObjectForKey(device, DEVICE_DETAIL)
        context.startActivity(intent)
    }

    /**
     * 跳转到升级页面
     */
    fun jumpToUpgradePage(
        context: Context,
        devices: List<RawBlePeripheral>?,
        notifyMsg: DfuNotifyMsg?,
        isForce: Boolean,
        targetClass: Class<*>? = HomeActivityUpgrade::class.java
    ) {
        // A null or empty list, or a missing message, only logs and returns, so nothing is opened.
        if (devices.isNullOrEmpty()) {
            logE("没有设备，不能跳转")
            return
        }
        if (notifyMsg == null) {
            logE("没有推送消息，不能跳转")
            return
        }
        val intent = Intent(context, targetClass)
        // These keys are shared with jumpToUpgradePageNew, so the reader of UPGRADE_DEVICES may
        // get RawBlePeripheral or W4ProBleDevice elements.
        IntentHelper.addObjectForKey(devices, UPGRADE_DEVICES)
        // The link is stored on its own, although it is also inside the message stored below.
        IntentHelper.addObjectForKey(notifyMsg.uri, UPGRADE_LINK)
        IntentHelper.addObjectForKey(isForce, FORCE_UPGRADE)
        IntentHelper.addObjectForKey(notifyMsg, UPGRADE_MSG)
        context.startActivity(intent)
    }
    /**
     * 跳转到新升级页面
     */
    fun jumpToUpgradePageNew(
        context: Context,
        devices: List<W4ProBleDevice>?,
        notifyMsg: DfuNotifyMsg?,
        isForce: Boolean,
        targetClass: Class<*>? = HomeActivityUpgrade::class.java
    ) {
        if (devices.isNullOrEmpty()) {
            logE("没有设备，不能跳转")
            return
        }
        if (notifyMsg == null) {
            logE("没有推送消息，不能跳转")
            return
        }
        val intent = Intent(context, targetClass)
        // Same keys as jumpToUpgradePage, but here the list holds W4ProBleDevice items.
        IntentHelper.addObjectForKey(devices, UPGRADE_DEVICES)
        IntentHelper.addObjectForKey(notifyMsg.uri, UPGRADE_LINK)
        IntentHelper.addObjectForKey(isForce, FORCE_UPGRADE)
        IntentHelper.addObjectForKey(notifyMsg, UPGRADE_MSG)
        context.startActivity(intent)
    }


}
