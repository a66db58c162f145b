/*
 * Click handler that logs the click, finishes the host activity and then closes the guide dialog.
 */
package co.rendania.module_translate.ui.fragment

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TransFragmentCosplayGuideExitClick(
    private val dialog: Dialog,
    private val activity: FragmentActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        activity.finish()
        // The dialog is dismissed explicitly so it is not left attached to the finishing
        // activity's window.
        dialog.dismiss()
    }
}
