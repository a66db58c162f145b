/*
 * Tracks the tap, then uses TheRouter to open /module_main/MainTabActivity with
 * /module_home/HomeDevice as the RouteUrl string extra, and finally dismisses the dialog passed in
 * at construction.
 */
package com.w.ez_chat

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter

/**
 * 功能描述：断开连接弹窗确认，跳转到设备页
 */
class DisConnectConfirmClickListener(private val dialog :Dialog) : View.OnClickListener{

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        TheRouter.build("/module_main/MainTabActivity")
            .withString(
                "RouteUrl",
                "/module_home/HomeDevice"
            )
            .navigation()
        dialog.dismiss()
    }
}
