/*
 * Runs the sign-in flows as a user meets them, each test starting from a fresh install with no
 * user and no product. The flows are the guest page's policy consent and swipe-up, email
 * registration with a code read from the backend's mailbox, password sign-in and reset, and input
 * checks. They also cover WeChat and Google sign-in. Each step clicks or types into an activity's
 * binding, then takes the screen the app asked for from nextStarted and builds it with open, which
 * first asserts the intent names the expected class. Results are read from UserManager, toasts and
 * error text views.
 */
package com.rendania.module_login

import com.rendania.module_main.AppStartKit
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.rendania.module_login.tool.UserManager
import android.widget.EditText
import com.rendania.module_login.ui.activity.LoginActivityCode
import com.rendania.module_login.ui.activity.LoginActivityEmail
import com.rendania.module_login.ui.activity.LoginActivityForget
import com.rendania.module_login.ui.activity.LoginActivityGuest
import com.rendania.module_login.ui.activity.LoginActivityName
import com.rendania.module_login.ui.activity.LoginActivityPwd
import com.rendania.module_login.ui.activity.LoginActivitySetPwd
import com.rendania.module_login.ui.activity.LoginActivityWelcome
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.helper.WeChatHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/**
 * The sign-in jobs from the app's start, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * The Robolectric application. Its shadow queues the activities the app starts, and
     * nextStarted drains that queue.
     */
    private val app = RuntimeEnvironment.getApplication()

    // Each test starts as a fresh install: no user, no consent
    @Before
    fun setUp() = AppStartKit.freshInstall(null)

    /**
     * Closes the backend, the BLE layer and other process-wide state, so the next test's fresh
     * install starts clean.
     */
    @After
    fun tearDown() = AppStartKit.close()

    /** Follows the app's start from its launcher to the first screen it opens. */
    private fun startApp(): Intent {
        // The launcher intent's component names the app's entry activity. setup takes it through
        // create, start and resume, and it then starts the first real screen.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        // The entry activity itself is dropped. Only the intent it started is returned, and the
        // caller opens that screen.
        return nextStarted()!!
    }

    /**
     * Idles the main looper until the app starts an activity or timeoutMs passes. It returns null
     * on timeout, which tests use to assert that nothing opened.
     */
    private fun nextStarted(timeoutMs: Long = 10_000) = AppStartKit.nextStarted(timeoutMs)

    /** An upward swipe over most of the view, as a user flings the guest page up. */
    private fun swipeUp(view: View) {
        // Idling first lets layout run, so width and height are measured. On an unmeasured view
        // every event would land at 0,0.
        ShadowLooper.idleMainLooper()
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        // Down at 90% of the height, a move at 50%, up at 10%, over 20 ms. On a 1000-pixel view
        // that is a fling from y=900 to y=100.
        val events = listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height * 0.9f, 0),
            MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, view.height * 0.5f, 0),
            MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, view.height * 0.1f, 0)
        )
        events.forEach { view.dispatchTouchEvent(it) }
    }

    /**
     * The app's toasts carry a custom view, so the text is read from its vMsgTv. The result is
     * null when no toast was shown or the toast has no such view.
     */
    private fun latestToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text?.toString()

    /**
     * Asserting the class first makes a wrong next screen fail with both class names rather than a
     * cast error.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun guestAgreesToThePolicySwipesUpAndReachesTheMainTabs() {
        val guest = open<LoginActivityGuest>(startApp())
        // The first start asks for the policy; agreeing ticks it
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(com.rendania.upup.comm.R.id.vConfirmTv).performClick()
        assertTrue(UserManager.alreadyShowPrivacy)

        swipeUp(guest.mBinding.container)

        // With the policy agreed, the swipe starts the main tabs, signs in as a guest and finishes
        // the guest page.
        val main = nextStarted()!!
        assertEquals("com.rendania.module_main.ui.activity.MainTabActivity", main.component?.className)
        assertTrue(UserManager.isGuestLogin)
        assertTrue(guest.isFinishing)
    }

    @Test
    fun swipeWithoutThePolicyTickedOnlyAsksForIt() {
        val guest = open<LoginActivityGuest>(startApp())
        // No policy dialog was confirmed in this test, so the swipe should only toast a request to
        // agree.
        swipeUp(guest.mBinding.container)
        ShadowLooper.idleMainLooper()
        assertEquals(guest.getString(com.rendania.upup.comm.R.string.login_please_agree_protocol), latestToast())
        // Half a second with no activity started is taken to mean the swipe opened nothing.
        assertNull(nextStarted(500))
        assertTrue(!UserManager.isLogin)
    }

    private val mainTab = "com.rendania.module_main.ui.activity.MainTabActivity"

    /** The sign-in page as the app's screens open it for a guest. */
    private fun openWelcome(): LoginActivityWelcome {
        // isFromInner is set true to open the welcome page the way in-app screens route to it,
        // rather than from the app's start.
        TheRouter.build(RouteUrl.Login.Welcome).withBoolean("isFromInner", true).navigation()
        return open(nextStarted()!!)
    }

    /**
     * Takes the first run of six digits in the last mail sent to the address. It fails with a null
     * assertion if there is no such mail or no such run.
     */
    private fun mailedCode(email: String) =
        Regex("\\d{6}").find(BackendServer.mailbox(email).last())!!.value

    /**
     * Writes the whole code at once into the code view's second child. The tests expect this alone
     * to submit it, since the next page is taken without a button press.
     */
    private fun typeCode(code: LoginActivityCode, digits: String) {
        (code.mBinding.codeView.getChildAt(1) as EditText).setText(digits)
    }

    /** A new address: the code mailed to it, a password twice, a nickname; ends on the main tabs. */
    private fun registerThroughTheApp(email: String, password: String, nickname: String) {
        val welcome = openWelcome()
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText(email)
        welcome.mBinding.continueBtn.performClick()
        // A new address leads to the code page. By then the backend's mailbox holds the mail with
        // the code.
        val code = open<LoginActivityCode>(nextStarted()!!)
        typeCode(code, mailedCode(email))
        val setPwd = open<LoginActivitySetPwd>(nextStarted()!!)
        setPwd.mBinding.etPassword.setText(password)
        setPwd.mBinding.etPassword2.setText(password)
        // Checks that the button is enabled once both password fields match, before pressing it.
        assertTrue(setPwd.mBinding.continueBtn.isEnabled)
        setPwd.mBinding.continueBtn.performClick()
        val name = open<LoginActivityName>(nextStarted()!!)
        name.mBinding.etUserName.setText(nickname)
        name.mBinding.continueBtn.performClick()
        // The nickname page ends registration by opening the main tabs.
        assertEquals(mainTab, nextStarted()!!.component?.className)
    }

    @Test
    fun newAddressRegistersWithTheMailedCodeAPasswordAndANickname() {
        registerThroughTheApp("ann@example.com", "abc123", "Ann")
        assertEquals("Ann", UserManager.user!!.nickname)
        assertEquals("ann@example.com", UserManager.user!!.email)
        assertEquals(LoginMethod.Email, UserManager.loginMethod)
        assertTrue(UserManager.isLogin && !UserManager.isGuestLogin)
    }

    @Test
    fun aWrongCodeSaysSoAndStaysOnTheCodePage() {
        val welcome = openWelcome()
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText("bob@example.com")
        welcome.mBinding.continueBtn.performClick()
        val code = open<LoginActivityCode>(nextStarted()!!)
        // Chooses six digits that differ from the mailed code: 000000, or 111111 if the mailed
        // code happens to be 000000.
        val wrong = if (mailedCode("bob@example.com") == "000000") "111111" else "000000"
        typeCode(code, wrong)
        // A second with no new screen shows that the wrong code kept the user on the code page.
        assertNull(nextStarted(1_000))
        assertEquals(code.getString(com.rendania.upup.comm.R.string.login_wrong_verify_code), latestToast())
    }

    @Test
    fun aRegisteredAddressSignsInWithItsPassword() {
        registerThroughTheApp("cat@example.com", "abc123", "Cat")
        UserManager.logout()
        ShadowLooper.idleMainLooper()
        // Drains every intent queued so far, including any the logout started. The next
        // nextStarted then returns only the welcome page opened below.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val welcome = openWelcome()
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText("cat@example.com")
        welcome.mBinding.continueBtn.performClick()
        // An address that is already registered goes to the password page instead of the code
        // page.
        val pwd = open<LoginActivityPwd>(nextStarted()!!)
        pwd.mBinding.etPassword.setText("abc123")
        pwd.mBinding.continueBtn.performClick()
        assertEquals(mainTab, nextStarted()!!.component?.className)
        assertEquals("Cat", UserManager.user!!.nickname)
    }

    @Test
    fun aForgottenPasswordIsSetAgainWithAMailedCode() {
        // registerThroughTheApp leaves this user signed in, and the welcome page is opened over
        // that session.
        registerThroughTheApp("dan@example.com", "abc123", "Dan")
        val welcome = openWelcome()
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText("dan@example.com")
        welcome.mBinding.continueBtn.performClick()
        val pwd = open<LoginActivityPwd>(nextStarted()!!)
        pwd.mBinding.tvForgetPwd.performClick()
        val forget = open<LoginActivityForget>(nextStarted()!!)
        // The forget page is continued as opened. The code page that follows must be in reset
        // mode, checked through its CodeUseWay extra.
        forget.mBinding.continueBtn.performClick()
        val code = open<LoginActivityCode>(nextStarted()!!)
        assertEquals("resetPass", code.intent.getStringExtra("CodeUseWay"))
        typeCode(code, mailedCode("dan@example.com"))
        val setPwd = open<LoginActivitySetPwd>(nextStarted()!!)
        setPwd.mBinding.etPassword.setText("xyz789")
        setPwd.mBinding.etPassword2.setText("xyz789")
        setPwd.mBinding.continueBtn.performClick()
        // The reset signs the user out and opens the sign-in page again
        assertEquals(LoginActivityWelcome::class.java.name, nextStarted()!!.component?.className)
        assertTrue(!UserManager.isLogin)
    }

    @Test
    fun anAddressThatIsNoAddressOrPasswordsThatDifferAreRefusedWithTheirMessage() {
        val welcome = openWelcome()
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText("not-an-address")
        welcome.mBinding.continueBtn.performClick()
        // An invalid address shows its hint under the field, and no page is started.
        assertEquals(welcome.getString(com.rendania.upup.comm.R.string.login_please_input_email), welcome.mBinding.tvEmailInputHint.text.toString())
        assertNull(nextStarted(500))

        // Builds the set-password page directly with Email, CodeUseWay and VerifyCode extras. This
        // tests the mismatch message without a registration flow.
        val intent = Intent(app, LoginActivitySetPwd::class.java)
            .putExtra("Email", "eve@example.com").putExtra("CodeUseWay", "register").putExtra("VerifyCode", "123456")
        val setPwd = Robolectric.buildActivity(LoginActivitySetPwd::class.java, intent).setup().get()
        setPwd.mBinding.etPassword.setText("abc123")
        // Differs from the first password only in its last character.
        setPwd.mBinding.etPassword2.setText("abc124")
        setPwd.mBinding.continueBtn.performClick()
        assertEquals(setPwd.getString(com.rendania.upup.comm.R.string.login_two_pwds_dont_match), setPwd.mBinding.tvErrMsg2.text.toString())
    }

    @Test
    fun weChatSignsInTheUserItsAnswerNames() {
        val welcome = openWelcome()
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.loginByWechat.performClick()
        // Nobody answers WeChat's auth request here; the test answers as WeChat would
        WeChatHelper.getInstance().onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-auth-1" })
        // A zero errCode with an auth code counts as success. The app signs in with it and opens
        // the main tabs.
        assertEquals(mainTab, nextStarted()!!.component?.className)
        assertEquals(LoginMethod.Wechat, UserManager.loginMethod)
        // The welcome page finishes once the WeChat sign-in succeeds.
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun googleWithNobodySignedInAndAWeChatRefusalSignNobodyIn() {
        val welcome = openWelcome()
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.googleBtn.performClick()
        // Google's sign-in page is asked for and gives nothing back
        assertTrue(nextStarted()!!.component?.className != mainTab)
        welcome.mBinding.loginByWechat.performClick()
        // A nonzero errCode answer: within a second no screen opens, and nobody is signed in.
        WeChatHelper.getInstance().onResp(SendAuth.Resp().apply { errCode = -4 })
        assertNull(nextStarted(1_000))
        assertTrue(!UserManager.isLogin)
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun inSimplifiedChineseTheEmailButtonOpensTheEmailPageThatSendsTheCode() {
        val welcome = openWelcome()
        assertEquals(View.VISIBLE, welcome.mBinding.wechatBtn.visibility)
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.emailBtn.performClick()
        val email = open<LoginActivityEmail>(nextStarted()!!)
        email.mBinding.checkPolicy.isChecked = true
        email.mBinding.etEmail.setText("fay@example.com")
        email.mBinding.continueBtn.performClick()
        val code = open<LoginActivityCode>(nextStarted()!!)
        assertEquals("register", code.intent.getStringExtra("CodeUseWay"))
        // Exactly one mail in the mailbox shows that the email page sent a single code.
        assertEquals(1, BackendServer.mailbox("fay@example.com").size)
    }
}
