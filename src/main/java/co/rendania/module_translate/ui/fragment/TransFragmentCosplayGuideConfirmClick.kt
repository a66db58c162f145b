/*
 * Click handler confirming the AI guide dialog: it logs the click, calls
 * TransManager.setShowAiWarn, asks the fragment to handle permissions, and then closes the dialog.
 */
package co.rendania.module_translate.ui.fragment

import android.app.Dialog
import android.view.View
import co.rendania.module_translate.tools.TransManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TransFragmentCosplayGuideConfirmClick(
    private val dialog: Dialog,
    private val fragment: TransFragmentCosplay,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        TransManager.setShowAiWarn()
        fragment.dealPermission()
        dialog.dismiss()
    }
}
