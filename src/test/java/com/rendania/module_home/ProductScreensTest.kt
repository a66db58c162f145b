/*
 * Covers choosing a product and the usage screen, from a fresh install with no product set. The
 * discover tab leads to the choose list and on to a product's intro, which carries the W4 Pro
 * extras. The device tab's connect guide leads to the manual choice, which makes IxleFen the
 * user's product and brings its header to the device tab. The usage screen is reached through
 * TheRouter and saves the chosen scenes to the user. Each launch is taken with nextStarted and
 * opened with AppStartKit.open, because Robolectric records started activities without running
 * them.
 */
package com.rendania.module_home

import android.view.View
import co.rendania.blemanager.BleTestSupport.waitUntil
import com.rendania.module_home.ui.activity.HomeChooseProductionActivity
import com.rendania.module_home.ui.activity.HomeProductUsageActivity
import com.rendania.module_home.ui.activity.HomeProductionIntroActivity
import com.rendania.module_home.ui.adapter.ProductChooseAdapter
import com.rendania.module_home.ui.fragment.MineDiscoveryFragment
import com.rendania.module_home.ui.activity.EarbudsConnectGuideActivity
import com.rendania.module_home.ui.activity.HomeActivityChooseProduct
import com.rendania.module_home.ui.fragment.ChooseProductFragment
import com.rendania.module_home.ui.fragment.DeviceHeaderIxleFenFragment
import com.rendania.module_home.ui.fragment.HomeNewMainDeviceFragment
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.all
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProductScreensTest {
    @Before
    fun setUp() = AppStartKit.freshInstall()

    @After
    fun tearDown() = AppStartKit.close()

    @Test
    fun aProductChosenInTheDiscoverTabOpensItsIntro() {
        val main = AppStartKit.toMainTabs().get()
        // The bottom navigation click switches to the discover tab, whose fragment is then taken
        // from the main activity's fragments.
        main.mBinding.mBottomNavigationView.findViewById<View>(com.rendania.module_main.R.id.item_discover).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MineDiscoveryFragment>().single().mBinding.ivMore.performClick()
        val choose = AppStartKit.open<HomeChooseProductionActivity>(AppStartKit.nextStarted()!!)

        val list = choose.mBinding.rvProductionData
        // indexOf gives -1 if W4 Pro is missing, and the holder lookup then fails.
        val position = (list.adapter as ProductChooseAdapter).data.indexOf(TmkProductType.W4Pro)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intro = AppStartKit.open<HomeProductionIntroActivity>(AppStartKit.nextStarted()!!)

        // The intro receives the product's code in its "device_type" extra.
        assertEquals(TmkProductType.W4Pro.code, intro.intent.getStringExtra("device_type"))
        assertEquals(TmkProductType.W4Pro.getSpannableString().toString(), intro.mBinding.tvProductionChoose.text.toString())
        // The backend has no articles on it yet
        waitUntil("the backend's answer") { intro.mBinding.tvEmptyPlaceholder.visibility == View.VISIBLE }
    }

    @Test
    fun aProductChosenFromTheConnectGuideBecomesTheDeviceTabsProduct() {
        val main = AppStartKit.toMainTabs().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<HomeNewMainDeviceFragment>().single()
        tab.mBinding.llChooseProduct.performClick()
        val guide = AppStartKit.open<EarbudsConnectGuideActivity>(AppStartKit.nextStarted()!!)
        guide.mBinding.tvConnectManually.performClick()
        val choose = AppStartKit.open<HomeActivityChooseProduct>(AppStartKit.nextStarted()!!)
        val list = choose.supportFragmentManager.fragments.filterIsInstance<ChooseProductFragment>().single().mBinding.rvTopProduct
        // The list is measured and laid out by hand so the holder at position 0 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()

        // The first top product, at position 0, becomes the user's product: IxleFen here.
        assertEquals(TmkProductType.IxleFen, HomeServiceImplWrap.getUserProduct())
        // The looper runs inside the predicate so the device tab can swap in the IxleFen header.
        waitUntil("the IxleFen header") {
            ShadowLooper.idleMainLooper()
            all(main.supportFragmentManager.fragments).any { it is DeviceHeaderIxleFenFragment }
        }
    }

    @Test
    fun theUsageScreenSavesTheChosenScenesToTheUser() {
        AppStartKit.toMainTabs()
        TheRouter.build(RouteUrl.Home.ProductUsage).navigation()
        val usage = AppStartKit.open<HomeProductUsageActivity>(AppStartKit.nextStarted()!!)
        // Confirm stays disabled until a scene is chosen.
        assertFalse(usage.mBinding.btnConfirm.isEnabled)

        val list = usage.mBinding.rvProductUsage
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Runs the first selection's posted work before the second row is tapped.
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        usage.mBinding.btnConfirm.performClick()

        // The screen finishes once the scenes are saved.
        waitUntil("the scenes saved") { usage.isFinishing }
        // Choosing the first two rows saves the string "1,2" in the user's info.
        assertEquals("1,2", LoginServiceImplWrap.getUserInfo()?.scene)
    }
}
