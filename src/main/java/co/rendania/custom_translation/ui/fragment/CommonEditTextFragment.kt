package co.rendania.custom_translation.ui.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import co.rendania.module_translate.databinding.DialogCommonEditTextBinding
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Base dialog with a name input field; subclasses set up the view in initView.
 */
abstract class CommonEditTextFragment : DialogFragment() {

    /**
     * Callback for close button click event.
     */
    var mOnCloseListener: (() -> Unit)? = null

    /**
     * Callback for confirm button click event.
     */
    var mOnConfirmListener: (() -> Unit)? = null


    /**
     * Callback for dismiss event.
     */
    var mOnDismissListener: (() -> Unit)? = null


    private var _binding: DialogCommonEditTextBinding? = null

    /**
     * This throws if read before onCreateView or after onDestroyView.
     */
    val mBinding: DialogCommonEditTextBinding
        get() = _binding!!

    override fun dismiss() {
        // It goes through mBinding, so dismiss must only be called while the view exists.
        KeyboardUtils.hideSoftInput(mBinding.etName)
        super.dismiss()
    }

    abstract fun DialogCommonEditTextBinding.initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog and window are null-checked, so styling is skipped when no dialog exists.
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.65f)
        }

        // The binding must be set before mBinding is read on the next line.
        _binding = DialogCommonEditTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the destroyed view hierarchy from being held.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This uses this.dialog rather than the parameter, and it throws if the fragment has no
        // dialog.
        KeyboardUtils.hideSoftInput(this.dialog!!.window!!)
        super.onDismiss(dialog)
        // The listener runs after super.onDismiss has completed.
        mOnDismissListener?.invoke()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field is focused and the keyboard shown before the subclass initView runs.
        mBinding.etName.requestFocus()
        KeyboardUtils.showSoftInput(mBinding.etName)
        mBinding.initView()
    }

    /**
     * Setter for close button click event callback.
     *
     * @param onCloseListener Callback for close button click event.
     */
    fun setOnCloseListener(onCloseListener: (() -> Unit)) {
        mOnCloseListener = onCloseListener
    }

    /**
     * Setter for confirm button click event callback.
     *
     * @param onConfirmListener Callback for confirm button click event.
     */
    fun setOnConfirmListener(onConfirmListener: (() -> Unit)) {
        mOnConfirmListener = onConfirmListener
    }

    /**
     * Setter for dismiss event callback.
     *
     * @param onDismissListener Callback for dismiss event.
     */
    fun setOnDismissListener(onDismissListener: (() -> Unit)) {
        mOnDismissListener = onDismissListener
    }

}
