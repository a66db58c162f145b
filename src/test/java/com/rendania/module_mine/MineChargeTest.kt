package com.rendania.module_mine

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rendania.module_mine.ui.activity.MineChargeActivity
import com.rendania.upup.base.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.billing.StandInPlayBilling
import stubs.shadows.ShadowPlayServicesDevice

/**
 * Recharging the wallet through Google Play, on a device with Play services, against the backend
 * and the Play store stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class MineChargeTest {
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
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Opens the shop as the me tab does and waits until its first card shows [price]; returns the continue button. */
    private fun openShop(price: String): TextView {
        val intent = Intent(app, MineChargeActivity::class.java).putExtra("from_activity", "MineFragment")
        val page = Robolectric.buildActivity(MineChargeActivity::class.java, intent).setup().get()
        val cards = page.findViewById<RecyclerView>(R.id.vRecycleView)
        idleUntil("the packs' prices") {
            cards.layout(0, 0, 1080, 1920)
            cards.childCount == 3 && cards.getChildAt(0).findViewById<TextView>(R.id.vBottomText).text == price
        }
        return page.findViewById<TextView>(R.id.vContinueBtn).also { assertTrue(it.isEnabled) }
    }

    private fun pressAndReadToast(button: TextView): CharSequence {
        button.performClick()
        idleUntil("the answer") { ShadowToast.getLatestToast() != null }
        return ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv).text
    }

    @Test
    @Config(shadows = [ShadowPlayServicesDevice::class])
    fun theShopShowsTheBackendsPacksAtPlayPricesAndTheUnpaidStoreRefusesThePurchase() {
        // the backend's three fish packs, each priced from its Play product
        val continueBtn = openShop("$0.99")

        assertEquals(app.getString(com.rendania.upup.comm.R.string.mine_pay_failed), pressAndReadToast(continueBtn))
        assertTrue(StandInPlayBilling.owned().isEmpty())
    }

    @Test
    fun withoutPlayServicesTheShopOffersWeChatPayWhichNeedsWeChatInstalled() {
        // the backend's yuan price, and no order is made while WeChat is missing
        val continueBtn = openShop("CN￥0.99")

        assertEquals(app.getString(com.rendania.upup.comm.R.string.mine_please_install_wechat), pressAndReadToast(continueBtn))
    }
}
