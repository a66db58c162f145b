/*
 * Drives the me tab's records and settings pages from a fresh install under Robolectric. Most
 * tests sign a new user up through MeTabKit, then walk from the me tab to one page and check both
 * what it shows and what the backend or local storage now holds. setUp resets the install and the
 * billing state before each test, and tearDown closes the app afterwards, because AppStartKit,
 * BackendServer and StandInPlayBilling all hold state between tests. minutesBoughtWithTheCoupon
 * builds the purchase that the order test and the used-coupon test then read back. Answers from
 * the backend arrive asynchronously, so each step waits with idleUntil on the value it needs
 * instead of sleeping for a fixed time.
 */
package com.rendania.module_mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.UriUtils
import com.rendania.module_login.tool.UserManager
import com.rendania.module_login.ui.activity.LoginActivityName
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.idleUntil
import com.rendania.module_main.AppStartKit.tap
import com.rendania.module_main.AppStartKit.nextStarted
import com.rendania.module_main.AppStartKit.open
import com.rendania.module_mine.MeTabKit.accountSettings
import com.rendania.module_mine.MeTabKit.guestMeTab
import com.rendania.module_mine.MeTabKit.latestToast
import com.rendania.module_mine.MeTabKit.minutesPage
import com.rendania.module_mine.MeTabKit.openShop
import com.rendania.module_mine.MeTabKit.signUpFromTheMeTab
import com.rendania.module_mine.MeTabKit.tapItem
import com.rendania.module_mine.databinding.PopDurationConfirmOrderBinding
import com.rendania.module_mine.ui.activity.DurationIncreaseActivity
import com.rendania.module_mine.ui.activity.ImprovementActivity
import com.rendania.module_mine.ui.activity.MineContactUsActivity
import com.rendania.module_mine.ui.activity.MineCouponActivity
import com.rendania.module_mine.ui.activity.MineCouponUsedActivity
import com.rendania.module_mine.ui.activity.MineExchangeFishActivity
import com.rendania.module_mine.ui.activity.MineMyOrderActivity
import com.rendania.module_mine.ui.activity.MinePersonalActivity
import com.rendania.module_mine.ui.activity.MineReportActivity
import com.rendania.module_mine.ui.activity.MineSettingActivity
import com.rendania.module_mine.ui.activity.MineStorageSpaceActivity
import com.rendania.module_mine.ui.activity.PushSettingActivity
import com.rendania.module_mine.ui.fragment.MineFragment
import com.rendania.module_mine.ui.fragment.MineOrderBuyFragment
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.billing.StandInPlayBilling
import stubs.shadows.ShadowPlayServicesDevice
import java.io.File
import java.net.URL

