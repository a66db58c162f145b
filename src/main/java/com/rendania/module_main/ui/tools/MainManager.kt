/*
 * Keeps notification state in key-value preferences through SpUtils. An OTA message is saved as
 * JSON under a key built from its product type. A stored JSON array of notify messages is read
 * back from a fixed key, and app-upgrade notices are marked as shown one id at a time.
 */
package com.rendania.module_main.ui.tools

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.DfuNotifyMsg

object MainManager {

    private const val LOCAL_NOTIFY_MSGS = "LOCAL_NOTIFY_MSGS"

    private const val LOCAL_APP_UPGRADE_NOTIFY_SHOWED = "LOCAL_APP_UPGRADE_NOTIFY_SHOWED"

    fun saveNotifyMsg(type: TmkProductType, msg: DfuNotifyMsg) {
        // The key is the product type's string form followed by "OtaMsg", so each type keeps only
        // its latest message.
        SpUtils.putString("${type}OtaMsg", GsonUtils.toJson(msg))
    }

    fun getNotifyMsgs(): MutableList<DfuNotifyMsg> {
        // With nothing stored, the "[]" default parses to an empty list.
        val msgStr = SpUtils.getString(LOCAL_NOTIFY_MSGS, "[]")
        return Gson().fromJson(
            msgStr,
            Array<DfuNotifyMsg>::class.java
        ).toMutableList()
    }

    fun saveAppUpgradeShowedId(id: String) {
        // Each id gets its own flag key, so marking one id leaves other ids unshown.
        SpUtils.putBoolean("${LOCAL_APP_UPGRADE_NOTIFY_SHOWED}-$id", true)
    }

    fun isAppUpgradeShowed(id: String): Boolean {
        return SpUtils.getBoolean(
            "${LOCAL_APP_UPGRADE_NOTIFY_SHOWED}-$id",
            false
        )
    }
}
