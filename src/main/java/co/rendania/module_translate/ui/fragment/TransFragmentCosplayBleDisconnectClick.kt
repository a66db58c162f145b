package co.rendania.module_translate.ui.fragment

import android.app.Dialog
import android.view.View
import com.therouter.TheRouter

class TransFragmentCosplayBleDisconnectClick(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.ClickTrackHelper.trackClick(v)
        // Opens the main tab screen with RouteUrl pointing at the home device page, then closes
        // the dialog.
        TheRouter.build("/module_main/MainTabActivity")
            .withString("RouteUrl", "/module_home/HomeDevice").navigation()
        dialog.dismiss()
    }
}
