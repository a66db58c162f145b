/*
 * Binds a DialogX custom dialog layout, filling its tip text with a translated string and making a
 * tap anywhere on the root view close the dialog.
 */
package com.rendania.module_home.ui.fragment

import android.view.View
import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.rendania.upup.comm.R
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GuideDialogCustomView(layoutId : Int) : OnBindView<CustomDialog>(layoutId){

    override fun onBind(dialog: CustomDialog, v: View) {
        // The text comes from TransServiceImplWrap.getNewUserDefaultText with the tutorial
        // customer-service tip resource, not from a plain getString.
        v.findViewById<TextView>(R.id.tv_tips).text = TransServiceImplWrap.getNewUserDefaultText(
            R.string.home_finish_tutorial_zone_customer_service_tip)
        v.setOnClickListener {
            dismissOnClick(dialog, it)
        }

    }

    companion object {

        /**
         * Marked JvmStatic so Java callers can reach it; it tracks the click before dismissing.
         */
        @JvmStatic
        fun dismissOnClick(dialog: CustomDialog, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            dialog.dismiss()
        }
    }
}
