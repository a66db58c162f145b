/*
 * Robolectric tests for the comm module's control panel, opened through its TheRouter route. Each
 * test instance starts TheRouter's providers, sets up MMKV and starts the test backend. It then
 * opens the panel with openPanel, drives its views, and checks what ends up in SpUtils, in the
 * panel's views or on the connected earbuds. The system property "backend.speech.routes" chooses
 * the speech routes the backend returns; each test sets it before the panel or client reads it,
 * and stop() clears it again.
 */
package com.rendania.upup.comm.ui

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rendania.blemanager.BleTestSupport
import com.rendania.module_main.AppStartKit
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.NetUrl
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.constant.SpKey
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.net.CommApiService
import com.therouter.TheRouter
import earbud.StandInEarbud
import kotlinx.coroutines.runBlocking
import monitor.CancelAccountClickListener
import monitor.EventReporter
import monitor.MonitorConfig
import monitor.onNotificationPermissionGranted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class CommControlActivityTest {
    /**
     * JUnit builds a new instance for each test, so this runs before every test body.
     * StartApp.startProviders returns at once when TheRouter already holds this same Application.
     */
    private val app = RuntimeEnvironment.getApplication().also {
        start.StartApp.startProviders(it)
        SpUtils.initMMKV(it)
    }
    /**
     * The string returned here is the server's base URL; the tests store it as BASE_URL and also
     * type it as a custom URL.
     */
    private val backend = BackendServer.start()

    @After
    fun stop() {
        // Clearing the property keeps one test's route list from reaching the backend of the next
        // test.
        System.clearProperty("backend.speech.routes")
        BackendServer.stop()
    }

    /**
     * Robolectric only records the Intent that the route starts. The looper is idled so the
     * navigation runs, then the recorded Intent is built into a created, started and resumed
     * activity.
     */
    private fun openPanel(): CommControlActivity {
        TheRouter.build(RouteUrl.Comm.ControlPanel).navigation()
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(CommControlActivity::class.java, intent).setup().get()
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms so that results posted from
     * background calls reach the views. On timeout it returns quietly, which is why each caller
     * asserts the same condition right after.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePanelListsTheSpeechRoutesOfItsServerAndPinsTheChosenOne() {
        // Two host:port pairs, separated by a comma, so the panel's list should reach exactly two
        // rows.
        System.setProperty("backend.speech.routes", "127.0.0.2:7001,127.0.0.3:7002")
        SpUtils.putString(SpKey.BASE_URL, backend)
        val panel = openPanel()
        val list = panel.findViewById<RecyclerView>(R.id.rv_ip_list)
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)

        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition(1) would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        second.findViewById<RadioButton>(R.id.rb_ip).performClick()
        // Only the host part of the chosen route is stored; the port after the colon is dropped.
        assertEquals("127.0.0.3", SpUtils.getString(SpKey.TMK_ENGINE_HOST_IP, ""))
    }

    @Test
    fun theEnvironmentSwitchPointsTheNextStartAtTheChosenServer() {
        val panel = openPanel()

        // One click on the UAT choice writes both the main base URL and the AIGC base URL.
        panel.findViewById<RadioButton>(R.id.radioUat).performClick()
        assertEquals(NetUrl.UAT_URL, SpUtils.getString(SpKey.BASE_URL, ""))
        assertEquals(NetUrl.AIGC_UAT_URL, SpUtils.getString(SpKey.BASE_AIGC_URL, ""))

        panel.findViewById<RadioButton>(R.id.radioCustom).performClick()
        // The typed text is stored as BASE_URL and shown as the current environment without any
        // save button being pressed.
        panel.findViewById<EditText>(R.id.et_custom_url).setText(backend)
        assertEquals(backend, SpUtils.getString(SpKey.BASE_URL, ""))
        assertEquals(backend, panel.findViewById<TextView>(R.id.textEnvCur).text.toString())

        // The next start builds the HTTP client from the setting: its requests reach that server.
        System.setProperty("backend.speech.routes", "127.0.0.4:7003")
        // A new DINetworkModule stands for the next app start. The single route in the reply shows
        // that the request went to the server stored in BASE_URL.
        val network = DINetworkModule()
        val api = network.provideLocalRetrofit(network.provideLocalOkHttpClient()).create(CommApiService::class.java)
        val routes = runBlocking { api.getIpRoutes(userId = -1, area = "INT") }
        assertEquals("127.0.0.4", routes.data!!.routes.single().ip)
    }

    @Test
    fun theButtonsWriteTheSnToTheEarbudsSyncTheStatsAndClearTheSettings() {
        // The try/finally makes sure AppStartKit.close runs even when an assertion fails.
        AppStartKit.freshInstall(TmkProductType.W4Pro)
        try {
            val left = StandInEarbud("C0:4E:30:11:43:01", "W4 Pro-L", true)
            val right = StandInEarbud("C0:4E:30:11:43:02", "W4 Pro-R", false)
            AppStartKit.toMainTabs()
            // Both earbuds are connected before the panel opens, so the serial write can reach
            // both of them.
            BleTestSupport.connectEarbuds(left, right)
            val panel = openPanel()

            panel.findViewById<EditText>(R.id.et_write_device_sn).setText("SN4300000001")
            panel.findViewById<View>(R.id.btn_write_device_sn).performClick()
            val hint = panel.findViewById<TextView>(R.id.tv_write_device_sn_hint)
            // The hint stays empty until the write finishes; the save message then shows that both
            // earbuds accepted it.
            waitFor { hint.text.isNotEmpty() }
            assertEquals(panel.getString(R.string.common_save_successfully), hint.text.toString())
            assertEquals(listOf("SN4300000001", "SN4300000001"), listOf(left.serialNumber, right.serialNumber))

            // The analytics SDK as a start with tracing on sets it up, with one event waiting (set up on
            // the SDK, not through FTStatManager, whose start runs once a process: StatJobsTest's)
            onNotificationPermissionGranted.initMonitor(MonitorConfig("http://localhost/dataway", "token"))
            onNotificationPermissionGranted.initRum(null)
            (CancelAccountClickListener.holder.value as EventReporter).reportEvent("BleConnect", "BleStat", 0, 0, HashMap())
            panel.findViewById<View>(R.id.btn_send_stat).performClick()
            // Only the newest SyncTask log line is checked, so an earlier sync's message cannot
            // satisfy the assertion.
            assertTrue(ShadowLog.getLogsForTag("[FT-SDK]SyncTask").last().msg.startsWith("sync: 1 events"))

            // The assertion before the click proves that BASE_URL was present, so the clear button
            // is shown to actually remove it.
            assertTrue(SpUtils.contains(SpKey.BASE_URL)!!)
            panel.findViewById<View>(R.id.btn_clear_mmkv).performClick()
            assertFalse(SpUtils.contains(SpKey.BASE_URL)!!)
        } finally {
            AppStartKit.close()
        }
    }
}
