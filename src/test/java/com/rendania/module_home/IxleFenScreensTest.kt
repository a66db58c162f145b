/*
 * Exercises the IxleFen screens after a fresh IxleFen install. connectedHeader sets both
 * batteries, connects two IxleFen earbuds and waits for the resumed header. tap clears the click
 * guard and runs posted work, and tapRow lays out a RecyclerView so its row views exist. From the
 * header the tests reach the manage page (EQ presets, gestures, find earbuds, device info and a
 * custom EQ whose result is passed back by hand). They also cover a Turkish-locale connection,
 * troubleshooting with no earbuds, and the plan bar once a manual serial is stored. tearDown
 * clears SubscriptionManager as well as AppStartKit.
 */
package com.rendania.module_home

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rendania.blemanager.BleTestSupport.connectEarbuds
import co.rendania.blemanager.BleTestSupport.waitUntil
import com.rendania.module_home.databinding.FragmentDeviceHeaderIxleFenBinding
import com.rendania.module_home.tool.IxleFenEqSpManager
import com.rendania.module_home.ui.activity.IxleFenCustomEqActivity
import com.rendania.module_home.ui.activity.IxleFenDeviceInfoActivity
import com.rendania.module_home.ui.activity.IxleFenFindEarbudsActivity
import com.rendania.module_home.ui.activity.IxleFenManageActivity
import com.rendania.module_home.ui.adapter.W4InfoAdapter
import com.rendania.module_home.ui.bean.EqItem
import com.rendania.module_home.ui.fragment.DeviceHeaderIxleFenFragment
import com.rendania.module_home.ui.dialog.TroubleshootingDialog
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.all
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.rendania.upup.comm.R as CommR

