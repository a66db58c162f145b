/*
 * Starts AccessService with a tagged intent and checks that a later start with a null intent keeps
 * the static tag it set.
 */
package com.lzf.easyfloat.service

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccessServiceTest {

    @Test
    fun eachStartTakesTheTagOfItsIntentAndARestartWithoutOneKeepsIt() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(
            AccessService::class.java,
            Intent(app, AccessService::class.java).putExtra("key_tag", "CallTransModeActivity")
        ).create().startCommand(0, 1).get()
        assertEquals("CallTransModeActivity", AccessService.tag)

        // A null intent, as on a restart, carries no tag, so the earlier tag is kept.
        service.onStartCommand(null, 0, 2)
        assertEquals("CallTransModeActivity", AccessService.tag)
    }
}
