package com.rendania.module_home

import co.rendania.blemanager.BleTestSupport.connect
import co.rendania.blemanager.BleTestSupport.phoneReady
import co.rendania.blemanager.BleTestSupport.scanFor
import co.rendania.blemanager.BleTestSupport.waitUntil
import co.rendania.blemanager.TmkBleManager
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.bean.W4ProSavedBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class DeviceManagerTest {
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4Pro-L", true)
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4Pro-R", false)

    @After
    fun tearDown() {
        TmkBleManager.disconnectAllDevices()
        TmkBleManager.destroy()
    }

    @Test
    fun connectedEarbudsDecideTheConnectingProductAndTheServiceDisconnectsThem() {
        val app = phoneReady()
        SpUtils.initMMKV(app)
        // With nothing connected, the product type is UNKNOWN.
        assertEquals(TmkProductType.UNKNOWN, DeviceManager.getConnectingDeviceType())

        TmkBleManager.init(app, needDot = false)
        left.advertise()
        right.advertise()
        // Waits for two scan results and connects each one.
        scanFor(2).forEach { connect(it) }
        // Two connected W4Pro earbuds make the connecting type W4Pro.
        assertEquals(TmkProductType.W4Pro, DeviceManager.getConnectingDeviceType())

        HomeServiceImpl().disConnectAllDevices()
        // Disconnecting finishes later, so the test polls until no device is connected.
        waitUntil("both earbuds disconnected") { TmkBleManager.connectedDevices.isEmpty() }
    }

    @Test
    fun savedEarbudsKeepTheirOrderAndIgnoreRepeats() {
        val app = phoneReady()
        start.StartApp.startProviders(app)
        SpUtils.initMMKV(app)
        val first = W4ProSavedBean("C0:4E:30:11:22:01", 7)
        val second = W4ProSavedBean("C0:4E:30:11:22:02", 7)
        DeviceManager.saveW4ProSavedDevices(first)
        DeviceManager.saveW4ProSavedDevices(second)
        // Saving first again neither adds a copy nor moves it, so insertion order is kept.
        DeviceManager.saveW4ProSavedDevices(first)
        assertEquals(listOf(first, second), DeviceManager.getW4ProSavedDevices())
        // Saving W4Pro devices does not add to the separate W4 list.
        assertTrue(DeviceManager.getW4SavedDevices().isEmpty())
    }
}
