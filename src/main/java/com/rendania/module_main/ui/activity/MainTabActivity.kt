package com.rendania.module_main.ui.activity

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rendania.module_main.R
import com.rendania.module_main.databinding.MainActivityTabBinding
import com.rendania.module_main.ui.tools.MainManager
import com.rendania.module_main.ui.vm.MainViewModel
import com.rendania.upup.base.utils.EventBusKey
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.constant.CommIntentKey
import com.rendania.upup.comm.model.AppUpgradeMsg
import com.rendania.upup.comm.model.FragmentProductChooseEvent
import com.rendania.upup.comm.model.LogoutEvent
import com.rendania.upup.comm.model.ProductChooseEvent
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

/**
 * The main screen: the bottom navigation switches the tab fragments, each created once through
 * TheRouter from its route. The RouteUrl extra picks the tab to show (also when the screen is
 * brought back to the front); IXLEFEN_MONTHLY_TO_ANNUAL_TIER is handed on to the home tab. A cold
 * start checks for an app upgrade. The HTTP layer's TO_LOGIN event renews an expired access token,
 * and logs the user out when the login itself has expired or cannot be renewed.
 */
@AndroidEntryPoint
@KeepAtRuntime
class MainTabActivity : Hilt_MainTabActivity<MainActivityTabBinding, MainViewModel>() {

    override val mViewModel: MainViewModel by viewModels()

    @JvmField
    var isColdStart: Boolean = false

    private val fragments = mutableMapOf<String, Fragment>()

    override fun MainActivityTabBinding.initView() {
        // The translation service, for the user signed in now: offline packs' base URL, glossary,
        // engine API base URL and client ids, from the settings
        TransServiceImplWrap.initService()
        TransServiceImplWrap.initTransConfig()
        mBottomNavigationView.itemIconTintList = null
        mBottomNavigationView.setOnItemSelectedListener { handleNavigationItemSelected(this@MainTabActivity, it) }
        TAB_ROUTES.keys.forEach { id ->
            mBottomNavigationView.findViewById<View>(id)?.setOnLongClickListener { onViewLongClick(it) }
        }
        @Suppress("UNCHECKED_CAST")
        onBackPressedDispatcher.addCallback(this@MainTabActivity, onBackPressed = MainTabCallback(this@MainTabActivity, 0) as OnBackPressedCallback.() -> Unit)
        TAB_ROUTES.values.flatten().forEach { route -> supportFragmentManager.findFragmentByTag(route)?.let { fragments[route] = it } }
        selectTab(intent.getStringExtra(CommIntentKey.RouteUrl) ?: mViewModel.currentTabRoute ?: HOME_ROUTE)
    }

    override fun initObserve() {
        @Suppress("UNCHECKED_CAST")
        val onResponse = MainTabCallback(this, 1) as (Response<BaseResponse<Any>>) -> Unit
        mViewModel.refreshTokenLD.observe(this) { onResponse(it) }
        @Suppress("UNCHECKED_CAST")
        val onUpgrade = MainTabCallback(this, 2) as (AppUpgradeMsg) -> Unit
        mViewModel.appUpgradeMsgLD.observe(this) { onUpgrade(it) }
        LiveEventBus.get<String>(EventBusKey.TO_LOGIN).observe(this) { reason ->
            if (reason == EventBusKey.TOKEN_EXPIRED) {
                mViewModel.refreshToken()
            } else {
                LoginServiceImplWrap.logout()
            }
        }
    }

    override fun initRequestData() {
        if (isColdStart) {
            mViewModel.checkAppUpdate()
        }
        mViewModel.getFishCardRechargeSwitch()
    }

    /** A product chosen (the connect guide, the product list): the user's product, which the device tab switches to. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProductChooseEvent(event: ProductChooseEvent) {
        HomeServiceImplWrap.saveUserProduct(event.productType)
        EventBusUtils.postEvent(FragmentProductChooseEvent(event.name, event.productType, event.skipDisconnect))
    }

    /** A log-out or account deletion: the logged-in session's tabs close behind the guest page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        if (event.isLogOut) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.getStringExtra(CommIntentKey.RouteUrl)?.let { selectTab(it) }
    }

    /**
     * Shows the tab of the given route; a route of no tab, or one whose fragment is not in this
     * build (the older device tab that sign-in opens for a returning user), shows the home tab.
     */
    private fun selectTab(route: String) {
        val itemId = TAB_ROUTES.entries.firstOrNull { route in it.value }?.key ?: R.id.item_home
        val tabRoute = if (route in TAB_ROUTES.getValue(itemId) &&
            (fragments[route] ?: createFragment(route)?.also { fragments[route] = it }) != null) route else HOME_ROUTE
        mViewModel.currentTabRoute = tabRoute
        if (mBinding.mBottomNavigationView.selectedItemId != itemId) {
            // the item's listener shows the tab
            mBinding.mBottomNavigationView.selectedItemId = itemId
        } else {
            showFragment(tabRoute)
        }
    }

