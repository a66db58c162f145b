/*
 * Connects both earbuds of a pair in setUp, then sends the commands one test at a time. Each
 * result is checked against what the StandInEarbud objects record and what the listener hears
 * back. Every listener callback appends one short line to answers, such as "battery Left 35 90".
 * Tests wait until the expected lines appear and then compare them, while leftBud and rightBud
 * expose the earbud side. The recording test instead subscribes to the EventBus for audio packets
 * and decodes one of them with Opus to confirm it holds speech. Two tests use a device other than
 * the pair: a W4 Plus earbud for the FocusMe check, and a W3BleDevice over the left earbud.
 */
package co.rendania.blemanager

import android.app.Application
import co.rendania.blemanager.BleTestSupport.connect
import co.rendania.blemanager.BleTestSupport.phoneReady
import co.rendania.blemanager.BleTestSupport.scanFor
import co.rendania.blemanager.BleTestSupport.waitUntil
import co.rendania.ble.error.ErrorType
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.W4EventListener
import co.rendania.blemanager.util.ProductType
import co.rendania.speech.SpeechTestKit
import earbud.StandInEarbud
import opus.OpusEncoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * The commands that the device tab, the mode screens and the earbud settings send to a connected
 * W4 Pro earbud, and the answers they read back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class W4ProBleDeviceTest {
    private val leftBud = StandInEarbud("C0:4E:30:11:22:01", "W4Pro-L", true)
    private val rightBud = StandInEarbud("C0:4E:30:11:22:02", "W4Pro-R", false)
    private lateinit var left: W4ProBleDevice
    private lateinit var right: W4ProBleDevice
    /**
     * A thread-safe list, since callbacks append to it while waitUntil reads it.
     */
    private val answers = CopyOnWriteArrayList<String>()
    private val listener = object : W4EventListener {
        override fun onConnectionStateChanged(device: TmkBleDevice) {}
        override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {}
        override fun onErrorEvent(error: TmkBleError) {}
        override fun onBluetoothAdapterStateChanged(state: Int) {}
        override fun onDeviceElectricChanged(device: W4ProBleDevice) {
            answers += "battery ${device.role} ${device.electric} ${device.electricOfEarbud}"
        }
        override fun onWorkModeQuery(device: W4ProBleDevice, data: ByteArray) {
            answers += "mode ${device.workMode}"
        }
        override fun onEqSwitchResult(device: W4ProBleDevice, mode: Int) {
            answers += "eq $mode"
        }
        override fun onEqCustomSetResult(device: W4ProBleDevice, mode: Int) {
            answers += "custom eq $mode"
        }
        override fun onEqConfigReceived(device: W4ProBleDevice, mode: Int, customGains: ByteArray) {
            answers += "eq config $mode ${customGains.joinToString(",")}"
        }
        override fun onFindEarbudsResult(device: W4ProBleDevice, play: Boolean) {
            answers += "find $play"
        }
        override fun onDualConnectStateReceived(device: W4ProBleDevice, open: Boolean) {
            answers += "dual $open"
        }
        override fun onFocusMeAuthResult(device: W4ProBleDevice, success: Boolean) {
            answers += "auth $success"
        }
    }

    @Before
    fun setUp() {
        TmkBleManager.init(phoneReady(), needDot = false)
        TmkBleManager.addEventListener(listener)
        leftBud.advertise()
        rightBud.advertise()
        // Roles, not scan order, decide which device is left and which is right.
        val devices = scanFor(2).map { it as W4ProBleDevice }
        left = devices.single { it.role == TmkBleDevice.Role.Left }
        right = devices.single { it.role == TmkBleDevice.Role.Right }
        // Both earbuds are connected before every test, so an unchanged value on rightBud shows
        // that a command reached only the addressed earbud.
        connect(left)
        connect(right)
    }

    @After
    fun tearDown() {
        TmkBleManager.destroy()
    }

    @Test
    fun batteryOfEachSide() {
        leftBud.setBattery(35, 90)
        rightBud.setBattery(72, 90)
        // Exactly two lines means one battery report per side; the order between the sides is not
        // fixed, hence containsAll.
        waitUntil("both batteries") { answers.size == 2 }
        assertTrue(answers.containsAll(listOf("battery Left 35 90", "battery Right 72 90")))
        assertEquals(35, left.electric)
        assertEquals(72, right.electric)
    }

    @Test
    fun modeSwitchReachesTheEarbudAndQueryReadsItBack() {
        var switched = false
        // setModeSimul changes the earbud's stored mode and also sets left.workMode, as the two
        // checks below show.
        left.setModeSimul(onSuccess = { switched = true })
        waitUntil("the switch is written") { switched }
        assertEquals(5, leftBud.workMode)
        assertEquals(W4ProBleDevice.WorkMode.SIMUAL, left.workMode)

        // Clearing the local value makes the SIMUAL seen next come from the earbud's answer to
        // queryMode, not from the earlier write; the same answer also sets the Host role.
        left.workMode = null
        left.queryMode()
        waitUntil("the mode answer") { answers.contains("mode SIMUAL") }
        assertEquals(W4ProBleDevice.TwsRole.Host, left.twsRole)
    }

    @Test
    fun eqPresetAndCustomGains() {
        left.switchEqPreset(2)
        waitUntil("the preset answer") { answers.contains("eq 2") }
        // Ten gains written as a custom curve put the earbud in mode 6, which the set answer and
        // the later config query both report, the query with the same ten gains.
        left.setCustomEq(byteArrayOf(-2, 0, 2, 4, -2, -2, 0, 0, 4, 4))
        waitUntil("the custom answer") { answers.contains("custom eq 6") }
        left.queryEqConfig()
        waitUntil("the config answer") { answers.contains("eq config 6 -2,0,2,4,-2,-2,0,0,4,4") }
        assertEquals(6, leftBud.eqMode)
    }

    @Test
    fun volumeAndLight() {
        var done = 0
        // 0.3 reaches the earbud as 30, while the right earbud keeps 50, and onSuccess runs
        // exactly once.
        left.setDeviceVolume(0.3f, onSuccess = { done++ })
        left.setTestLampPass()
        waitUntil("volume and lamp on the earbud") { leftBud.volume == 30 && leftBud.lamp == 1 }
        assertEquals(1, done)
        assertEquals(50, rightBud.volume)
    }

    @Test
    fun findEarbudsAndDualConnectSendTheirSwitch() {
        left.findEarbuds(false)
        left.setDualConnect(false)
        waitUntil("both answers") { answers.size == 2 }
        // The answers arrive in the order the commands were sent, and setDualConnect(false) also
        // updates dualConnectOpen.
        assertEquals(listOf("find false", "dual false"), answers)
        assertFalse(left.dualConnectOpen)
    }

    @Test
    fun focusMeAuthTellsItsFailureAfterTheLastAttempt() {
        // a W4 Plus earbud of the FocusMe firmware: the app can make no challenge here (no algorithm
        // library), so each of the three attempts fails and the listeners hear that the check failed
        val plusBud = StandInEarbud("C0:4E:30:11:22:03", "W4Plus-L", true, "fd13")
        // The scan is stopped so that a new one, asked for W4Plus, finds the third earbud; the
        // type filter picks it out of the three devices found.
        TmkBleManager.stopScan()
        plusBud.advertise()
        val plus = scanFor(3, ProductType.W4Plus).single { it.productType == ProductType.W4Plus } as W4ProBleDevice
        // Set before connect so that the connection runs the FocusMe check whose result reaches
        // onFocusMeAuthResult.
        plus.jointEncryptionType = W4ProBleDevice.JointEncryptionMode.VadFocusMe.value
        connect(plus)
        waitUntil("the auth result") { answers.isNotEmpty() }
        assertEquals(listOf("auth false"), answers)
    }

    @Test
    fun w3RecordStartTellsItsOutcome() {
        // this earbud serves no W3 command service, so the start fails and the caller hears of it
        var error: TmkBleError? = null
        // A W3BleDevice built over the left earbud's underlying device; its failure comes back
        // through the callback later, so the test waits for it.
        W3BleDevice(left.device, ProductType.W3Pro).setRecordStart(onFailed = { error = it })
        waitUntil("the failure") { error != null }
        assertEquals(ErrorType.REQUEST_FAIL_TYPE_SERVICE_NOT_EXIST.code, error!!.errCode)
    }

    @Test
    fun recordingStreamsTheEarbudMicrophone() {
        val packets = CopyOnWriteArrayList<ByteArray>()
        val subscriber = object {
            @Subscribe
            fun onAudio(event: Map<String, Any?>) {
                // Audio events arrive as maps. Only the BLEAudioRecordData entry is used, an array
                // holding the earbud's address and the packet bytes, and packets from other
                // addresses are ignored.
                val args = event["BLEAudioRecordData"] as? Array<*> ?: return
                if (args[0] == left.address) packets += args[1] as ByteArray
            }
        }
        EventBus.getDefault().register(subscriber)
        // The microphone is loaded with the WAV file's PCM before recording starts.
        leftBud.hear(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav"))
        try {
            left.setRecordStart()
            waitUntil("16 audio packets", 10000) { packets.size >= 16 }
            assertTrue(leftBud.isStreaming)
            left.setRecordStop()
            waitUntil("the stream stops") { !leftBud.isStreaming }
        } finally {
            // EventBus.getDefault() is one instance for the whole process, so the subscriber is
            // removed even when a wait fails.
            EventBus.getDefault().unregister(subscriber)
        }

        // The packets as the recorder reads them: a two-byte big-endian index from 1, the voice
        // flag (quiet before the file's speech starts at 0.9 s), then 40-byte Opus frames of what
        // the microphone heard.
        assertEquals(listOf(1, 2, 3), packets.take(3).map { it[1].toInt() })
        // Packet 0 falls in the quiet start and carries 0x55, while packet 15 carries 0xAA once
        // speech is heard.
        assertEquals(listOf(0x55, 0xAA), listOf(packets[0][2], packets[15][2]).map { it.toInt() and 0xFF })
        val pcm = ByteArray(640)
        // Opus at 16 kHz mono: one 40-byte frame decodes to 320 samples, 20 ms of audio, filling
        // the 640-byte buffer as 16-bit PCM.
        val samples = OpusEncoder(16000, 1).decode(packets[15].copyOfRange(44, 84), pcm, 320)
        assertEquals(320, samples)
        // Each sample is rebuilt little-endian, with the signed high byte shifted up and the low
        // byte masked to 0..255; a peak above 2000 tells decoded speech from near silence.
        val loudest = (0 until 320).maxOf { abs(((pcm[2 * it + 1].toInt() shl 8) or (pcm[2 * it].toInt() and 0xFF))) }
        assertTrue("decoded speech, peak $loudest", loudest > 2000)
        // Only the left earbud was told to record.
        assertFalse(rightBud.isStreaming)
    }
}
