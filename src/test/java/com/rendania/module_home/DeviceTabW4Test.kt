/*
 * Runs the W4 Pro device tab end to end under Robolectric. Each test starts from a fresh install
 * set to one product through AppStartKit. It connects two StandInEarbud objects with
 * connectEarbuds, then polls with waitUntil until fragments, views or dialogs reach the state it
 * checks. all() flattens the nested fragment tree so that header and mode fragments can be found,
 * and nextStarted() hands back each intent the app launched so the test can build that activity
 * itself. Upgrade tests save a DfuNotifyMsg before the main tabs open, so the offer dialog appears
 * once the earbuds connect.
 */
package com.rendania.module_home

import android.view.View
import androidx.fragment.app.Fragment
import co.rendania.blemanager.BleTestSupport.connectEarbuds
import co.rendania.blemanager.BleTestSupport.waitUntil
import co.rendania.module_translate.ui.fragment.ModeW4Fragment
import co.rendania.module_translate.ui.fragment.ModeW4PlusFragment
import com.rendania.module_home.databinding.FragmentDeviceHeaderW4Binding
import com.rendania.module_home.ui.activity.HomeW4DetailActivity
import com.rendania.module_home.ui.adapter.W4InfoAdapter
import com.rendania.module_home.ui.fragment.DeviceHeaderW4Fragment
import com.rendania.module_main.ui.activity.MainTabActivity
import com.rendania.upup.comm.constant.TmkProductType
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.rendania.module_main.AppStartKit
import java.net.InetSocketAddress
import com.sun.net.httpserver.HttpServer
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.activity.HomeW4UpgradeActivity
import com.rendania.upup.comm.model.DfuNotifyMsg

/** The device tab of a W4 Pro user, from the app's start, with the stand-in earbuds. */
@RunWith(RobolectricTestRunner::class)
class DeviceTabW4Test {
    /**
     * JUnit builds a new instance for each test, so every test starts with fresh earbud objects.
     * Tests set their battery and firmware before calling connectEarbuds.
     */
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4 Pro-L", true)
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4 Pro-R", false)

    /**
     * Every test starts as a W4 Pro user; the W4 Plus test closes this install and makes a new
     * one.
     */
    @Before
    fun setUp() = AppStartKit.freshInstall(TmkProductType.W4Pro)

    /**
     * Paired with freshInstall in setUp, so each test starts from its own install.
     */
    @After
    fun tearDown() = AppStartKit.close()

    /**
     * Returns the next intent the app started, or null if there is none. Callers use !! or ?. on
     * it, so a missing launch fails the test.
     */
    private fun nextStarted() = AppStartKit.nextStarted()

    /**
     * toMainTabs gives an activity controller; get() returns the running MainTabActivity.
     */
    private fun toMainTabs(): MainTabActivity = AppStartKit.toMainTabs().get()

