/*
 * Checks the main tabs a guest reaches through AppStartKit. It covers which fragment each
 * bottom-navigation item shows, and how a route extra on a new intent picks the tab and a recreate
 * keeps it. It also checks which mode card the device tab holds for each product. shown lists the
 * classes of the visible fragments in the content container, and tap clicks an item, idles the
 * looper and returns that list. Tests that need another product first close setUp's default
 * install and start a new one.
 */
package com.rendania.module_main

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import co.rendania.module_translate.ui.fragment.ModeMSeriesFragment
import co.rendania.module_translate.ui.fragment.ModeW4Fragment
import co.rendania.module_translate.ui.fragment.ModeZeroFragment
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.model.OfflineWitchChangeEvent
import co.rendania.module_translate.ui.widget.TransItemModeView
import com.rendania.module_home.ui.fragment.HomeNewMainDeviceFragment
import com.rendania.module_home.ui.fragment.MineDiscoveryFragment
import com.rendania.module_home.ui.uitools.ProductViewFactory
import com.rendania.module_main.ui.activity.MainTabActivity
import com.rendania.module_mine.ui.fragment.MineFragment
import com.rendania.upup.comm.constant.CommIntentKey
import com.rendania.upup.comm.constant.RouteUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainTabJobsTest {
    /**
     * With freshInstall's default product, each test starts as a W4 user.
     */
    @Before
    fun setUp() = AppStartKit.freshInstall()

    @After
    fun tearDown() = AppStartKit.close()

    /**
     * Hidden tabs stay added, so only unhidden fragments in mContentFL count. If a tab were added
     * twice after a recreate, it would show up here as two entries.
     */
    private fun shown(main: MainTabActivity) =
        main.supportFragmentManager.fragments.filter { it.id == R.id.mContentFL && !it.isHidden }.map { it.javaClass }

    /**
     * The click goes to the navigation view's item view, as a user's tap would.
     */
    private fun tap(main: MainTabActivity, item: Int): List<Class<*>> {
        main.mBinding.mBottomNavigationView.findViewById<View>(item).performClick()
        ShadowLooper.idleMainLooper()
        return shown(main)
    }

    @Test
    fun eachTabShowsItsFragmentAndTheRouteExtraPicksTheTab() {
        val controller = AppStartKit.toMainTabs()
        val main = controller.get()
        // At the start, the home item's device fragment is the only one shown.
        assertEquals(listOf(HomeNewMainDeviceFragment::class.java), shown(main))

        assertEquals(listOf(MineDiscoveryFragment::class.java), tap(main, R.id.item_discover))
        assertEquals(listOf(MineFragment::class.java), tap(main, R.id.item_person))
        // The chat tab has no screen: the tab shown stays
        assertEquals(listOf(MineFragment::class.java), tap(main, R.id.item_chat))
        assertEquals(listOf(HomeNewMainDeviceFragment::class.java), tap(main, R.id.item_home))

        // Brought back to the front with a tab's route
        controller.newIntent(Intent().putExtra(CommIntentKey.RouteUrl, RouteUrl.Home.HomeDiscoveryFragment))
        ShadowLooper.idleMainLooper()
        // The new intent's route switches the shown fragment to discovery and also selects the
        // discover item.
        assertEquals(listOf(MineDiscoveryFragment::class.java), shown(main))
        assertEquals(R.id.item_discover, main.mBinding.mBottomNavigationView.selectedItemId)
        // Recreated, as after a rotation: the restored tab is shown once
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // After recreate, controller.get() is the new activity, while main still refers to the
        // destroyed one.
        assertEquals(listOf(MineDiscoveryFragment::class.java), shown(controller.get()))
    }

    @Test
    fun aReturningUsersSignInOpensTheDeviceTab() {
        // sign-in sends a user with used earbuds to the older device tab's route, not in this build
        HomeServiceImplWrap.saveHaveUsedDevice(TmkProductType.W4)
        val main = AppStartKit.toMainTabs().get()
        // The route extra given at sign-in survives onto the main tabs' intent and resolves to the
        // current device fragment.
        assertEquals(RouteUrl.Home.Device, main.intent.getStringExtra(CommIntentKey.RouteUrl))
        assertEquals(listOf(HomeNewMainDeviceFragment::class.java), shown(main))
        assertEquals(listOf(MineFragment::class.java), tap(main, R.id.item_person))
        assertEquals(listOf(HomeNewMainDeviceFragment::class.java), tap(main, R.id.item_home))
    }

    /** The device tab's mode card, inside ModeFragmentOffline. */
    private inline fun <reified T : Fragment> cardOf(main: MainTabActivity): T =
        AppStartKit.all(main.supportFragmentManager.fragments).filterIsInstance<T>().single()

    @Test
    fun aNewUserWithNoProductSeesTheModeCardOnTheDeviceTab() {
        // Undoes setUp's W4 install so this test starts with no product saved.
        AppStartKit.close()
        AppStartKit.freshInstall(product = null)
        val main = AppStartKit.toMainTabs().get()
        assertEquals(listOf(HomeNewMainDeviceFragment::class.java), shown(main))
        val card = cardOf<ModeMSeriesFragment>(main)
        // No earbuds connected: the card's refresh masks each mode
        val listen = card.requireView().findViewById<TransItemModeView>(co.rendania.module_translate.R.id.llModeListen)
        // Polls for up to 5 s, sleeping then idling, because the mask appears only after the
        // card's refresh has run.
        val end = System.currentTimeMillis() + 5000
        while (listen.vMaskMode.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(listen.vMaskMode.visibility == View.VISIBLE)
    }

    @Test
    fun thePlainW4sModeCardShowsTheW4Modes() {
        // the older device tab, out of this build, hands every product's mode card to ModeFragmentOffline
        val main = AppStartKit.toMainTabs().get()
        // The card is built straight from the factory and added over the content view, because
        // this build's device tab never shows it.
        val card = ProductViewFactory.createModeViewByProduct(TmkProductType.W4)
        // commitNow adds the card at once, so its child fragments can be checked after a single
        // idle.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        ShadowLooper.idleMainLooper()
        // For W4, the card holds exactly one child, the W4 mode fragment.
        assertEquals(listOf(ModeW4Fragment::class.java), card.childFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun aZeroUserSeesTheZeroCardWhoseMeetingModesWaitWhileOffline() {
        AppStartKit.close()
        AppStartKit.freshInstall(TmkProductType.ZERO)
        val main = AppStartKit.toMainTabs().get()
        val meeting = cardOf<ModeZeroFragment>(main).requireView()
            .findViewById<TransItemModeView>(co.rendania.module_translate.R.id.llModeMeeting)
        // While online, the meeting mode is not masked.
        assertEquals(View.GONE, meeting.vMaskMode.visibility)
        // Posting OfflineWitchChangeEvent(true) switches the app offline. After the looper idles,
        // the meeting mode is masked.
        EventBusUtils.postEvent(OfflineWitchChangeEvent(true))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, meeting.vMaskMode.visibility)
    }
}
