package com.rendania.module_home

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import co.rendania.ble.Ble
import co.rendania.blemanager.BleTestSupport.connectEarbuds
import co.rendania.blemanager.BleTestSupport.waitUntil
import co.rendania.blemanager.TmkBleManager
import com.rendania.module_home.databinding.FragmentDeviceHeaderW4Binding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.W4ProConnectUtils
import com.rendania.module_home.ui.activity.HomeW4DetailActivity
import com.rendania.module_home.ui.fragment.DeviceHeaderW4Fragment
import com.rendania.module_home.ui.fragment.DeviceW4Fragment
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.all
import com.rendania.module_main.ui.activity.MainTabActivity
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The device tab of a W4 Pro user, from the app's start: the earbuds it connected are disconnected by
 * the user and drop from their side; the tab shows each, and the app connects the last pair again.
 */
@RunWith(RobolectricTestRunner::class)
class EarbudReconnectTest {
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4 Pro-L", true)
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4 Pro-R", false)
    private var introShown = 0

    @Before
    fun setUp() = AppStartKit.freshInstall(TmkProductType.W4Pro)

    @After
    fun tearDown() = AppStartKit.close()

    private fun MainTabActivity.header() =
        all(supportFragmentManager.fragments).filterIsInstance<DeviceHeaderW4Fragment>().singleOrNull { it.isResumed }
            ?.let { FragmentDeviceHeaderW4Binding.bind(it.requireView()) }

    private fun latestToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text?.toString()

    /** After [disconnect] the tab tells of it and goes back to its connecting view; then the app connects the pair again. */
    private fun MainTabActivity.showsDisconnectedThenReconnects(battery: Int, disconnect: () -> Unit) {
        val toasts = ShadowToast.shownToastCount()
        val intros = introShown
        disconnect()
        waitUntil("the tab's disconnect tip and connecting view") {
            ShadowToast.shownToastCount() > toasts && introShown > intros
        }
        assertEquals(getString(R.string.device_already_disconnected).replace("XXX", "W4 Pro-R"), latestToast())
        left.setBattery(battery, 50)
        connectEarbuds(left, right)
        waitUntil("the header back with the left battery") { header()?.batteryProgressLeft?.progress == battery }
    }

    /**
     * Once the app's scans have ended (10 s each; it scans again when an earbud drops) and a second has
     * passed (it takes a listed earbud's advertisement at most every 0.8 s), [earbud] goes out of range
     * and comes back.
     */
    private fun goesOutOfRangeAndBack(earbud: StandInEarbud, whileAway: () -> Unit = {}) {
        waitUntil("the app's scans' end", 30_000) { !Ble.isScanning() && !W4ProConnectUtils.isScanJobRunning() }
        Thread.sleep(1000)
        earbud.dropLink()
        whileAway()
        waitUntil("${earbud.device.address}'s loss") { TmkBleManager.connectedDevices.none { it.address == earbud.device.address } }
        connectEarbuds(left, right)
    }

    @Test
    fun theLastEarbudsReconnectAfterTheUserOrTheLinkDisconnectsThem() {
        val main = AppStartKit.toMainTabs().get()
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is DeviceW4Fragment) introShown++
            }
        }, true)
        connectEarbuds(left, right)
        waitUntil("the connected earbuds' header") { main.header() != null }
        assertEquals(setOf(left.device.address, right.device.address), DeviceManager.getW4ProSavedDevices().map { it.mac }.toSet())

        // The user unpairs them in their details: the app forgets and disconnects them. Their audio
        // link is still up: the tab's scan finds them and connects them again
        main.showsDisconnectedThenReconnects(70) {
            main.header()!!.clDeviceHeaderW4.performClick()
            val detail = AppStartKit.open<HomeW4DetailActivity>(AppStartKit.nextStarted()!!)
            detail.mBinding.tvCancelPair.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.vConfirmTv).performClick()
            assertTrue(TmkBleManager.connectedDevices.isEmpty() && detail.isFinishing)
        }

        // The earbuds drop the link from their side (out of range), and come back
        main.showsDisconnectedThenReconnects(40) {
            left.dropLink()
            right.dropLink()
        }
        assertEquals(setOf(left.device.address, right.device.address), DeviceManager.getW4ProSavedDevices().map { it.mac }.toSet())

        // The left earbud alone goes out of range, its battery runs down while it is away, and it
        // comes back: the header shows the new level
        goesOutOfRangeAndBack(left) { left.setBattery(37, 50) }
        waitUntil("the header back with the left battery") { main.header()?.batteryProgressLeft?.progress == 37 }
        // Then the right one: the app's new scan hears the left one's current advertisement, none of
        // its earlier ones, and the header keeps its level
        goesOutOfRangeAndBack(right)
        waitUntil("the header back with the right earbud") { main.header()?.clBatteryRight?.isVisible == true }
        assertEquals(37, main.header()!!.batteryProgressLeft.progress)
    }
}
