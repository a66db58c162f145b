/*
 * Shows a dialog for choosing the left or right earbud and reports the choice through
 * onConfirmListener. The caller sets the current role and both connection flags with initRole and
 * earBudConnect before init runs, because init reads them only once. init greys out and disables
 * the option for each disconnected earbud, preselects one side and wires the click handlers. Each
 * option click rewrites the bolded tip text and moves the check mark. Confirm passes checkRole on
 * and closes the dialog.
 */
package co.rendania.w4.ui.dialog

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.DialogEarbudSelectBinding
import com.rendania.upup.comm.dialog.BaseCustomDialogFragment
import com.rendania.upup.comm.utils.SensorsUtil
import org.jetbrains.anko.textColor

class EarbudSelectDialog(): BaseCustomDialogFragment<DialogEarbudSelectBinding>(
    DialogEarbudSelectBinding::inflate) {
    var onConfirmListener: ((TmkBleDevice.Role) -> Unit)? = null //回调保存的数据
    /**
     * Changed only by showLeftEarbudSelected and showRightEarbudSelected, so it always matches the
     * visible check mark; it is the value confirm delivers.
     */
    private var checkRole: TmkBleDevice.Role = TmkBleDevice.Role.Right //用于保存当前选择的角色
    private var rightConnect = false
    private var leftConnect = false
    private var currentRole : TmkBleDevice.Role? = null

    fun initRole(role : TmkBleDevice.Role){
        currentRole = role
    }

    /**
     * The flags are read only in init and the show methods, so calling this after init leaves the
     * disabled styling unchanged.
     */
    fun earBudConnect(left : Boolean,right : Boolean){
        rightConnect = right
        leftConnect = left
    }

    override fun init() {
        dialog?.setCanceledOnTouchOutside(true) //点击空白区域可关闭
        dialog?.setCancelable(true) //点击返回按钮可关闭
        binding.leftText.text = getString(com.rendania.upup.comm.R.string.translate_free_talk_recording_intro_replace_key).replace("XXX", "L")
        binding.rightText.text = getString(com.rendania.upup.comm.R.string.translate_free_talk_recording_intro_replace_key).replace("XXX", "R")
        // With no role given, the tip names R even when the right earbud is disconnected.
        updateTipView(currentRole ?: TmkBleDevice.Role.Right)
        if(!rightConnect){
            binding.rightEarbudOption.isEnabled = false
            binding.rightText.textColor = resources.getColor(R.color.color_BFBFBF)
            binding.rightIcon.alpha = 0.25f
        }
        if(!leftConnect){
            binding.leftEarbudOption.isEnabled = false
            binding.leftText.textColor = resources.getColor(R.color.color_BFBFBF)
            binding.leftIcon.alpha = 0.25f
        }
        // Preselection cases: a Right role selects Right, and a null role with the right connected
        // selects Right. Everything else selects Left, for example a null role with the right
        // disconnected, even if the left is also disconnected.
        if(currentRole == TmkBleDevice.Role.Right || (rightConnect && currentRole == null)){
            showRightEarbudSelected()
        }else{
            showLeftEarbudSelected()
        }
        binding.leftEarbudOption.setOnClickListener { onLeftClick(it) }
        binding.rightEarbudOption.setOnClickListener { onRightClick(it) }
        binding.confirm.setOnClickListener { onConfirmClick(it) }
    }

    private fun onRightClick(view : View) {
        SensorsUtil.trackEvent("LeftRightEarbudsSwitch")
        updateTipView(TmkBleDevice.Role.Right)
        showRightEarbudSelected()
    }

    private fun onLeftClick(view : View) {
        SensorsUtil.trackEvent("LeftRightEarbudsSwitch")
        updateTipView(TmkBleDevice.Role.Left)
        showLeftEarbudSelected()
    }

    private fun showLeftEarbudSelected() {
        checkRole = TmkBleDevice.Role.Left
        binding.leftCheck.visibility = View.VISIBLE
        binding.leftText.textColor = resources.getColor(R.color.color_0A85FF)
        // The right side is reset to black only when connected, so a disconnected right earbud
        // keeps the grey color init gave it.
        if(rightConnect){
            binding.rightCheck.visibility = View.GONE
            binding.rightText.textColor = resources.getColor(R.color.black)
        }
    }

    private fun showRightEarbudSelected() {
        checkRole = TmkBleDevice.Role.Right
        binding.rightCheck.visibility = View.VISIBLE
        binding.rightText.textColor = resources.getColor(R.color.color_0A85FF)
        if(leftConnect ){
            binding.leftCheck.visibility = View.GONE
            binding.leftText.textColor = resources.getColor(R.color.black)
        }
    }

fun updateTipView(role: TmkBleDevice.Role) {
       binding.topText.let { tv ->
            val text =
                getString(com.rendania.upup.comm.R.string.translate_free_talk_select_headset_intro)
            val keyStr =
                getString(com.rendania.upup.comm.R.string.translate_free_talk_select_headset_intro_highlight_key)
            // The placeholder is replaced before searching for the highlight key, so the key is
            // matched in the final text.
            val positionStr = text.replace("XXX", if (role == TmkBleDevice.Role.Left) "L" else "R")
            val spannable = SpannableString(positionStr)
            val startIndex = positionStr.indexOf(keyStr)
            val endIndex = startIndex + keyStr.length
            // If the key is not found, indexOf returns -1 and the tip is shown without bold.
            if (startIndex != -1) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tv.text = spannable
        }
    }

    /**
     * 触发回调
     */
    private fun onConfirmClick(view : View) {
        // With no listener set, the choice is dropped but the dialog still dismisses.
        onConfirmListener?.invoke(checkRole)
        dismiss()
    }
}
