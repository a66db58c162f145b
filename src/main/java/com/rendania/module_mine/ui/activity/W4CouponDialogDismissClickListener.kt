/*
 * A click listener that records the click with Sensors Data auto-tracking and then dismisses the
 * coupon dialog.
 */
package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class W4CouponDialogDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
