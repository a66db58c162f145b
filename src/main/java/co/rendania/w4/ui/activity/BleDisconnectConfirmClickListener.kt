/*
 * Confirm handler that records the click and runs the caller's action. When no action was given,
 * it finishes the activity instead. It then closes the dialog.
 */
package co.rendania.w4.ui.activity

import co.rendania.app.ui.activity.BaseTranslateActivity
import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BleDisconnectConfirmClickListener(
    private val dialog: Dialog,
    private val confirmAction: (() -> Unit)?,
    private val activity: BaseTranslateActivity<*, *>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // The elvis branch runs only when confirmAction is null, because invoke returns Unit and
        // never null.
        confirmAction?.invoke() ?: activity.finish()
        dialog.dismiss()
    }
}
