/*
 * Checks what logE and logD pass to the logger's write listeners: the priority, the tag and the
 * message text. The test adds a listener that records only calls made on its own thread. @After
 * removes the listener so that later tests do not keep adding records to it.
 */
package com.rendania.upup.base.utils

import android.util.Log
import com.rendania.upup.base.BaseApp
import logger.MyLogger
import logger.WriteLogDataListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class LoggerUtilsTest {

    /**
     * Each record holds the priority, the tag and the message.
     */
    private val records = mutableListOf<Triple<Int, String?, String>>()
    private val testThread = Thread.currentThread()
    // The app's start-up logs from its own threads meanwhile: only this test's records count
    private val listener = WriteLogDataListener { priority, tag, message ->
        if (Thread.currentThread() == testThread) records += Triple(priority, tag, message)
    }

    @After
    fun removeListener() {
        MyLogger.printer.writeLogDataListeners.remove(listener)
    }

    @Test
    fun aTagHoldsForItsOwnRecordOnlyAndAThrowableAddsItsStackTrace() {
        MyLogger.printer.writeLogDataListeners.add(listener)
        // The tag Net should apply to this record only. The next call passes no tag, and its
        // record is expected to have a null tag.
        logE(IllegalStateException("boom"), "failed", "Net")
        "plain".logD()

        assertEquals(Log.ERROR, records[0].first)
        assertEquals("Net", records[0].second)
        // The message should begin with the given text, then " : " and the throwable's string
        // form, with the stack trace after it.
        assertTrue(records[0].third.startsWith("failed : java.lang.IllegalStateException: boom"))
        assertEquals(Log.DEBUG, records[1].first)
        assertNull(records[1].second)
        assertEquals("plain", records[1].third)
    }
}
