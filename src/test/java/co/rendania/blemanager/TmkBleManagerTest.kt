/*
 * Drives TmkBleManager against two StandInEarbud objects through a scan, a connect, a requested
 * disconnect and an unrequested link loss. Each test is bracketed by init, with the two listeners
 * registered, and destroy. JUnit builds a new instance for every test, so the lists of states and
 * disconnect error codes start empty each time. Tests move from step to step with the
 * BleTestSupport helpers scanFor, connect and waitUntil. They then check both what the manager's
 * lists and listeners report and what the earbud itself records.
 */
package co.rendania.blemanager

import android.app.Application
import co.rendania.blemanager.BleTestSupport.connect
import co.rendania.blemanager.BleTestSupport.phoneReady
import co.rendania.blemanager.BleTestSupport.scanFor
import co.rendania.blemanager.BleTestSupport.waitUntil
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkBleCommonListener
import co.rendania.blemanager.listener.W4EventListener
import co.rendania.blemanager.state.TmkConnectionState
import earbud.StandInEarbud
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmkBleManagerTest {
    /**
     * The third argument is true for the earbud that the scan reports with Role.Left and false for
     * the one reported with Role.Right, as the first test checks.
     */
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4Pro-L", true)
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4Pro-R", false)
    /**
     * Every connection-state change the manager reports, stored as address and state in the order
     * reported; connectThenDisconnect looks for DIDCONNECT here.
     */
    private val states = mutableListOf<Pair<String, TmkConnectionState>>()
    /**
     * Error codes from onBleDisconnectExp: the list stays empty after a disconnect the app asks
     * for and gets an entry when the link is lost.
     */
    private val disconnectExceptions = mutableListOf<Int>()
    private val events = object : W4EventListener {
        override fun onConnectionStateChanged(device: TmkBleDevice) {
            states += device.address to device.tmkConnectionState
        }
        override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {}
        override fun onErrorEvent(error: TmkBleError) {}
        override fun onBluetoothAdapterStateChanged(state: Int) {}
    }
    private val common = object : TmkBleCommonListener {
        override fun onStartConnect(address: String) {}
        override fun onConnectResult(success: Boolean, address: String) {}
        override fun onStartDiscover(address: String) {}
        override fun onDiscoverResult(success: Boolean, serviceName: String, address: String) {}
        override fun onStartNotify(address: String) {}
        override fun onNotifyResult(success: Boolean, serviceUUID: String, characteristicUUID: String, uuidCount: Int, address: String) {}
        override fun onBleDisconnectExp(errorCode: Int, errorMessage: String) {
            disconnectExceptions += errorCode
        }
        override fun onBleCmdSendResult(success: Boolean, cmdName: String, time: Long) {}
    }

    @Before
    fun setUp() {
        // TmkBleManager is used without an instance, so its state outlives a single test; init
        // here and destroy in tearDown bracket each test around it.
        TmkBleManager.init(phoneReady(), needDot = false)
        TmkBleManager.addEventListener(events)
        TmkBleManager.addCommonListener(common)
    }

    @After
    fun tearDown() {
        TmkBleManager.destroy()
    }

    @Test
    fun scanListsEachEarbudWithWhatItAdvertises() {
        // Only the left earbud gets a firmware version, and its 2 and 5 come back as the string
        // "2.5". The battery levels 80 and 60 and the Host role are what StandInEarbud advertises
        // without being set.
        left.setFirmwareVersion(2, 5)
        left.advertise()
        right.advertise()

        // Keyed by address so each earbud's device can be taken out whatever order the scan found
        // them in.
        val devices = scanFor(2).associateBy { it.address }

        val l = devices.getValue(left.device.address) as W4ProBleDevice
        assertEquals("W4Pro-L", l.name)
        assertEquals(TmkBleDevice.Role.Left, l.role)
        assertEquals("2.5", l.firmwareVersion)
        assertEquals(80, l.electric)
        assertEquals(60, l.electricOfEarbud)
        assertEquals("C0:4E:30:11:22:01", l.mac)
        assertEquals(W4ProBleDevice.TwsRole.Host, l.twsRole)
        assertEquals(TmkBleDevice.Role.Right, (devices.getValue(right.device.address) as W4ProBleDevice).role)
    }

    @Test
    fun connectThenDisconnect() {
        left.advertise()
        val device = scanFor(1).single()

        connect(device)
        assertTrue(left.isConnected)
        assertTrue(states.contains(device.address to TmkConnectionState.DIDCONNECT))

        // A disconnect the app asks for: the device ends in DISCONNECT, is removed from
        // searchedDevices and raises no disconnect error.
        TmkBleManager.disconnectDevice(device)
        waitUntil("the link is down") { !left.isConnected }
        assertEquals(TmkConnectionState.DISCONNECT, device.tmkConnectionState)
        assertTrue(TmkBleManager.searchedDevices.isEmpty())
        assertTrue(disconnectExceptions.isEmpty())
    }

    @Test
    fun onlyTheConnectedEarbudListensToTheRecorder() {
        left.advertise()
        right.advertise()
        val devices = scanFor(2)
        val l = devices.single { it.address == left.device.address }
        connect(l)

        // the scan stops and drops the earbud that the user didn't connect
        TmkBleManager.stopScan()
        // waitUntil allows the trimming to finish after stopScan returns; comparing with listOf(l)
        // also shows that the connected device was kept, not merely that the other one left.
        waitUntil("the unconnected earbud is dropped") { TmkBleManager.searchedDevices == listOf(l) }
        // The connected device stays registered on the shared EventBus, where the recorder's
        // events reach it; the dropped device is not registered.
        assertTrue(EventBus.getDefault().isRegistered(l))
        assertFalse(EventBus.getDefault().isRegistered(devices.single { it !== l }))
    }

    @Test
    fun lostEarbudIsFoundAndConnectedAgain() {
        left.advertise()
        connect(scanFor(1).single())

        // dropLink cuts the link from the earbud's side, which the manager reports through
        // onBleDisconnectExp and follows by emptying connectedDevices.
        left.dropLink()
        waitUntil("the loss is reported") { disconnectExceptions.isNotEmpty() }
        assertTrue(TmkBleManager.connectedDevices.isEmpty())

        // The earlier scan is stopped before the earbud advertises again; the rescan must yield a
        // device with the same MAC that connects and becomes the only entry in connectedDevices.
        TmkBleManager.stopScan()
        left.advertise()
        val again = scanFor(1).single() as W4ProBleDevice
        assertEquals("C0:4E:30:11:22:01", again.mac)
        connect(again)
        assertTrue(left.isConnected)
        assertEquals(listOf(again), TmkBleManager.connectedDevices)
    }
}
