/*
 * Hosts a product-specific translation mode screen inside a frame and adds an offline-mode switch
 * above it. When the view is built, the router creates a child fragment chosen by mProductType.
 * The switch is then set from the stored per-product offline flag, and the speech synthesizer is
 * configured to match. Toggling the switch stores the flag, posts an OfflineWitchChangeEvent,
 * updates the icon and synthesizer, and calls refreshOfflinePkg. That method shows a "not
 * downloaded" panel in place of the frame when offline mode is on and no purchased package is
 * ready. EventBus events trigger that same refresh and a one-time guide dialog pointing at the
 * switch area.
 */
package co.rendania.module_translate.ui.fragment

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.LayoutModeWithOffllineBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.speech.OfflineManager
import co.rendania.speech.SynthesizeManager
import co.rendania.speech.utils.AiSpeechLogUtil
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.GuideDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.therouter.TheRouter
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.OfflineOpenGuideEvent
import com.rendania.upup.comm.model.OfflinePkgDownloadFinish
import com.rendania.upup.comm.model.OfflineWitchChangeEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@KeepAtRuntime
@AndroidEntryPoint
class ModeFragmentOffline : Hilt_ModeFragmentOffline<LayoutModeWithOffllineBinding, EmptyViewModel>() {
    /**
     * Keeps the guide dialog currently on screen so it can be dismissed before a new one is built,
     * by its own "next" button, or when the view is destroyed.
     */
    var guideDialog: GuideDialog? = null
    @JvmField
    var mProductType: TmkProductType? = null
    override val mViewModel: EmptyViewModel by viewModels()
    companion object {
        fun newInstance(mProductType: TmkProductType): ModeFragmentOffline {
            val fragment = ModeFragmentOffline()
            fragment.mProductType = mProductType
            return fragment
        }
    }
    /**
     * Runs on the main thread because refreshOfflinePkg changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OfflinePkgDownloadFinish) {
        refreshOfflinePkg()
    }
    override fun LayoutModeWithOffllineBinding.initView() {
        logD("每个模式的当前产品："+mProductType)
        // A null or unlisted product type falls back to ModeMSeries.
        val fragment = when (mProductType) {
            // For example, W4Plus routes to ModeW4 and ZERO routes to ModeZero.
            TmkProductType.W3,TmkProductType.WT2 -> {
                TheRouter.build("/module_translate/ModeWSeries").createFragment<Fragment>() as Fragment
            }
            TmkProductType.W4,TmkProductType.W4Plus,TmkProductType.W4Pro -> {
                TheRouter.build("/module_translate/ModeW4").createFragment<Fragment>() as Fragment
            }
            TmkProductType.M2, TmkProductType.M2P, TmkProductType.M3 -> {
                TheRouter.build("/module_translate/ModeMSeries").createFragment<Fragment>() as Fragment
            }
            TmkProductType.ZERO -> {
                TheRouter.build("/module_translate/ModeZero").createFragment<Fragment>() as Fragment
            }
            else -> {
                TheRouter.build("/module_translate/ModeMSeries").createFragment<Fragment>() as Fragment
            }
        }

        // Uses replace rather than add, so ll_frame holds only the newly chosen child.
        childFragmentManager.commit {
            replace(R.id.ll_frame, fragment)
        }

        // Reads the stored offline flag for the user's current product.
        switchOpenOfflline.isChecked = TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())
        if (switchOpenOfflline.isChecked) {
            EventBusUtils.postEvent(OfflineWitchChangeEvent(true))
            mBinding.ivOffline.setImageResource(R.mipmap.homebar_icon_offline_on)
            SynthesizeManager.shareInstance().useOfflineFirst()
        } else {
            EventBusUtils.postEvent(OfflineWitchChangeEvent(false))
            mBinding.ivOffline.setImageResource(R.mipmap.homebar_icon_offline_off)
            // The online branch is the counterpart to useOfflineFirst. It passes position 0 and
            // the SYNTHESIZER_ISPEECH name to addSynthesizer.
            SynthesizeManager.shareInstance().addSynthesizer(0, "SYNTHESIZER_ISPEECH");
        }
    }

    override fun initListener() = with(mBinding){
        switchOpenOfflline.setOnCheckedChangeListener { _, check ->
            if (check){
                // Offline mode can be enabled only for a product in the used-devices list.
                // Resetting the switch to false fires this listener again with check false, so
                // that nested call stores and posts the online state.
                if (!HomeServiceImplWrap.getHaveUsedDevices().contains(HomeServiceImplWrap.getUserProduct())){
                    showToast(getString(com.rendania.upup.comm.R.string.device_connect_device_first))
                    mBinding.switchOpenOfflline.isChecked = false
                    return@setOnCheckedChangeListener
                }
            }
            // The flag is saved before the event is posted and before refreshOfflinePkg runs,
            // because that method reads it back through TransManager.isOfflineMode().
            TransManager.saveIsOfflineMode(check, HomeServiceImplWrap.getUserProduct())
            EventBusUtils.postEvent(OfflineWitchChangeEvent(check))
            // The tracking event is sent only for the W4, W4Plus and W4Pro product types. It
            // records "开" or "关" as SetValue.
            if ( mProductType == TmkProductType.W4Pro
                || mProductType == TmkProductType.W4
                || mProductType == TmkProductType.W4Plus ) {
                SensorsUtil.trackEvent("W4ProHomeOfflineSwitchButton", hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().name,"SetValue" to if (check) "开" else "关"))
            }

            if (check) {
                showToast(getString(com.rendania.upup.comm.R.string.trans_offline_is_enabled))
                mBinding.ivOffline.setImageResource(R.mipmap.homebar_icon_offline_on)
                SynthesizeManager.shareInstance().useOfflineFirst()
            }else{
                showToast(getString(com.rendania.upup.comm.R.string.trans_online_is_enabled))
                mBinding.ivOffline.setImageResource(R.mipmap.homebar_icon_offline_off)
                SynthesizeManager.shareInstance().addSynthesizer(0, "SYNTHESIZER_ISPEECH");
            }
            refreshOfflinePkg()
        }

        btnGoToDownload.setOnClickListener {
            // The current product and the source page are handed over through IntentHelper under
            // the keys CURRENT_PRODUCT and FROM_PAGE before the download page is opened.
            IntentHelper.addObjectForKey(HomeServiceImplWrap.getUserProduct(), "CURRENT_PRODUCT")
            IntentHelper.addObjectForKey("TranslateActivitySetting", "FROM_PAGE")
            TheRouter.build("/module_mine/OfflinePkgActivity").navigation()
        }
    }

    override fun initObserve() {}

    override fun initRequestData() {}

    /**
     * Delivered on the main thread, because the dialog is anchored to a view in mBinding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OfflineOpenGuideEvent) {
        showOfflineGuideDialog()
    }

    /**
     * 查询本地离线包情况：当前产品已经购买的离线包中，哪些已经下载完成
     */
    private fun refreshOfflinePkg(){
        // Purchased packages are looked up by the product code. The result is null when the
        // eligibility data or that product's entry is absent.
        val listWithProduct = MineServiceImplWrap.getOfflineEligibility()?.allData?.get(HomeServiceImplWrap.getUserProduct().code)
        logD("产品 ${HomeServiceImplWrap.getUserProduct()} 已经购买的离线包：$listWithProduct")
        AiSpeechLogUtil.setLogLevel(0)
        // Each entry is split on "-", and its first and second parts go to isReadyOffline. For
        // "a-b" the call is isReadyOffline("a", "b"), and the entry is kept only when the result
        // is vaild.
        val listDownloaded = listWithProduct?.mapNotNull { next ->
            if (!OfflineManager.getInstance().isReadyOffline(next.split("-")[0],
                    next.split("-")[1]).vaild){
                null
            }else{
                next
            }
        }
        logD("产品 ${HomeServiceImplWrap.getUserProduct()} 已经下载的离线包：$listDownloaded")
        // The "not downloaded" panel appears only when offline mode is on and the ready list is
        // null or empty. In every other case the mode frame is shown.
        if (TransManager.isOfflineMode()){
            if (listDownloaded.isNullOrEmpty()) {
               mBinding.llNotDownload.visible()
               mBinding.llFrame.gone()
            }else{
               mBinding.llNotDownload.gone()
               mBinding.llFrame.visible()
            }
        }else{
           mBinding.llNotDownload.gone()
           mBinding.llFrame.visible()
        }
    }

