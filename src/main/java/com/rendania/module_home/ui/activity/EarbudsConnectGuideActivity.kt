/*
 * Runs a pairing-guide screen with an auto-advancing product carousel and two ways out: scanning
 * for earbuds in a discovery dialog, or choosing a product manually. Auto-scroll is a single
 * Runnable posted on the ViewPager2. Each schedule call removes any pending post first, and posts
 * again only while the activity is resumed, the pager holds more than one item and it is idle. The
 * connect path checks permissions, then checks that Bluetooth is enabled, then opens the dialog
 * and starts view-model discovery. Analytics record an enter event and a single leave event with
 * time spent, and the shared currentInPairGuidePage flag is set for the screen's lifetime.
 */
package com.rendania.module_home.ui.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import co.rendania.blemanager.TmkBleManager
import com.therouter.TheRouter
import com.therouter.router.Route
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ActivityEarbudsConnectGuideBinding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.adapter.ProductCarouselAdapter
import com.rendania.module_home.ui.adapter.initialCarouselPosition
import com.rendania.module_home.ui.bean.defaultCarouselProducts
import com.rendania.module_home.ui.bean.matchProductType
import com.rendania.module_home.ui.dialog.DeviceDiscoveryDialog
import com.rendania.module_home.ui.vm.EarbudsConnectGuideViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.model.ProductChooseEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.currentInPairGuidePage
import com.rendania.upup.comm.utils.withAndroid17LocalNetwork
import dagger.hilt.android.AndroidEntryPoint
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * Next carousel page, wrapping back to the first; null when there are fewer than two pages.
 */
fun nextCarouselPosition(currentPosition: Int, itemCount: Int): Int? {
    // With fewer than two pages, returning null makes the auto-scroll Runnable return early
    // without rescheduling, which stops the cycle.
    if (itemCount < 2) return null
    // Wraps to the start, for example position 4 of 5 gives (4 + 1) % 5 = 0.
    return (currentPosition + 1) % itemCount
}

/**
 * All three conditions must hold. A single page, a paused screen or a drag in progress each block
 * a new post.
 */
fun shouldScheduleCarousel(isCarouselActive: Boolean, itemCount: Int, isScrollIdle: Boolean): Boolean =
    isCarouselActive && itemCount > 1 && isScrollIdle

/**
 * 连接指南页：引导用户连接设备，或手动选择产品。
 *
 * 进入方式：
 * ```kotlin
 * EarbudsConnectGuideActivity.start(context, EarbudsConnectGuideActivity.PREVIOUS_WELCOME)
 * ```
 */
