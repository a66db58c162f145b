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
     * With the settings cleared nobody is logged in: the main tabs become the guest login, every
     * other path goes through.
     */
    @Test
    fun mainTabsBecomeTheGuestLoginForAUserWhoIsNotLoggedIn() {
        stubs.shadows.ShadowMMKV.reset()
        val interceptor = LoginInterceptor()
        assertEquals("/module_login/Guest", interceptor.replace("/module_main/MainTabActivity"))
        assertEquals("/module_home/HomeDevice", interceptor.replace("/module_home/HomeDevice"))
        assertEquals(null, interceptor.replace(null))
    }
}
