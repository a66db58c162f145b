/*
 * Shows an edit dialog prefilled with a device's nickname and limited to 10 characters. Confirm is
 * enabled only while the text is not blank. On confirm, it posts the trimmed text with the
 * device's blePeripheral as a DeviceNicknameUpdate event, dismisses, then calls the confirm
 * listener.
 */
package co.rendania.module_translate.ui.fragment.other

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import co.rendania.custom_translation.ui.fragment.CommonEditTextFragment
import co.rendania.module_translate.bean.MultiLanDevice
import co.rendania.module_translate.databinding.DialogCommonEditTextBinding
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.comm.R
import com.rendania.upup.comm.model.DeviceNicknameUpdate
import dagger.hilt.android.AndroidEntryPoint

/*
 * 耳机昵称修改页
 * Recreated by the system, the dialog has lost its earbud and closes.
 */
@AndroidEntryPoint
class ModifyNicknameFragment(
    private val device: MultiLanDevice? = null
) : CommonEditTextFragment() {
    override fun DialogCommonEditTextBinding.initView() {
        // Without a device there is nothing to edit, so the dialog closes before any view is
        // filled.
        val device = device ?: return dismiss()
        tvTitle.text = getString(R.string.device_headset_nickname)
        etName.setText(device.nickName)
        etName.setSelection(device.nickName?.length ?: 0)
        // Assigning the array replaces any filters the field already had.
        etName.filters  = arrayOf(
            InputFilter.LengthFilter(10) // 限制的最大长度
        )
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateBtnConfirmState(this@initView)
            }
        })
        btnConfirm.text = getString(R.string.common_ok)
        btnConfirm.isEnabled = false
        btnConfirm.setOnClickListener {
            // Sends the trimmed text, so "  ab " becomes "ab". The dialog is dismissed before the
            // confirm listener runs.
            EventBusUtils.postEvent(DeviceNicknameUpdate(device.blePeripheral, etName.text.toString().trim()))
            dismiss()
            mOnConfirmListener?.invoke()
        }
        ivClose.setOnClickListener {
            dismiss()
            mOnCloseListener?.invoke()
        }
        // The watcher reacts only to later edits, so this call sets the starting state: a
        // prefilled non-blank nickname enables confirm at once.
        updateBtnConfirmState(this)
    }

    private fun updateBtnConfirmState(binding: DialogCommonEditTextBinding) {
        // Whitespace-only text counts as blank, so the trimmed nickname sent on confirm is never
        // empty.
        binding.btnConfirm.isEnabled = !binding.etName.text!!.isBlank()
    }
}
