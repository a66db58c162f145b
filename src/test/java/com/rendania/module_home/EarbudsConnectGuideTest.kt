/*
 * Walks the connection guide that the device tab opens. guideFindsTheEarbud grants the advertising
 * permission and hands headset and A2DP proxies to the shadow adapter. It then opens the guide
 * over the paused main tabs and feeds the phone's discovery broadcasts so the
 * DeviceDiscoveryDialog offers the earbud. The tests drive pairing, the headset link and the BLE
 * advertisement one step at a time, polling the view model's connectionState or the dialog's views
 * between steps. One test refuses the pairing, and one opens the tips page from the tab's question
 * link.
 */
package com.rendania.module_home

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.view.View
import co.rendania.blemanager.BleTestSupport.phoneReady
import co.rendania.blemanager.BleTestSupport.waitUntil
import com.rendania.module_home.ui.activity.EarbudsConnectGuideActivity
import com.rendania.module_home.ui.activity.BleConnectTipsActivity
import com.rendania.module_home.ui.fragment.DeviceW4Fragment
import com.rendania.module_home.ui.bean.ConnectionState
import com.rendania.module_home.ui.dialog.DeviceDiscoveryDialog
import com.rendania.module_home.ui.fragment.HomeNewMainDeviceFragment
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.ui.activity.MainTabActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class EarbudsConnectGuideTest {
    // Its classic address's bytes XOR to the tag the earbud advertises over BLE
    private val earbud = StandInEarbud("C0:4E:30:11:22:A7", "Rendania W4 Pro", true)

    /**
     * No product is given to freshInstall; the success test later checks that the guide made W4
     * Pro the user's product.
     */
    @Before
    fun setUp() = AppStartKit.freshInstall()

    @After
    fun tearDown() = AppStartKit.close()

    /**
     * A getter, so each use reads the default adapter of the running Robolectric environment.
     */
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()
    /**
     * Built once per test instance. The same object is handed to the app and polled later, so its
     * state shows what the app asked for.
     */
    private val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)

    /** From the device tab into the guide, whose discovery finds the earbud; returns its dialog. */
    private fun guideFindsTheEarbud(): Pair<EarbudsConnectGuideActivity, DeviceDiscoveryDialog> {
        // phoneReady returns the application used to send broadcasts and grant permissions.
        val app = phoneReady()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE)
        // The phone's headset and A2DP profiles, handed to the app that asks for them
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp::class.java))

        val main = AppStartKit.toMainTabs()
        main.get().supportFragmentManager.fragments.filterIsInstance<HomeNewMainDeviceFragment>().single()
            .mBinding.llChooseProduct.performClick()
        // The intent is taken before the main tabs are paused.
        val opened = AppStartKit.nextStarted()!!
        // The guide covers the main tabs, which stop (and the device tab its scan)
        main.pause()
        // Opening the guide between pause and stop follows Android's order, in which the new
        // activity resumes before the old one stops.
        val guide = AppStartKit.open<EarbudsConnectGuideActivity>(opened)
        main.stop()

        guide.mBinding.btnConnectDevice.performClick()
        // The phone's classic discovery, as Android reports it; the earbud answers it
        waitUntil("the phone discovering") { adapter.isDiscovering }
        // The started and finished broadcasts are sent by hand around answerInquiry, so the app
        // sees start, a found device and then the end, in that order.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
        earbud.answerInquiry()
        // Discovery is cancelled so that adapter.isDiscovering is false when the finished
        // broadcast arrives.
        adapter.cancelDiscovery()
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))

        // The cast fails if the guide has not added a dialog under this tag.
        val dialog = guide.supportFragmentManager.findFragmentByTag("DeviceDiscoveryDialog") as DeviceDiscoveryDialog
        waitUntil("the earbud offered") { dialog.mBinding.flSetUpContainer.visibility == View.VISIBLE }
        return guide to dialog
    }

    @Test
    fun theGuideFromTheDeviceTabFindsPairsAndConnectsTheEarbud() {
        val (guide, dialog) = guideFindsTheEarbud()
        dialog.mBinding.btnSetUp.performClick()
        // The earbud takes the pairing, then the headset link; then it is found over BLE
        earbud.pair()
        // Its state reads STATE_CONNECTED only after the app has asked the headset proxy to
        // connect this device.
        waitUntil("the headset link asked for") { headset.getConnectionState(earbud.device) == BluetoothProfile.STATE_CONNECTED }
        earbud.acceptHeadsetLink()
        // The earbud advertises only once the guide is in BLE_CONNECTING, so the app is already
        // looking for it.
        waitUntil("the guide looking for the earbud over BLE") { guide.mViewModel.connectionState.value == ConnectionState.BLE_CONNECTING }
        earbud.advertise()

        // Continue shows only after the BLE connection; up to 10 seconds.
        waitUntil("the earbud connected", 10_000) { dialog.mBinding.btnContinue.visibility == View.VISIBLE }
        assertTrue(earbud.isConnected)
        assertEquals(TmkProductType.W4Pro, HomeServiceImplWrap.userProduct)
        dialog.mBinding.btnContinue.performClick()
        // Continue leads back to the main tabs.
        assertEquals(MainTabActivity::class.java.name, AppStartKit.nextStarted()!!.component?.className)
    }

    @Test
    fun aRefusedPairingShowsTheErrorAndOffersToTryAgain() {
        val (guide, dialog) = guideFindsTheEarbud()
        dialog.mBinding.btnSetUp.performClick()
        earbud.refusePairing()

        // The refusal ends in the error text and the FAILED state.
        waitUntil("the error shown") { dialog.mBinding.tvConnectionError.visibility == View.VISIBLE }
        assertEquals(ConnectionState.FAILED, guide.mViewModel.connectionState.value)
        // After the failure, the setup button reads "retry" and stays enabled, so the user can
        // start again.
        assertEquals(guide.getString(com.rendania.upup.comm.R.string.common_retry), dialog.mBinding.btnSetUp.text.toString())
        assertTrue(dialog.mBinding.btnSetUp.isEnabled)
    }

    @Test
    fun theDeviceTabsQuestionOpensTheConnectionTips() {
        val main = AppStartKit.toMainTabs().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<HomeNewMainDeviceFragment>().single()
        // The W4 connecting view is a child of the device tab and shows once it is resumed.
        waitUntil("the W4 connecting view") { tab.childFragmentManager.fragments.any { it is DeviceW4Fragment && it.isResumed } }
        tab.childFragmentManager.fragments.filterIsInstance<DeviceW4Fragment>().single().mBinding.vHaveQuestion.performClick()
        val tips = AppStartKit.open<BleConnectTipsActivity>(AppStartKit.nextStarted()!!)
        // The tips page opens with the not-found text as its main tip.
        assertEquals(tips.getString(com.rendania.upup.comm.R.string.device_w4_lite_not_found), tips.mBinding.tvTipsMain.text.toString())
    }
}
