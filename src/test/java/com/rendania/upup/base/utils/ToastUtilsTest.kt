/*
 * Checks that showToast, called on a worker thread, shows its toast on the main thread using the
 * base module's custom layout. After the worker is joined, idling the main looper runs the posted
 * toast. The text is then read from vMsgTv in the toast's custom view.
 */
package com.rendania.upup.base.utils

import android.os.Looper
import android.widget.TextView
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ToastUtilsTest {

    @Test
    fun aToastAskedForOffTheMainThreadShowsOnIt() {
        val worker = Thread { showToast("saved") }
        worker.start()
        worker.join()
        shadowOf(Looper.getMainLooper()).idle()

        @Suppress("DEPRECATION")
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.vMsgTv).text
        assertEquals("saved", text.toString())
    }
}
