package com.example.library_w4ota

import android.app.Application
import co.rendania.blemanager.BleTestSupport.phoneReady
import co.rendania.blemanager.BleTestSupport.waitUntil
import com.jieli.jl_bt_ota.constant.ErrorCode
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** The W4 firmware upgrade as the upgrade screen runs it: connect, send the image, watch progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class W4OtaManagerTest {
    private val earbud = StandInEarbud("C0:4E:30:11:22:01", "W4Pro-L", true)
    private lateinit var manager: W4OtaManager
    private val progress = CopyOnWriteArrayList<Float>()
    private var stopped = false
    private var error: BaseError? = null
    /**
     * 200 is above the 100 that progress ends at, so the link is dropped only when a test lowers
     * this value.
     */
    private var dropAt = 200f
    private val callback = object : IUpgradeCallback {
        override fun onStartOTA() {}
        override fun onNeedReconnect(address: String?, isNewReconnectWay: Boolean) {}
        override fun onProgress(type: Int, progress: Float) {
            // Qualified with the outer class, because the parameter named progress hides the
            // field.
            this@W4OtaManagerTest.progress += progress
            if (progress >= dropAt) earbud.dropLink()
        }
        override fun onStopOTA() {
            stopped = true
        }
        override fun onCancelOTA() {}
        override fun onError(error: BaseError?) {
            this@W4OtaManagerTest.error = error
        }
    }

    @Before
    fun setUp() {
        manager = W4OtaManager(phoneReady())
        manager.connectDevice(earbud.device)
        waitUntil("the OTA link") { manager.connectedDevice != null }
        val image = File.createTempFile("w4-firmware", ".ufw")
        // The filler byte at index i is i * 7 truncated to a byte; for example, index 40 gives
        // 280, which is stored as 24.
        image.writeBytes(byteArrayOf(3, 1) + ByteArray(20_000) { (it * 7).toByte() })
        image.deleteOnExit()
        manager.bluetoothOption.filePath = image.path
    }

    @After
    fun tearDown() {
        manager.release()
    }

    @Test
    fun imageIsSentWithProgressAndInstalled() {
        manager.startOTA(callback)
        waitUntil("the upgrade ends") { stopped || error != null }

        assertTrue("error $error", stopped)
        assertEquals(100f, progress.last())
        // The list equals its sorted copy only if progress never went down.
        assertEquals(progress.sorted(), progress)
        assertTrue(progress.size > 10)
        // The earbud disconnects after installing, and the version is checked only then.
        waitUntil("the earbud restarts") { !earbud.isConnected }
        assertEquals("3.1", earbud.firmwareVersion)
        assertFalse(manager.isOTA)
    }

    @Test
    fun lostLinkFailsTheUpgrade() {
        // The link drops at the first progress report of 30 or more.
        dropAt = 30f
        manager.startOTA(callback)
        waitUntil("the failure") { error != null }

        assertEquals(ErrorCode.ERR_DEVICE_DISCONNECTED, error!!.code)
        assertFalse(stopped)
        assertFalse(manager.isOTA)
        assertTrue(progress.last() < 100f)
        // The firmware version stays 1.2 after the failed upgrade.
        assertEquals("1.2", earbud.firmwareVersion)
    }
}
