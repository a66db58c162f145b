package co.rendania.custom_translation.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.custom_translation.ui.fragment.CustomTransFragment
import co.rendania.module_translate.databinding.DialogCustomTranslateEditBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.comm.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 命名：名言习语翻译编辑弹窗
 */
class CustomTranslateEditDialog : BaseBottomDialogFragment<DialogCustomTranslateEditBinding>() {

    companion object {

        /**
         * Tag of this dialog.
         */
        const val TAG = "CustomTranslateEditDialog"

        /**
         * Key for passing item parameter.
         */
        const val TYPE_ITEM_KEY_PARAM = "item_key_param"

        /**
         * Factory method to create CustomTranslateEditDialog
         *
         * @param pageFrom The page the dialog is opened from.
         * @param customTranslateBean The parameter to be passed to the dialog.
         * @param isUpdate isUpdate = false,operation is 'add ', else is 'update'
         * @return Instance of CustomTranslateEditDialog.
         */
        fun newInstance(
            pageFrom: String = "",
            customTranslateBean: CustomTranslateBean? = null,
            isUpdate: Boolean? = false
        ): CustomTranslateEditDialog =
            CustomTranslateEditDialog().apply {
                // A null bean is still stored under this key, so onCreate finds the key but reads
                // back null and the dialog stays in add mode.
                arguments = Bundle().apply {
                    putParcelable(TYPE_ITEM_KEY_PARAM, customTranslateBean)
                    putString("page_from_key", pageFrom)
                    // A null isUpdate is stored as false.
                    putBoolean("operation_param", isUpdate == true)
                }
            }

    }

    private var onSubmitAction: ((CustomTranslateBean) -> Unit)? = null

    /**
     * The parameter passed to the dialog.
     */
    private var translateItem: CustomTranslateBean? = null

    /**
     * These are lazy so they read arguments only after onCreate. The fragment is built in
     * initView, after translateItem has been read, so the child receives the item.
     */
    private val pageFrom: String by lazy { readPageTracker() }
    private val isUpdateOperation: Boolean by lazy { readOperation() }
    private val fragment: CustomTransFragment by lazy { createFragment() }

    private fun createFragment(): CustomTransFragment = CustomTransFragment.newInstance(
        pageFrom, translateItem, isUpdateOperation
    ).also { fragment ->
        fragment.setOnSubmitClickListener { onSubmit(it) }
    }

    /**
     * The callback runs before the dismiss. With no callback set, a submit only closes the dialog.
     */
    private fun onSubmit(bean: CustomTranslateBean) {
        onSubmitAction?.invoke(bean)
        dismissAllowingStateLoss()
    }

    private fun readOperation() = arguments?.getBoolean("operation_param") ?: false

    private fun readPageTracker(): String = arguments?.getString("page_from_key") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        arguments?.run {
            if (containsKey(TYPE_ITEM_KEY_PARAM)) {
                translateItem = getParcelable(TYPE_ITEM_KEY_PARAM)
            }
        }
    }

    /**
     * Sets the bottom sheet to 80% of the screen height and expands it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (null != bottomSheet) {
                // The height is 0.8 times the screen's, truncated to an int. For example, 2000 gives
                // 1600.
                bottomSheet.layoutParams.height = (ScreenUtils.getScreenHeight() * 0.8).toInt()
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }


    override fun DialogCustomTranslateEditBinding.initView() {

        ivClose.setOnClickListener { onCloseClick(it) }

        // The title depends only on whether an item was passed, not on the isUpdate flag.
        tvTitle.text = if (translateItem == null) getText(R.string.trans_add_entry) else getText(R.string.common_edit)

        addTranslateEditFragment()
    }

    private fun addTranslateEditFragment() {
        // Using replace rather than add keeps a single child in the container if initView runs
        // again. The state-loss commit does not throw after state is saved.
        childFragmentManager.beginTransaction()
            .replace(co.rendania.module_translate.R.id.fcv_translate_edit, fragment)
            .commitAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // The keyboard is left alone when the dialog is no longer attached to an activity.
        activity?.let { activity -> KeyboardUtils.hideSoftInput(activity.window) }
        dismissAllowingStateLoss()
    }

    /**
     * Sets the callback invoked with the submitted entry.
     */
    fun setOnSubmitClickListener(action: (CustomTranslateBean) -> Unit) {
        this.onSubmitAction = action
    }
}
