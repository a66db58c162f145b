/*
 * Holds a single non-focusable bubble popup. getPopupWindow creates it on first use and measures
 * its content, so the caller can read measured sizes before calling show. show does nothing until
 * the window exists, and dismiss drops both fields, so the next getPopupWindow inflates a fresh
 * view with the context it is given.
 */
package co.rendania.custom_translation.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import co.rendania.module_translate.databinding.LayoutTargetBubbleBinding

object TargetBubblePopupWindowUtil {

    private var mBinding: LayoutTargetBubbleBinding? = null
    private var mPopupWindow: PopupWindow? = null

    /**
     * @return PopupWindow
     */
    fun getPopupWindow(context: Context): PopupWindow {
        // The binding is reused across calls until dismiss, so a later context is ignored while
        // one exists.
        if (mBinding == null) {
            mBinding = LayoutTargetBubbleBinding.inflate(LayoutInflater.from(context))
        }
        if (mPopupWindow == null) {
            mPopupWindow =
                PopupWindow(mBinding?.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        }
        val mPopupView: View =
            mPopupWindow!!.contentView
        val widthSpec = makeDropDownMeasureSpec(mPopupWindow!!.width)
        val heightSpec = makeDropDownMeasureSpec(mPopupWindow!!.height)
        mPopupView.measure(widthSpec, heightSpec)
        return mPopupWindow!!
    }

    fun show(
        anchor: View,
        xOffset: Int = 0,
        yOffset: Int = 0
    ) {
        mPopupWindow?.showAsDropDown(anchor, xOffset, yOffset)
    }

    fun dismiss() {
        mBinding = null
        mPopupWindow?.dismiss()
        mPopupWindow = null
    }


    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        // A WRAP_CONTENT size is measured unconstrained; any other value, for example a width of
        // 300, becomes EXACTLY 300.
        val mode = if (measureSpec == -2) { //ViewGroup.LayoutParams.WRAP_CONTENT
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

}