    /**
     * Depth-first flattening: the given list comes first, then the children of each added
     * fragment, recursively. For [A (added, child B), C (not added)] it returns [A, C, B].
     * Fragments that are not added are skipped, because reading childFragmentManager on an
     * unattached fragment throws.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }

    @Test
    fun connectedEarbudsShowTheirBatteriesFirmwareAndOpenTheModes() {
        // The main tabs are open before the earbuds get their values and connect.
        val main = toMainTabs()
        // The first argument is what the header's progress bar later shows: 80 on the left and 30
        // on the right.
        left.setBattery(80, 60)
        right.setBattery(30, 60)
        // Only the right earbud is given 2.7, and the detail page's rows are later searched for
        // "2.7".
        right.setFirmwareVersion(2, 7)
        connectEarbuds(left, right)

        val fm = main.supportFragmentManager
        // Both fragments must be resumed, not just present; they appear only after connection.
        waitUntil("the W4 header and mode cards") {
            all(fm.fragments).any { it is DeviceHeaderW4Fragment && it.isResumed } &&
                all(fm.fragments).any { it is ModeW4Fragment && it.isResumed }
        }
        // single() fails if the flattened tree holds no header or more than one.
        val header = all(fm.fragments).filterIsInstance<DeviceHeaderW4Fragment>().single()
        // Binds to the header's existing view so the test can read its widgets.
        val headerView = FragmentDeviceHeaderW4Binding.bind(header.requireView())
        waitUntil("each side's battery") {
            headerView.batteryProgressLeft.progress == 80 && headerView.batteryProgressRight.progress == 30
        }
        // Two earbuds open the simultaneous mode's card (no mask over it)
        val cards = all(fm.fragments).filterIsInstance<ModeW4Fragment>().single().requireView()
        // Searching inside llModeSimul picks that card's own vMaskMode rather than the first match
        // in the whole view tree.
        val simulMask = cards.findViewById<View>(co.rendania.module_translate.R.id.llModeSimul)
            .findViewById<View>(co.rendania.module_translate.R.id.vMaskMode)
        waitUntil("the simultaneous mode's card open") { simulMask.visibility == View.GONE }

        // The header opens the earbuds' details with the firmware version
        headerView.clDeviceHeaderW4.performClick()
        // Robolectric records the launch without running it, so the test takes the intent and
        // builds the activity itself.
        val detailIntent = nextStarted()!!
        assertEquals(HomeW4DetailActivity::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(HomeW4DetailActivity::class.java, detailIntent).setup().get()
        // Runs the work the detail page posted, so the adapter has its rows before the check.
        ShadowLooper.idleMainLooper()
        val rows = detail.mBinding.rvW4Info.adapter as W4InfoAdapter
        // Passes if any row's info equals the right earbud's 2.7.
        assertTrue(rows.data.any { it.info == "2.7" })
    }

    @Test
    fun aW4PlusUsersSimultaneousCardOpensItsModeOnceTwoEarbudsAreConnected() {
        // setUp already installed a W4 Pro user, so that install is closed before a W4 Plus one is
        // made.
        AppStartKit.close()
        AppStartKit.freshInstall(TmkProductType.W4Plus)
        val main = toMainTabs()
        // These earbuds take an extra "fd13" argument and new addresses, unlike the class's W4 Pro
        // pair.
        connectEarbuds(StandInEarbud("C0:4E:30:11:23:01", "W4 Plus-L", true, "fd13"), StandInEarbud("C0:4E:30:11:23:02", "W4 Plus-R", false, "fd13"))
        val fm = main.supportFragmentManager
        waitUntil("the W4 Plus cards") { all(fm.fragments).any { it is ModeW4PlusFragment && it.isResumed } }
        val simul = all(fm.fragments).filterIsInstance<ModeW4PlusFragment>().single().requireView()
            .findViewById<View>(co.rendania.module_translate.R.id.llModeSimul)
        waitUntil("the simultaneous mode's card open") { simul.findViewById<View>(co.rendania.module_translate.R.id.vMaskMode).visibility == View.GONE }
        // Clearing lastClickTime keeps the app's click guard from ignoring this performClick.
        com.rendania.upup.base.ktx.ViewClickDelay.lastClickTime = 0
        simul.performClick()
        // If nothing was started, the null class name fails the assertion.
        assertEquals(co.rendania.app.ui.activity.SimulLCModeActivity::class.java.name, nextStarted()?.component?.className)
    }

    /** The tab offers the firmware a push announced; its upgrade page sends it to the earbuds. */
    private fun startOfferedUpgrade(): HomeW4UpgradeActivity {
        // The image is 20,002 bytes. Each generated byte wraps modulo 256: index 40 gives 280,
        // which is stored as 24.
        val image = byteArrayOf(3, 1) + ByteArray(20_000) { (it * 7).toByte() }
        // Port 0 lets the system pick a free port, which is read back through files.address.port
        // for the uri.
        val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The response length is set to the exact image size, and use closes the body, which
            // ends the exchange.
            createContext("/w4.ufw") { it.sendResponseHeaders(200, image.size.toLong()); it.responseBody.use { o -> o.write(image) } }
            start()
        }
        // The message is saved before the tabs open, so the tab finds it when the earbuds connect.
        // Its uri points at the local server.
        DeviceManager.saveNotifyMsg(TmkProductType.W4Pro, DfuNotifyMsg(force = true, id = 1, isDelete = false,
            product = TmkProductType.W4Pro.code, type = 0, upgrade = "on", uri = "http://127.0.0.1:${files.address.port}/w4.ufw", version = "3.1"))
        toMainTabs()
        left.setBattery(80, 60)
        right.setBattery(80, 60)
        connectEarbuds(left, right)
        // The offer is a dialog, found through ShadowDialog as soon as it shows.
        waitUntil("the upgrade offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(com.rendania.upup.comm.R.id.vConfirmTv).performClick()
        // The confirm click's launch is built here by hand and set up to resumed.
        val page = Robolectric.buildActivity(HomeW4UpgradeActivity::class.java, nextStarted()).setup().get()
        val current = page.mBinding.tvCurrentVersion.text.toString()
        // The message of the assertion is the shown text, which must end with the left earbud's
        // firmware version.
        assertTrue(current, current.endsWith(left.firmwareVersion))
        // The page links to the host earbud's upgrade service as it opens; the local download is
        // done at once, and an upgrade that starts before the link is up fails
        waitUntil("the page's link to the host earbud") { listOf(left, right).any { it.isNotifying(StandInEarbud.OTA_NOTIFY) } }
        page.mBinding.btnInitial.performClick()
        return page
    }

