package co.rendania.module_translate.ui.fragment

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity

class TransFragmentCosplayGuideExitClick(
    private val dialog: Dialog,
    private val activity: FragmentActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.ClickTrackHelper.trackClick(v)
        // Finishes the host activity, then dismisses the dialog.
        activity.finish()
        dialog.dismiss()
    }
}
