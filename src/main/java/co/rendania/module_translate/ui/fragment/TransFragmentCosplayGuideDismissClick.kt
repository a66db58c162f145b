/*
 * Click handler that only logs the click and closes the guide dialog, leaving the fragment's state
 * untouched.
 */
package co.rendania.module_translate.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TransFragmentCosplayGuideDismissClick(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
