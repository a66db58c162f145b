/*
 * Checks TheRouter's routing in an Application with only the providers started, without the app's
 * own start-up. One test registers the login interceptor with nobody signed in and expects the
 * main tab route to open the guest page, carrying the requested tab and the task flags. The other
 * expects a path with no registered target to start no activity and create no fragment.
 */
package com.rendania.upup

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rendania.module_login.tool.LoginActivityUtil
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.module_main.interceptor.LoginInterceptor
import com.therouter.TheRouter
import com.therouter.router.addPathReplaceInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterTest {
    /**
     * The providers start once, while the test class is being built, before any route is followed.
     */
    private val app = RuntimeEnvironment.getApplication().also { start.StartApp.startProviders(it) }

    private fun nextStartedActivity(): Intent? {
        // Navigation may post to the main looper, so the looper is idled before the started
        // activity is read.
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun startMainTabOpensTheMainTabWithTheDeviceTabAndItsFlags() {
        // MainApp's interceptor, as the app's start registers it: nobody is logged in here
        stubs.shadows.ShadowMMKV.reset()
        addPathReplaceInterceptor(LoginInterceptor())
        LoginActivityUtil.startMainTab()

        val intent = nextStartedActivity()!!
        // With nobody signed in, the interceptor sends the user to the guest page instead, and the
        // requested tab travels in the RouteUrl extra.
        assertEquals("com.rendania.module_login.ui.activity.LoginActivityGuest", intent.component?.className)
        assertEquals("/module_home/HomeDevice", intent.getStringExtra("RouteUrl"))
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The mask checks only these two flags, so other flags on the intent do not fail the test.
        assertEquals(flags, intent.flags and flags)
    }

    @Test
    fun pathWithoutATargetOpensAndCreatesNothing() {
        // Welcome has no target, so navigation starts nothing and createFragment returns null.
        TheRouter.build(RouteUrl.Home.Welcome).navigation()
        assertNull(nextStartedActivity())
        assertNull(TheRouter.build(RouteUrl.Home.Welcome).createFragment<Fragment>())
    }
}
