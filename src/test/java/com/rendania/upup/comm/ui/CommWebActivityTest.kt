package com.rendania.upup.comm.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.rendania.upup.comm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class CommWebActivityTest {
    private val app = RuntimeEnvironment.getApplication().also { start.StartApp.startProviders(it) }

    /** Opens the page as the settings and paywall links do, and returns it with its web view. */
    private fun open(title: String, url: String): Pair<CommWebActivity, WebView> {
        CommWebActivity.start(title, url)
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommWebActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(CommWebActivity::class.java, intent).setup().get()
        val container = page.findViewById<android.view.ViewGroup>(R.id.vContainerFl)
        return page to container.getChildAt(0) as WebView
    }

    @Test
    fun aLinkOpensItsPageUnderItsTitle() {
        val (page, web) = open("Privacy policy", "https://example.org/privacy")

        assertEquals("https://example.org/privacy", shadowOf(web).lastLoadedUrl)
        assertEquals("Privacy policy", page.findViewById<TextView>(R.id.vTitleTv).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.vContainerFl).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.cl_network_error_group).visibility)
    }

    @Test
    fun offlineThePageShowsTheErrorAndRetryLoadsItAgain() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        val (page, web) = open("Terms", "https://example.org/terms")
        assertFalse(page.findViewById<View>(R.id.vContainerFl).visibility == View.VISIBLE)
        assertTrue(page.findViewById<View>(R.id.cl_network_error_group).visibility == View.VISIBLE)

        web.loadUrl("about:blank")
        page.findViewById<View>(R.id.tv_retry).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("https://example.org/terms", shadowOf(web).lastLoadedUrl)
    }
}