    private fun showOfflineGuideDialog() {
        // The body waits until the fragment is resumed. Once the ALREADY_SHOW_OFFLINE_OPEN_INTRO
        // flag is set, it does nothing.
        lifecycleScope.launchWhenResumed {
            if (SpUtils.getBoolean("ALREADY_SHOW_OFFLINE_OPEN_INTRO", false)){
                return@launchWhenResumed
            }
            // Any earlier guide is dismissed first, so repeated events leave at most one dialog on
            // screen.
            guideDialog?.dismiss()
            guideDialog = null
            delay(400)
            guideDialog = GuideDialog.build()
                .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_open_offlline_guide) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        v.findViewById<TextView>(R.id.tv_next)
                            .setOnClickListener {
                                guideDialog?.dismiss()
                                guideDialog = null
                                // The intro flag is set only here. Until the user taps tv_next,
                                // every OfflineOpenGuideEvent shows the guide again.
                                SpUtils.putBoolean("ALREADY_SHOW_OFFLINE_OPEN_INTRO", true)
                            }
                    }
                })
                .setStageLightType(GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE)
                .setStageLightFilletRadius(com.blankj.utilcode.util.SizeUtils.dp2px(12f).toFloat())
                .setAlignBaseViewGravity(mBinding.llOfflineArea)
                .setAlignBaseViewGravity(Gravity.BOTTOM)
                .setBaseViewMarginTop(-com.blankj.utilcode.util.SizeUtils.dp2px(24f))
                .setCancelable(false)
            guideDialog?.show()
        }
    }

    /**
     * Refreshing on every resume updates the panel after the user returns from the package
     * download page.
     */
    override fun onResume() {
        logD( "ModeFragmentOffline 生命周期onResume")
        super.onResume()
        refreshOfflinePkg()
    }

    override fun onDestroy() {
        logD("ModeFragmentOffline 生命周期onDestroy")
        super.onDestroy()
    }

    /**
     * The guide is tied to a view in this binding, so it is dismissed and released together with
     * the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        guideDialog?.dismiss()
        guideDialog = null
    }
}
