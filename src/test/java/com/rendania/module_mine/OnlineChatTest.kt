/*
 * Follows a user from the main tabs to the contact page's online chat in a fresh install, then
 * checks what the chat shows. The test switches to the me tab through the bottom navigation, opens
 * contact us, then the chat activity, whose fragment container must hold the chat fragment. The
 * chat's phone entry must start a dial intent for the service number, and its back button must
 * finish the chat.
 */
package com.rendania.module_mine

import android.content.Intent
import android.view.View
import com.github.dormetix.chat.EChatActivity
import com.github.dormetix.chat.EChatFragment
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.R as MainR
import com.rendania.module_mine.ui.activity.MineContactUsActivity
import com.rendania.module_mine.ui.fragment.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The contact page's online chat, from the app's start: me tab, contact us, online chat. */
@RunWith(RobolectricTestRunner::class)
class OnlineChatTest {
    @Before
    fun setUp() = AppStartKit.freshInstall()

    @After
    fun tearDown() = AppStartKit.close()

    @Test
    fun theContactPagesOnlineChatOpensTheChatWhosePhoneEntryDialsTheServiceLine() {
        val main = AppStartKit.toMainTabs().get()
        // The person tab of the bottom navigation; idling lets the fragment be attached before it
        // is looked up.
        main.mBinding.mBottomNavigationView.findViewById<View>(MainR.id.item_person).performClick()
        ShadowLooper.idleMainLooper()
        // single() fails if the me tab was attached more than once.
        val me = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        me.mBinding.llContactUs.performClick()
        val contact = AppStartKit.open<MineContactUsActivity>(AppStartKit.nextStarted()!!)
        contact.mBinding.llOnlineChat.performClick()

        val chat = AppStartKit.open<EChatActivity>(AppStartKit.nextStarted()!!)
        assertTrue(chat.supportFragmentManager.findFragmentById(com.github.dormetix.chat.R.id.fragment) is EChatFragment)
        // English shows the phone entry; it dials the service line
        chat.callAnimation.performClick()
        val dial = AppStartKit.nextStarted()!!
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1(555) 010-0000", dial.data.toString())
        chat.backImage.performClick()
        // The back image finishes the chat activity itself rather than starting another page.
        assertTrue(chat.isFinishing)
    }
}
