/*
 * Builds and drives the profile screen, choosing a guest or logged-in layout each time the view is
 * set up and again on every onResume, based on LoginServiceImplWrap.isGuestLogin. On the logged-in
 * path, refreshData asks MineViewModel for wallet and coupon data. The observers registered in
 * initObserve write the results back into the binding, and any collectable coupon IDs trigger a
 * batch collect request. Most entry rows send guests to the login route and otherwise log an
 * analytics event and open an activity or router path. For the IxleFen product, an offline-mode
 * switch mirrors TransServiceImplWrap.isOfflineMode, and its listener is detached whenever code
 * sets the switch. Whether the download prompt appears depends on whether any offline package for
 * the product reports ready in OfflineManager.
 */
package com.rendania.module_mine.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.speech.OfflineManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.MineFragmentHomeBinding
import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.ui.activity.JoinFacebookActivity
import com.rendania.module_mine.ui.activity.MineChargeActivity
import com.rendania.module_mine.ui.activity.MineContactUsActivity
import com.rendania.module_mine.ui.activity.MineCouponActivity
import com.rendania.module_mine.ui.activity.MineExchangeFishActivity
import com.rendania.module_mine.ui.activity.MineMyOrderActivity
import com.rendania.module_mine.ui.activity.MineOfficialAccountActivity
import com.rendania.module_mine.ui.activity.MineOfflinePkgActivity
import com.rendania.module_mine.ui.activity.MinePersonalActivity
import com.rendania.module_mine.ui.activity.MineSettingActivity
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.model.OfflineWitchChangeEvent
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionHints
import com.rendania.upup.comm.service.subscription.SubscriptionEntryPolicy
import com.rendania.upup.comm.service.subscription.SubscriptionPageNavigator
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.ui.CommRefreshHeader
import com.rendania.upup.comm.utils.AvatarHelper
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.SensorsUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Locale

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<MineFragmentHomeBinding, MineViewModel>() {

    /**
     * The view model is scoped to this fragment through viewModels(), so it survives configuration
     * changes but is not shared with the host activity.
     */
    override val mViewModel: MineViewModel by viewModels()

    /**
     * Left empty because wallet and coupon requests go through refreshData from onResume and from
     * pull-to-refresh, so they repeat every time the screen comes back instead of once at
     * creation.
     */
    override fun initRequestData() {

    }

    /**
     * Inflates with attachToParent false because the fragment manager attaches the returned root
     * itself. The binding is kept in mBinding, which every other method here reads.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = MineFragmentHomeBinding.inflate(inflater, container, false)
        mBinding = binding
        return binding.root
    }

    /**
     * Installs the common refresh header, then picks the guest or logged-in layout once. onResume
     * makes the same choice again, so a login finished on another screen is picked up when the
     * user returns.
     */
    override fun MineFragmentHomeBinding.initView() {
        // 设置刷新头部
        vSwipeRefreshLayout.setRefreshHeader(CommRefreshHeader(requireContext()))
        vSwipeRefreshLayout.apply {
            setEnableLoadMore(true)       //启用上拉加载功能
            setEnableAutoLoadMore(false)   //关闭列表惯性滑动到底部时自动加载更多
        }

        // 根据登录状态设置UI
        if (LoginServiceImplWrap.isGuestLogin) {
            setupGuestUI()
        } else {
            setupLoggedInUI()
        }
    }

    /**
     * Wires every click target. Rows that need an account check isGuestLogin when clicked, not at
     * wiring time, so a user who logs in later gets through without the listeners being rebuilt.
     */
    override fun initListener() {
        mBinding.apply {
            // A pull starts refreshData. The spinner is stopped later by processWalletInfo when
            // the wallet arrives, or right away in refreshData when there is no network.
            vSwipeRefreshLayout.setOnRefreshListener {
                refreshData()
            }
            llMySubscription.clickDelay {
                // The analytics event is sent before the guest check, so guest taps are recorded
                // too. Its jump_page value comes from the cached subscription overview: the
                // management page if IxleFen is purchased, otherwise paywall.
                IxleFenAnalytics.track(
                    SensorsCustomEvent.IxleFenProfileClickSubscriptionEntry,
                    IxleFenAnalytics.withStatus(
                        "jump_page" to if (SubscriptionEntryPolicy.isIxleFenPurchased(IxleFenSubscriptionHints.currentOverview())) {
                            "订阅管理页"
                        } else {
                            "paywall"
                        }
                    )
                )
                if (LoginServiceImplWrap.isGuestLogin) {
                    IxleFenAnalytics.loginPrompt("个人中心-我的订阅")
                    goLoginFromInner()
                } else {
                    SubscriptionPageNavigator.openCurrentProduct()
                }
            }
            // The avatar and the llPerson row lead to the same place: the login route for guests,
            // or the personal page after a PersonalCenter event.
            vHeadImage.setOnClickListener {
                if (LoginServiceImplWrap.isGuestLogin) {
                    goLoginFromInner()
                } else {
                    SensorsUtil.trackEvent("PersonalCenter")
                    activity?.let {
                        it.startActivity(Intent(it, MinePersonalActivity::class.java))
                    }
                }
            }

            llPerson.setOnClickListener {
                if (LoginServiceImplWrap.isGuestLogin) {
                    goLoginFromInner()
                    return@setOnClickListener
                }
                SensorsUtil.trackEvent("PersonalCenter")
                activity?.let {
                    it.startActivity(Intent(it, MinePersonalActivity::class.java))
                }
            }

            // Copies the text of tvUserId, which setupLoggedInUI fills with the user's imId. For
            // guests the copy row is hidden by setupGuestUI.
            llCopy.setOnClickListener {
                (context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).also {
                    it.setPrimaryClip(ClipData.newPlainText("label", mBinding.tvUserId.text))
                }
                getString(CommR.string.common_copy_success).showToast()
            }

            llMyFish.setOnClickListener {
                if (LoginServiceImplWrap.isGuestLogin) {
                    goLoginFromInner()
                    return@setOnClickListener
                }
                SensorsUtil.trackEvent("MyPageThirdPartyTopUp")
                // The from_activity extra tells MineChargeActivity that it was opened from this
                // fragment. The exchange row below passes the same pair.
                Pair("from_activity","MineFragment").also {
                    activity?.let { ctx ->
                        val intent = Intent(
                            ctx,
                            MineChargeActivity::class.java
                        )
                        intent.putExtra(it.first, it.second)
                        ctx.startActivity(intent)
                    }
                }
            }

            llOfflineTrans.setOnClickListener {
                if (LoginServiceImplWrap.isGuestLogin) {
                    goLoginFromInner()
                    return@setOnClickListener
                }
                SensorsUtil.trackEvent("MyPageOfflinePackagePurchase")
                activity?.let {
                    it.startActivity(Intent(it, MineOfflinePkgActivity::class.java))
                }
            }

            llCoupon.setOnClickListener {
                if (LoginServiceImplWrap.isGuestLogin) {
                    goLoginFromInner()
                    return@setOnClickListener
                }
                SensorsUtil.trackEvent("Coupons")
                activity?.let {
                    it.startActivity(Intent(it, MineCouponActivity::class.java))
                }
            }

            // This row is only visible when LoginServiceImplWrap.isFishRechargeAvailable is true,
            // which setupLoggedInUI checks on each resume.
            llChargeFish.setOnClickListener {
                if (LoginServiceImplWrap.isGuestLogin) {
                    goLoginFromInner()
                    return@setOnClickListener
                }
                SensorsUtil.trackEvent("MyPageFishCardRedemption")
                Pair("from_activity","MineFragment").also {
                    activity?.let { ctx ->
                        val intent = Intent(
                            ctx,
                            MineExchangeFishActivity::class.java
                        )
                        intent.putExtra(it.first, it.second)
                        ctx.startActivity(intent)
                    }
                }
            }

            llMyOrder.setOnClickListener {
                if (LoginServiceImplWrap.isGuestLogin) {
                    goLoginFromInner()
                    return@setOnClickListener
                }
                SensorsUtil.trackEvent("MyOrders")
                activity?.let {
                    it.startActivity(Intent(it, MineMyOrderActivity::class.java))
                }
            }

            // Contact and settings are open to guests. These two rows skip the login check.
            llContactUs.setOnClickListener {
                SensorsUtil.trackEvent("GoToContactUs",
                    hashMapOf(Pair("Entrance", "我的页入口")))
                activity?.let {
                    it.startActivity(Intent(it, MineContactUsActivity::class.java))
                }
            }
            llSetting.setOnClickListener {
                SensorsUtil.trackEvent("MyPageSettings")
                activity?.let {
                    it.startActivity(Intent(it, MineSettingActivity::class.java))
                }
            }

            tvProductionInfo.setOnClickListener {
                // IxleFen users get an external tutorial page. Other products get the in-app
                // product page.
                if (HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
                    val h5Url = "https://www.brand.example/pages/ixlefen-tutorials"
                    openBrowser(h5Url)
                } else {
                    SensorsUtil.trackEvent("MyPageEncyclopediaOfProducts")
                    TheRouter.build("/module_home/HomeProductionActivity").navigation()
                }
            }
            tvAiLab.setOnClickListener {
                TheRouter.build("/module_translate/AILabTabActivity").navigation()
            }
            // 意见反馈
            mBinding.feedbackView.apply {
                // Both feedback actions check connectivity first and show the network error toast
                // when offline. Neither the analytics event nor the navigation happens in that
                // case.
                setFeedbackClick {
                    dealFeedback()
                }
                setOnlineChatClick {
                    dealOnlineChat()
                }
            }
            // Leads to goToAppStore, which tries a market URI first and then a web listing.
            tvGiveMark.setOnClickListener {
                goToAppStore()
            }
            llCommunity.setOnClickListener {
                // The destination follows the app language: simplified Chinese opens the official
                // account page, and any other language opens the Facebook community page. This
                // matches the label and icon that setupLoggedInUI gives the row.
                if (LanguageUtil.isSimpleZh()) {
                    SensorsUtil.trackEvent("MyPageOfficialAccountEntryView")
                    activity?.let {
                        it.startActivity(Intent(it, MineOfficialAccountActivity::class.java))
                    }
                } else {
                    SensorsUtil.trackEvent("MyPageFBCommunityEntry")
                    activity?.let {
                        it.startActivity(Intent(it, JoinFacebookActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Each observer forwards to a handler below. Wallet data sets the balance and ends the
     * refresh. A coupon list can start a second request, whose result comes back through
     * collectCouponResult.
     */
    override fun initObserve() {
        observeLiveData(mViewModel.walletInfo){ data ->
            processWalletInfo(data)
        }

        observeLiveData(mViewModel.collectableCouponList) { data ->
            processCouponList(data)
        }

        observeLiveData(mViewModel.collectCouponResult) { data ->
            processCollectCouponResult(data)
        }
    }

    /**
     * Shows the balance after toInt and stops the pull-to-refresh spinner. It also passes the
     * balance to MineManager.saveBalance.
     */
    private fun processWalletInfo(data: WalletInfo) {
        mBinding.tvMyFish.text = data.balance.toInt().toString()
        mBinding.vSwipeRefreshLayout.finishRefresh()
        MineManager.saveBalance(data.balance)
    }

    /**
     * An empty list means nothing can be collected, so no request is sent. Otherwise every listed
     * coupon ID is sent in one batch request together with the current user's id.
     */
    private fun processCouponList(data: List<Long>) {
        if (data.isNotEmpty()) {
            logD(data.toString(), "可自动领取的优惠券")
            mViewModel.reqBatchCollectCoupon(LoginServiceImplWrap.getUserInfo()?.id!!, data)
        }
    }

    /**
     * The outcome of the automatic coupon collection is only reported through a debug toast. The
     * user sees nothing in regular use.
     */
    private fun processCollectCouponResult(data: Boolean) {
        if (data) {
            "自动领取优惠券成功！".showDebugToast()
        } else {
            "自动领取优惠券失败！".showDebugToast()
        }
    }

    private fun dealFeedback() {
        if (!NetworkUtils.isConnected()) {
            getString(CommR.string.common_network_error_check_it).showToast()
        } else {
            SensorsUtil.trackEvent("MyPageHoverWindowHelpFeedback")
            // FROM_PAGE 3 is the same value that dealOnlineChat passes to
            // MineServiceImplWrap.openChat.
            TheRouter.build("/module_mine/MineFeedBack").withInt("FROM_PAGE", 3).navigation()
        }
    }

    private fun dealOnlineChat() {
        if (!NetworkUtils.isConnected()) {
            getString(CommR.string.common_network_error_check_it).showToast()
        } else {
            // With no attached context, the click is dropped silently and no event is logged.
            context?.let {
            SensorsUtil.trackEvent("MyPageHoverWindowOnlineCustomerService")
            MineServiceImplWrap.openChat(it, 3)
            }
        }
    }

    // 从内部启动登录页
    private fun goLoginFromInner() {
        TheRouter
            .build("/module_login/Welcome")
            .withBoolean("isFromInner", true)
            .navigation()
    }

    /**
     * Tries a market details URI for this package first. If no installed app handles it, the same
     * intent is reused with a web listing URL. If neither resolves, or the fragment has no
     * activity, the tap does nothing.
     */
    private fun goToAppStore() {
        val pm = activity?.packageManager
        val packageName = activity?.packageName
        if (pm != null && packageName != null) {
            val marketUri = "market://details?id=$packageName"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(marketUri)
            if (intent.resolveActivity(pm) != null) {
                startActivity(intent)
            } else {
                val marketBrowserUri = "https://play.google.com/store/apps/details?id=$packageName"
                intent.data = Uri.parse(marketBrowserUri)
                if (intent.resolveActivity(pm) != null) {
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 当前产品是否已存在可用的离线翻译包。
     *
     * 满足任一语言对 ready 即返回 true。
     */
    private fun hasReadyIxleFenOfflinePackage(): Boolean {
        // A null eligibility object, a null map or a missing product code all give an empty list,
        // so the result is false.
        val offlinePackageList = MineServiceImplWrap.getOfflineEligibility()
            ?.allData
            ?.get(HomeServiceImplWrap.getUserProduct().code)
            ?: emptyList()

        // Each entry is split on "-". Entries with fewer than two parts count as not ready, and
        // parts after the second are ignored. For example, "en-fr" asks OfflineManager about en to
        // fr. Any single ready pair makes the method return true.
        return offlinePackageList.any { packageName ->
            val languageParts = packageName.split("-")
            if (languageParts.size < 2) {
                false
            } else {
                OfflineManager.getInstance()
                    .isReadyOffline(languageParts[0], languageParts[1])
                    .vaild
            }
        }
    }

    /**
     * Runs when the fragment is shown or hidden through the fragment manager, which does not
     * trigger onResume. Becoming visible re-evaluates the device log and the subscription entry.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logD("我的页面是否可见？${!hidden}")
        if(!hidden){
            showDurationItem()
            // 离开再回来时刷新入口状态
            updateMySubscriptionEntry()
        }
    }

    /**
     * Each resume re-applies the layout for the current login state. Logged-in users also get a
     * data refresh, a reload of the avatar and the settings red dot.
     */
    override fun onResume() {
        super.onResume()
        logD("我的页面onResume")
        // 检查是否需要更新UI状态
        if (LoginServiceImplWrap.isGuestLogin) {
            setupGuestUI()
        } else {
            setupLoggedInUI()
            refreshData()
            lifecycleScope.launch {
                refreshHeadIcon()
            }
            // The preference defaults to true, so the settings red dot stays visible until
            // something stores false under NEED_SHOW_PUSH_SETTING_DOT.
            if (SpUtils.getBoolean("NEED_SHOW_PUSH_SETTING_DOT", true)) {
                mBinding.mineSettingRedDot.visible()
            } else {
                mBinding.mineSettingRedDot.gone()
            }
        }
    }

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK and starts the intent through the context only when some
     * activity resolves it. With no browser, or no context, nothing happens, and any exception is
     * printed instead of thrown.
     */
    fun openBrowser(url: String) {
        try {
            logD("h5 url = $url")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val componentName = context?.packageManager?.let { intent.resolveActivity(it) }
            if (componentName != null) {
                context?.startActivity(intent)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    // 初始化轮播图
    fun initBanner() {
        // Both layout setup paths call this from every onResume. The adapter check makes every
        // call after the first return at once, so the banner is built only once per view.
        if (mBinding.banner.adapter != null) return
        mBinding.banner.addBannerLifecycleObserver(this) //添加生命周期观察者
        val bannerData: List<Int>
        // Simplified Chinese shows one image, and other languages show three. The position-based
        // click handling below relies on that three-item order.
        if(LanguageUtil.isSimpleZh()) {
            bannerData = listOf(CommR.mipmap.mine_banner_img_cn)
        } else {
            bannerData = listOf(CommR.mipmap.mine_banner_img_intl_en2, CommR.mipmap.mine_banner_img_intl_en1, CommR.mipmap.mine_banner_img_intl_en3)
        }
        mBinding.banner.setAdapter(object : BannerImageAdapter<Int>(bannerData) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: Int,
                position: Int,
                size: Int
            ) {
                val imageView = holder.imageView
                imageView.setImageResource(data)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                // The language is read again at click time, not at bind time. In simplified
                // Chinese, every image opens the research URL with the user's imId appended.
                holder.imageView.setOnClickListener {
                    if (LanguageUtil.isSimpleZh()) {
                        SensorsUtil.trackEvent(
                            "OperationBannerCardClick",
                            hashMapOf(
                                Pair("CardType", "用户体验计划（国内）"),
                                Pair("AppLanguage", Locale.getDefault().language)
                            )
                        )
                        val experienceResearchUrl = DINetworkModule.getExperienceResearchUrl()
                        openBrowser(experienceResearchUrl + LoginServiceImplWrap.getUserInfo()?.imId)
                    } else {
                        // The position is the index into bannerData: 0 is intl_en2 (Facebook URL
                        // plus the language code), 1 is intl_en1 (recruitment URL plus the
                        // language code) and 2 is intl_en3 (the creator page).
                        when (position) {
                            0 -> {
                                openBrowser(DINetworkModule.getOpenFacebookUrl() + Locale.getDefault().language)
                                SensorsUtil.trackEvent(
                                    "OperationBannerCardClick",
                                    hashMapOf(
                                        Pair("CardType", "Facebook"),
                                        Pair("AppLanguage", Locale.getDefault().language)
                                    )
                                )
                            }
                            1 -> {
                                openBrowser(DINetworkModule.getUserRecruitmentUrl() + Locale.getDefault().language)
                                SensorsUtil.trackEvent(
                                    "OperationBannerCardClick",
                                    hashMapOf(
                                        Pair("CardType", "用户招募"),
                                        Pair("AppLanguage", Locale.getDefault().language)
                                    )
                                )
                            }
                            2 -> {
                                openBrowser("https://www.brand.example/pages/creator")
                                SensorsUtil.trackEvent(
                                    "OperationBannerCardClick",
                                    hashMapOf(
                                        Pair("CardType", "活动卡片"),
                                        Pair("AppLanguage", Locale.getDefault().language)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }).addBannerLifecycleObserver(this).setIndicator(CircleIndicator(context))
    }


    /**
     * Sends the wallet and coupon requests with the user id as a string.
     */
    private fun refreshData(){
        mViewModel.reqWalletInfo(LoginServiceImplWrap.getUserInfo()?.id.toString())
        mViewModel.reqHasCollectableCoupon(LoginServiceImplWrap.getUserInfo()?.id.toString())

        // When there is no network, the spinner is stopped here directly, instead of waiting for
        // processWalletInfo, the only other place that ends it.
        if (!NetworkUtils.isConnected()){
            mBinding.vSwipeRefreshLayout.finishRefresh()
        }
    }

    /**
     * A null or empty avatar loads the default resource as a circle. Otherwise the URL loads with
     * the default as placeholder, resized to 60 dp square and circle-cropped.
     */
    private fun refreshHeadIcon() {
        val userInfo = LoginServiceImplWrap.getUserInfo()
        val headUrl = userInfo?.avatar

        logD("头像地址：$headUrl")

        val defaultAvatarRes = AvatarHelper.defaultAvatarRes()

        mBinding.vHeadImage.visible()
        if (headUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(defaultAvatarRes)
                .circleCrop()
                .into(mBinding.vHeadImage)
        } else {
            Glide.with(this)
                .load(headUrl)
                .placeholder(defaultAvatarRes)
                .override(ConvertUtils.dp2px(60f), ConvertUtils.dp2px(60f))
                .circleCrop()
                .into(mBinding.vHeadImage)
        }
    }


    /**
     * Online mode always shows the offline translation entry and hides the download prompt. In
     * offline mode, the prompt appears only when no listed package for the product reports ready.
     */
    private fun refreshOfflineDownloadState(isOfflineMode: Boolean) {
        if (!isOfflineMode) {
            mBinding.llOfflineNotDownloaded.visibility = View.GONE
            mBinding.llOfflineTrans.visibility = View.VISIBLE
            return
        }

        // The negated isNullOrEmpty makes this true only when at least one package is ready. A
        // null eligibility result or no ready pair both give false, so the prompt is shown.
        val hasOfflinePackage = !MineServiceImplWrap.getOfflineEligibility()
            ?.allData?.get(HomeServiceImplWrap.getUserProduct().code)
            ?.mapNotNull {
                val languageInfo = it.split("-")
                if (OfflineManager.getInstance().isReadyOffline(languageInfo[0], languageInfo[1]).vaild) it else null
            }
            .isNullOrEmpty()

        if (hasOfflinePackage) {
            mBinding.llOfflineNotDownloaded.visibility = View.GONE
            mBinding.llOfflineTrans.visibility = View.VISIBLE
        } else {
            mBinding.llOfflineNotDownloaded.visibility = View.VISIBLE
            mBinding.llOfflineTrans.visibility = View.GONE
        }
    }

    /**
     * 设置游客状态下的UI
     */
    private fun setupGuestUI() {
        Glide.with(this)
            .load(AvatarHelper.defaultAvatarRes())
            .circleCrop()
            .into(mBinding.vHeadImage)

        mBinding.tvUserName.text = getString(CommR.string.mine_click_to_login)
        mBinding.tvUserName.movementMethod = null
        mBinding.llCopy.gone()

        setupOfflineSwitch()

        initBanner()
    }

    /**
     * 设置已登录状态下的UI
     */
    private fun setupLoggedInUI() {
        // 设置用户基本信息
        mBinding.tvUserName.text = LoginServiceImplWrap.getUserInfo()?.nickname.toString()
        // Horizontal scrolling lets a long nickname stay on one line and be scrolled instead of
        // wrapping.
        mBinding.tvUserName.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.tvUserName.setHorizontallyScrolling(true)
        mBinding.tvUserId.text = LoginServiceImplWrap.getUserInfo()?.imId.toString()
        mBinding.llCopy.visible()
        showDurationItem()
        setupOfflineSwitch()

        // 设置Fish充值入口显示
        if(LoginServiceImplWrap.isFishRechargeAvailable) {
            mBinding.llChargeFish.visible()
        } else {
            mBinding.llChargeFish.gone()
        }
        // 设置加入社区入口显示
        if(LanguageUtil.isSimpleZh()) {
            mBinding.llCommunity.text = getString(CommR.string.mine_official_accounts)
            mBinding.llCommunity.setCompoundDrawablesWithIntrinsicBounds(CommR.mipmap.mine_set_icon_wechat, 0, 0, 0)
        } else {
            mBinding.llCommunity.text = getString(CommR.string.profile_fb_join_community)
        }

        initBanner()
    }

    /**
     * The subscription entry and the IxleFen-only views are set for every product before the
     * early return. Non-IxleFen products therefore end up with the switch and AI lab hidden and
     * the bottom content shown.
     */
    private fun setupOfflineSwitch() {
        updateMySubscriptionEntry()
        val isIxleFen = HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen
        mBinding.llOfflineSwitch.visibility = if (isIxleFen) View.VISIBLE else View.GONE
        mBinding.tvAiLab.visibility = if (isIxleFen) View.VISIBLE else View.GONE
        mBinding.llBottomContent.visibility = if (isIxleFen) View.GONE else View.VISIBLE

        if (!isIxleFen) {
            return
        }

        // Guests cannot change the mode. The listener is cleared before the switch is set to off
        // so the stored mode is not written. Every tap goes to login, and the download layout is
        // forced to its online state.
        if (LoginServiceImplWrap.isGuestLogin) {
            mBinding.switchOfflineMode.setOnCheckedChangeListener(null)
            mBinding.switchOfflineMode.isChecked = false
            mBinding.ivOfflineSwitchIcon.setImageResource(R.mipmap.mine_set_icon_offline_switch_off)
            mBinding.llOfflineSwitch.setOnClickListener { goLoginFromInner() }
            mBinding.switchOfflineMode.setOnClickListener { goLoginFromInner() }
            refreshOfflineDownloadState(false)
            mBinding.btnGoToDownloadOffline.setOnClickListener { goLoginFromInner() }
            return
        }

        // The listener is detached before isChecked is set from the stored mode. Otherwise,
        // setting it would run onIxleFenOfflineModeChanged, which writes the mode again, posts
        // OfflineWitchChangeEvent and shows a toast on every resume.
        mBinding.switchOfflineMode.setOnCheckedChangeListener(null)
        mBinding.llOfflineSwitch.setOnClickListener(null)
        mBinding.switchOfflineMode.setOnClickListener(null)
        val isOfflineMode = TransServiceImplWrap.isOfflineMode
        mBinding.switchOfflineMode.isChecked = isOfflineMode
        mBinding.ivOfflineSwitchIcon.setImageResource(
            if (isOfflineMode) {
                R.mipmap.mine_set_icon_offline_switch_on
            } else {
                R.mipmap.mine_set_icon_offline_switch_off
            }
        )
        refreshOfflineDownloadState(isOfflineMode)
        // The listener is attached only after the switch and icon reflect the stored mode, so from
        // here on only user taps reach onIxleFenOfflineModeChanged.
        mBinding.switchOfflineMode.setOnCheckedChangeListener { _, isChecked ->
            onIxleFenOfflineModeChanged(isChecked)
        }
        mBinding.btnGoToDownloadOffline.setOnClickListener {
            // The product is stored in IntentHelper under CURRENT_PRODUCT before navigating, so
            // the offline package page can read it on arrival.
            IntentHelper.addObjectForKey(HomeServiceImplWrap.getUserProduct(), "CURRENT_PRODUCT")
            TheRouter.build("/module_mine/OfflinePkgActivity").navigation()
        }
    }

    /**
     * Only turning offline mode on is gated, and it needs at least one ready package. Turning it
     * off is always accepted. An accepted change stores the mode, posts OfflineWitchChangeEvent
     * for other listeners, updates the icon and the download layout, and shows a toast.
     */
    private fun onIxleFenOfflineModeChanged(isOfflineMode: Boolean) {
        //开启了离线开关，但是没有离线包
        if (isOfflineMode && !hasReadyIxleFenOfflinePackage()) {
            // This reverts the switch without re-entering onIxleFenOfflineModeChanged. The
            // listener is removed, the switch is set back to off, and then the same listener is
            // attached again.
            mBinding.switchOfflineMode.setOnCheckedChangeListener(null)
            mBinding.switchOfflineMode.isChecked = false
            mBinding.switchOfflineMode.setOnCheckedChangeListener { _, isChecked ->
                onIxleFenOfflineModeChanged(isChecked)
            }
            mBinding.ivOfflineSwitchIcon.setImageResource(R.mipmap.mine_set_icon_offline_switch_off)
            // Passing true while no package is ready makes refreshOfflineDownloadState show the
            // download prompt in place of the offline entry.
            refreshOfflineDownloadState(true)
            getString(CommR.string.offlineEngine_noLocalPack_msg).showToast()
            return
        }

        TransServiceImplWrap.isOfflineMode = isOfflineMode
        EventBusUtils.postEvent(OfflineWitchChangeEvent(isOfflineMode))
        mBinding.ivOfflineSwitchIcon.setImageResource(
            if (isOfflineMode) {
                R.mipmap.mine_set_icon_offline_switch_on
            } else {
                R.mipmap.mine_set_icon_offline_switch_off
            }
        )
        refreshOfflineDownloadState(isOfflineMode)
        if (isOfflineMode) {
            getString(CommR.string.trans_offline_is_enabled).showToast()
        } else {
            getString(CommR.string.trans_online_is_enabled).showToast()
        }
    }

    /**
     * Returns early when the remote device list is null. Otherwise it checks whether that list
     * contains the W4 or W4Pro product names and whether W4Pro is among the used devices. Both
     * results are only written to the log.
     */
    private fun showDurationItem(){
        if (HomeServiceImplWrap.getAllRemoteDevices() == null) return
        val containsW4Device = HomeServiceImplWrap.getAllRemoteDevices().contains(TmkProductType.W4Pro.productName)
            ||  HomeServiceImplWrap.getAllRemoteDevices().contains(TmkProductType.W4.productName)
        val containsW4 = HomeServiceImplWrap.getHaveUsedDevices().contains(TmkProductType.W4Pro)

       logD("containsW4Device = $containsW4Device, containsW4 = $containsW4,contains = ${HomeServiceImplWrap.getAllRemoteDevices()},used = ${HomeServiceImplWrap.getHaveUsedDevices()}")
    }

    /**
     * 控制“我的订阅”入口显隐。
     */
    private fun updateMySubscriptionEntry() {
        val shouldShowEntry = SubscriptionPageNavigator.shouldShowEntry()

        mBinding.clMySubscription.visibility = if (shouldShowEntry) View.VISIBLE else View.GONE
    }

}
