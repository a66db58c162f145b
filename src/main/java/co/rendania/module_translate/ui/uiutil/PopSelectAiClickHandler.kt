/*
 * Forwards a tap on one entry of the AI-selection popup to PopSelectAiHelper, passing along the
 * shared checked flag, mode, helper, optional listener, popup and tapped view. Index 0 routes to
 * the accurate-AI handler, and every other index routes to the fast-AI handler.
 */
package co.rendania.module_translate.ui.uiutil

import android.view.View
import android.widget.PopupWindow
import com.rendania.upup.comm.constant.TranslateMode
import kotlin.jvm.internal.Ref

class PopSelectAiClickHandler(
    val checkedRef: Ref.BooleanRef,
    val mode: TranslateMode,
    val helper: PopSelectAiHelper,
    val listener: PopSelectAiHelper.OnSelectAiClickListener?,
    val popupWindow: PopupWindow,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> PopSelectAiHelper.onAccurateAiClick(
                checkedRef,
                mode,
                helper,
                listener,
                popupWindow,
                view,
            )

            else -> PopSelectAiHelper.onFastAiClick(
                checkedRef,
                mode,
                helper,
                listener,
                popupWindow,
                view,
            )
        }
    }
}
