/*
 * Exercises the log-transfer web service started by DebugUtil. It creates two session folders
 * under the log directory, one holding a feedback file and one empty. The service is started
 * twice: the first call, without the debug flag, must start nothing. The second start is rebuilt
 * from the intent Robolectric recorded and then driven over local HTTP. The calls list the
 * folders, download the file, try a traversal name and delete the file. The finally block destroys
 * the service even when an assertion fails.
 */
package co.rendania.etuner_file

import com.rendania.module_main.AppStartKit
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.log.LogUtil
import com.rendania.upup.comm.utils.DebugUtil
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The test build's log-transfer server that DebugUtil starts when the debug flag is set. */
@RunWith(RobolectricTestRunner::class)
class FileTransferServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppStartKit.freshInstall()

    @After
    fun tearDown() = AppStartKit.close()

    /**
     * Returns the status code with the body, which is read only on 200. HttpURLConnection's
     * inputStream throws for error statuses, so other codes yield an empty string.
     */
    private fun call(method: String, path: String): Pair<Int, String> {
        val c = URL("http://127.0.0.1:8888$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        val code = c.responseCode
        return code to (if (code == 200) c.inputStream.bufferedReader().readText() else "")
    }

    @Test
    fun theLogFoldersWithFeedbackAreListedDownloadedAndDeleted() {
        val session = File(LogUtil.LOG_DIR, "lingcast/20261216-093000-conference").apply { mkdirs() }
        File(session, "测试反馈.txt").writeText("it cut out")
        // This folder has no feedback file, and the listing checked below does not contain it.
        File(LogUtil.LOG_DIR, "lingcast/20261216-080000-nofeedback").mkdirs()

        DebugUtil.initFeedbackService(app)
        // No recorded service start means the flag-less call did nothing.
        assertNull("off unless the debug flag is set", shadowOf(app).nextStartedService)
        SpUtils.put("IS_DEBUG_STATUS", true)
        DebugUtil.initFeedbackService(app)
        // Robolectric does not run the recorded start, so the service is built from that intent
        // and given startCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(WebService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        try {
            val folders = JSONArray(call("GET", "/folders").second)
            // The session folder is described by the part of its name after the last dash,
            // conference, and comes after the root entry.
            assertEquals(listOf("log(根目录)", "conference"), (0 until folders.length()).map { folders.getJSONObject(it).getString("describe") })
            // The numeric id from the listing, not the folder name, is what the download and
            // delete queries take.
            val id = folders.getJSONObject(1).getInt("id")
            assertEquals("测试反馈.txt", folders.getJSONObject(1).getJSONArray("files").getJSONObject(0).getString("name"))

            // The non-ASCII file name is URL-encoded to go in the query string.
            val name = java.net.URLEncoder.encode("测试反馈.txt", "UTF-8")
            assertEquals(200 to "it cut out", call("GET", "/download?folder=$id&name=$name"))
            // A name that climbs two levels with encoded ../ is answered with 404 instead of a
            // file outside the folder.
            assertEquals(404, call("GET", "/download?folder=$id&name=..%2F..%2Ferror.log").first)
            assertEquals(200, call("POST", "/delete?folder=$id&name=$name").first)
            assertFalse(File(session, "测试反馈.txt").exists())
        } finally {
            service.destroy()
        }
    }
}
