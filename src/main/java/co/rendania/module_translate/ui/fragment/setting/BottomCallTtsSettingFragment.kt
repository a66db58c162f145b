/*
 * Bottom sheet for the call greeting voice setting. The switch mirrors
 * TransManager.remoteTtsSwitch, and each user toggle is logged to analytics and then written back
 * through TransManager.setRemoteTtsSwitch. Turning the switch off also opens an informational tips
 * dialog, which only dismisses itself and does not undo the change. The label under the switch
 * shows text from TransManager.getTranslateResult for the device language tag and
 * TransServiceImplWrap.w4OtherCode.
 */
package co.rendania.module_translate.ui.fragment.setting

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import co.rendania.module_translate.databinding.LayoutCallTtsSettingBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.IxleFenAnalytics
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BottomCallTtsSettingFragment : Hilt_BottomCallTtsSettingFragment<LayoutCallTtsSettingBinding>() {

    private var isUserChange = true
    private var startDownloadAction: (() -> Unit)? = null

    override fun getTitle(): String = BaseApp.context().getString(R.string.greeting_settings)

    override fun LayoutCallTtsSettingBinding.initView() {
        // This is set before the change listener is attached, so restoring the saved state neither
        // logs an event nor writes the switch back.
        mBinding.layoutTtsSetting.switchTts.isChecked = TransManager.remoteTtsSwitch
        mBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.layoutTtsSetting.tvBottomLanguage.text = TransManager.getTranslateResult(
            LanguageUtil.getSimpleLanguageTag(),
            TransServiceImplWrap.w4OtherCode
        )

        mBinding.layoutTtsSetting.switchTts.setOnCheckedChangeListener { buttonView, isChecked ->
            IxleFenAnalytics.toggle(SensorsCustomEvent.IxleFenVoiceCallGreetingToggle, isChecked)
            if (!isChecked) {
                showTtsDisableDialog()
            }
            // Runs for both states and right after the dialog is shown, so the off value is saved
            // whether or not the user taps the confirm button.
            TransManager.setRemoteTtsSwitch(isChecked)
        }
    }

    private fun showTtsDisableDialog() {
        // No dialog is shown when the fragment has no activity or its activity is finishing or
        // destroyed, since a dialog needs a live activity window.
        val ctx = activity ?: return
        if (ctx.isFinishing || ctx.isDestroyed) return
        val content = getString(R.string.greeting_auto_send_disabled)
        val sureText = ctx.getString(R.string.common_ok)
        val title = ""
        val contentColor = Color.parseColor("#262626")
        // Tips dialog: content text, confirm button that dismisses, title hidden when empty
        val dialog = Dialog(ctx, R.style.comm_transparent_dialog)
        val binding: CommDialogTipsBinding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
        binding.vContentTv.text = content
        binding.vContentTv.gravity = Gravity.CENTER
        binding.vContentTv.setTextColor(contentColor)
        binding.vSureBtn.text = sureText
        binding.vTitleTv.text = title
        binding.vSureBtn.setOnClickListener { dialog.dismiss() }
        // With the title fixed to an empty string, this always takes the gone branch.
        if (title.isNotEmpty()) {
            binding.vTitleTv.visible()
        } else {
            binding.vTitleTv.gone()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    fun setOnStartDownloadAction(action: () -> Unit) {
        startDownloadAction = action
    }
}
