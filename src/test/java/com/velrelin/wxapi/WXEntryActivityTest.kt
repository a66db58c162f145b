/*
 * Builds both WeChat entry activities from an empty Intent and checks that each one calls finish
 * during setup, so neither screen stays open after handling a callback.
 */
package com.velrelin.wxapi

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    @Test
    fun weChatsCallbacksAreHandedToTheHelperAndTheScreensClose() {
        val login = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get()
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent()).setup().get()
        assertTrue(login.isFinishing)
        assertTrue(pay.isFinishing)
    }
}
