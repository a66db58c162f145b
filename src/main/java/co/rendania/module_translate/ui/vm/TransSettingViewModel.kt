package co.rendania.module_translate.ui.vm

import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding

import com.rendania.upup.comm.databinding.CommDialogTipsBinding

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import co.rendania.custom_translation.ui.bean.LexiconItem
import co.rendania.custom_translation.util.CustomTransManager
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.bean.SettingEnum.BreakTime
import co.rendania.module_translate.bean.SettingEnum.EnvironmentNoise
import co.rendania.module_translate.bean.SettingEnum.FontSize
import co.rendania.module_translate.bean.SettingEnum.SpeechInterval
import co.rendania.module_translate.bean.SettingEnum.TtsSpeed
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.OfflineTool
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import com.blankj.utilcode.util.ActivityUtils
import com.therouter.TheRouter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.databinding.CommDialogConfirmBinding
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper

/**
 * Each update* method loads the current product's settings, changes one field, and saves them
 * through TransManager. Most then mirror the value into the matching LiveData for the settings UI.
 */
class TransSettingViewModel : BaseViewModel() {
    var mModeUtil: ModeUtil? = null

    val quickStartupItem = MutableLiveData<TranslateMode>()
    val customTransItem = MutableLiveData<LexiconItem>()
    val isOpenTtsItem = MutableLiveData<Pair<Boolean, TtsSpeed>>()
    val isOpenOfflineItem = MutableLiveData<Boolean>()
    val breakTimeItem = MutableLiveData<BreakTime>()
    val fontSizeItem = MutableLiveData<FontSize>()
    val environmentItem = MutableLiveData<EnvironmentNoise>()
    val isOpenGrabMic = MutableLiveData<Boolean>()
    val isOpenHeadsetLight = MutableLiveData<Boolean>()

    var offlineAvailable = MutableLiveData<Boolean>()

    val dealResultLiveData = MutableLiveData<Pair<Boolean, Boolean>>()

    fun cancelDownload() {
        CustomTransUtils.cancelDownload()
    }

    fun startDownload(needChecked: Boolean) {
        // If the file already exists, neither callback fires, so dealResultLiveData is not
        // updated.
        if (CustomTransUtils.checkFileExist()) return
        CustomTransUtils.startDownloadLibTask(
            onStart = {
                changeStateView(loading = true)
            },
            onEnd = { result ->
                // 关闭loading
                changeStateView(hide = true)
                // 发送结果
                dealResultLiveData.postValue(result to needChecked)
            }
        )
    }

    fun updateW4ListenFontSizeItem(fontSize: SettingEnum.W4ListenFontSize) {
        val product = HomeServiceImplWrap.userProduct
        val settings = TransManager.getProductSetting(product)
        settings.listenFontSize = fontSize
        TransManager.saveProductSetting(settings)
    }

    fun updateTransTtsItem(status: Boolean, speedValue: TtsSpeed) {
        val product = HomeServiceImplWrap.userProduct
        val settings = TransManager.getProductSetting(product)

        settings.isOpenTts = status
        settings.ttsSpeed = speedValue

        TransManager.saveProductSetting(settings)

        // setValue must run on the main thread, so callers of these update methods need to be on
        // it.
        isOpenTtsItem.value = status to speedValue

        // Settings are saved before the mode is toggled, so enableTtsAndPlay/disableTtsAndPlay
        // already see the new state.
        if (status) {
            ModeUtil.enableTtsAndPlay()
        } else {
            ModeUtil.disableTtsAndPlay()
        }
    }

    fun updateSpeechIntervalItem(interval: SpeechInterval) {
        val product = HomeServiceImplWrap.userProduct
        val settings = TransManager.getProductSetting(product)
        settings.speechInterval = interval
        TransManager.saveProductSetting(settings)
    }

