/*
 * Hosts a product-specific mode page inside a frame and adds an offline-mode switch, a
 * language-selection row and a panel that asks the user to download offline packages. initView
 * picks the child page by product, shows one of two switch rows, restores their checked state from
 * TransManager, announces it with OfflineWitchChangeEvent and sets the speech synthesizer to
 * match. Either switch listener saves the new mode, posts the same event, swaps the synthesizer,
 * then calls refreshOfflinePkg and updateLanguage. Those two methods also run on onResume and on
 * the download-finished and language-update events, so the frame, panel and language labels follow
 * state changed elsewhere.
 */
package co.rendania.module_translate.ui.fragment

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.FragmentModeW4OfflineBinding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.speech.OfflineManager
import co.rendania.speech.SynthesizeManager
import co.rendania.speech.utils.AiSpeechLogUtil
import com.therouter.TheRouter
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.OfflinePkgDownloadFinish
import com.rendania.upup.comm.model.OfflineWitchChangeEvent
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.R as CommR
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   : 模式页
 */
@KeepAtRuntime
class ModeW4OfflineFragment :
    Hilt_ModeW4OfflineFragment<FragmentModeW4OfflineBinding, EmptyViewModel>() {

    /**
     * No view-model state is used here; EmptyViewModel only fills the base class type parameter.
     */
    override val mViewModel: EmptyViewModel by viewModels()

    override fun FragmentModeW4OfflineBinding.initView() {
        // Only W4Plus gets the "/module_translate/ModeW4Plus" route; every other product, W4Pro
        // included, gets "/module_translate/ModeW4".
        val fragment = TheRouter.build(
            if (HomeServiceImplWrap.getUserProduct() ===
                TmkProductType.W4Plus
            ) "/module_translate/ModeW4Plus" else "/module_translate/ModeW4"
        ).createFragment<Fragment>() as Fragment
        // replace rather than add, so running initView again swaps the child page in ll_frame
        // instead of stacking a second one.
        childFragmentManager.beginTransaction().replace(R.id.ll_frame, fragment).commit()
        // W4Pro and W4Plus use the cnW4proSwitch row; all other products use cnW4Switch. Both
        // switches are set from the same stored value, so whichever is visible shows the current
        // mode.
        if (HomeServiceImplWrap.getUserProduct() === TmkProductType.W4Pro || HomeServiceImplWrap.getUserProduct() === TmkProductType.W4Plus) {
            cnW4Switch.gone()
            cnW4proSwitch.visible()
        } else {
            cnW4Switch.visible()
            cnW4proSwitch.gone()
        }
        switchOpenOffllineW4pro.isChecked =
            TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())
        switchOpenOfflline.isChecked =
            TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())

        // Only switchOpenOfflline is tested, which is enough because both switches were just given
        // the same value.
        if (switchOpenOfflline.isChecked) {
            EventBusUtils.postEvent(OfflineWitchChangeEvent(true))
            mBinding.ivOffline.setImageResource(R.mipmap.homebar_icon_offline_on)
            SynthesizeManager.shareInstance().useOfflineFirst()
        } else {
            EventBusUtils.postEvent(
                OfflineWitchChangeEvent(false)
            )
            mBinding.ivOffline.setImageResource(R.mipmap.homebar_icon_offline_off)

            // Online path: the same "SYNTHESIZER_ISPEECH" registration the switch listeners make
            // when the mode is turned off.
            SynthesizeManager.shareInstance().addSynthesizer(
                0,
                "SYNTHESIZER_ISPEECH"
            )
        }

        // Online, the swap is written only into the recent-language histories: with self "en" and
        // other "fr", "fr" is saved as the Mine language and "en" as the Other language.
        // updateLanguage then re-reads both codes to redraw the labels.
        mBinding.tvExchangeLanguage.clickDelay {
            // 交换语言 修改语言
            if (!TransServiceImplWrap.isOfflineMode()) {
                SensorsUtil.trackEvent("W4HomePageLanguageSelectionSwapButton")
                // 2.1 交换语言
                val myLanguageCode: String = TransServiceImplWrap.getW4SelfCode()
                val otherLanguageCode: String = TransServiceImplWrap.getW4OtherCode()
                // 2.2 更新历史常用语言
                saveUserHistory(
                    CommonLanguageBean(
                        code = otherLanguageCode
                    ), LanDirection.Mine
                )
                saveUserHistory(
                    CommonLanguageBean(
                        code = myLanguageCode
                    ), LanDirection.Other
                )
                updateLanguage()
            } else {
                // Both codes are read before either save, so the second save uses the original
                // self code rather than the one the first save just replaced.
                val selfLangH = TransServiceImplWrap.getW4SelfCode()
                val otherLangH = TransServiceImplWrap.getW4OtherCode()
                TransManager.saveOfflineLanSelf(otherLangH)
                TransManager.saveOfflineLanOther(selfLangH)
                updateLanguage()
            }
        }
        // Online, index 0 opens the change dialog for the user's own side and the other label
        // passes 1; offline, both labels open the same bottom dialog with both current codes.
        mBinding.tvMyLanguage.clickDelay {
            if (!TransServiceImplWrap.isOfflineMode()) {
                SensorsUtil.trackEvent("W4HomePageLanguageSelectionEntrance")
                TransServiceImplWrap.openW4ChangeLanguageDialog(
                    0,
                    requireActivity()
                )
            } else {
                TransServiceImplWrap.openW4BottomOfflineDialog(
                    requireActivity(),
                    TransServiceImplWrap.getW4SelfCode(),
                    TransServiceImplWrap.getW4OtherCode()
                )
            }
        }
        mBinding.tvOtherLanguage.clickDelay {
            if (!TransServiceImplWrap.isOfflineMode()) {
                SensorsUtil.trackEvent("W4HomePageLanguageSelectionEntrance")
                TransServiceImplWrap.openW4ChangeLanguageDialog(
                    1,
                    requireActivity()
                )
            } else {
                TransServiceImplWrap.openW4BottomOfflineDialog(
                    requireActivity(),
                    TransServiceImplWrap.getW4SelfCode(),
                    TransServiceImplWrap.getW4OtherCode()
                )
            }
        }

    }

    override fun initListener() {
        // Turning offline mode on is refused unless the current product is in the list of devices
        // already used. In that case the switch is reset to false, and for a CompoundButton that
        // fires this listener again with value false, which then takes the online path below.
        mBinding.switchOpenOffllineW4pro.setOnCheckedChangeListener { button, value ->
            if (value && !HomeServiceImplWrap.getHaveUsedDevices()
                    .contains(HomeServiceImplWrap.getUserProduct())
            ) {
                // tip 请先连接设备
                showToast(getString(CommR.string.device_connect_device_first))
                mBinding.switchOpenOffllineW4pro.setChecked(false)
                return@setOnCheckedChangeListener
            }
            // The mode is saved first, and refreshOfflinePkg and updateLanguage run last, so the
            // panel and labels are redrawn after the new value is stored.
            TransManager.saveIsOfflineMode(value, HomeServiceImplWrap.getUserProduct())
            EventBusUtils.postEvent(OfflineWitchChangeEvent(value))
            SensorsUtil.trackEvent(
                "W4ProHomeOfflineSwitchButton",
                hashMapOf(
                    "ProductModel" to HomeServiceImplWrap.getUserProduct().name,
                    "SetValue" to if (value) "开" else "关"
                )
            )
            if (value) {
                showToast(getString(CommR.string.trans_offline_is_enabled))
                mBinding.ivOffline.setImageResource(R.mipmap.homebar_icon_offline_on)
                SynthesizeManager.shareInstance().useOfflineFirst()
            } else {
                showToast(getString(CommR.string.trans_online_is_enabled))
                mBinding.ivOffline.setImageResource(R.mipmap.homebar_icon_offline_off)
                SynthesizeManager.shareInstance().addSynthesizer(
                    0,
                    "SYNTHESIZER_ISPEECH"
                )
            }
            refreshOfflinePkg()
            updateLanguage()
        }
        // Same sequence as the W4Pro switch, for the switch shown to other products; this listener
        // receives only the new Boolean.
        mBinding.switchOpenOfflline.setOnCheckedChangeListener { value: Boolean ->
            if (value && !HomeServiceImplWrap.getHaveUsedDevices()
                    .contains(HomeServiceImplWrap.getUserProduct())
            ) {
                showToast(getString(CommR.string.device_connect_device_first))
                mBinding.switchOpenOfflline.isChecked = false
                return@setOnCheckedChangeListener
            }
            TransManager.saveIsOfflineMode(value, HomeServiceImplWrap.getUserProduct())
            EventBusUtils.postEvent(OfflineWitchChangeEvent(value))

            SensorsUtil.trackEvent(
                "W4ProHomeOfflineSwitchButton",
                hashMapOf(
                    "ProductModel" to HomeServiceImplWrap.getUserProduct().name,
                    "SetValue" to if (value) "开" else "关"
                )
            )
            if (value) {
                // tip 离线模式已开启
                showToast(getString(CommR.string.trans_offline_is_enabled))
                mBinding.ivOffline.setImageResource(R.mipmap.homebar_icon_offline_on)
                SynthesizeManager.shareInstance().useOfflineFirst()
            } else {
                // tip 在线模式已开启
                showToast(getString(CommR.string.trans_online_is_enabled))
                mBinding.ivOffline.setImageResource(R.mipmap.homebar_icon_offline_off)
                SynthesizeManager.shareInstance().addSynthesizer(
                    0,
                    "SYNTHESIZER_ISPEECH"
                )
            }
            refreshOfflinePkg()
            updateLanguage()
        }
        // Both IntentHelper entries, the product under "CURRENT_PRODUCT" and the source page under
        // "FROM_PAGE", are stored before navigation() so the offline package page can read them
        // when it opens.
        mBinding.btnGoToDownload.setOnClickListener {  /* 打开离线包页面 */
            IntentHelper.addObjectForKey(HomeServiceImplWrap.getUserProduct(),
                "CURRENT_PRODUCT"
            )
            IntentHelper.addObjectForKey(
                "TranslateActivitySetting",
                "FROM_PAGE"
            )
            TheRouter.build("/module_mine/OfflinePkgActivity").navigation()
        }

    }

    /**
     * No observers; the page reacts through its listeners, EventBus handlers and onResume.
     */
    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    /**
     * Every call records the language in the general recent list. Mine also adds it to the
     * mother-language list and Other to the foreign-language list; any other direction updates
     * only the general list.
     */
    private fun saveUserHistory(
        languageBean: CommonLanguageBean,
        directionLanguage: LanDirection
    ) {
        TransManager.saveW4RecentUsedLang(languageBean)
        if (directionLanguage == LanDirection.Mine) {
            TransManager.saveW4RecentlyUseMotherLan(languageBean)
        } else if (directionLanguage == LanDirection.Other) {
            TransManager.saveW4RecentlyUseForeignLan(languageBean)
        }
    }

    override fun onDestroy() {
        logD("ModeW4OfflineFragment 生命周期onDestroy")
        super.onDestroy()
    }


    /**
     * Runs on the main thread because refreshOfflinePkg changes view visibility; it re-checks
     * which purchased pairs are now ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OfflinePkgDownloadFinish) {
        /* 刷新当前页面的缓存内容 */
        refreshOfflinePkg()
    }


    /**
     * Redraws the two language labels from the codes TransServiceImplWrap now returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        /* 刷新当前页面的语言内容 */
        updateLanguage()
    }

    /**
     * Recomputed on every resume, so returning from the package page or a language dialog shows
     * current packages and labels.
     */
    override fun onResume() {
        logD("ModeW4OfflineFragment 生命周期onResume")
        super.onResume()
        refreshOfflinePkg()
        updateLanguage()
    }

    /**
     * Public so it can be called from outside as well as from this fragment. Only the first
     * element of each name pair is shown.
     */
    fun updateLanguage() {
        val mLanguageDrawPair: Pair<String, String> =
            TransLanguageTool.getFullLanguageNamePair(TransServiceImplWrap.getW4SelfCode())
        val fLanguageDrawPair: Pair<String, String> =
            TransLanguageTool.getFullLanguageNamePair(TransServiceImplWrap.getW4OtherCode())
        mBinding.tvMyLanguage.text = mLanguageDrawPair.first
        mBinding.tvOtherLanguage.text = fLanguageDrawPair.first
    }

    /* 更新页面下载包的UI情况 */
    private fun refreshOfflinePkg() {
        // Eligibility may be null, and allData is keyed by product code, so mAllDataMap is null
        // when either is missing.
        val mOfflineEligibility = MineServiceImplWrap.getOfflineEligibility()
        val mAllDataMap: List<String>? =
            mOfflineEligibility?.allData?.get(HomeServiceImplWrap.getUserProduct().code)
        logD("产品 ${HomeServiceImplWrap.getUserProduct()} 已经购买的离线包：$mAllDataMap")
        /* 检查缓存的离线 */
        AiSpeechLogUtil.setLogLevel(0)
        val mAppOfflineLang =
            mAllDataMap?.filter {
                // Each entry is read as "from-to": "en-fr" gives mFrom "en" and mTo "fr", and the
                // pair is kept only if OfflineManager reports it ready.
                val mFrom: String = it.split("-")[0]
                val mTo: String = it.split("-")[1]
                OfflineManager.getInstance().isReadyOffline(mFrom, mTo).vaild
            }


        logD("产品 ${HomeServiceImplWrap.getUserProduct()} 已经下载的离线包：$mAppOfflineLang")
        // In offline mode, a null eligibility or no ready pair shows the not-downloaded panel and
        // hides both the frame and the language row. Otherwise, and always in online mode, the
        // frame is shown.
        val mCONTAINS_OFFLINE_LANG = TransManager.isOfflineMode()
        if (mCONTAINS_OFFLINE_LANG) {  /* 判断是否有可用的离线包 */
            if (mAppOfflineLang == null || mAppOfflineLang.isEmpty()) {
                mBinding.llNotDownload.visible()
                mBinding.llFrame.gone()
                mBinding.clSelectLanguage.gone()
            } else {   /* 显示 */
                mBinding.llNotDownload.gone()
                mBinding.llFrame.visible()
                /* 只有W4和W4plus才有语言选择入口 */
                if (HomeServiceImplWrap.getUserProduct() === TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() === TmkProductType.W4Plus)
                    // This branch only ever makes the row visible, so for W4Pro the row keeps
                    // whatever visibility it already had.
                    mBinding.clSelectLanguage.visible()
            }
        } else {
            mBinding.llNotDownload.gone()
            mBinding.llFrame.visible()
            /* 只有W4和W4plus才有语言选择入口 */
            if (HomeServiceImplWrap.getUserProduct() === TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() === TmkProductType.W4Plus)
                mBinding.clSelectLanguage.visible()
        }

    }

}
