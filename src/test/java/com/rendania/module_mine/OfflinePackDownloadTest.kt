/*
 * Downloads offline language packs through DownloadManager from BackendServer and checks where
 * they end up. The listener records each group event as a short string in the order it arrives, so
 * each test can compare the exact sequence. setUp starts the providers, resets and opens MMKV
 * storage, points both the base address and the offline address at the server and registers the
 * listener; tearDown undoes this and deletes filesDir. The local idleUntil polls the main looper
 * for up to 20 seconds between short sleeps, because the downloads run off the main thread.
 */
package com.rendania.module_mine

import co.rendania.speech.OfflineManager
import com.rendania.module_mine.tools.DownloadManager
import com.rendania.module_mine.ui.bean.DownloadItem
import com.rendania.upup.base.utils.SpUtils
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/**
 * An offline language pack downloaded from the backend stand-in through the offline page's
 * download manager, unpacked where the offline engines look for it.
 */
@RunWith(RobolectricTestRunner::class)
class OfflinePackDownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the listener during the test and compared whole, so the order of entries matters.
     */
    private val events = mutableListOf<String>()
    /**
     * Only group events are recorded. Per-file and progress callbacks are ignored, so the sequence
     * does not depend on how many files a pack has or how often progress is reported.
     */
    private val listener = object : DownloadManager.DownloadListener {
        override fun onGroupWaiting(item: DownloadItem) { events += "waiting ${item.brief}" }
        override fun onGroupCancel(item: DownloadItem) { events += "cancel ${item.brief}" }
        override fun onGroupStart(item: DownloadItem) { events += "start ${item.brief}" }
        override fun onSingleLinkFinish(item: DownloadItem, link: String, filePath: String) {}
        override fun onGroupProgress(item: DownloadItem, process: Float) {}
        override fun onGroupFinish(item: DownloadItem) { events += "finish ${item.brief}" }
        override fun onGroupFail(item: DownloadItem, err: DownloadManager.DownloadListener.DownloadError?) {
            events += "fail ${item.brief}"
        }
    }

    @Before
    fun setUp() {
        // The providers start before MMKV is opened and before the settings below are written.
        start.StartApp.startProviders(app)
        stubs.shadows.ShadowMMKV.reset()
        SpUtils.initMMKV(app)
        // start() returns the server's address, stored as BASE_URL for the download manager's
        // requests.
        SpUtils.put("BASE_URL", BackendServer.start())
        OfflineManager.getInstance().init(app)
        // the OFFLINE_BASE_URL setting, as the translation service applies it at start
        OfflineManager.getInstance().setBaseUrl(BackendServer.baseUrl() + "offline")
        // Removed again in tearDown, so a listener from one test never records another test's
        // events.
        DownloadManager.addListener(listener)
    }

    @After
    fun tearDown() {
        // The listener is unregistered before the server stops, so a late failure is not added to
        // this test's list.
        DownloadManager.removeListener(listener)
        BackendServer.stop()
        // the engines remember model folders process-wide: the packs go, so no later test finds them
        app.filesDir.deleteRecursively()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        // The deadline uses the wall clock, not the looper's clock, because the downloads run on
        // real threads.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            // The short sleep gives the download threads time between polls of the main looper.
            Thread.sleep(20)
        }
    }

    @Test
    fun aPackDownloadsAllItsFilesAndItsPairIsThenReadyOffline() {
        // Before the download the pair is not ready, so the later check shows that this download
        // made it ready.
        assertFalse(OfflineManager.getInstance().isReadyOffline("en", "es").vaild)
        val item = DownloadItem(brief = "en-es", downloadIdentifier = "001+en-es")

        DownloadManager.startGroupDownload(item)
        // The wait ends on either finish or fail, so a failure does not sit until the timeout; the
        // exact list below then shows which one happened.
        idleUntil("the pack") { events.any { it.startsWith("finish") || it.startsWith("fail") } }

        assertEquals(listOf("start en-es", "finish en-es"), events)
        assertTrue(OfflineManager.getInstance().isReadyOffline("en", "es").vaild)
        // a ready pair has nothing left to download
        assertTrue(DownloadManager.getOfflineDownloadLinks(item).isEmpty())
    }

    @Test
    fun aPackTheServerDoesNotHaveFailsInsteadOfFinishing() {
        // every file of the pack is answered 404
        OfflineManager.getInstance().setBaseUrl(BackendServer.baseUrl() + "missing")
        val item = DownloadItem(brief = "en-es", downloadIdentifier = "001+en-es")

        DownloadManager.startGroupDownload(item)
        // the failure is reported after a 200 ms pause on the main thread
        idleUntil("the pack") { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); events.size == 2 }

        assertEquals(listOf("start en-es", "fail en-es"), events)
        // A failed pack leaves the pair not ready.
        assertFalse(OfflineManager.getInstance().isReadyOffline("en", "es").vaild)
    }

    @Test
    fun aSecondPackWaitsForTheFirstAndThenDownloads() {
        val first = DownloadItem(brief = "en-fr", downloadIdentifier = "001+en-fr")
        val second = DownloadItem(brief = "en-de", downloadIdentifier = "001+en-de")

        DownloadManager.startGroupDownload(first)
        // The second pack is queued while the first is running, so it is reported as waiting at
        // once.
        DownloadManager.startGroupDownload(second)
        idleUntil("both packs") { events.count { it.startsWith("finish") || it.startsWith("fail") } == 2 }

        // The second pack starts only after the first has finished, so the two downloads never
        // overlap.
        assertEquals(listOf("start en-fr", "waiting en-de", "finish en-fr", "start en-de", "finish en-de"), events)
        assertTrue(OfflineManager.getInstance().isReadyOffline("en", "fr").vaild)
        assertTrue(OfflineManager.getInstance().isReadyOffline("en", "de").vaild)
    }
}
