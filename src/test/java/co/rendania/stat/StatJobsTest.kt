package co.rendania.stat

import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.CommApp
import logger.MyLogger
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The statistics step of the app's start: the ft SDK comes up only with tracing on and its ids set.
 */
@RunWith(RobolectricTestRunner::class)
class StatJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    // the start ran the front desk already: its logger listeners are put back as they were
    private val loggers = MyLogger.printer.writeLogDataListeners.toList()

    @After
    fun tearDown() {
        stubs.shadows.ShadowMMKV.reset()
        MyLogger.printer.writeLogDataListeners.retainAll(loggers)
    }

    @Test
    fun withTracingOnTheStartSetsUpTheSdkAndKeepsItsLogInAFile() {
        // the start before these settings came left the statistics service unset
        assertNull(StatServiceFactory.get())
        SpUtils.putBoolean("IS_TRACE", true)
        SpUtils.putString("SIT", "http://localhost/dataway")
        SpUtils.putString("CLIENT_TOKEN", "token")
        SpUtils.putString("APP_ID", "app")
        SpUtils.putBoolean("CACHE_ALL_FILE", true)

        CommApp.mCommonApplication.initByFrontDesk().forEach { it() }

        assertSame(FTStatManager, StatServiceFactory.get())
        assertTrue(File(app.externalCacheDir, "guanceyun.log").readText().contains("StatManager: sdkInit"))
    }
}
