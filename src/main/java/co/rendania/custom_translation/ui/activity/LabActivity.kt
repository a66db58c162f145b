/*
 * Screen of lab features (custom translation, AI teacher, cosplay and online TTS entries), where
 * entry visibility comes from saved preferences. The custom translation switch is the shared
 * state: user toggles, download results from LabViewModel.dealResultLiveData and CustomSwitchEvent
 * bus events all write mBinding.switchLab. User toggles and download results also persist the
 * value through TransManager and AiSpeechManager. A download starts when the screen requests data,
 * and finish cancels it.
 */
package co.rendania.custom_translation.ui.activity

import android.content.Intent
import android.os.Parcelable
import androidx.activity.viewModels
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.custom_translation.ui.vm.LabViewModel
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.databinding.ActivityLabBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.AIChatManager
import co.rendania.module_translate.ui.activity.TranslateActivityMain
import co.rendania.speech.AiSpeechManager
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.model.CustomSwitchEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@KeepAtRuntime
class LabActivity : Hilt_LabActivity<ActivityLabBinding, LabViewModel>() {

    override val mViewModel: LabViewModel by viewModels()

    override fun ActivityLabBinding.initView() {
        // The switch starts from the persisted flag; a later download result can overwrite it in
        // updateDownloadStatus.
        mBinding.switchLab.isChecked = TransManager.customSwitch
        // Defaults to false, so the AI teacher entry stays hidden unless the preference was set to
        // true.
        val isShowAiTeacher = SpUtils.getBoolean("IS_SHOW_AI_TEACHER_BUTTON", false)
        if (!isShowAiTeacher) {
            clAiTeacher.gone()
        }
        // Defaults to true, so the cosplay entry is hidden only when the preference is explicitly
        // false.
        val isShowAiCosplay = SpUtils.getBoolean("IS_SHOW_AI_COSPLAY_BUTTON", true)
        if(!isShowAiCosplay){
            clCosplay.gone()

        }
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.clCustomTranslate.setOnClickListener {
            SensorsUtil.trackEvent("AILabCustomTranslationEntrance")
            // The intro flag is saved on the first tap, so only that first tap shows the intro;
            // later taps open CustomTransActivity directly.
            if (!TransManager.customTranslateIntro) {
                startActivity(Intent(this, CustomTransIntroActivity::class.java))
                TransManager.saveCustomTranslateIntro(true)
            } else {
                startActivity(Intent(this, CustomTransActivity::class.java))
            }
        }
        mBinding.clAiTeacher.setOnClickListener {
            mViewModel.startAiChatActivity(this)
        }
        mBinding.switchLab.setOnCheckedChangeListener { buttonView, isChecked ->
            SensorsUtil.trackEvent("AILabCustomTranslationSwitch", hashMapOf<String, Any>("whether_to_turn_it_on" to if (isChecked) "是" else "否"))
            logD("switchLab isChecked = $isChecked")
            // Three cases follow: on with files present enables at once; on without files starts a
            // download and leaves the final state to updateDownloadStatus; off always disables,
            // whether or not files exist.
            val isSuccess = CustomTransUtils.checkFileExist()
            if (isSuccess && isChecked) {
                mBinding.switchLab.isChecked = true
                TransManager.saveCustomSwitch(true)
                AiSpeechManager.shareInstance().enableCustomTranslation(true)
            }
            if (!isSuccess && isChecked) {
               // Nothing is saved here; the switch, saved flag and speech setting are set when
               // dealResultLiveData reports back.
               mViewModel.startDownload(true)
            }
            if (!isChecked) {
                mBinding.switchLab.isChecked = false
                TransManager.saveCustomSwitch(false)
                AiSpeechManager.shareInstance().enableCustomTranslation(false)
            }
        }
        mBinding.clTtsOnline.setOnClickListener {
            TheRouter.build("/module_translate/TTSIntroduceActivity").navigation()
            SensorsUtil.trackEvent("AILabToneSelectionPortal")
        }
        mBinding.clCosplay.setOnClickListener {
            //1. 该功能仅在网络模式下生效，离线模式点击即提示
            if (TransManager.isOfflineMode()) {
                showToast(getString(R.string.cosplay_toast_entry_prompt2))
                return@setOnClickListener
            }
            //2. 该功能仅限连接ST版本的W系列耳机进行, 耳机需要升级时点击即提示
            val isWSeriesNeedUpgradeST = TmkBleManager.getConnectedDevices().filterIsInstance<W3BleDevice>().any {
                it.needUpgradeST
            }
            if (isWSeriesNeedUpgradeST) {
                showToast(getString(R.string.update_toast_prompt))
                return@setOnClickListener
            }
            //3. 该功能仅限连接双耳W3耳机进行，其他情况点击即提示
            if (HomeServiceImplWrap.connectingDeviceType == TmkProductType.W3
                && TmkBleManager.getConnectedDevices().size == 2
            ) {
                Intent(this, TranslateActivityMain::class.java).apply {
                    putExtra(
                        "Product",
                        HomeServiceImplWrap.connectingDeviceType as Parcelable
                    )
                    putExtra(
                        "TranslateMode",
                        TranslateMode.WTX_COSPLAY as Parcelable
                    )
                }.let {
                    startActivity(it)
                }
                SensorsUtil.trackEvent("AILabAICharacterEntrance")
                return@setOnClickListener
            }
            showToast(getString(R.string.cosplay_toast_entry_prompt1))
        }
    }

