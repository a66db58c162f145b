package co.rendania.w4.subscription

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.rendania.module_login.ui.activity.LoginActivityCode
import com.rendania.module_login.ui.activity.LoginActivityName
import com.rendania.module_login.ui.activity.LoginActivitySetPwd
import com.rendania.module_login.ui.activity.LoginActivityWelcome
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.R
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.billing.StandInPlayBilling

/**
 * The W4 Plus paywall as its card opens it, for a signed-in user, against the backend and the
 * Play store stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class W4PlusPaywallTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        start.StartApp.startProviders(app)
        stubs.shadows.ShadowMMKV.reset()
        StandInPlayBilling.reset()
        SpUtils.initMMKV(app)
        SpUtils.put("BASE_URL", BackendServer.start())
    }

    @After
    fun tearDown() {
        BackendServer.stop()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> next(type: Class<T>): T {
        var started: Intent? = null
        idleUntil("${type.simpleName} to start") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(type.name, started!!.component?.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    private fun latestToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text?.toString()

    /** Signs up a new address through the app's sign-in pages, as a guest does from a paywall. */
    private fun signUp(email: String) {
        TheRouter.build(RouteUrl.Login.Welcome).withBoolean("isFromInner", true).navigation()
        val welcome = next(LoginActivityWelcome::class.java)
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText(email)
        welcome.mBinding.continueBtn.performClick()
        val code = next(LoginActivityCode::class.java)
        val mailed = Regex("\\d{6}").find(BackendServer.mailbox(email).last())!!.value
        (code.mBinding.codeView.getChildAt(1) as EditText).setText(mailed)
        val setPwd = next(LoginActivitySetPwd::class.java)
        setPwd.mBinding.etPassword.setText("abc123")
        setPwd.mBinding.etPassword2.setText("abc123")
        setPwd.mBinding.continueBtn.performClick()
        val name = next(LoginActivityName::class.java)
        name.mBinding.etUserName.setText("Dee")
        name.mBinding.continueBtn.performClick()
        idleUntil("the main tabs") { shadowOf(app).nextStartedActivity != null }
    }

    @Test
    fun thePaywallShowsThePlansPlayPriceAndTheUnpaidStoreRefusesTheSubscription() {
        // installed from Google Play: the paywall sells through Play
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        signUp("dee@example.com")
        // the user's earbuds are W4 Plus, whose mode card opens this paywall
        HomeServiceImplWrap.saveUserProduct(TmkProductType.W4Plus)
        TheRouter.build(RouteUrl.Translate.W4PlusPaywall).navigation()
        val paywall = next(W4PlusPaywallActivity::class.java)
        val price = app.getString(R.string.w4plus_sub_price_period_fmt, "$4.99")
        idleUntil("the plan's Play price, not ${paywall.mBinding.tvW4PlusPaywallPrice.text}") { paywall.mBinding.tvW4PlusPaywallPrice.text.toString() == price }

        paywall.mBinding.btnW4PlusPaywallSubscribe.performClick()
        idleUntil("the store's answer") { latestToast() == app.getString(R.string.w4plus_sub_pay_failed) }
        // the backend made the order and Play was asked to charge it
        val toasts = shadowOf(app).shownToasts.map { it.view!!.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv).text.toString() }
        assertTrue(toasts.contains(app.getString(R.string.order_toast_paying)))
        assertTrue(StandInPlayBilling.owned().isEmpty())
        // the backend grants nothing: what is paid-only stays locked
        var refreshed = false
        SubscriptionManager.refreshSummary { refreshed = true }
        idleUntil("the summary") { refreshed }
        assertFalse(SubscriptionManager.isSubscribed())
        assertFalse(paywall.isFinishing)
    }
}
