/*
 * Drives the me tab's features end to end under Robolectric, each test starting from a fresh
 * install prepared by AppStartKit and reaching the tab through MeTabKit helpers such as
 * signUpFromTheMeTab or guestMeTab. Every screen change follows one pattern: a click, then
 * nextStarted() for the intent the app fired, then open or build to bring that activity up after
 * checking the intent names the expected class. Asynchronous backend, billing and Bluetooth work
 * is awaited with idleUntil or BleTestSupport.waitUntil polls rather than fixed sleeps.
 * StandInPlayBilling is reset before each test, so purchases never carry between tests, and
 * AppStartKit.close runs after each one.
 */
package com.rendania.module_mine

import com.rendania.module_main.AppStartKit.idleUntil
import com.rendania.module_main.AppStartKit.tap
import com.rendania.module_main.AppStartKit.all
import com.rendania.module_main.AppStartKit
import com.rendania.module_mine.MeTabKit.accountSettings
import com.rendania.module_mine.MeTabKit.guestMeTab
import com.rendania.module_mine.MeTabKit.latestToast
import com.rendania.module_mine.MeTabKit.meTab
import com.rendania.module_mine.MeTabKit.minutesPage
import com.rendania.module_mine.MeTabKit.openShop
import com.rendania.module_mine.MeTabKit.signUpFromTheMeTab
import com.rendania.module_mine.MeTabKit.swipeToMeTab
import com.rendania.module_mine.MeTabKit.tapItem
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rendania.module_login.tool.UserManager
import com.rendania.module_login.ui.activity.LoginActivityCode
import com.rendania.module_login.ui.activity.LoginActivityGuest
import com.rendania.module_login.ui.activity.LoginActivitySetPwd
import com.rendania.module_login.ui.activity.LoginActivityWelcome
import com.rendania.module_main.ui.activity.MainTabActivity
import com.rendania.module_mine.ui.activity.CancelAccountActivity
import com.rendania.module_mine.ui.activity.DurationIncreaseActivity
import com.rendania.module_mine.ui.activity.DurationPayActivity
import com.rendania.module_mine.ui.activity.MineAboutActivity
import com.rendania.module_mine.ui.activity.MineOfflinePkgActivity
import com.rendania.upup.base.widget.StateLayout
import com.rendania.module_mine.ui.activity.MineDurationDetailsActivity
import com.rendania.module_mine.ui.adapter.DurationDetailsAdapter
import com.rendania.module_mine.ui.adapter.PriceCardAdapter
import com.rendania.module_mine.ui.fragment.DurationInfoFragment
import androidx.recyclerview.widget.RecyclerView
import com.rendania.module_mine.ui.activity.MineChargeActivity
import com.rendania.module_mine.ui.activity.MineFeedBackActivity
import com.rendania.module_mine.ui.activity.MineMyOrderActivity
import com.rendania.module_mine.ui.activity.MineOrderDetailActivity
import com.rendania.module_mine.ui.fragment.MineOrderChargeFragment
import com.rendania.module_mine.ui.activity.MineSettingActivity
import com.rendania.module_mine.ui.fragment.MineFragment
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.ui.CommControlActivity
import com.rendania.upup.comm.ui.CommWebActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.Manifest
import co.rendania.agora.SpeechManager
import co.rendania.app.ui.activity.MusicModeLCActivity
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.util.ProductType
import co.rendania.module_translate.R as TranslateR
import co.rendania.module_translate.ui.fragment.ModeW4Fragment
import com.rendania.module_mine.ui.activity.DurationCostDetailActivity
import com.rendania.module_mine.ui.adapter.TimeCostDetailAdapter
import com.rendania.module_mine.databinding.MineCostDurationDetailsItemBinding
import com.rendania.module_mine.ui.bean.DurationDetailsBeanItem
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import earbud.StandInEarbud
import stubs.lingcast.LingCastServer
import org.junit.After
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.billing.StandInPlayBilling
import stubs.shadows.ShadowPlayServicesDevice