    private fun showDownloadErrorDialog() {
        // Confirm retries the download with true, which routes the outcome back through
        // updateDownloadStatus; cancel does nothing.
        DialogFactory.createConfirmCancelDialog(this,
            title = getString(R.string.common_alert_tip),
            content = getString(R.string.resource_download_fail_tip),
            cancel = getString(R.string.common_cancel),
            confirm = BaseApp.context().getString(R.string.common_ok),
            confirmCall = {
                mViewModel.startDownload(true) // 点击重试下载
            }, cancelCall = {
            }).show()
    }

    private fun updateDownloadStatus(resultPair: Pair<Boolean, Boolean>) {
        // Only (true, true) turns the switch on. Example: (false, true) turns it off and shows the
        // retry dialog, while (true, false) or (false, false) turn it off with no dialog.
        mBinding.switchLab.isChecked = resultPair.first && resultPair.second
        TransManager.saveCustomSwitch(mBinding.switchLab.isChecked)
        AiSpeechManager.shareInstance().enableCustomTranslation(mBinding.switchLab.isChecked)
        if (!resultPair.first && resultPair.second) {
            showDownloadErrorDialog()
        }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.dealResultLiveData, ::updateDownloadStatus)
    }

    override fun initRequestData() {
        // Passes false, while the user-driven toggle and the retry dialog pass true.
        mViewModel.startDownload(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomSwitchEventUpdate(event: CustomSwitchEvent) {
        logD("onCustomSwitchEventUpdate $event")
        // Only the switch is updated; the saved flag and speech setting are not touched here.
        mBinding.switchLab.isChecked = event.isOpened
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so any AI chat session is torn down whenever
        // this screen becomes visible again.
        AIChatManager.instance.destroy()
    }

    override fun finish() {
        super.finish()
        // Leaving through finish stops any running download so no result arrives for a closed
        // screen.
        mViewModel.cancelDownload()
    }

    override fun setStatusBar() {
        // 沉浸式状态栏配置
        val immersionBar = ImmersionBar.with(this)
        // Clears the base color before the white color with 0.2 alpha is applied; dark font is off
        // so the status bar text stays light.
        immersionBar.barParams.statusBarColor = 0
        immersionBar.statusBarAlpha(0.2f)
        immersionBar.statusBarColor("#ffffff")
        immersionBar.statusBarDarkFont(false)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
    }
}