/**
 * The me tab's records and settings pages, each from the app's start (launcher, guest page, main
 * tabs, the me tab's sign-up), against the backend and Play store stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesDevice::class])
class MeTabRecordsTest {
    /**
     * The Robolectric application, used for strings, the cache folder and the shadow that records
     * popups and started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test starts from a newly installed app, so users, coupons and wallets made by an
        // earlier test cannot be seen by this one.
        AppStartKit.freshInstall(null)
        // Billing is reset separately from the install, so a purchase paid or still owned in one
        // test is not found by owned() in the next.
        StandInPlayBilling.reset()
    }

    @After
    fun tearDown() = AppStartKit.close()

    /**
     * A new user who recharges 100 fish (the next Play purchase paid) and spends them on the
     * smallest minute pack with the minute coupon collected at sign-up, from the me tab.
     */
    private fun minutesBoughtWithTheCoupon(email: String): MineFragment {
        // A new user signed up from the me tab, who according to minutesPage has the minute coupon
        // collected at sign-up.
        val me = signUpFromTheMeTab(email, "Mo")
        val shop = openShop(me).get()
        // This must come before the continue tap, so that the purchase the shop starts is answered
        // as paid.
        StandInPlayBilling.payNextPurchase()
        shop.findViewById<View>(R.id.vContinueBtn).performClick()
        // The loop ends once no purchase is still owned, which means the app has already handled
        // the receipt for the 100 fish.
        idleUntil("the receipt") { StandInPlayBilling.owned().isEmpty() }
        // The shop is closed, so the next page started is the one that minutesPage opens from the
        // me tab.
        shop.finish()

        val pay = minutesPage(me)
        val vm = pay.mViewModel
        // Packs, coupons and wallet arrive as three separate answers, and the confirm popup's
        // total needs all three, so the wait only ends when none of them is null.
        idleUntil("the packs, coupons and wallet") {
            vm.durationGoodsLiveData.value != null && vm.couponListLiveData.value != null && vm.liveWalletInfo.value != null
        }
        // Tapping the pay box opens a popup window rather than an activity, so its binding is made
        // from the latest popup's content view.
        tap(pay.mBinding.cbDurationPay)
        val order = PopDurationConfirmOrderBinding.bind(shadowOf(app).latestPopupWindow.contentView)
        // 100 fish, less the coupon's 50
        assertEquals("50 Fish", order.tvActuallyPaid.text.toString())
        // The popup's own pay box sends the order; a null status counts as not done yet and the
        // wait continues.
        tap(order.cbDurationPay)
        idleUntil("the minutes bought") { vm.durationPayLiveData.value?.status == StateData.DataStatus.SUCCESS }
        // The minutes page is closed and the me tab is returned, so callers continue from the same
        // place a user would land.
        pay.finish()
        return me
    }

    @Test
    fun minutesBoughtWithFishAreAnOrderOfTheSpendingTabWhoseDetailShowsTheCouponAndThePrice() {
        // Leaves one spending order: the 100-fish pack, with the 50-fish coupon, paid 50.
        val me = minutesBoughtWithTheCoupon("max@example.com")
        me.mBinding.llMyOrder.performClick()
        val orders = open<MineMyOrderActivity>(nextStarted()!!)
        // Page 1 of the pager is the spending tab. The pager only creates its fragment after this
        // switch, so the next line waits for it.
        orders.mBinding.vViewPager2.currentItem = 1
        idleUntil("the spending page") { orders.supportFragmentManager.fragments.any { it is MineOrderBuyFragment } }
        // single() fails if the pager has more than one spending fragment attached.
        val spending = orders.supportFragmentManager.fragments.filterIsInstance<MineOrderBuyFragment>().single()
        idleUntil("the order") { spending.mList.isNotEmpty() }
        // This user has made only the one purchase, so the first row is that order.
        tapItem(spending.mBinding.vRecycleView, 0)

        val detail = open<DurationIncreaseActivity>(nextStarted()!!)
        // The detail page fills its fields once the answer arrives. The wait is on the paid
        // amount, and the two checks after it see 50 for the fish card and 100 as the charge.
        idleUntil("the order's detail") { detail.mBinding.tvActuallyPaid.text.toString() == "50 Fish" }
        assertEquals("50 Fish", detail.mBinding.tvFishCardNumber.text.toString())
        assertEquals("100 Fish", detail.mBinding.tvChargeMethod.text.toString())
    }

    @Test
    fun theCouponSpentOnMinutesIsListedAmongTheUsedCoupons() {
        // The coupon was spent inside this helper, so the used list should hold exactly that
        // coupon.
        val me = minutesBoughtWithTheCoupon("mia@example.com")
        me.mBinding.llCoupon.performClick()
        open<MineCouponActivity>(nextStarted()!!).mBinding.llUsedCoupon.performClick()
        val used = open<MineCouponUsedActivity>(nextStarted()!!)
        idleUntil("the used coupons") { used.mAdapter.data.isNotEmpty() }
        // single() also checks that no other coupon was marked as used.
        assertEquals("AUDIO_DURATION_COUPON", used.mAdapter.data.single().couponType)
    }

    @Test
    fun theProfileOpenedFromTheMeTabSavesANewGenderThroughTheBackend() {
        val me = signUpFromTheMeTab("gia@example.com", "Gia")
        me.mBinding.vHeadImage.performClick()
        // The profile is opened from the me tab's head image and shows the nickname given at
        // sign-up.
        val profile = open<MinePersonalActivity>(nextStarted()!!)
        assertEquals("Gia", profile.mBinding.vUserNickName.text.toString())
        profile.mBinding.llUserGender.performClick()
        // The gender row opens a dialog instead of a new page; its female row is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llFemale).performClick()
        // The row's text only changes after the backend has saved the choice, so the test waits on
        // the text.
        idleUntil("the saved gender") { profile.mBinding.vUserGender.text.toString() == app.getString(CommR.string.mine_gender_female) }
        // The stored user holds gender 2 after female was chosen, which shows the saved record was
        // updated and not just the label.
        assertEquals(2, UserManager.user!!.gender)
    }

    /** The address that Glide loads into [view] (its request names it as its model). */
    private fun shownAddress(view: View): String? =
        Regex("\\[model=(.*?), ").find(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString())?.groupValues?.get(1)

    @Test
    fun aPictureChosenOnTheProfilesHeadIsCroppedUploadedAndShownThereAndOnTheMeTab() {
        // The avatar flow: album pick, then crop, then upload, then display on two screens.
        val me = signUpFromTheMeTab("abe@example.com", "Abe")
        me.mBinding.vHeadImage.performClick()
        val profile = open<MinePersonalActivity>(nextStarted()!!)
        // The picked picture is a real file in the cache, so that its Uri can be handed back as
        // the album's result.
        val picture = File(app.cacheDir, "DCIM/beach.png").apply { parentFile!!.mkdirs() }
        // The picture's bytes are copied from a bundled mipmap, so the file holds a real image.
        app.resources.openRawResource(CommR.mipmap.mine_banner_img_cn).use { picture.writeBytes(it.readBytes()) }
        // the head's sheet, its album row: the picker the page starts
        val pickFromAlbum = {
            profile.mBinding.vHeadImage.performClick()
            tapItem(ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.soldaro.alert.R.id.rv_content), 1)
            nextStarted()!!
        }
        // a cancelled pick starts no crop and changes nothing
        shadowOf(profile).receiveResult(pickFromAlbum(), Activity.RESULT_CANCELED, null)
        // A cancelled pick must start no further activity, and the user must still have no avatar.
        assertNull(nextStarted(200))
        assertNull(UserManager.user!!.avatar)

        // A successful pick returns the file's Uri as the result data, the same way an album app
        // answers.
        shadowOf(profile).receiveResult(pickFromAlbum(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = nextStarted()!!
        // The crop request carries the picked picture as its data.
        assertEquals(Uri.fromFile(picture), crop.data)
        // the crop writes its square where the page asked, as the system's crop does
        val cropped = app.resources.openRawResource(CommR.mipmap.mine_head_def_man).use { it.readBytes() }
        // The crop's output Uri is where the page expects the square. Different bytes from the
        // picked picture are written there, so the upload check below can tell the two apart.
        val output = crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        UriUtils.uri2File(output).writeBytes(cropped)
        // The crop's result carries no data; the page reads the file named in EXTRA_OUTPUT.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null)
        // The upload and the user update are asynchronous, so the test waits until the user record
        // has an avatar address.
        idleUntil("the new avatar") { UserManager.user!!.avatar != null }
        val avatar = UserManager.user!!.avatar!!
        // the backend holds the cropped picture at the address it gave
        assertArrayEquals(cropped, URL(avatar).readBytes())
        // Glide loads in the background, so the test waits until the head view's request names the
        // new address.
        idleUntil("the profile's head") { shownAddress(profile.mBinding.vHeadImage) == avatar }

        profile.finish()
        // onResume is called directly to make the fragment read the user again, because finishing
        // the profile does not resume the fragment here.
        me.onResume()
        idleUntil("the me tab's head") { shownAddress(me.mBinding.vHeadImage) == avatar }
    }

    @Test
    fun theProfilesNicknameRowRenamesTheUserThroughTheBackend() {
        val me = signUpFromTheMeTab("ned@example.com", "Ned")
        me.mBinding.vHeadImage.performClick()
        // The profile is built through its controller, so the test can pause and resume it around
        // the name page the way a covered screen would be.
        val profile = Robolectric.buildActivity(MinePersonalActivity::class.java, nextStarted()!!).setup()
        profile.get().mBinding.llUserNickName.performClick()
        profile.pause()
        // The name page is the same one used at sign-up, opened here to rename the user and
        // prefilled with the current nickname.
        val edit = open<LoginActivityName>(nextStarted()!!)
        assertEquals("Ned", edit.mBinding.etUserName.text.toString())
        edit.mBinding.etUserName.setText("Ted")
        edit.mBinding.continueBtn.performClick()
        // The page finishes only after the backend has answered, so isFinishing marks the end of
        // the save.
        idleUntil("the saved nickname") { edit.isFinishing }
        assertEquals(app.getString(CommR.string.mine_change_success), latestToast())
        // the user the backend answered with, read from its record
        assertEquals("Ted", UserManager.user!!.nickname)

        // Resuming makes the profile read the renamed user; the me tab needs its own onResume to
        // do the same.
        profile.resume()
        assertEquals("Ted", profile.get().mBinding.vUserNickName.text.toString())
        me.onResume()
        assertEquals("Ted", me.mBinding.tvUserName.text.toString())
    }

    @Test
    fun aFishCardTheBackendIssuedIsRedeemedOnceFromTheMeTabsEntryIntoTheBalance() {
        val me = signUpFromTheMeTab("ezra@example.com", "Ezra")
        // the main tabs ask the backend's switch; the me tab shows the entry once it is back in view
        idleUntil("the fish card switch") { LoginServiceImplWrap.isFishRechargeAvailable }
        // The check happens after this onResume, because the entry's visibility is only set again
        // when the tab comes back into view.
        me.onResume()
        assertEquals(View.VISIBLE, me.mBinding.llChargeFish.visibility)
        // The backend issues a card worth 300 fish. Its code is split on dashes into groups, one
        // group per input field.
        val card = BackendServer.issueFishCard(300)
        me.mBinding.llChargeFish.performClick()
        val exchange = open<MineExchangeFishActivity>(nextStarted()!!)
        val input = exchange.mBinding.vFishCodeInput
        // The same card is entered twice. The first try must succeed, and the second must be
        // refused as an invalid card, so each card can be redeemed once.
        for (answer in listOf(CommR.string.mine_exchange_success, CommR.string.mine_invalid_card_number)) {
            listOf(input.etCode1, input.etCode2, input.etCode3, input.etCode4, input.etCode5)
                .zip(card.split("-")).forEach { (field, group) -> field.setText(group) }
            exchange.mBinding.vContinueBtn.performClick()
            idleUntil("the exchange's answer") { latestToast() == app.getString(answer) }
        }
        // a delete that empties a group leaves the caret there; the next delete goes back a group
        input.etCode2.setText("A")
        input.etCode2.requestFocus()
        // The caret goes after the one character, so the first delete removes it.
        input.etCode2.setSelection(1)
        // A full key press, down then up, that only empties the field.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            input.etCode2.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DEL))
        }
        assertTrue(input.etCode2.text!!.isEmpty() && input.etCode2.hasFocus())
        // Only a key down is sent here; it already moves the focus back to the first group.
        input.etCode2.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertTrue(input.etCode1.hasFocus())
        exchange.finish()
        me.onResume()
        // The balance reads 300 after both tries, so the refused second try added nothing.
        idleUntil("the new balance") { me.mBinding.tvMyFish.text.toString() == "300" }
    }

    @Test
    fun thePushSwitchOfTheSettingsTurnsOffOnceTheBackendTakesIt() {
        val me = signUpFromTheMeTab("pia@example.com", "Pia")
        me.mBinding.llSetting.performClick()
        // The push setting is reached from the settings page's push row.
        open<MineSettingActivity>(nextStarted()!!).mBinding.llPushSetting.performClick()
        val push = open<PushSettingActivity>(nextStarted()!!)
        // Push starts switched on for a new user.
        assertTrue(push.mBinding.switchBtn.isChecked)
        // The tap goes to the frame around the switch. The switch only turns off once the backend
        // has accepted the change.
        push.mBinding.flSwitchbtn.performClick()
        idleUntil("the switch off") { !push.mBinding.switchBtn.isChecked }
        // The stored flag's default is true, so reading false means an off value was actually
        // written.
        assertFalse(SpUtils.getBoolean("PUSH_SETTING_BUTTON_ENABLE", true))
    }

    @Test
    fun theDataSharingChoiceOfTheAccountSettingsIsKept() {
        val me = signUpFromTheMeTab("ivy@example.com", "Ivy")
        // accountSettings goes from the me tab through the settings page to the account settings
        // page.
        accountSettings(me).mBinding.clImprovement.performClick()
        val choice = open<ImprovementActivity>(nextStarted()!!)
        assertTrue(choice.mBinding.switchBtn.isChecked)
        // The sharing flag changes during the tap itself, so no wait comes before the check.
        choice.mBinding.switchBtn.performClick()
        assertFalse(SensorsUtil.sensorSdkSwitch)
    }

    @Test
    fun theStoragePageClearsTheCacheItMeasured() {
        // A 300,000-byte file is put in the cache before sign-up, so the storage page has
        // something to measure and clear.
        val cached = File(app.cacheDir, "pictures/p1.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(300_000)) }
        val me = signUpFromTheMeTab("cleo@example.com", "Cleo")
        me.mBinding.llSetting.performClick()
        open<MineSettingActivity>(nextStarted()!!).mBinding.llStorage.performClick()
        val storage = open<MineStorageSpaceActivity>(nextStarted()!!)
        // The storage list's row 3 is the one tapped to clear the cache.
        tapItem(storage.mBinding.rvItem, 3)
        // the dialog's right-hand button is its "OK"
        ShadowDialog.getLatestDialog().findViewById<View>(CommR.id.vCancelTv).performClick()
        // The file is already gone when the click returns, so clearing runs during the tap.
        assertFalse(cached.exists())
        assertEquals(app.getString(CommR.string.mine_clean_up_completed), latestToast())
    }

    @Test
    fun theMeTabsSubscriptionEntryOpensThePaywallOfAW4PlusUserWithoutAPlan() {
        // The product type is saved before sign-up, so the me tab is built for this product and
        // shows the subscription entry.
        HomeServiceImplWrap.saveUserProduct(TmkProductType.W4Plus)
        val me = signUpFromTheMeTab("wes@example.com", "Wes")
        assertEquals(View.VISIBLE, me.mBinding.llMySubscription.visibility)
        tap(me.mBinding.llMySubscription)
        // Only the class name of the started intent is checked; the paywall itself is not opened.
        assertEquals("co.rendania.w4.subscription.W4PlusPaywallActivity", nextStarted()!!.component?.className)
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun inChineseTheContactPageOffersTheReportPageThatNamesTheApp() {
        // A guest is enough here, since contact us needs no sign-in. The Chinese locale comes from
        // the method's Config qualifiers.
        guestMeTab().mBinding.llContactUs.performClick()
        val contact = open<MineContactUsActivity>(nextStarted()!!)
        // The report row must be visible in this locale before it can be tapped.
        assertEquals(View.VISIBLE, contact.mBinding.llReport.visibility)
        contact.mBinding.llReport.performClick()
        val report = open<MineReportActivity>(nextStarted()!!)
        // The report page shows the app's label, read here from the package manager.
        assertEquals(app.applicationInfo.loadLabel(app.packageManager).toString(), report.mBinding.tvName.text.toString())
    }
}