/** The IxleFen earbuds' screens from the app's start: an IxleFen user with the stand-in earbuds. */
@RunWith(RobolectricTestRunner::class)
class IxleFenScreensTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These earbuds pass "fd14" as their fourth argument, where the W4 Plus test passes "fd13".
     */
    private val left = StandInEarbud("C0:4E:30:11:22:01", "IxleFen-L", true, "fd14")
    private val right = StandInEarbud("C0:4E:30:11:22:02", "IxleFen-R", false, "fd14")

    @Before
    fun setUp() = AppStartKit.freshInstall(TmkProductType.IxleFen)

    @After
    fun tearDown() {
        AppStartKit.close()
        // SubscriptionManager is cleared after each test, beside what close resets.
        SubscriptionManager.clear()
    }

    /** The device tab's IxleFen header once the earbuds are connected. */
    private fun connectedHeader(): FragmentDeviceHeaderIxleFenBinding {
        val main = AppStartKit.toMainTabs().get()
        // These levels come back on the manage page as "70%" and "50%".
        left.setBattery(70, 40)
        right.setBattery(50, 40)
        connectEarbuds(left, right)
        // Set inside the predicate. waitUntil returns only after the predicate found a resumed
        // header, so the variable is set before it is read.
        lateinit var header: DeviceHeaderIxleFenFragment
        // Up to 10 seconds for the connection and the header.
        waitUntil("the IxleFen header", 10_000) {
            all(main.supportFragmentManager.fragments).filterIsInstance<DeviceHeaderIxleFenFragment>()
                .firstOrNull { it.isResumed }?.also { header = it } != null
        }
        return FragmentDeviceHeaderIxleFenBinding.bind(header.requireView())
    }

    /**
     * Reads the text of the toast's custom view; null when there is no toast or its view has no
     * vMsgTv.
     */
    private fun latestToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text?.toString()

    /** A tap after the app's half-second click guard. */
    private fun tap(view: View) {
        // The existing tap comment holds; idleMainLooper then runs whatever the click posted
        // before the next check.
        ViewClickDelay.lastClickTime = 0
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun RecyclerView.tapRow(position: Int) {
        // A RecyclerView with no parent is never measured. Measuring it exactly 1080 by 1920 and
        // laying it out creates the holders for the rows that fit. A row outside that area gives
        // null, and !! fails.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theManagePageSetsEqAndGesturesFindsTheEarbudsShowsTheirInfoAndSavesACustomEq() {
        val header = connectedHeader()
        tap(header.ivIconToEnd)
        val manage = AppStartKit.open<IxleFenManageActivity>(AppStartKit.nextStarted()!!)
        waitUntil("both batteries") { manage.mBinding.tvLeftBattery.text == "70%" && manage.mBinding.tvRightBattery.text == "50%" }

        // A preset (the third tile, pop) goes to both earbuds
        manage.mBinding.rvEqPresets.tapRow(2)
        // The tile at index 2 leads to eqMode 2 on each earbud.
        waitUntil("the preset on both earbuds") { left.eqMode == 2 && right.eqMode == 2 }
        waitUntil("the success tip") { latestToast() == app.getString(CommR.string.m4_eq_set_success) }

        // The left earbud's double tap set to the next track
        tap(manage.mBinding.clDoubleTap)
        // itemNextTrack comes from this module's R, in the gesture dialog that the tap opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.itemNextTrack).performClick()
        waitUntil("the gesture shown") {
            // The shown gesture is updated by posted work, so the predicate runs the looper before
            // each read.
            ShadowLooper.idleMainLooper()
            manage.mBinding.tvDoubleTapFunc.text == app.getString(CommR.string.m4_gesture_next_track)
        }

        // Find earbuds: the left one plays
        tap(manage.mBinding.clFindEarbuds)
        val find = AppStartKit.open<IxleFenFindEarbudsActivity>(AppStartKit.nextStarted()!!)
        tap(find.mBinding.llPlayLeft)
        // Checked at once, with no wait: the status changes on the tap itself.
        assertEquals(app.getString(CommR.string.m4_find_earbuds_playing_left), find.mBinding.tvStatus.text.toString())

        // Device info: each side's address and the firmware version
        tap(manage.mBinding.clDeviceInfo)
        val info = AppStartKit.open<IxleFenDeviceInfoActivity>(AppStartKit.nextStarted()!!)
        // The first two rows are the left and right addresses, in that order; the third starts
        // with the left earbud's firmware version.
        val rows = (info.mBinding.rvDeviceInfo.adapter as W4InfoAdapter).data.map { it.info }
        assertEquals(listOf(left.device.address, right.device.address), rows.take(2))
        assertTrue(rows[2], rows[2]!!.startsWith(left.firmwareVersion))

        // A new custom EQ (the add tile after the built-in presets): one band raised, saved
        val add = (manage.mBinding.rvEqPresets.adapter as com.rendania.module_home.ui.adapter.IxleFenEqPresetAdapter)
            .data.indexOf(EqItem.AddCustom)
        manage.mBinding.rvEqPresets.tapRow(add)
        val editorIntent = AppStartKit.nextStarted()!!
        val editor = AppStartKit.open<IxleFenCustomEqActivity>(editorIntent)
        val band = editor.mBinding.llSliders.getChildAt(0) as SeekBar
        // Progress 18 is expected to be saved as a gain of 6 for the first band.
        band.progress = 12 + 6
        editor.mBinding.tvSave.performClick()
        // The custom curve sets eqMode 6 on both earbuds.
        waitUntil("the custom curve on the earbuds") { left.eqMode == 6 && right.eqMode == 6 }
        val result = shadowOf(editor)
        // The editor's result is not delivered between activities the test built, so it is read
        // from the editor's shadow and handed to the manage page.
        shadowOf(manage).receiveResult(editorIntent, result.resultCode, result.resultIntent)
        ShadowLooper.idleMainLooper()
        // single() requires exactly one saved custom EQ: the one just made.
        val saved = IxleFenEqSpManager.getCustomEqList().single()
        assertEquals(6, saved.gains[0])
        assertEquals(EqItem.Custom(saved), (manage.mBinding.rvEqPresets.adapter as com.rendania.module_home.ui.adapter.IxleFenEqPresetAdapter).selectedItem)
        assertEquals(Activity.RESULT_OK, result.resultCode)
    }

    @Test
    @Config(qualifiers = "tr-rTR")
    fun onATurkishPhoneTheAppConnectsTheEarbudsWhoseAudioLinkIsUp() {
        // Lower-cased in Turkish, the capital I of "IxleFen-L" reads as a dotless i
        connectedHeader()
    }

    @Test
    fun theHeaderWithoutEarbudsOffersTroubleshootingThatOpensTheBluetoothSettings() {
        val main = AppStartKit.toMainTabs().get()
        lateinit var header: DeviceHeaderIxleFenFragment
        waitUntil("the IxleFen header") {
            all(main.supportFragmentManager.fragments).filterIsInstance<DeviceHeaderIxleFenFragment>()
                .firstOrNull { it.isResumed }?.also { header = it } != null
        }
        tap(FragmentDeviceHeaderIxleFenBinding.bind(header.requireView()).clDeviceHeaderW4)
        // The cast fails if the header's tap added no dialog under this tag.
        val dialog = main.supportFragmentManager.findFragmentByTag("TroubleshootingDialog") as TroubleshootingDialog
        assertEquals(app.getString(CommR.string.device_not_found), dialog.mBinding.tvDialogTitle.text.toString())
        dialog.mBinding.btnAction.performClick()
        // The dialog's action opens the system Bluetooth settings.
        assertEquals(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS, AppStartKit.nextStarted()!!.action)
    }

    @Test
    fun theHeadersPlanBarShowsTheFreeMinutesAndItsDetail() {
        // The earbuds' serial number, as the control panel's manual entry gives it (the stand-in reports none)
        com.rendania.upup.base.utils.SpUtils.putString(com.rendania.upup.comm.constant.SpKey.MANUAL_SN_CODE, "SN0123456789")
        // The serial is stored before the earbuds connect.
        val header = connectedHeader()
        val bar = header.includeIxlefenPlanUsageBar
        // The earbuds' first connection earns the free minutes on the backend
        waitUntil("the plan bar", 15_000) {
            ShadowLooper.idleMainLooper()
            bar.llIxlefenPlanUsageBar.visibility == View.VISIBLE && bar.tvIxlefenPlanUsage.text.isNotEmpty()
        }
        tap(bar.ivIxlefenPlanHelp)
        // A hand-written loop, unlike waitUntil, so that a timeout fails through check with the
        // toast, login state, serial and bar texts in its message.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ll_ixlefen_duration_items) == null) {
            check(System.currentTimeMillis() < end) {
                "no detail; toast ${latestToast()}, login ${com.rendania.upup.comm.service.login.LoginServiceImplWrap.isLogin()}, " +
                    "sn '${com.rendania.upup.comm.utils.ConnectedDeviceUtil.currentConnectedSn()}', bar '${bar.tvIxlefenPlanName.text}' '${bar.tvIxlefenPlanUsage.text}'"
            }
            // 50 ms of looper time, then 20 ms of real time, so background work can reply between
            // rounds.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        val items = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(R.id.ll_ixlefen_duration_items)
        // The detail lists exactly one duration item.
        assertEquals(1, items.childCount)
        val texts = mutableListOf<String>()
        // Collects the text of every TextView under the item, depth first.
        fun collect(v: View) { if (v is TextView) texts += v.text.toString(); if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
        collect(items)
        // On failure the message lists every collected text.
        assertTrue(texts.toString(), texts.any { it.contains("60") })

        // One earbud out of range takes the header back to connecting, which shows no plan
        right.dropLink()
        // The bar hides when one earbud drops and the header goes back to connecting.
        waitUntil("the plan bar hidden") { bar.llIxlefenPlanUsageBar.visibility == View.GONE }
    }
}
