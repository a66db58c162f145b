/*
 * Dialog button handler that opens the /module_mine/DurationPayActivity route, records an
 * AudioVideoDurationRedemptionPage event with an Entrance property, and then dismisses the dialog.
 * It has no debounce, so every tap navigates and tracks.
 */
package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.utils.SensorsUtil

class W4LiteMusicModeActivityDurationTipsDialogClick1(
    private val dialog: Dialog
) : View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        startActivityByRoute("/module_mine/DurationPayActivity")
        SensorsUtil.trackEvent(
            "AudioVideoDurationRedemptionPage",
            hashMapOf(Pair("Entrance", "\u65f6\u957f\u4e0d\u8db3\u5f39\u7a97"))
        )
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
