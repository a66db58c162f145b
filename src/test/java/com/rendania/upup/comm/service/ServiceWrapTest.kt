/*
 * Checks two things once providers and MMKV are started. First, MainServiceImplWrap reaches
 * MainServiceImpl from module_main through the router. Second, its pushMsgs reads the notification
 * messages stored as JSON under LOCAL_NOTIFY_MSGS.
 */
package com.rendania.upup.comm.service

import com.rendania.module_main.MainServiceImpl
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.service.main.MainServiceImplWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceWrapTest {
    private val app = RuntimeEnvironment.getApplication().also {
        start.StartApp.startProviders(it)
        SpUtils.initMMKV(it)
    }

    @Test
    fun theMainModulesServiceIsReachedThroughTheRouter() {
        // One stored message with id 7, so exactly that id is expected back.
        SpUtils.putString("LOCAL_NOTIFY_MSGS", """[{"force":true,"id":7,"isDelete":false,"product":"W4","type":1,"upgrade":"2.1.0"}]""")

        assertTrue(MainServiceImplWrap.service is MainServiceImpl)
        assertEquals(listOf(7L), MainServiceImplWrap.pushMsgs!!.map { it.id })
    }
}
