package com.rendania.module_home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import co.rendania.blemanager.BleTestSupport.connectEarbuds
import co.rendania.blemanager.BleTestSupport.waitUntil
import co.rendania.blemanager.TmkBleManager
import com.rendania.module_home.databinding.FragmentDeviceHeaderW4Binding
import com.rendania.module_home.tool.DeviceManager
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
    }
}