/**
 * The me tab's jobs, the sign-in opened from it and the pages its settings open, each from the
 * app's start (launcher, guest page, main tabs, me tab; for a user, the me tab's sign-up and back),
 * against the backend and Play store stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class MeTabJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        // Shared by every test in the class and built lazily, so the LingCast server is only
        // created by the test that reads its baseUrl.
        private val lingCast by lazy { LingCastServer() }
    }

    @Before
    fun setUp() {
        // The null argument is handed to AppStartKit.freshInstall as is; each test therefore
        // begins from the state that call leaves.
        AppStartKit.freshInstall(null)
        StandInPlayBilling.reset()
    }

    @After
    fun tearDown() = AppStartKit.close()

    /**
     * Returns null when nothing starts within the timeout, which the hidden-sequence test relies
     * on with a short 200 ms wait to prove that no page opened.
     */
    private fun nextStarted(timeoutMs: Long = 10_000) = AppStartKit.nextStarted(timeoutMs)

    /**
     * Checking the intent's target class first makes a wrong navigation fail right here, naming
     * both classes, instead of building the wrong activity; setup() then runs the controller
     * through create, start and resume.
     */
    private fun <T : Activity> build(type: Class<T>, intent: Intent): ActivityController<T> {
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * The reified type lets callers write open<SomePage>(intent) and get the resumed activity
     * itself rather than its controller.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T = build(T::class.java, intent).get()

    @Test
    fun aUserWhoSignsUpFromTheMeTabSeesTheServersNameIdAndBalanceThere() {
        val me = signUpFromTheMeTab("amy@example.com", "Amy")
        // The wallet field is only read once it holds nothing but digits, so the "0" check below
        // sees the server's balance and not whatever the view showed before the answer arrived.
        idleUntil("the wallet") { me.mBinding.tvMyFish.text.matches(Regex("\\d+")) }
        assertEquals("Amy", me.mBinding.tvUserName.text.toString())
        assertEquals(UserManager.user!!.imId.toString(), me.mBinding.tvUserId.text.toString())
        assertEquals("0", me.mBinding.tvMyFish.text.toString())
    }

    /** The price on the shop's first card, once it shows [price]. */
    private fun awaitFirstPrice(shop: MineChargeActivity, price: String) {
        // vRecycleView is looked up in the shop's layout through this module's R, not through a
        // binding.
        val cards = shop.findViewById<RecyclerView>(R.id.vRecycleView)
        idleUntil("the first pack's price") {
            // The list is laid out at 1080x1920 on every poll so that its rows get created;
            // without this pass childCount can stay 0 and the wait would never end.
            cards.layout(0, 0, 1080, 1920)
            cards.childCount > 0 && cards.getChildAt(0).findViewById<TextView>(R.id.vBottomText).text == price
        }
    }

    @Test
    @Config(shadows = [ShadowPlayServicesDevice::class])
    fun theShopShowsTheBackendsPacksAtPlayPricesAndTheUnpaidStoreRefusesThePurchase() {
        // openShop returns the controller; get() takes the resumed shop activity from it.
        val shop = openShop(signUpFromTheMeTab("gus@example.com", "Gus")).get()
        // the backend's fish packs, each priced from its Play product
        awaitFirstPrice(shop, "$0.99")
        shop.findViewById<View>(R.id.vContinueBtn).performClick()
        // No purchase was marked as paid, so pressing continue must end in the payment-failed
        // toast.
        idleUntil("the store's refusal") { latestToast() == app.getString(com.rendania.upup.comm.R.string.mine_pay_failed) }
        // An empty owned list means the refused purchase left nothing behind in the billing store.
        assertTrue(StandInPlayBilling.owned().isEmpty())
    }

    @Test
    fun withoutPlayServicesTheShopOffersWeChatPayWhichNeedsWeChatInstalled() {
        // Without the ShadowPlayServicesDevice shadow the shop takes the path without Play, so the
        // first card shows the yuan price read from the backend.
        val shop = openShop(signUpFromTheMeTab("hana@example.com", "Hana")).get()
        // the backend's yuan price, and no order is made while WeChat is missing
        awaitFirstPrice(shop, "CN￥0.99")
        shop.findViewById<View>(R.id.vContinueBtn).performClick()
        idleUntil("the answer") { latestToast() == app.getString(com.rendania.upup.comm.R.string.mine_please_install_wechat) }
    }

    @Test
    @Config(shadows = [ShadowPlayServicesDevice::class])
    fun aPaidPurchaseIsCreditedConsumedAndShownOnTheMeTab() {
        val me = signUpFromTheMeTab("bea@example.com", "Bea")
        val shop = openShop(me).get()
        // This has to come before the click, so that the purchase the click starts is the one that
        // gets paid.
        StandInPlayBilling.payNextPurchase()
        shop.findViewById<View>(R.id.vContinueBtn).performClick()
        idleUntil("the receipt") { latestToast() == app.getString(com.rendania.upup.comm.R.string.mine_recharge_success) }
        // The 0.99 pack credits 100 fish, and the shop's own balance field shows it before the
        // page closes.
        assertEquals("100", shop.findViewById<TextView>(R.id.tvMyFish).text.toString())
        // Once the receipt is confirmed the purchase is consumed, so nothing stays owned.
        assertTrue(StandInPlayBilling.owned().isEmpty())

        shop.finish()
        // onResume is called by hand so the fragment loads the balance again after the shop
        // closes; the wait below then sees the new value.
        me.onResume()
        idleUntil("the new balance") { me.mBinding.tvMyFish.text.toString() == "100" }
    }

    @Test
    @Config(shadows = [ShadowPlayServicesDevice::class])
    fun aRechargeIsListedInTheOrdersAndItsDetailShowsTheGooglePayment() {
        val me = signUpFromTheMeTab("jo@example.com", "Jo")
        val shop = openShop(me).get()
        StandInPlayBilling.payNextPurchase()
        shop.findViewById<View>(R.id.vContinueBtn).performClick()
        // The owned list emptying means the purchase was consumed, and that is the signal to move
        // on here instead of the toast.
        idleUntil("the receipt") { StandInPlayBilling.owned().isEmpty() }
        shop.finish()

        me.mBinding.llMyOrder.performClick()
        val orders = open<MineMyOrderActivity>(nextStarted()!!)
        // The orders page adds its fragments after start, so the test waits for the charge
        // fragment before single() picks it; single() fails if there is more than one.
        idleUntil("the charges page") { orders.supportFragmentManager.fragments.any { it is MineOrderChargeFragment } }
        val charges = orders.supportFragmentManager.fragments.filterIsInstance<MineOrderChargeFragment>().single()
        idleUntil("the charge") { charges.mList.isNotEmpty() }
        // Row 0 is the only charge this new user has, which is the recharge made above.
        tapItem(charges.mBinding.vRecycleView, 0)
        val detail = open<MineOrderDetailActivity>(nextStarted()!!)
        assertEquals("+100", detail.mBinding.tvFishNumber.text.toString())
        assertEquals(app.getString(com.rendania.upup.comm.R.string.mine_order_google), detail.mBinding.tvChargeMethod.text.toString())
        assertEquals("$0.99", detail.mBinding.tvActuallyPaid.text.toString())
    }

    @Test
    @Config(shadows = [ShadowPlayServicesDevice::class])
    fun aPurchaseWhoseReceiptWasNeverConfirmedIsSentAgainWhenTheShopOpens() {
        val me = signUpFromTheMeTab("cy@example.com", "Cy")
        val first = openShop(me)
        StandInPlayBilling.payNextPurchase()
        first.get().findViewById<View>(R.id.vContinueBtn).performClick()
        // the app is closed before the store's answer reaches it: the purchase stays unconfirmed
        first.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        // Exactly one unconfirmed purchase must be left for the second shop to find and send
        // again.
        assertEquals(1, StandInPlayBilling.owned().size)

        val second = openShop(me).get()
        // Opening a new shop is the only step after the first was destroyed, so the owned list
        // emptying shows that the shop confirms leftover purchases on its own.
        idleUntil("the receipt sent again") { StandInPlayBilling.owned().isEmpty() }
        idleUntil("the balance") { second.findViewById<TextView>(R.id.tvMyFish).text.toString() == "100" }
    }

    @Test
    fun feedbackFromTheMeTabSendsItsTextWithTheAppsLog() {
        val me = signUpFromTheMeTab("dee@example.com", "Dee")
        me.mBinding.feedbackView.findViewById<View>(com.rendania.upup.comm.R.id.iv_feedback).performClick()
        val page = open<MineFeedBackActivity>(nextStarted()!!)
        val questions = page.mBinding.vRecycleView
        // The questions list gets the same forced layout as the shop's cards so its first row
        // exists and can be clicked.
        idleUntil("the questions") { questions.layout(0, 0, 1080, 1920); questions.childCount > 0 }
        questions.getChildAt(0).performClick()
        page.mBinding.etFeedback.getEditText().setText("The earbuds drop out")
        // Ticking the upload-log option is what adds the app's log archive, checked below by the
        // "_android.zip" name in the sent feedback.
        page.mBinding.radioUploadLog.performClick()
        page.mBinding.continueBtn.performClick()

        idleUntil("the thanks") { page.isFinishing }
        // single() also checks that exactly one feedback reached the backend.
        val sent = BackendServer.feedback().single()
        // The feedback text is passed as the failure message, so a failed check prints what was
        // actually sent.
        assertTrue(sent, sent.contains("The earbuds drop out") && sent.contains("_android.zip"))
    }

    @Test
    fun anAccountDeletedWithItsPasswordIsSignedOutToTheGuestPage() {
        val me = signUpFromTheMeTab("eve@example.com", "Eve")
        accountSettings(me).mBinding.clCancelAccount.performClick()
        val cancel = open<CancelAccountActivity>(nextStarted()!!)
        // the end area and its sign-out wait for the deletion
        assertFalse(cancel.mBinding.btnEnd.isShown)
        cancel.mBinding.etInput.getEditText().setText("Moving on")
        cancel.mBinding.btnConfirm.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The password is the one this test's sign-up set through signUpFromTheMeTab, and the
        // dialog asks for it before deleting.
        dialog.findViewById<EditText>(com.rendania.upup.comm.R.id.etPassword).setText("abc123")
        dialog.findViewById<View>(com.rendania.upup.comm.R.id.btnConfirmLogout).performClick()
        // The end area becoming visible marks the backend's confirmed deletion.
        idleUntil("the deletion") { cancel.mBinding.mineLinearlayoutEnd.visibility == View.VISIBLE }

        cancel.mBinding.btnEnd.performClick()
        assertEquals(LoginActivityGuest::class.java.name, nextStarted()!!.component?.className)
        assertFalse(UserManager.isLogin)
    }

    @Test
    fun loggingOutInTheSettingsLandsOnTheGuestPageWhoseSwipeLeadsBackAsAGuest() {
        val me = signUpFromTheMeTab("fin@example.com", "Fin")
        // the new user's coupons are collected first, as a user who reads the tab sees
        idleUntil("the coupons collected") { me.mViewModel.collectCouponResult.value == true }
        me.mBinding.llSetting.performClick()
        val settings = open<MineSettingActivity>(nextStarted()!!)
        settings.mBinding.vLogoutBtn.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.rendania.upup.comm.R.id.vConfirmTv).performClick()
        // The settings page closes right away on confirm, before any polling, so the logout itself
        // runs without waiting.
        assertTrue(settings.isFinishing)
        assertFalse(UserManager.isLogin)
        // the signed-in session's main tabs close behind the guest page
        assertTrue(me.requireActivity().isFinishing)

        val guest = open<LoginActivityGuest>(nextStarted()!!)
        // the policy was agreed to at the first start: no dialog now, the user ticks it on the page
        guest.mBinding.checkPolicy.isChecked = true
        // A guest's me tab shows the tap-to-sign-in text in place of a user name.
        assertEquals(app.getString(com.rendania.upup.comm.R.string.mine_click_to_login),
            swipeToMeTab(guest).mBinding.tvUserName.text.toString())
    }

    @Test
    fun theAboutPagesPrivacyRowOpensThePolicyInTheInAppWebPage() {
        val me = guestMeTab()
        me.mBinding.llSetting.performClick()
        open<MineSettingActivity>(nextStarted()!!).mBinding.llAboutCompany.performClick()
        open<MineAboutActivity>(nextStarted()!!).mBinding.llPrivacyPolicy.performClick()
        val web = open<CommWebActivity>(nextStarted()!!)
        assertEquals(app.getString(com.rendania.upup.comm.R.string.login_privacy_protocol),
            web.findViewById<TextView>(com.rendania.upup.comm.R.id.vTitleTv).text.toString())
        // The in-app web page puts its WebView as the first child of vContainerFl, and
        // Robolectric's shadow records the last URL loaded into it.
        val view = web.findViewById<ViewGroup>(com.rendania.upup.comm.R.id.vContainerFl).getChildAt(0) as WebView
        assertEquals("https://cdn.vendor.example/privacy_en.html", shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun theAboutPagesHiddenSequenceUnlocksTheControlPanel() {
        guestMeTab().mBinding.llSetting.performClick()
        open<MineSettingActivity>(nextStarted()!!).mBinding.llAboutCompany.performClick()
        val about = open<MineAboutActivity>(nextStarted()!!)
        val company = about.mBinding.tvCompany
        // Three taps, a long press and three more taps do not unlock anything yet, as the 200 ms
        // check below proves.
        repeat(3) { company.performClick() }
        company.performLongClick()
        repeat(3) { company.performClick() }
        // not yet unlocked: the taps open nothing
        assertNull(nextStarted(200))
        // A second long press followed by one tap completes the sequence, and that tap opens the
        // control panel.
        company.performLongClick()
        company.performClick()
        assertEquals(CommControlActivity::class.java.name, nextStarted()!!.component?.className)
    }

    @Test
    fun theSignInPageOpenedFromTheMeTabShowsItsTermsInTheInAppWebPage() {
        guestMeTab().mBinding.vHeadImage.performClick()
        val welcome = open<LoginActivityWelcome>(nextStarted()!!)
        val terms = app.getString(com.rendania.upup.comm.R.string.login_user_protocol)
        val text = welcome.mBinding.autoLinkTextView.text as Spanned
        // The terms link is found by searching the spanned text for the localized terms title.
        val start = text.indexOf(terms)
        // single() requires exactly one clickable span over the terms; calling its onClick is what
        // tapping that link does.
        text.getSpans(start, start + terms.length, ClickableSpan::class.java).single().onClick(welcome.mBinding.autoLinkTextView)
        val web = open<CommWebActivity>(nextStarted()!!)
        val view = web.findViewById<ViewGroup>(com.rendania.upup.comm.R.id.vContainerFl).getChildAt(0) as WebView
        assertEquals("https://cdn.vendor.example/agreement_en.html", shadowOf(view).lastLoadedUrl)
    }

    /**
     * Facebook's login page, which [screen] has just asked for, answered as the SDK answers a
     * sign-in with [token].
     */
    private fun answerFacebook(screen: Activity, token: String) {
        // The Facebook SDK starts its own activity for sign-in; that intent carries the login
        // request the answer has to match.
        val asked = nextStarted()!!
        assertEquals("com.facebook.FacebookActivity", asked.component?.className)
        val request = asked.getBundleExtra(LoginFragment.REQUEST_KEY)!!
            .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The token reuses the request's application id and permissions, and its user id is made
        // from the token string, so each token stands for one Facebook account.
        val access = AccessToken(token, request.applicationId, "user-of-$token", request.permissions,
            null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        val answer = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, access))
        // The result goes back to the screen that asked for it, as the SDK's activity would return
        // it, with the token result under the extra key the SDK reads.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, answer)
    }

    /** From the guest's me tab: the sign-in page's Facebook button, answered with [token]. */
    private fun facebookSignInFromTheMeTab(token: String): MineFragment {
        guestMeTab().mBinding.vHeadImage.performClick()
        val welcome = open<LoginActivityWelcome>(nextStarted()!!)
        // The policy is ticked first, because sign-in is only allowed once the policy is agreed
        // to.
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.loginByFaceBook.performClick()
        answerFacebook(welcome, token)
        // A successful sign-in goes back to the main tabs, and meTab finds the me tab in the
        // activity that next started.
        return meTab(nextStarted()!!)
    }

    @Test
    fun facebookSignsInTheAccountThatItsAnswerNamesFromTheMeTab() {
        val me = facebookSignInFromTheMeTab("fb-token-1")
        // the backend's account for it, named after its way in
        assertEquals(LoginMethod.FaceBook, UserManager.loginMethod)
        // The backend names a Facebook account after its way in, so only the "Facebook" prefix is
        // checked.
        assertTrue(me.mBinding.tvUserName.text.startsWith("Facebook"))
    }

    @Test
    fun aFacebookAccountIsDeletedAfterFacebookConfirmsItIsTheSameAccount() {
        val me = facebookSignInFromTheMeTab("fb-token-2")
        accountSettings(me).mBinding.clCancelAccount.performClick()
        val cancel = open<CancelAccountActivity>(nextStarted()!!)
        cancel.mBinding.btnConfirm.performClick()
        // the re-authentication offer, then Facebook's login page again
        ShadowDialog.getLatestDialog().findViewById<View>(com.rendania.upup.comm.R.id.llItemContent).performClick()
        // The same token as at sign-in means Facebook confirms the same account, which the
        // deletion requires.
        answerFacebook(cancel, "fb-token-2")
        idleUntil("the deletion") { cancel.mBinding.mineLinearlayoutEnd.visibility == View.VISIBLE }
        // back, like the end button, signs the deleted account out to the guest page
        cancel.onBackPressedDispatcher.onBackPressed()
        assertEquals(LoginActivityGuest::class.java.name, nextStarted()!!.component?.className)
        assertFalse(UserManager.isLogin)
    }

    @Test
    fun emptiedFieldsOfTheSignInPagesHoldBackContinueOrSayWhatIsMissing() {
        guestMeTab().mBinding.vHeadImage.performClick()
        val welcome = open<LoginActivityWelcome>(nextStarted()!!)
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText("hal@example.com")
        // With the policy ticked, any typed address enables continue, and emptying the field
        // disables it again.
        assertTrue(welcome.mBinding.continueBtn.isEnabled)
        welcome.mBinding.etEmail.setText("")
        assertFalse(welcome.mBinding.continueBtn.isEnabled)

        welcome.mBinding.etEmail.setText("hal@example.com")
        welcome.mBinding.continueBtn.performClick()
        val code = open<LoginActivityCode>(nextStarted()!!)
        (code.mBinding.codeView.getChildAt(1) as EditText)
            .setText(Regex("\\d{6}").find(BackendServer.mailbox("hal@example.com").last())!!.value)
        val setPwd = open<LoginActivitySetPwd>(nextStarted()!!)
        setPwd.mBinding.etPassword.setText("abc123")
        // Clearing a typed password brings up the format error and disables continue again.
        setPwd.mBinding.etPassword.setText("")
        assertEquals(app.getString(com.rendania.upup.comm.R.string.login_pwd_format_limit), setPwd.mBinding.tvErrMsg.text.toString())
        assertFalse(setPwd.mBinding.continueBtn.isEnabled)
    }

    /** The minutes page's history: the first line that [which] picks, once it shows, tapped; its minutes. */
    private fun tapHistoryLine(pay: DurationPayActivity, which: (DurationDetailsBeanItem) -> Boolean): String {
        // The pay detail row opens the history page, whose rows load asynchronously.
        pay.mBinding.tvPayDetail.performClick()
        val history = open<MineDurationDetailsActivity>(nextStarted()!!)
        val list = history.mBinding.rvDurationDetailsData
        val rows = list.adapter as DurationDetailsAdapter
        // The wait ends only once a row's item bean exists and matches the filter; rows with a
        // null bean never match.
        idleUntil("the history") { rows.data.any { it.durationDetailsItemBean?.let(which) == true } }
        val line = rows.data.indexOfFirst { it.durationDetailsItemBean?.let(which) == true }
        tapItem(list, line)
        // Returns the tapped row's title text, which holds the signed minute amount, so callers
        // can check "+60 " or ignore it.
        return list.findViewHolderForAdapterPosition(line)!!.itemView.findViewById<TextView>(R.id.tv_details_title).text.toString()
    }

    @Test
    fun theMinuteCouponLeadsToTheMinutesPageWhoseHistoryShowsTheBaseMinutesGranted() {
        val me = signUpFromTheMeTab("ida@example.com", "Ida")
        // opening the minutes page picks this month's base minutes: its card, the backend's packs, no network error
        val pay = minutesPage(me)
        val packs = pay.mBinding.rvDurationPriceList
        lateinit var card: View
        idleUntil("the base minutes' card and the packs") {
            pay.supportFragmentManager.fragments.firstOrNull { it is DurationInfoFragment }?.view?.also { card = it } != null &&
                packs.findViewHolderForAdapterPosition(0) != null
        }
        // The card shows remaining over total, and a new user's 60 base minutes of the month are
        // all unused.
        assertEquals("60 minutes/60 minutes", card.findViewById<TextView>(R.id.tv_current_remain_time).text.toString())
        // The backend offers 3 minute packs, and the first is priced at 100 fish.
        assertEquals(3, (packs.adapter as PriceCardAdapter).data.size)
        assertEquals("100 Fish", packs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_price).text.toString())
        assertFalse(pay.mBinding.tvNetworkError.isShown || pay.mBinding.tvRetry.isShown)
        assertTrue(pay.mBinding.tvPayDetail.isShown)
        // A filter that accepts everything picks the first line, which for a new user is the
        // monthly grant of 60 minutes.
        assertTrue(tapHistoryLine(pay) { true }.startsWith("+60 "))

        val grant = open<DurationIncreaseActivity>(nextStarted()!!)
        assertEquals(app.getString(com.rendania.upup.comm.R.string.duration_system_grant), grant.mBinding.tvChargeMethod.text.toString())
        assertTrue(grant.mBinding.tvDurationTitle.text.toString(), grant.mBinding.tvDurationTitle.text.startsWith("+60 "))
    }

    @Test
    fun theTimeAModeKeepsItsLingCastRoomOpenIsAUseLineWhoseDetailShowsTheMinutesItTook() {
        // The saved product and the granted audio and notification permissions are needed before
        // the W4 mode pages can open, and the LingCast base URL is stored before the speech engine
        // starts.
        HomeServiceImplWrap.saveUserProduct(TmkProductType.W4)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        SpUtils.put("BASE_URL_LINGCAST", lingCast.baseUrl())
        SpeechManager.initEngine(co.rendania.agora.speech.Config.Builder(app).appId("lingcast").build())
        val me = signUpFromTheMeTab("kai@example.com", "Kai")
        val pay = minutesPage(me)
        // Waiting for the minute cards makes sure the base minutes exist before a mode can spend
        // them.
        idleUntil("the base minutes") { (pay.mBinding.vpDurationInfo.adapter?.itemCount ?: 0) > 0 }
        pay.finish()

        // the device tab, both stand-in earbuds connected: the media mode, its room opened and left
        val main = me.requireActivity() as MainTabActivity
        main.mBinding.mBottomNavigationView.findViewById<View>(com.rendania.module_main.R.id.item_home).performClick()
        // Two earbuds, one per side, sharing the same last value and differing in the boolean that
        // is true for the left one only.
        val earbuds = listOf(StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, "fd12"), StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, "fd12"))
        BleTestSupport.connectEarbuds(*earbuds.toTypedArray())
        lateinit var card: View
        idleUntil("the media mode's card") {
            // Fragments are collected from the whole fragment tree, and only a resumed W4 mode
            // page counts, because hidden tabs can keep older instances.
            val cards = all(main.supportFragmentManager.fragments).filterIsInstance<ModeW4Fragment>().firstOrNull { it.isResumed }
            cards?.requireView()?.findViewById<View>(TranslateR.id.llModeMusic)?.also { card = it }
                ?.findViewById<View>(TranslateR.id.vMaskMode)?.visibility == View.GONE
        }
        card.performClick()
        val media = open<MusicModeLCActivity>(nextStarted()!!)
        tap(media.mBinding.ivMic)
        // The room number is set once the mic tap has opened a LingCast room; joining can take up
        // to 30 seconds.
        BleTestSupport.waitUntil("the room", 30000) { SpeechManager.room_no.isNotEmpty() }
        earbuds.forEach { it.startMediaPlayback() }
        // Audio is checked on the second earbud, and the room has to stay open while it plays so
        // that minutes get used.
        BleTestSupport.waitUntil("the earbud's audio", 10000) { earbuds[1].isStreaming }
        tap(media.mBinding.vBackIv)
        // Leaving the page has to close the room too, which clears the room number and ends the
        // billing of minutes.
        BleTestSupport.waitUntil("the room left", 10000) { media.isFinishing && SpeechManager.room_no.isEmpty() }
        // The engine is destroyed here so it does not outlive the test.
        SpeechManager.destroyEngine()

        main.mBinding.mBottomNavigationView.findViewById<View>(com.rendania.module_main.R.id.item_person).performClick()
        // A negative timeCost picks a usage line rather than a grant.
        tapHistoryLine(minutesPage(me)) { it.timeCost < 0 }
        val cost = open<DurationCostDetailActivity>(nextStarted()!!)
        val list = cost.mBinding.rvDurationCostDetailsData
        idleUntil("the minutes' cards") { list.layout(0, 0, 1080, 1920); list.childCount > 0 }
        // the base minutes paid for it all
        val used = (list.adapter as TimeCostDetailAdapter).data.single()
        assertEquals(app.getString(com.rendania.upup.comm.R.string.duration_basic_duration),
            MineCostDurationDetailsItemBinding.bind(list.getChildAt(0)).tvDetailsTitle.text.toString())
        // timeCost is in negative minutes: for example -1.5 becomes 90 seconds, shown with XX as 1
        // and YY as 30.
        val seconds = (-used.timeCost * 60).toInt()
        assertTrue("$seconds s", seconds > 0)
        assertEquals(app.getString(com.rendania.upup.comm.R.string.duration_xxx_mins_yyy_seconds_translation)
            .replace("XX", "${seconds / 60}").replace("YY", "${seconds % 60}"), cost.mBinding.tvTimeCost.text.toString())
    }

    @Test
    fun theOfflinePacksOfAUserWhoseEarbudsConnectedStopAtTheRefusedOfflineLicence() {
        // Saving W4 first lets the device tab treat the connected earbuds as this user's product.
        HomeServiceImplWrap.saveUserProduct(TmkProductType.W4)
        val me = signUpFromTheMeTab("olga@example.com", "Olga")
        // the device tab connects the user's earbuds: W4 is then a product the user has used
        val main = me.requireActivity() as MainTabActivity
        main.mBinding.mBottomNavigationView.findViewById<View>(com.rendania.module_main.R.id.item_home).performClick()
        BleTestSupport.connectEarbuds(StandInEarbud("C0:4E:30:11:22:11", "W4-L", true, "fd12"), StandInEarbud("C0:4E:30:11:22:12", "W4-R", false, "fd12"))
        main.mBinding.mBottomNavigationView.findViewById<View>(com.rendania.module_main.R.id.item_person).performClick()
        me.mBinding.llOfflineTrans.performClick()
        val page = open<MineOfflinePkgActivity>(nextStarted()!!)
        // the list asks for the offline licence first, which its stand-in refuses: an error to retry, no pack to buy
        idleUntil("the refused licence") { page.mBinding.vStateLayout.statusLayout.getEmptyStatus() == StateLayout.STATUS_ERROR }
        assertEquals(View.VISIBLE, page.mBinding.vRecycleView.visibility)
        assertEquals(0, page.mBinding.vRecycleView.adapter!!.itemCount)
    }
}