@Route(path = "/module_home/EarbudsConnectGuide")
@AndroidEntryPoint
class EarbudsConnectGuideActivity :
    Hilt_EarbudsConnectGuideActivity<ActivityEarbudsConnectGuideBinding, EarbudsConnectGuideViewModel>() {

    override val mViewModel: EarbudsConnectGuideViewModel by viewModels()

    override var statusBarColorString: String = "#00000000"

    /**
     * Assigned in setupCarousel. The Runnable and scheduleCarouselAutoScroll both read it.
     */
    private lateinit var carouselAdapter: ProductCarouselAdapter
    /**
     * One ImageView per real product, rebuilt by setupDotsIndicator and restyled by
     * updateDotsIndicator.
     */
    private val dots = mutableListOf<ImageView>()

    /**
     * True only between onResume and onPause. It is one of the gates checked by
     * shouldScheduleCarousel.
     */
    private var isCarouselActive = false
    /**
     * Last state reported by the page-change callback. Scheduling is allowed only when it is IDLE.
     */
    private var carouselScrollState = ViewPager2.SCROLL_STATE_IDLE

    /**
     * Reads the adapter's full itemCount, which can differ from getRealItemCount. It reschedules
     * itself, and because each schedule call cancels first, at most one post is pending at a time.
     */
    private val carouselAutoScrollRunnable = Runnable {
        val currentItem = mBinding.vpProductCarousel.currentItem
        val itemCount = carouselAdapter.itemCount
        val nextPosition = nextCarouselPosition(currentItem, itemCount) ?: return@Runnable
        mBinding.vpProductCarousel.setCurrentItem(nextPosition, true)
        scheduleCarouselAutoScroll()
    }

    private val carouselPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Adapter positions are mapped to real product indices, because the dots exist only
            // for real items.
            val realPosition = carouselAdapter.getRealPosition(position)
            updateDotsIndicator(realPosition)
            scheduleCarouselAutoScroll()
        }

        // SETTLING is deliberately unhandled. An onPageSelected during settling fails the idle
        // check, so the next post happens when the state returns to IDLE.
        override fun onPageScrollStateChanged(state: Int) {
            carouselScrollState = state
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    scheduleCarouselAutoScroll()
                }
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    cancelCarouselAutoScroll()
                }
            }
        }
    }

    companion object {
        private const val CAROUSEL_INTERVAL_MS = 3000L
        /**
         * Detected devices of these types are not connected over BLE. Their type is saved and the
         * user is sent straight home.
         */
        private val SKIP_CONNECT_PRODUCTS = setOf(
            TmkProductType.WT2, TmkProductType.ZERO,
            TmkProductType.M2, TmkProductType.M2P,
            TmkProductType.W3, TmkProductType.M3,
            TmkProductType.UNKNOWN
        )

        /** 上一页来源常量，作为 [start] 中 [previousPage] 的可选值 */
        const val PREVIOUS_WELCOME = "欢迎页"
        /**
         * Source labels reported as previous_page in the enter analytics event.
         */
        const val PREVIOUS_DEVICE_DETAIL = "设备详情页"

        const val EXTRA_PREVIOUS_PAGE = "extra_previous_page"

        /**
         * An empty previousPage is sent as is and reported as an empty previous_page.
         */
        fun start(context: Context, previousPage: String = "") {
            TheRouter.build("/module_home/EarbudsConnectGuide")
                .withString(EXTRA_PREVIOUS_PAGE, previousPage)
                .navigation(context)
        }
    }

    /**
     * Transparent status bar with dark icons, and the content is drawn underneath it because
     * fitsSystemWindows is false.
     */
    override fun setStatusBar() {
        val statusBar = com.gyf.immersionbar.ImmersionBar.with(this)
        statusBar.statusBarColorInt(0)
        statusBar.statusBarDarkFont(true)
        statusBar.fitsSystemWindows(false)
        statusBar.init()
    }

    /**
     * Start time used to compute the duration reported in the leave event.
     */
    private var pairEnterTime: Long = 0L
    /**
     * Guards the shared currentInPairGuidePage flag, so it is set once here and cleared in
     * onDestroy.
     */
    private var pairGuideCounted = false
    /**
     * Ensures the leave event is sent only once, even if finish is called more than once.
     */
    private var pairLeaveTracked = false

    override fun ActivityEarbudsConnectGuideBinding.initView() {
        if (!pairGuideCounted) {
            pairGuideCounted = true
            currentInPairGuidePage = true
        }
        pairEnterTime = System.currentTimeMillis()
        SensorsUtil.trackEvent(
            "V4PairGuidePageEnter",
            hashMapOf("previous_page" to (intent?.getStringExtra(EXTRA_PREVIOUS_PAGE) ?: ""))
        )
        setupCarousel(this)
        tvHintSub.setText(CommR.string.pair_guide_page_instruction_sub)
        // An always-enabled callback replaces the default back behaviour. It opens the main tab
        // before finishing, so back never simply returns to the previous screen.
        onBackPressedDispatcher.addCallback(this@EarbudsConnectGuideActivity, true) {
            // 返回首页
            TheRouter.build("/module_main/MainTabActivity").navigation(this@EarbudsConnectGuideActivity)
            finish()
        }
        // Registered after setupCarousel has set the adapter, and unregistered in onDestroy.
        mBinding.vpProductCarousel.registerOnPageChangeCallback(carouselPageChangeCallback)
        // Drops any existing BLE connections before discovery begins.
        mBinding.btnConnectDevice.setOnClickListener {
            SensorsUtil.trackEvent("V4PairGuidePageClickPair", hashMapOf<String, Any>())
            TmkBleManager.disconnectAllDevices()
            checkBluetoothPermissionAndStartDiscovery()
        }
        mBinding.tvConnectManually.setOnClickListener {
            SensorsUtil.trackEvent("V4PairGuidePageManualConnect", hashMapOf<String, Any>())
            TmkBleManager.disconnectAllDevices()
            HomeServiceImplWrap.disConnectAllDevices()
            // An UNKNOWN product goes to the main tab. Any other product opens ChooseProduct,
            // preselected with its productName.
            val userProduct = DeviceManager.getUserProduct()
            if (userProduct == TmkProductType.UNKNOWN) {
                TheRouter.build("/module_main/MainTabActivity").navigation(this@EarbudsConnectGuideActivity)
            } else {
                TheRouter.build("/module_home/ChooseProduct").withString("product", userProduct.productName).withString("fromPage", "HomeMainDeviceFragment").navigation(this@EarbudsConnectGuideActivity)
            }
            finish()
        }
    }


    override fun initObserve() {}

    override fun initRequestData() {}

    // ───────────── Carousel ─────────────

    private fun setupCarousel(viewBind: ActivityEarbudsConnectGuideBinding) {
        carouselAdapter = ProductCarouselAdapter(defaultCarouselProducts)
        viewBind.vpProductCarousel.adapter = carouselAdapter
        // 从中间位置开始
        viewBind.vpProductCarousel.setCurrentItem(
            initialCarouselPosition(carouselAdapter.getRealItemCount()),
            false
        )
        // The dot count is the real product count, not the adapter's itemCount.
        setupDotsIndicator(carouselAdapter.getRealItemCount())
    }

    private fun scheduleCarouselAutoScroll() {
        // Cancelling first prevents two posts from overlapping when both onPageSelected and IDLE
        // reschedule for the same page change.
        cancelCarouselAutoScroll()
        val shouldSchedule = shouldScheduleCarousel(
            isCarouselActive,
            carouselAdapter.itemCount,
            carouselScrollState == ViewPager2.SCROLL_STATE_IDLE
        )
        if (shouldSchedule) {
            mBinding.vpProductCarousel.postDelayed(carouselAutoScrollRunnable, CAROUSEL_INTERVAL_MS)
        }
    }

    private fun cancelCarouselAutoScroll() {
        mBinding.vpProductCarousel.removeCallbacks(carouselAutoScrollRunnable)
    }

    override fun onResume() {
        super.onResume()
        isCarouselActive = true
        scheduleCarouselAutoScroll()
    }

    override fun onPause() {
        // The flag is cleared before cancelling, so a reschedule triggered by a late page callback
        // fails the gate.
        isCarouselActive = false
        cancelCarouselAutoScroll()
        super.onPause()
    }

    private fun setupDotsIndicator(count: Int) {
        val container = mBinding.llDotsIndicator
        container.removeAllViews()
        dots.clear()
        // The selected dot is 6 dp tall and 18 dp wide, the others are 6 dp square, and each dot
        // after the first has a 4 dp start margin. Index 0 is selected initially.
        val dotH = com.blankj.utilcode.util.SizeUtils.dp2px(6.0f)
        val selectedW = com.blankj.utilcode.util.SizeUtils.dp2px(18.0f)
        val unselectedW = com.blankj.utilcode.util.SizeUtils.dp2px(6.0f)
        val margin = com.blankj.utilcode.util.SizeUtils.dp2px(4.0f)
        repeat(count) { i ->
            val selected = i == 0
            val dot = ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    if (selected) selectedW else unselectedW, dotH
                ).apply { marginStart = if (i == 0) 0 else margin }
                setImageDrawable(
                    ContextCompat.getDrawable(
                        this@EarbudsConnectGuideActivity,
                        if (selected) R.drawable.shape_dot_selected else R.drawable.shape_dot_unselected
                    )
                )
            }
            dots.add(dot)
            container.addView(dot)
        }
    }

    private fun updateDotsIndicator(selectedPosition: Int) {
        val dotH = com.blankj.utilcode.util.SizeUtils.dp2px(6.0f)
        val selectedW = com.blankj.utilcode.util.SizeUtils.dp2px(18.0f)
        val unselectedW = com.blankj.utilcode.util.SizeUtils.dp2px(6.0f)
        val margin = com.blankj.utilcode.util.SizeUtils.dp2px(4.0f)
        // Every dot gets fresh layout params. A selectedPosition outside the list leaves all dots
        // unselected.
        dots.forEachIndexed { i, dot ->
            val selected = i == selectedPosition
            dot.layoutParams = LinearLayout.LayoutParams(
                if (selected) selectedW else unselectedW, dotH
            ).apply { marginStart = if (i == 0) 0 else margin }
            dot.setImageDrawable(
                ContextCompat.getDrawable(
                    this, if (selected) R.drawable.shape_dot_selected else R.drawable.shape_dot_unselected
                )
            )
        }
    }

    // ───────────── Device Discovery ─────────────

    private var discoveryDialog: DeviceDiscoveryDialog? = null

    private fun checkBluetoothPermissionAndStartDiscovery() {
        val permissions = Permission.Group.BLUETOOTH.toMutableList()
        // If the Bluetooth group is already granted, discovery starts without any request.
        if (XXPermissions.isGranted(this, permissions)) {
            logD("Bluetooth permissions already granted, starting discovery")
            startDiscoveryFlow()
        } else {
            logD("Requesting Bluetooth permissions")
            XXPermissions.with(this).permission(permissions)
                .withAndroid17LocalNetwork()
                .request(object : OnPermissionCallback {
                    override fun onGranted(grantedPermissions: List<String>, allGranted: Boolean) {
                        // The callback can arrive after the activity has started finishing, so it
                        // is ignored then.
                        if (isFinishing || isDestroyed) return
                        // A partial grant is treated like a denial, and discovery does not start.
                        if (allGranted) {
                            logD("All Bluetooth permissions granted")
                            startDiscoveryFlow()
                        } else {
                            logD("Only partial Bluetooth permissions granted: $grantedPermissions")
                            showToast(getString(CommR.string.pair_guide_permission_denied))
                        }
                    }

                    override fun onDenied(deniedPermissions: List<String>, alwaysDenied: Boolean) {
                        if (isFinishing || isDestroyed) return
                        // A permanent denial cannot be re-requested, so the user is offered the
                        // system settings instead.
                        if (alwaysDenied) {
                            logD("Bluetooth permissions permanently denied, guiding to settings")
                            showPermissionSettingsDialog(deniedPermissions)
                        } else {
                            logD("Bluetooth permissions denied: $deniedPermissions")
                            showToast(getString(CommR.string.pair_guide_permission_denied))
                        }
                    }
                })
        }
    }

    private fun startDiscoveryFlow() {
        // getDefaultAdapter returns null on devices without Bluetooth, and that case is handled
        // like a disabled adapter.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            logD("Bluetooth is not enabled")
            showToast(getString(CommR.string.pair_guide_bluetooth_disabled))
            return
        }
        showDiscoveryDialog()
        mViewModel.startDiscovery()
    }

    private fun showDiscoveryDialog() {
        // Prevents a second dialog from stacking while one is already shown.
        if (discoveryDialog?.isAdded == true) return
        discoveryDialog = DeviceDiscoveryDialog.newInstance().apply {
            onSetUpClick = { handleDeviceSelected(it) }
            onContinueClick = { navigateToMainAfterConnect() }
            show(supportFragmentManager, "DeviceDiscoveryDialog")
        }
    }

    private fun dismissDiscoveryDialog() {
        discoveryDialog?.dismissAllowingStateLoss()
        discoveryDialog = null
    }

    private fun handleDeviceSelected(device: BluetoothDevice) {
        // A null device name becomes an empty string before matching. A null matchedType is not in
        // the skip set, so that device goes to connectDevice.
        val deviceName = device.name ?: ""
        val matchedType = matchProductType(deviceName)
        if (matchedType in SKIP_CONNECT_PRODUCTS) {
            // 无需连接的产品：记录产品类型后直接跳转首页
            matchedType?.let { DeviceManager.saveHaveUsedDevice(it); HomeServiceImplWrap.saveUserProduct(it) }
            navigateToMainAfterConnect()
            return
        }

        mViewModel.connectDevice(device)
    }

    private fun navigateToMainAfterConnect() {
        // Reads the saved product and broadcasts it with skipDisconnect set, then opens the main
        // tab.
        val type = HomeServiceImplWrap.getUserProduct()
        logD("navigateToMainAfterConnect productType=$type")
        SensorsUtil.trackEvent("V4PairGuidePagePairSuccess", hashMapOf<String, Any>())
        EventBusUtils.postEvent(ProductChooseEvent(productType = type, skipDisconnect = true))
        TheRouter.build("/module_main/MainTabActivity").navigation(this)
        finish()
    }

    private fun showPermissionSettingsDialog(deniedPermissions: List<String>) {
        DialogFactory.createConfirmCancelDialog(
            this,
            content = getString(CommR.string.pair_guide_permission_settings_hint),
            confirm = getString(CommR.string.common_go_setting),
            cancel = getString(CommR.string.common_cancel),
            confirmCall = {
                XXPermissions.startPermissionActivity(this@EarbudsConnectGuideActivity, deniedPermissions)
            },
        ).show()
    }

    override fun finish() {
        if (!pairLeaveTracked) {
            pairLeaveTracked = true
            // The duration is in seconds as a Double, for example 4500 ms gives 4.5.
            val durationSec = (System.currentTimeMillis() - pairEnterTime) / 1000.0
            SensorsUtil.trackEvent("V4PairGuidePageLeave", hashMapOf("TimeSpent" to durationSec))
        }
        super.finish()
    }

    override fun onDestroy() {
        // Pending auto-scroll posts are removed and the callback is detached before teardown, so
        // neither runs against a destroyed screen.
        cancelCarouselAutoScroll()
        mBinding.vpProductCarousel.unregisterOnPageChangeCallback(carouselPageChangeCallback)
        super.onDestroy()
        if (pairGuideCounted) {
            pairGuideCounted = false
            currentInPairGuidePage = false
        }
        // 已连接两台及以上设备时停止扫描
        val connectedSize = TmkBleManager.getConnectedDevices().size
        // Scanning stops only when at least two devices are connected, and otherwise it is left
        // running.
        if (connectedSize >= 2) {
            TmkBleManager.stopScan()
        }
    }
}
