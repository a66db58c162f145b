/*
 * Click handler that records the click, finishes the activity and then dismisses the dialog.
 */
package co.rendania.w4.ui.activity

import co.rendania.app.ui.activity.BaseTranslateActivity
import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BackPressedExitClickListener(
    private val dialog: Dialog,
    private val activity: BaseTranslateActivity<*, *>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // The activity is finished first, and the dialog is closed afterwards within the same
        // click.
        activity.finish()
        dialog.dismiss()
    }
}
