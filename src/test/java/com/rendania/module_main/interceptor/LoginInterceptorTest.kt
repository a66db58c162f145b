package com.rendania.module_main.interceptor

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginInterceptorTest {

    /**
     * No login service answers in this build (module_login is not in it yet), so the user counts
     * as not logged in: the main tabs become the guest login, every other path goes through.
     */
    @Test
    fun mainTabsBecomeTheGuestLoginForAUserWhoIsNotLoggedIn() {
        val interceptor = LoginInterceptor()
        assertEquals("/module_login/Guest", interceptor.replace("/module_main/MainTabActivity"))
        assertEquals("/module_home/HomeDevice", interceptor.replace("/module_home/HomeDevice"))
        assertEquals(null, interceptor.replace(null))
    }
}
