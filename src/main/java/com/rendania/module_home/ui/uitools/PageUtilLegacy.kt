package com.rendania.module_home.ui.uitools

import android.content.Context
import android.content.Intent

import co.rendania.btkit.bean.RawBlePeripheral

import com.rendania.module_home.ui.activity.HomeActivityProductDetail
import com.rendania.module_home.ui.activity.HomeActivityUpgrade
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.utils.IntentHelper

/*
 * PageUtil's pages of the older products (detail and upgrade of a legacy-kit peripheral), moved
 * here from PageUtil.kt: they stand on the legacy BLE kit, which stays out of the build with this
 * file and their callers.
 */
fun PageUtil.jumpToDetail(context: Context, device: RawBlePeripheral?) {
    if (device == null) return
    // 跳转到设备详情页
    val intent = Intent(context, HomeActivityProductDetail::class.java)
    // The device goes through IntentHelper under DEVICE_DETAIL, not as an Intent extra, so the
    // detail page must read it back by that key.
    IntentHelper.addObjectForKey(device, PageUtil.DEVICE_DETAIL)
    context.startActivity(intent)
}

/**
 * 跳转到升级页面
 */
fun PageUtil.jumpToUpgradePage(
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
    IntentHelper.addObjectForKey(devices, PageUtil.UPGRADE_DEVICES)
    // The link is stored on its own, although it is also inside the message stored below.
    IntentHelper.addObjectForKey(notifyMsg.uri, PageUtil.UPGRADE_LINK)
    IntentHelper.addObjectForKey(isForce, PageUtil.FORCE_UPGRADE)
    IntentHelper.addObjectForKey(notifyMsg, PageUtil.UPGRADE_MSG)
    context.startActivity(intent)
}
