/*
 * Checks that NetworkStateClient passes a network change only to the page that is resumed at that
 * moment. The test registers the client and then calls the callbacks that the shadow
 * ConnectivityManager holds. After each step it idles the main looper, so posted deliveries run
 * before the next step. TestPage records each networkConnectChange value in connections, which the
 * final assertions compare.
 */
package com.rendania.upup.base.listener

import android.net.ConnectivityManager
import android.os.Looper
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.listener.network.NetworkStateClient
import com.rendania.upup.base.mvvm.TestPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class NetworkStateClientTest {

    /**
     * A Network object built by the shadow and handed to every callback below.
     */
    private val network = ShadowNetwork.newInstance(7)

    /**
     * Reads the registered callbacks afresh on each call, so it also picks up any callback
     * registered since the last read.
     */
    private fun callbacks(): Set<ConnectivityManager.NetworkCallback> {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        return shadowOf(cm).networkCallbacks
    }

    @Test
    fun onlyTheResumedPageHearsTheNetworkChange() {
        NetworkStateClient.register()
        val first = Robolectric.buildActivity(TestPage::class.java).setup()
        callbacks().forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()

        // Created and started but not resumed, so first stays the resumed page until the swap
        // below.
        val second = Robolectric.buildActivity(TestPage::class.java).create().start()
        first.pause()
        second.resume()
        callbacks().forEach { it.onAvailable(network) }
        shadowOf(Looper.getMainLooper()).idle()

        // The first page going away must not silence the second.
        first.stop().destroy()
        callbacks().forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()

        // first heard only the loss that came while it alone was resumed. second heard the return
        // and then the later loss.
        assertEquals(listOf(false), first.get().connections)
        assertEquals(listOf(true, false), second.get().connections)
    }
}
