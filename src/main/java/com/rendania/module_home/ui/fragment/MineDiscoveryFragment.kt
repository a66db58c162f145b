/*
 * Shows a discovery screen with a list of recommended tutorial entries, a new-user entry, feedback
 * and online-chat shortcuts, and links to product and lab pages. initView first fills the list
 * from the recommendations cached by HomeSpManager, and initRequestData then asks
 * DiscoveryViewModel for fresh data. initObserve sends each LiveData result to dealProductionInfo,
 * which shows the list and hands successful data back to the view model for local storage.
 * EventBus subscribers either show a one-time guide dialog or request the data again. The new-user
 * entry opens only after network, product, device-count and offline-mode checks pass.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.kongzue.dialogx.dialogs.GuideDialog
import com.therouter.TheRouter
import com.rendania.module_home.databinding.FragmentDiscoveryBinding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.HomeSpManager
import com.rendania.module_home.ui.activity.HomeChooseProductionActivity
import com.rendania.module_home.ui.adapter.ProductionInfoAdapter
import com.rendania.module_home.ui.bean.ProductionInfoBean
import com.rendania.module_home.ui.bean.ProductionRecommendBean
import com.rendania.module_home.ui.vm.DiscoveryViewModel
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.isChromeBook
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.model.DiscoveryEvent
import com.rendania.upup.comm.model.RefreshProductInfoEvent
import com.rendania.upup.comm.model.SwitchTabEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.showDiscoveryGuide

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.blemanager.TmkBleManager

@KeepAtRuntime
@AndroidEntryPoint
class MineDiscoveryFragment : Hilt_MineDiscoveryFragment<FragmentDiscoveryBinding, DiscoveryViewModel>() {

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment's
     * ViewModelStore.
     */
    override val mViewModel: DiscoveryViewModel by viewModels()

    /**
     * Created on first use; a row click reads the tapped bean from the adapter's current data,
     * sends its tracking event, then opens its url in CommWebActivity with its title.
     */
    private val productionInfoAdapter: ProductionInfoAdapter by lazy {
        ProductionInfoAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val bean = data[position]
                trackEvent(bean)
                CommWebActivity.start(bean.title, bean.url)
            }
        }
    }

    /**
     * Read once on first access, which happens in initView; because lazy keeps that value, later
     * updateLocalData writes never change it.
     */
    private val recommendDataCache: ProductionRecommendBean? by lazy {
        HomeSpManager.getProductionRecommendBean()
    }

    override fun FragmentDiscoveryBinding.initView() {
        tvNewUserTitle.text = "${tvNewUserTitle.text} ${TmkProductType.W3.getProductNameString()}"
        pagTranslator.setComposition(PAGFile.Load(BaseApp.context().assets, "ani_newuser_avantar.pag"))
        pagTranslator.setRepeatCount(0)
        pagTranslator.play()
        rvData.adapter = productionInfoAdapter
        // Shows the cached list right away, so the screen has content before the network result
        // arrives.
        recommendDataCache?.let {
            productionInfoAdapter.setList(it)
        }
        // The string resource carries an "XXX" placeholder, which is replaced with the W3 product
        // name.
        tvLongTextTips.text = getString(R.string.tutorial_zone_des).replace("XXX", TmkProductType.W3.getProductNameString())
    }

    /**
     * Success with data hides the error group, shows and stores the list; success with null data
     * changes nothing; any other status shows the error group only when no cache was loaded,
     * otherwise the cached list stays visible.
     */
    private fun dealProductionInfo(result: StateData<ProductionRecommendBean>) {
        if (result.status == StateData.DataStatus.SUCCESS) {
            result.data?.let {
                mBinding.clNetworkErrorGroup.gone()
                mBinding.rvData.visible()
                productionInfoAdapter.setList(it)
                mViewModel.updateLocalData(it)
            }
        } else {
            if (recommendDataCache == null) {
                mBinding.clNetworkErrorGroup.visible()
                mBinding.rvData.gone()
            }
        }
    }

    /**
     * ivMore and tvMore send the same event and open the same product-choice activity.
     */
    override fun initListener() {
        mBinding.ivMore.setOnClickListener { v: View? ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            SensorsUtil.trackEvent("DiscoveryPageProductEncyclopediaEntrance")
            context?.apply {
                startActivity(Intent(this, HomeChooseProductionActivity::class.java))
            }
        }

        with(mBinding) {
            tvMore.setOnClickListener { v: View? ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                SensorsUtil.trackEvent("DiscoveryPageProductEncyclopediaEntrance")
                context?.apply {
                    startActivity(Intent(this, HomeChooseProductionActivity::class.java))
                }
            }
            clLabor.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                TheRouter.build("/module_translate/AiLab").navigation()
            }

            // Retries with the same argument that onRefreshDiscoveryEvent passes.
            tvRetry.clickDelay {
                mViewModel.reqProductionInfo(true)
            }

            feedbackView.apply {
                setFeedbackClick {
                    dealFeedback()
                }
                setOnlineChatClick {
                    dealOnlineChat()
                }
            }

            // Initial visibility depends on the device type only; onResume recomputes it with the
            // product check added.
            clNewUser.visibility = if (isChromeBook()) View.GONE else View.VISIBLE
            // Checks run in a fixed order: network, then W3 product, then exactly two connected
            // BLE devices, then offline mode. For example, a W3 user with one connected device
            // gets the connect dialog, while one with two devices and offline mode on gets only a
            // toast. Only when every check passes is the new-user start status set before
            // navigating.
            clNewUser.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                SensorsUtil.trackEvent("NoviceVillageEntranceDiscoveryPage")
                if (!NetworkUtils.isConnected()) {
                    showToast(getString(R.string.common_network_error_check_it))
                    return@setOnClickListener
                }
                if (DeviceManager.getUserProduct() == TmkProductType.W3) {
                    if (TmkBleManager.getConnectedDevices().size != 2) {
                        showConnectDeviceTipsDialog()
                    } else {
                        if (TransServiceImplWrap.isOfflineMode) {
                            showToast(getString(R.string.please_turn_off_offline_feature))
                            return@setOnClickListener
                        }
                        TransServiceImplWrap.setNewUserStartedStatus()
                        TheRouter.build("/new_user/NewUser").navigation()
                    }
                } else {
                    showConnectDeviceTipsDialog()
                }
            }

            // Reuses clNewUser's listener through performClick, so this button goes through the
            // same checks.
            cbStart.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                clNewUser.performClick()
            }

        }
    }

    /**
     * With no network only a toast is shown; otherwise the feedback route opens with FROM_PAGE set
     * to 2.
     */
    private fun dealFeedback() {
        if (!NetworkUtils.isConnected()) {
            showToast(getString(R.string.common_network_error_check_it))
        } else {
            SensorsUtil.trackEvent("DiscoveryPageHoverWindowHelpFeedback")
            TheRouter.build("/module_mine/MineFeedBack")
                .withInt("FROM_PAGE", 2)
                .navigation()
        }
    }

    /**
     * Does nothing when the fragment has no context; otherwise opens chat with the same page value
     * 2 used for feedback.
     */
    private fun dealOnlineChat() {
        if (!NetworkUtils.isConnected()) {
            showToast(getString(R.string.common_network_error_check_it))
        } else {
            context?.let {
                SensorsUtil.trackEvent("DiscoveryPageHoverWindowOnlineCustomerService")
                MineServiceImplWrap.openChat(it, 2)
            }
        }
    }

    override fun initObserve() {
        mViewModel.apply {
            observeLiveData(productionInfoLiveData) {
                dealProductionInfo(it)
            }
        }
    }

    /**
     * Called without an argument, so the view model's default applies, unlike retry and refresh,
     * which pass true.
     */
    override fun initRequestData() {
        mViewModel.reqProductionInfo()
    }

    /**
     * Sticky, so a DiscoveryEvent posted before this subscriber registers is still delivered. On
     * ChromeBook no guide is shown, but it is still saved as shown and showDiscoveryGuide is
     * cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: DiscoveryEvent) {
        if (!isChromeBook()) {
            showNewUserGuide()
        } else {
            lifecycleScope.launch {
                HomeSpManager.saveDiscoveryGuideShowed()
                showDiscoveryGuide = false
            }
        }
    }

    /**
     * Runs on the main thread and reloads the list; the result comes back through the same
     * observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDiscoveryEvent(event: RefreshProductInfoEvent) {
        logD("onRefreshDiscoveryEvent")
        mViewModel.reqProductionInfo(true)
    }

    /**
     * Runs in lifecycleScope, so if the view lifecycle ends during the delays, the later steps are
     * cancelled.
     */
    private fun showNewUserGuide() {
        lifecycleScope.launch {
            delay(100)
            // setAlignBaseViewGravity is called twice: first with the view to highlight, then with
            // the gravity that places the guide below it, pulled 24 dp up by the negative top
            // margin.
            GuideDialog.build()
                .setStageLightType(GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE)
                .setStageLightFilletRadius(ConvertUtils.dp2px(12f).toFloat())
                .setAlignBaseViewGravity(mBinding.clNewUser)
                .setMaskColor(Color.parseColor("#A8000000"))
                .setAlignBaseViewGravity(Gravity.BOTTOM)
                .setBaseViewMarginTop(-ConvertUtils.dp2px(24f))
                .setCancelable(true)
                .show()
            // Saved as shown right after show(), so a dismissed guide is not offered again;
            // showDiscoveryGuide is cleared only 300 ms later.
            HomeSpManager.saveDiscoveryGuideShowed()
            delay(300)
            showDiscoveryGuide = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Visible only off ChromeBook and when HomeServiceImplWrap reports a W3 product; checked
        // on every resume, so a change of product while away takes effect.
        if (!isChromeBook() && HomeServiceImplWrap.getUserProduct() == TmkProductType.W3) mBinding.clNewUser.visible() else mBinding.clNewUser.gone()
    }

    private fun trackEvent(recommendBean: ProductionInfoBean) {
        // A null product is looked up as "-1"; when no type matches, productName is null and the
        // template writes the text "null", so moduleId 3 and wikiId 7 give "3-null-7".
        val productName = TmkProductType.get(recommendBean.product ?: "-1")?.productName
        SensorsUtil.trackEvent("SpecificTutorialOfProductEncyclopedia",
            hashMapOf("tutorial_title" to "${recommendBean.moduleId}-$productName-${recommendBean.wikiId}"))
    }

    /**
     * Builds the dialog only when a context exists; confirming posts SwitchTabEvent(0) and closes
     * it, while cancel only closes it.
     */
    private fun showConnectDeviceTipsDialog() {
        context?.let {
            val product = TmkProductType.W3
            val content = getString(R.string.discover_connect_xxx_first_then_tutorial_zone_access).replace("XXX", product.productName)
            val cancelText = getString(R.string.common_cancel)
            val confirmText = getString(R.string.mine_go_to_connect)
            // Taken from the application context rather than the fragment's; the title view is
            // hidden when this text is empty.
            val title = BaseApp.context().getString(R.string.common_alert_tip)
            val dialog = Dialog(it, R.style.comm_transparent_dialog)
            val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
            // Outside taps do not close the dialog, but setCancelable(true) still lets the back
            // key close it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            binding.vTitleTv.text = title
            if (title.isEmpty()) {
                binding.vTitleTv.gone()
            }
            binding.vContentTv.text = content
            binding.vCancelTv.text = cancelText
            // The close icon is hidden, so its listener below is set but cannot be tapped while
            // the icon stays gone.
            binding.vCloseIv.visibility = View.GONE
            binding.vConfirmTv.text = confirmText
            binding.vConfirmTv.setOnClickListener { v ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                // Switch to the first tab so the user can connect a device
                EventBusUtils.postEvent(SwitchTabEvent(0))
                dialog.dismiss()
            }
            binding.vCancelTv.setOnClickListener { v ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                dialog.dismiss()
            }
            binding.vCloseIv.setOnClickListener { v ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                dialog.dismiss()
            }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }
}
