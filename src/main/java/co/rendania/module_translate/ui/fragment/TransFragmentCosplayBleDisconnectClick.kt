/*
 * Click handler for the disconnect dialog's action: it logs the click, opens the main tab screen
 * with a RouteUrl extra naming the home device page, then closes the dialog.
 */
package co.rendania.module_translate.ui.fragment

import android.app.Dialog
import android.view.View
import com.therouter.TheRouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TransFragmentCosplayBleDisconnectClick(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        TheRouter.build("/module_main/MainTabActivity")
            .withString("RouteUrl", "/module_home/HomeDevice").navigation()
        dialog.dismiss()
    }
}
