/*
 * Shows an introductory bottom sheet whose close button logs the click with the analytics helper
 * and then dismisses the sheet. During view setup, the fourth tips text is searched for a fixed
 * keyword, and only that keyword is recolored with a foreground color span. onCreate applies the
 * bottom sheet style before the base class runs. onStart then sets the sheet to the app screen
 * height and expands it.
 */
package co.rendania.custom_translation.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import co.rendania.module_translate.databinding.FragmentBottomCustomIntroBinding
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rendania.upup.comm.R
import dagger.hilt.android.AndroidEntryPoint
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 命名：名言习语介绍的弹窗 BottomSheetDialog
 */
@AndroidEntryPoint
class BottomCustomIntroFragment :
    Hilt_BottomCustomIntroFragment<FragmentBottomCustomIntroBinding>() {

    companion object {
        val TAG = "BottomCustomIntroFragment"
    }

    override fun FragmentBottomCustomIntroBinding.initView() {
        ivClose.setOnClickListener { onCloseClick(it) }
        setSpan()
    }

    private fun onCloseClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dismissAllowingStateLoss()
    }

    /**
     * Wraps the current tips text in a SpannableString so a span can be added. The view's text is
     * replaced only when the keyword is found, so a text without it keeps its original value and
     * styling.
     */
    private fun setSpan() {
        val tipsText = mBinding.flIntroContainer.tvTips4.text
        val spannableString = SpannableString(tipsText)

        val spannableKeyWord = "时空壶=Rendania"
        if (tipsText.contains(spannableKeyWord)) {
            // indexOf returns the first match, so any later occurrence keeps the default color.
            // For example, if the keyword starts at index 10, the span runs from 10 up to, but not
            // including, 10 plus the keyword's length.
            val startIndex = tipsText.indexOf(spannableKeyWord)
            // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the keyword does not
            // take on the color. The color is a fixed ARGB value parsed from a string.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
                startIndex,
                startIndex + spannableKeyWord.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.flIntroContainer.tvTips4.text = spannableString
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set ahead of super.onCreate. DialogFragment reads it later, when it builds
        // the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
        super.onCreate(savedInstanceState)
    }

    /**
     * Sets the bottom sheet to the full screen height and expands it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            // The sheet container is found by the Material bottom sheet id. If it is absent, the
            // height and state are left unchanged.
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (null != bottomSheet) {
                // The full ScreenUtils.getAppScreenHeight() value is used, unlike the 0.8 factor in the edit dialog.
                bottomSheet.layoutParams.height = ScreenUtils.getAppScreenHeight()
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // The expanded state opens the sheet at the height set just above rather than at
                // its collapsed peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
