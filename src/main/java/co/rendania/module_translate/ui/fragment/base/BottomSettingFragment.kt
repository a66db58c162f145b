/*
 * A base bottom sheet for translation settings. It applies the bottom-sheet style, opens fully
 * expanded, wires an optional close icon and title found by id, and runs a caller-set callback on
 * every dismiss. Subclasses supply the title and content. mViewModel is shared with the host
 * activity.
 */
package co.rendania.module_translate.ui.fragment.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.vm.TransSettingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.comm.R
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class BottomSettingFragment<T : ViewBinding> : BaseBottomDialogFragment<T>() {

    /**
     * Set through setOnCloseListener. It holds one callback, and a later call replaces the earlier
     * one.
     */
    private var mOnCloseListener: (() -> Unit)? = null

    private var mCloseIv: View? = null
    var mTitleTv: TextView? = null

    val mViewModel: TransSettingViewModel by activityViewModels()

    // Always read the current product's setting
    var setting: ProductSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        get() = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())

    abstract fun getTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must come before super.onCreate so the theme is set when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).also {
            // The sheet is expanded at creation, so it does not open collapsed.
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnCloseListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views are optional. A layout without iv_close or tv_title simply gets no close
        // action or title.
        mCloseIv = view.findViewById<View>(co.rendania.module_translate.R.id.iv_close)
            ?.apply {
                setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    dismiss()
                }
            }
        mTitleTv = view.findViewById(co.rendania.module_translate.R.id.tv_title)
        mTitleTv?.text = getTitle()
    }

    fun setOnCloseListener(onCloseListener: () -> Unit) {
        mOnCloseListener = onCloseListener
    }


}
