/*
 * Drives the subscription screens end to end through Robolectric. Before each test, providers
 * start, stored settings and the billing state are reset, and the backend's URL is saved. Each
 * test signs up a fresh user through the real login activities on a Play-store install and records
 * the product. It opens a paywall or manager by route and checks the price that Play reports. On a
 * paywall it presses buy, expects the store to refuse, and checks that nothing is owned and the
 * backend grants no subscription. Started activities are followed by reading the next started
 * intent and building that activity.
 */
package co.rendania.w4.subscription

import com.rendania.module_main.AppStartKit.idleUntil
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallActivity
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubscriptionManagerActivity
import com.rendania.upup.comm.model.subscription.EntitlementOverview
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionManagerArgs
import com.rendania.module_login.ui.activity.LoginActivityCode
import com.rendania.module_login.ui.activity.LoginActivityName
import com.rendania.module_login.ui.activity.LoginActivitySetPwd
import com.rendania.module_login.ui.activity.LoginActivityWelcome
import com.rendania.upup.base.utils.SpUtils
import co.rendania.module_translate.R
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.billing.StandInPlayBilling

/**
 * The W4 Plus and IxleFen paywalls as the app opens them, for a signed-in user on an install from
 * Google Play, against the backend and the Play store stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Settings are reset before MMKV is initialized and the backend URL is stored, so each
        // test starts signed out against a fresh server.
        start.StartApp.startProviders(app)
        stubs.shadows.ShadowMMKV.reset()
        StandInPlayBilling.reset()
        SpUtils.initMMKV(app)
        SpUtils.put("BASE_URL", BackendServer.start())
    }

    @After
    fun tearDown() {
        // The local backend is stopped after every test, since setUp starts a new one and stores
        // its URL.
        BackendServer.stop()
        // the signed-up user goes, for the tests that run after
        stubs.shadows.ShadowMMKV.reset()
    }

    /**
     * Polls until some activity was started, checks it is the expected class, and builds it
     * through its full setup with the intent it was started with. Each call consumes that started
     * intent.
     */
    private fun <T : Activity> next(type: Class<T>): T {
        var started: Intent? = null
        idleUntil("${type.simpleName} to start") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(type.name, started!!.component?.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /**
     * Reads the text of the app's custom toast view; it is null when there is no toast or it lacks
     * that view.
     */
    private fun latestToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text?.toString()

    /** Signs up a new address through the app's sign-in pages, as a guest does from a paywall. */
    private fun signUp(email: String) {
        // The welcome page is opened as from inside the app, the route a guest takes from a
        // paywall.
        TheRouter.build(RouteUrl.Login.Welcome).withBoolean("isFromInner", true).navigation()
        val welcome = next(LoginActivityWelcome::class.java)
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText(email)
        welcome.mBinding.continueBtn.performClick()
        val code = next(LoginActivityCode::class.java)
        // The code is the first run of six digits in the newest mail the backend sent to this
        // address.
        val mailed = Regex("\\d{6}").find(BackendServer.mailbox(email).last())!!.value
        (code.mBinding.codeView.getChildAt(1) as EditText).setText(mailed)
        val setPwd = next(LoginActivitySetPwd::class.java)
        setPwd.mBinding.etPassword.setText("abc123")
        setPwd.mBinding.etPassword2.setText("abc123")
        setPwd.mBinding.continueBtn.performClick()
        val name = next(LoginActivityName::class.java)
        name.mBinding.etUserName.setText("Dee")
        name.mBinding.continueBtn.performClick()
        // Sign-up ends when another activity is started; it is not built, since tests open their
        // own screen next.
        idleUntil("the main tabs") { shadowOf(app).nextStartedActivity != null }
    }

    /** A signed-in user of [product] on an install from Google Play. */
    private fun signedInWith(product: TmkProductType) {
        // Sets the installer and initiating package to the Play store's package name, so the app
        // sees an install from Google Play.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        signUp("dee@example.com")
        // The product is saved after sign-up, since the tests that follow choose their screens by
        // it.
        HomeServiceImplWrap.saveUserProduct(product)
    }

    /** Presses [buy], waits for the store's refusal and checks that nothing was bought or granted. */
    private fun assertTheUnpaidPurchaseIsRefused(buy: View, productCode: String) {
        buy.performClick()
        // The wait ends only on the pay-failed toast, so any other outcome times out.
        idleUntil("the store's answer") { latestToast() == app.getString(R.string.w4plus_sub_pay_failed) }
        assertTrue(StandInPlayBilling.owned().isEmpty())
        // the backend grants nothing: what is paid-only stays locked
        var refreshed = false
        // The summary is refreshed from the backend for this product code, and the callback flag
        // is polled before isSubscribed is read.
        SubscriptionManager.refreshSummary(productCode) { refreshed = true }
        idleUntil("the summary") { refreshed }
        assertFalse(SubscriptionManager.isSubscribed())
    }

    @Test
    fun theW4PlusPaywallShowsThePlansPlayPriceAndRefusesAnUnpaidSubscription() {
        signedInWith(TmkProductType.W4Plus)
        // as the W4 Plus mode card opens it
        TheRouter.build(RouteUrl.Translate.W4PlusPaywall).navigation()
        val paywall = next(W4PlusPaywallActivity::class.java)
        // The expected text is the plan's period format filled with $4.99, the price the billing
        // side reports for it.
        val price = app.getString(R.string.w4plus_sub_price_period_fmt, "$4.99")
        idleUntil("the plan's Play price") { paywall.mBinding.tvW4PlusPaywallPrice.text.toString() == price }

        // "020" is the product code passed to the summary refresh for this product.
        assertTheUnpaidPurchaseIsRefused(paywall.mBinding.btnW4PlusPaywallSubscribe, "020")
        // the backend made the order before Play was asked to charge it
        assertTrue(shadowOf(app).shownToasts.any {
            it.view!!.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv).text == app.getString(R.string.order_toast_paying)
        })
    }

    @Test
    fun theIxleFenPaywallShowsItsPlansAtPlayPricesAndRefusesAnUnpaidSubscription() {
        signedInWith(TmkProductType.IxleFen)
        // as a mode opens it when no minutes are left
        TheRouter.build(RouteUrl.Translate.IxleFenPaywall)
            .withString("ixlefen_analytics_paywall_source", "开启翻译模式（无可用时长）").navigation()
        val paywall = next(IxleFenPaywallActivity::class.java)
        val options = paywall.mBinding.llIxleFenPaywallPriceOptions
        idleUntil("the unlimited plan's Play price") {
            (0 until options.childCount).any {
                // The price rows are built at run time, so the wait passes once any row shows
                // $19.99.
                options.getChildAt(it).findViewById<TextView>(R.id.tvIxleFenPaywallPriceCurrent)?.text == "$19.99"
            }
        }

        // "009" is the product code passed to the summary refresh for this product.
        assertTheUnpaidPurchaseIsRefused(paywall.mBinding.btnIxleFenPaywallPurchase, "009")
    }

    @Test
    fun theIxleFenManagerShowsAProPlansMinutesAndUpgradesThroughThePaywall() {
        signedInWith(TmkProductType.IxleFen)
        // as the device header opens it for a Pro subscriber with 240 of 300 minutes left
        IxleFenSubscriptionManagerArgs.openManager(EntitlementOverview(type = "subscription", planCode = "lt-pro-monthly",
            status = "active", remainingSeconds = 240 * 60, totalSeconds = 300 * 60, usedSeconds = 60 * 60))
        val manager = next(IxleFenSubscriptionManagerActivity::class.java)
        val usage = app.getString(R.string.ixlefen_sub_manage_usage_progress, 240, 300)
        // The usage text is split across two views, so it is joined before being compared with the
        // formatted string.
        assertEquals(usage, "${manager.mBinding.tvIxleFenSubscriptionManagerUsage.text}${manager.mBinding.tvIxleFenSubscriptionManagerUsageSuffix.text}")
        // The progress value is the remaining minutes, 240 here.
        assertEquals(240, manager.mBinding.pbIxleFenSubscriptionManagerUsage.progress)

        manager.mBinding.btnIxleFenSubscriptionManagerUpgrade.performClick()
        // The upgrade button must start the paywall activity; next fails if anything else starts.
        next(IxleFenPaywallActivity::class.java)
    }

    @Test
    fun theW4PlusManagerOffersThePlanAtItsPlayPriceToAUserWithoutOne() {
        signedInWith(TmkProductType.W4Plus)
        // as the W4 Plus mode card opens it
        TheRouter.build(RouteUrl.Translate.W4PlusSubscriptionManager).navigation()
        val manager = next(W4PlusSubscriptionManagerActivity::class.java)
        val price = app.getString(R.string.w4plus_sub_price_period_fmt, "$4.99")
        // With no plan held, the renew line shows the plan's price in the same period format as
        // the paywall.
        idleUntil("the plan's Play price") { manager.mBinding.tvW4PlusSubMgrRenew.text.toString() == price }
    }
}
