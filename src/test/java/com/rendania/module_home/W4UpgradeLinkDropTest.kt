/*
 * Runs the device tab's firmware upgrade from start to failure. A local HTTP server serves the
 * image, and a saved forced upgrade notice points at it. Connecting two earbuds then brings up the
 * upgrade offer, and confirming it opens the upgrade page. Both earbuds are set to lose their link
 * after ten chunks before the transfer is started. The test then waits up to 20 s for the failure
 * tip and checks four things: progress stopped part way, the start button is back, the progress
 * button is gone, and neither earbud's firmware version changed.
 */
package com.rendania.module_home

import android.view.View
import android.widget.TextView
import co.rendania.blemanager.BleTestSupport.connectEarbuds
import co.rendania.blemanager.BleTestSupport.waitUntil
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.activity.HomeW4UpgradeActivity
import com.rendania.module_main.AppStartKit
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.sun.net.httpserver.HttpServer
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress

/** The firmware upgrade the device tab offers, with the earbud's link dropping in the middle of the transfer. */
@RunWith(RobolectricTestRunner::class)
class W4UpgradeLinkDropTest {
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4 Pro-L", true)
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4 Pro-R", false)
    /**
     * Two leading bytes followed by 20,000 patterned bytes, 20,002 in all. The server sends
     * exactly this length in its response headers.
     */
    private val image = byteArrayOf(3, 1) + ByteArray(20_000) { (it * 7).toByte() }
    /**
     * Port 0 lets the system pick a free port, and the notice's uri reads it back from
     * files.address.port. The server is already started when the test body runs.
     */
    private val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/w4.ufw") { it.sendResponseHeaders(200, image.size.toLong()); it.responseBody.use { o -> o.write(image) } }
        start()
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server without waiting for exchanges in progress. This runs
        // before the app's shared state is reset.
        files.stop(0)
        AppStartKit.close()
    }

    @Test
    fun theLinkDroppingMidTransferFailsTheUpgradeCleanly() {
        AppStartKit.freshInstall(TmkProductType.W4Pro)
        DeviceManager.saveNotifyMsg(TmkProductType.W4Pro, DfuNotifyMsg(force = true, id = 1, isDelete = false,
            product = TmkProductType.W4Pro.code, type = 0, upgrade = "on", uri = "http://127.0.0.1:${files.address.port}/w4.ufw", version = "3.1"))
        AppStartKit.toMainTabs()
        connectEarbuds(left, right)
        waitUntil("the upgrade offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vConfirmTv).performClick()
        val page = AppStartKit.open<HomeW4UpgradeActivity>(AppStartKit.nextStarted()!!)
        // The earbud goes out of range after ten chunks of the image
        left.dropLinkAfterChunks(10)
        right.dropLinkAfterChunks(10)
        page.mBinding.btnInitial.performClick()

        val failed = page.getString(R.string.w4_pro_update_tip_failed)
        waitUntil("the failure tip", 20_000) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.vContentTv)?.text?.toString() == failed
        }
        // The upgrade button shows the percentage reached, so "42%" becomes 42.
        val progress = page.mBinding.btnUpgrade.text.toString().removeSuffix("%").toInt()
        // A value from 1 to 99 shows the transfer began but never finished.
        assertTrue("progress $progress", progress in 1..99)
        assertEquals(View.VISIBLE, page.mBinding.btnInitial.visibility)
        assertEquals(View.GONE, page.mBinding.btnUpgrade.visibility)
        // Both earbuds still report 1.2, not the notice's 3.1, so the dropped transfer installed
        // nothing.
        assertEquals(listOf("1.2", "1.2"), listOf(left.firmwareVersion, right.firmwareVersion))
    }
}