    @Test
    fun anUpgradeOfferTakenIsNotMadeAgainWhenTheEarbudsReconnect() {
        // The uri points to port 1, where this test runs no server; the test only follows the
        // offer, not a download.
        DeviceManager.saveNotifyMsg(TmkProductType.W4Pro, DfuNotifyMsg(force = false, id = 1, isDelete = false,
            product = TmkProductType.W4Pro.code, type = 0, upgrade = "on", uri = "http://127.0.0.1:1/w4.ufw", version = "3.1"))
        toMainTabs()
        connectEarbuds(left, right)
        waitUntil("the upgrade offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val offer = ShadowDialog.getLatestDialog()
        offer.findViewById<View>(com.rendania.upup.comm.R.id.vConfirmTv).performClick()
        // Only the launched class is checked; the upgrade page is never built.
        assertEquals(HomeW4UpgradeActivity::class.java.name, nextStarted()?.component?.className)

        left.dropLink()
        right.dropLink()
        // Both links are down only when TmkBleManager lists no connected device.
        waitUntil("the earbuds' loss") { co.rendania.blemanager.TmkBleManager.connectedDevices.isEmpty() }
        connectEarbuds(left, right)
        // Runs anything the reconnection posted, so a new offer would already be showing.
        ShadowLooper.idleMainLooper()
        // The first offer is left out on purpose; any other dialog still showing fails the test.
        assertTrue(ShadowDialog.getShownDialogs().none { it !== offer && it.isShowing })
    }

    @Test
    fun aFirmwareWhoseNumberGrowsToTwoDigitsIsOffered() {
        left.setFirmwareVersion(2, 9)
        right.setFirmwareVersion(2, 9)
        // "2.10" is newer than "2.9" only if each part is compared as a number (10 > 9); compared
        // as strings, "2.10" sorts below "2.9".
        DeviceManager.saveNotifyMsg(TmkProductType.W4Pro, DfuNotifyMsg(force = false, id = 1, isDelete = false,
            product = TmkProductType.W4Pro.code, type = 0, upgrade = "on", uri = "http://127.0.0.1:1/w4.ufw", version = "2.10"))
        toMainTabs()
        connectEarbuds(left, right)
        waitUntil("the offer of 2.10 over 2.9") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /** A tip with [text] was shown (the tab's "already disconnected" tip may follow it once the earbuds restart). */
    private fun tipShown(text: String): Boolean = ShadowDialog.getShownDialogs().any {
        // A dialog with no vContentTv yields null and does not match; the text must equal exactly.
        it.findViewById<android.widget.TextView>(com.rendania.upup.comm.R.id.vContentTv)?.text?.toString() == text
    }

    @Test
    fun theOfferedUpgradeRunsToTheEnd() {
        val page = startOfferedUpgrade()
        // The transfer from the local server to the earbud gets up to 20 seconds.
        waitUntil("the upgrade's end", 20_000) { tipShown(page.getString(com.rendania.upup.comm.R.string.device_upgrade_success)) }
        // The list equals ["3.1"] only when exactly one earbud, on either side, reports 3.1 and
        // the other keeps its earlier version.
        assertEquals(listOf("3.1"), listOf(left, right).filter { it.firmwareVersion == "3.1" }.map { it.firmwareVersion })
    }

    @Test
    fun anUpgradeFailsCleanlyWhenTheLinkDrops() {
        val page = startOfferedUpgrade()
        // Both links drop right after btnInitial started the upgrade in startOfferedUpgrade.
        left.dropLink()
        right.dropLink()
        waitUntil("the failure tip", 20_000) { tipShown(page.getString(com.rendania.upup.comm.R.string.w4_pro_update_tip_failed)) }
    }
}