    fun updateQuickStartupItem(quickMode: TranslateMode) {
        val product = HomeServiceImplWrap.userProduct
        val settings = TransManager.getProductSetting(product)
        settings.quickStartup = quickMode
        TransManager.saveProductSetting(settings)
        quickStartupItem.value = quickMode
    }

    fun updateOfflineItem(status: Boolean) {
        val product = HomeServiceImplWrap.userProduct
        val settings = TransManager.getProductSetting(product)
        settings.isOpenOffline = status
        TransManager.saveProductSetting(settings)

        // The switch first shows the requested state. Every rejected path below sets it back to
        // false, so the UI ends up off while openOffline stays as saved above.
        isOpenOfflineItem.value = status

        // The same lanPair string is the key for the purchase check and for the per-product
        // offlineMap entries, so both must be computed from the same codes.
        val lanPair = TransStringUtil.getLanPairString(mModeUtil?.selfCode, mModeUtil?.otherCode)
        val mode = mModeUtil

        if (status) {

            // If offline is already enabled, return early. This also skips the CustomTransManager
            // update at the end.
            if (mode?.isEnableOffline() == true) {
                return
            }

            // When mModeUtil is null, this comparison and the one above are false. A null mode
            // therefore skips the unsupported dialog but still reaches the purchase check.
            if (mode?.isSupportOffline() == false) {
                val selfLanguage = " ${TransLanguageTool.getLanguageNameByCode(mode?.selfCode)}(${mode?.selfCode}) "
                val otherLanguage = " ${TransLanguageTool.getLanguageNameByCode(mode?.otherCode)}(${mode?.otherCode}) "
                val context: Context = ActivityUtils.getTopActivity()
                val contentStr = BaseApp.context().getString(R.string.trans_not_yet_available_tip)
                    .replace("XXX", "$selfLanguage-$otherLanguage")
                val confirmText = context.getString(R.string.common_ok)
                val contentColor = Color.parseColor("#262626")
                val dialog = Dialog(context, R.style.comm_transparent_dialog)
                val binding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
                binding.vContentTv.text = contentStr
                binding.vContentTv.gravity = Gravity.CENTER
                binding.vContentTv.setTextColor(contentColor)
                binding.vSureBtn.text = confirmText
                binding.vTitleTv.text = ""
                binding.vSureBtn.setOnClickListener {
                    dialog.dismiss()
                }
                binding.vTitleTv.gone()
                dialog.setContentView(binding.root)
                dialog.show()
                isOpenOfflineItem.value = false
                return
            }

            if (!OfflineTool.isOfflineBuy(lanPair)) {
                val activity: Activity = ActivityUtils.getTopActivity()
                val contentStr = BaseApp.context().getString(R.string.trans_offline_pkg_not_buy)
                val confirmText = BaseApp.context().getString(R.string.trans_go_to_buy)
                val dialog = Dialog(activity, R.style.comm_transparent_dialog)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                val binding = CommDialogConfirmBinding.inflate(dialog.layoutInflater)
                binding.vCloseIv.visible()
                binding.vTitleTv.setHeight(0)
                binding.vTitleTv.text = ""
                binding.vContentTv.text = contentStr
                binding.vContentTv.gravity = Gravity.START
                binding.vConfirmTv.text = confirmText
                binding.vConfirmTv.setOnClickListener {
                    // These objects are stored before navigation so the offline package page can
                    // read the product and the origin page.
                    IntentHelper.addObjectForKey(HomeServiceImplWrap.userProduct, "CURRENT_PRODUCT")
                    IntentHelper.addObjectForKey("TranslateActivitySetting", "FROM_PAGE")
                    TheRouter
                        .build("/module_mine/OfflinePkgActivity")
                        .navigation()
                    dialog.dismiss()
                }
                binding.vCloseIv.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.setContentView(binding.root)
                dialog.show()
                isOpenOfflineItem.value = false
                return
            }

            // result is null only when mode is null. In that case neither dialog nor toast
            // appears.
            val result = mode?.openOffline()
            if (result != null) {
                if (!result.vaild) {
                    // vaild is false when resources are missing. sizes lists what still has to be
                    // downloaded.
                    logE("资源不存在, 缺少数量: ${result.sizes?.size}, 需要去下载离线包")
                    isOpenOfflineItem.value = false
                    val context = BaseApp.context()
                    val activity: Activity = ActivityUtils.getTopActivity()
                    val contentStr = context.getString(R.string.trans_offline_pkg_not_download)
                    val confirmText = context.getString(R.string.trans_go_to_download)
                    val cancelText = context.getString(R.string.common_cancel)
                    val dialog = Dialog(activity, R.style.comm_transparent_dialog)
                    val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
                    binding.vTitleTv.text = ""
                    binding.vTitleTv.gone()
                    binding.vContentTv.text = contentStr
                    binding.vCancelTv.text = cancelText
                    binding.vCloseIv.visibility = View.GONE
                    binding.vConfirmTv.text = confirmText
                    binding.vConfirmTv.setOnClickListener {
                        IntentHelper.addObjectForKey(HomeServiceImplWrap.userProduct, "CURRENT_PRODUCT")
                        IntentHelper.addObjectForKey("TranslateActivitySetting", "FROM_PAGE")
                        TheRouter
                            .build("/module_mine/OfflinePkgActivity")
                            .navigation()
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
                } else {
                    // offlineMap is keyed by product, then lanPair. A product's map is created on
                    // first enable.
                    val settings = TransManager.offlineSettings
                    val map = settings.offlineMap[product] ?: mutableMapOf()
                    map[lanPair] = true
                    settings.offlineMap[product] = map
                    TransManager.saveOfflineSetting(settings)
                    isOpenOfflineItem.value = true
                    showToast(BaseApp.context().getString(R.string.trans_offline_translation_is_on))
                }
            }
        } else {
            if (mode != null) {
                val result = mode.closeOffline()
                // If closing fails, the stored offline map and the switch are left unchanged.
                if (result) {
                    showToast(BaseApp.context().getString(R.string.trans_offline_translation_is_off))

                    //更新实例化后的product
                    val settings = TransManager.offlineSettings
                    val map = settings.offlineMap[product]
                    map?.put(lanPair, false)
                    map?.let { settings.offlineMap[product] = it }
                    TransManager.saveOfflineSetting(settings)

                    isOpenOfflineItem.value = false
                } else {
                    showDebugToast("离线关闭${if (result) "成功" else "失败"}")
                }
            }
        }
        // This runs after enable and disable alike, except after the early returns above.
        mode?.let {
            CustomTransManager.updateCustomTransSetting(it)
        }
    }

    fun updateEnvironmentItem(environmentNoise: EnvironmentNoise) {
        val product = HomeServiceImplWrap.userProduct
        val settings = TransManager.getProductSetting(product)
        settings.environmentNoise = environmentNoise
        TransManager.saveProductSetting(settings)
        environmentItem.value = environmentNoise
    }

    fun updateFontSizeItem(fontSize: FontSize) {
        val product = HomeServiceImplWrap.userProduct
        val settings = TransManager.getProductSetting(product)
        settings.fontSize = fontSize
        TransManager.saveProductSetting(settings)
        fontSizeItem.value = fontSize
    }

    fun updateBreakTimeItem(breakTime: BreakTime) {
        val product = HomeServiceImplWrap.userProduct
        val settings = TransManager.getProductSetting(product)
        settings.breakTime = breakTime
        TransManager.saveProductSetting(settings)
        breakTimeItem.value = breakTime
    }

    fun updateGrabMicItem(isOpen: Boolean) {
        val product = HomeServiceImplWrap.userProduct
        val settings = TransManager.getProductSetting(product)
        settings.isOpenGrabMic = isOpen
        TransManager.saveProductSetting(settings)
        isOpenGrabMic.value = isOpen
    }

}
