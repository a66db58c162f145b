/*
 * A bottom sheet that turns custom translation vocabulary on or off and opens the vocabulary page,
 * or the login page for guests and signed-out users. A tap on the switch's container may first
 * sync the choice with the speech server. It then either enables custom translation right away or
 * calls a download action that the host registered. The host reports the download result through
 * updateDownloadStatus, which sets the switch, the saved flag and the speech engine together, and
 * offers a retry dialog on failure. The host should register the download action before the user
 * can toggle, or no download starts.
 */
package co.rendania.module_translate.ui.fragment.setting

import com.rendania.upup.base.utils.logD

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import co.rendania.agora.SpeechManager
import co.rendania.agora.net.model.SpeechResponse
import co.rendania.custom_translation.ui.activity.CustomTransActivity
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.databinding.LayoutCustomTransSettingBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.speech.AiSpeechManager
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.therouter.TheRouter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.launch
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.model.CustomSwitchEvent
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LingCastUtil
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BottomCustomTransSettingFragment(val mTranslateMode: TranslateMode? = TranslateMode.UNKNOWN) : Hilt_BottomCustomTransSettingFragment<LayoutCustomTransSettingBinding>() {

  override fun getTitle(): String {
    return getString(R.string.common_personal_dictionary)
  }

  override fun onStart() {
    super.onStart()
    // The sheet is sized to 30% of the screen height, so a 2400 px screen gives 720 px. It is
    // forced to expanded so the whole sheet shows at once.
    val sheet = dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
    sheet?.run {
      layoutParams.height = (ScreenUtils.getScreenHeight() * 0.3).toInt()
      val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(this)
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  override fun LayoutCustomTransSettingBinding.initView() {
    // The switch starts from the saved flag in TransManager.
    mBinding.switchLab.isChecked = TransManager.customSwitch

    mBinding.ivClose.setOnClickListener {
      dismissAllowingStateLoss()
    }

    // Only a signed-in, non-guest user reaches the vocabulary page, opened with the source
    // "setting". Everyone else is routed to the login welcome screen.
    mBinding.vCustomBg.setOnClickListener {
      activity?.let {
        if (LoginServiceImplWrap.isLogin() && !LoginServiceImplWrap.isGuestLogin()) {
          CustomTransActivity.startActivity(it, "setting")
        } else {
          TheRouter.build("/module_login/Welcome")
            .withBoolean("isFromInner", true)
            .navigation()
        }
      }
    }

    // Captured by the click closure below. While a server request is in flight, extra taps return
    // early instead of sending a second request.
    var isCustomVocabularyNetworking = false
    // The switch cannot take touches itself, so every toggle goes through flSwitchLab's handler.
    switchLab.isClickable = false
    switchLab.isEnabled = false
    mBinding.flSwitchLab.setOnClickListener {
      mViewModel.launch {
        if (isCustomVocabularyNetworking) return@launch
        val turnOn = !switchLab.isChecked
        IxleFenAnalytics.toggle(SensorsCustomEvent.IxleFenCustomVocabularyToggle, turnOn)
        // The server is synced only when a room number is set, offline mode is off, and the mode
        // uses LingCast. A null reply counts as a failure. On failure the switch keeps its old
        // state, and the error code is logged and a toast shown.
        if (SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode() && LingCastUtil.isUseLingCastMode(mTranslateMode)) {
          isCustomVocabularyNetworking = true
          val response = SpeechManager.setCustomVocabulary(turnOn) ?: SpeechResponse(false)
          isCustomVocabularyNetworking = false
          if (!response.isSuccess) {
            SensorsUtil.trackEvent("LingCastRequestError",
              hashMapOf<String, Any?>("ModelType" to mTranslateMode?.modeName).apply {
                this["ErrorCode"] = response.code
                this["ErrorMsg"] = response.message
              }
            )
            showToast(getString(R.string.common_network_error_need_retry))
            return@launch
          }
        }
        // The switch moves before the local-model check. When turning on without a local model, it
        // stays checked, but the saved flag and the engine change only once updateDownloadStatus
        // runs.
        switchLab.isChecked = turnOn
        SensorsUtil.trackEvent("TranslationSettingsPageCustomTranslationSwitch",
          hashMapOf("whether_to_turn_it_on" to if (turnOn) "是" else "否"))
        logD("BottomCustomTransSettingFragment switch = " + turnOn)
        // A local model counts as present if the file exists or the product is W4, W4Pro, W4Plus
        // or IxleFen.
        val hasLocalCustomModel = if (CustomTransUtils.checkFileExist() || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 ||
          HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro ||
          HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus || HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) true else false
        // For example, a W4 user turning on enables custom translation at once. Other products
        // without the file trigger the download action instead.
        if (hasLocalCustomModel) {
          if (turnOn) {
            switchLab.isChecked = true
            TransManager.saveCustomSwitch(true)
            AiSpeechManager.shareInstance().enableCustomTranslation(true)
          }
        } else if (turnOn) {
          startDownloadAction?.invoke()
        }
        // Turning off always saves false and disables the engine, whether or not a model exists.
        if (!turnOn) {
          switchLab.isChecked = false
          TransManager.saveCustomSwitch(false)
          AiSpeechManager.shareInstance().enableCustomTranslation(false)
        }
        // Listeners get the switch's final checked state.
        EventBusUtils.postEvent(CustomSwitchEvent(switchLab.isChecked))
      }
    }

    SensorsUtil.trackEvent("TranslationSettingsPageCustomizedThesaurusPopupThesaurusEntry")
  }


  /**
   * If no action is registered, turning on without a local model only checks the switch.
   */
  private var startDownloadAction: (() -> Unit)? = null

  fun setOnStartDownloadAction(action: (() -> Unit)) {
    startDownloadAction = action
  }

  /**
   * Applied only once the fragment is resumed. The switch ends up on only for (true, true).
   * (false, true) turns it off and shows the retry dialog, while (true, false) or (false, false)
   * turn it off silently.
   */
  fun updateDownloadStatus(resultPair: Pair<Boolean, Boolean>) {
    lifecycleScope.launchWhenResumed {
      mBinding.switchLab.isChecked = resultPair.first && resultPair.second
      TransManager.saveCustomSwitch(mBinding.switchLab.isChecked)
      AiSpeechManager.shareInstance().enableCustomTranslation(mBinding.switchLab.isChecked)
      if (!resultPair.first && resultPair.second) {
        showDownloadErrorDialog()
      }
    }
  }

  /**
   * The close icon is hidden, so Cancel and Confirm are the only buttons. Confirm calls the same
   * download action again before dismissing.
   */
  private fun showDownloadErrorDialog() {
    context?.let {
      val title: CharSequence = getString(R.string.common_alert_tip)
      val content = getString(R.string.resource_download_fail_tip)
      val cancelText = getString(R.string.common_cancel)
      val confirmText = BaseApp.context().getString(R.string.common_ok)
      val dialog = Dialog(it, R.style.comm_transparent_dialog)
      val binding: CommDialogConfirmCancelBinding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
      binding.vTitleTv.text = title
      if (title.isEmpty()) {
        binding.vTitleTv.gone()
      }
      binding.vContentTv.text = content
      binding.vCancelTv.text = cancelText
      binding.vCloseIv.visibility = View.GONE
      binding.vConfirmTv.text = confirmText
      // Confirm retries the download
      binding.vConfirmTv.setOnClickListener {
        startDownloadAction?.invoke()
        dialog.dismiss()
      }
      binding.vCancelTv.setOnClickListener {
        dialog.dismiss()
      }
      binding.vCloseIv.setOnClickListener {
        dialog.dismiss()
      }
      dialog.setContentView(binding.root)
      dialog.show()
    }
  }

}