    /**
     * Shows the tab's fragment, creating it on first use; false when the route's fragment is not
     * in this build.
     */
    private fun showFragment(route: String): Boolean {
        val fragment = fragments[route] ?: createFragment(route)?.also { fragments[route] = it } ?: run {
            logD("no fragment for $route", TAG)
            return false
        }
        val transaction = supportFragmentManager.beginTransaction()
        fragments.values.filter { it !== fragment && it.isAdded }.forEach { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.mContentFL, fragment, route)
        transaction.commitNowAllowingStateLoss()
        mViewModel.currentTabRoute = route
        return true
    }

    private fun createFragment(route: String): Fragment? {
        val navigator = TheRouter.build(route)
        intent.getStringExtra(CommIntentKey.IXLEFEN_MONTHLY_TO_ANNUAL_TIER)?.takeIf { route in TAB_ROUTES.getValue(R.id.item_home) }?.let {
            navigator.withString(CommIntentKey.IXLEFEN_MONTHLY_TO_ANNUAL_TIER, it)
        }
        return try {
            navigator.createFragment()
        } catch (e: ReflectiveOperationException) {
            null
        } catch (e: LinkageError) {
            null
        }
    }

    companion object {
        private const val TAG = "MainTabActivity"
        private const val HOME_ROUTE = "/module_home/HomeNewDevice"

        /**
         * Each tab and the routes of the fragments it shows, the first one its default. The chat
         * tab has no screen in this app.
         */
        private val TAB_ROUTES = linkedMapOf(
            R.id.item_home to listOf(HOME_ROUTE, "/module_home/HomeDevice"),
            R.id.item_ai to listOf("/module_translate/HomeAITabFragment"),
            R.id.item_discover to listOf("/module_home/HomeDiscoveryFragment"),
            R.id.item_chat to emptyList(),
            R.id.item_person to listOf("/module_mine/MineFragment")
        )

        /**
         * A tab is selected only when its fragment can be shown.
         */
        @JvmStatic
        fun handleNavigationItemSelected(activity: MainTabActivity, menuItem: MenuItem): Boolean {
            val route = TAB_ROUTES[menuItem.itemId]?.let { routes ->
                activity.mViewModel.currentTabRoute?.takeIf { it in routes } ?: routes.firstOrNull()
            } ?: return false
            return activity.showFragment(route)
        }

        /**
         * The main screen is not closed by back: the app goes to the background.
         */
        @JvmStatic
        fun handleBackPressed(activity: MainTabActivity, callback: OnBackPressedCallback): Any {
            activity.moveTaskToBack(true)
            return Unit
        }

        /**
         * The answer to user/refresh: the renewed tokens come in its headers, as at login; a
         * refused renewal ends the login.
         */
        @JvmStatic
        fun handleResponse(activity: MainTabActivity, response: Response<BaseResponse<Any>>): Any {
            val body = response.body()
            if (response.isSuccessful && body != null && body.code == ReasonCodeEnum.Success.code) {
                TokenManager.accessToken = response.headers()["Authorization"] ?: ""
                TokenManager.refreshToken = response.headers()["refresh-token"] ?: ""
            } else {
                logD("refresh token refused: ${response.code()} ${body?.code}", TAG)
                LoginServiceImplWrap.logout()
            }
            return Unit
        }

        /**
         * Shows the upgrade notice once per upgrade, or every time when the upgrade is enforced.
         */
        @JvmStatic
        fun handleAppUpgradeMsg(activity: MainTabActivity, msg: AppUpgradeMsg): Any {
            val id = msg.id.toString()
            if (msg.enforce || !MainManager.isAppUpgradeShowed(id)) {
                MainManager.saveAppUpgradeShowedId(id)
                activity.startActivity(
                    Intent(activity, AppUpgradeActivity::class.java)
                        .putExtra(CommIntentKey.APP_UPGRADE_MSG, msg)
                )
            }
            return Unit
        }

        /**
         * A long press on a tab does nothing (no tooltip).
         */
        @JvmStatic
        fun onViewLongClick(view: View): Boolean = true
    }
}
