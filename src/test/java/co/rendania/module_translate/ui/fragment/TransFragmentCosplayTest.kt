package co.rendania.module_translate.ui.fragment

import android.Manifest
import android.view.View
import co.rendania.app.ui.activity.W4ModeKit
import co.rendania.blemanager.BleTestSupport
import co.rendania.module_translate.ui.activity.TranslateActivityMain
import co.rendania.module_translate.ui.widget.LanguageChooseDialog
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import com.rendania.module_login.ui.activity.LoginActivityWelcome
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.tapLanguage
import com.rendania.module_main.R as MainR
import com.rendania.module_main.ui.activity.MainTabActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.helper.WeChatHelper
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.tencent.mm.opensdk.modelmsg.SendAuth
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.speech.SpeechServer

/**
 * The AI character page from the app's start: a W4 user with the pair connected signs in from the
 * AI tab's character entry, which opens the conversation screen on the Cosplay page; the language
 * the user picks for the other side in the page's picker goes to the running mode's channels, the
 * talk button lets both earbuds' channels listen, the user's speech is shown translated with the
 * character's answer, which the other side's earbud speaks, and the back button ends the mode.
 */
@RunWith(RobolectricTestRunner::class)
class TransFragmentCosplayTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var speech: SpeechServer
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, "fd12")
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, "fd12")
    private var screen: ActivityController<TranslateActivityMain>? = null

    @Before
    fun setUp() {
        AppStartKit.freshInstall(TmkProductType.W4)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        speech = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        // the engine host the app keeps from its route list: the speech stand-in
        TransServiceImplWrap.saveEngineHost(EngineHost(speech.host(), speech.port()))
    }

    @After
    fun tearDown() {
        // a test that failed before its end leaves the screen open: close it as Android would
        screen?.takeUnless { it.get().isDestroyed }?.pause()?.stop()?.destroy()
        speech.close()
        AppStartKit.close()
    }

    private fun aiTab(main: MainTabActivity): HomeAITabFragment {
        main.mBinding.mBottomNavigationView.findViewById<View>(MainR.id.item_ai).performClick()
        ShadowLooper.idleMainLooper()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeAITabFragment>().single()
    }

    @Test
    fun theAiCharacterPageTranslatesTheEarbudsSpeechInThePickedLanguageAndSpeaksTheCharactersAnswer() {
        val entry = """{"type":"AILabAICharacterEntrance"}"""
        val main = AppStartKit.toMainTabs().get()
        BleTestSupport.connectEarbuds(left, right)
        while (shadowOf(app).nextStartedActivity != null) continue
        // a guest is sent to sign in first (here with WeChat, whose answer the test gives)
        aiTab(main).callNativeAppInterfaces(entry)
        val welcome = AppStartKit.open<LoginActivityWelcome>(AppStartKit.nextStarted()!!)
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.loginByWechat.performClick()
        WeChatHelper.getInstance().onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-cosplay" })
        aiTab(AppStartKit.open<MainTabActivity>(AppStartKit.nextStarted()!!)).callNativeAppInterfaces(entry)
        val opened = AppStartKit.nextStarted()!!
        assertEquals(TranslateActivityMain::class.java.name, opened.component?.className)
        assertEquals(TranslateMode.W4_PRO_COSPLAY, opened.getParcelableExtra<TranslateMode>("TranslateMode"))
        screen = Robolectric.buildActivity(TranslateActivityMain::class.java, opened).setup()
        val activity = screen!!.get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TransFragmentCosplay>().single()
        // the AI notice, agreed
        AppStartKit.idleUntil("the AI notice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(com.rendania.upup.comm.R.id.vConfirmTv).performClick()

        // the other side speaks Spanish, picked on the left
        page.mBinding.llLeftRoot.performClick()
        ShadowLooper.idleMainLooper()
        val picker = page.childFragmentManager.fragments.filterIsInstance<LanguageChooseDialog>().single()
        tapLanguage(picker.mBinding.rvLanguage, "es")
        tapLanguage(picker.mBinding.rvLanguage, "es-ES")
        picker.dismiss()
        ShadowLooper.idleMainLooper()
        assertEquals("es-ES", activity.mViewModel.otherCode)
        val self = activity.mViewModel.selfCode
        assertTrue(self, self.startsWith("en"))

        // the left earbud's channel (the other side) now hears Spanish and answers in the user's language
        val channels = { AiSpeechManager.shareInstance().audioChannels.associate { it.role to (it.srcCode to it.dstCode) } }
        assertEquals(mapOf("Other" to ("es-ES" to self), "Self" to (self to "es-ES")), channels())

        // the user starts the conversation: both earbuds stream to their channels, which now listen
        page.mBinding.llSimulControl.performClick()
        AppStartKit.idleUntil("both earbuds streaming") { left.isStreaming && right.isStreaming }
        assertEquals(listOf(true, true), AiSpeechManager.shareInstance().audioChannels.map { it.isEnabled })

        // the user says "hello world" into the right earbud, softly as the W4's microphones hear
        // it (the app's gain of 4 brings it back): the page shows it with its Spanish translation,
        // and the character's answer (the backend's, which carries the client address that the
        // app's outside lookup found earlier) is shown and spoken to the other side's earbud
        TranslateRepo.externalIP = "127.0.0.1"
        W4ModeKit.wearerSaysHelloWorld(right)
        val answer = "[es-ES] hello world"
        AppStartKit.idleUntil("the character's answer on the page", 40_000) { page.mMsgAdapter.data.any { it.cosplayText == answer } }
        val row = page.mMsgAdapter.data.single()
        assertEquals("hello world" to "hola mundo", row.recognizeResult.text?.trim() to row.translateResult.text?.trim())
        AppStartKit.idleUntil("the answer spoken to the other side's earbud", 30_000) { W4ModeKit.said(left) == answer }

        // the user leaves by the back button: the mode ends, the earbuds stop streaming and the
        // speech engine lets its channels go
        page.mBinding.vBackIv.performClick()
        assertTrue(activity.isFinishing)
        screen!!.pause().stop().destroy()
        AppStartKit.idleUntil("the earbuds' streams stopped") { !left.isStreaming && !right.isStreaming }
        assertEquals(0, AiSpeechManager.shareInstance().audioChannels.size)
    }
}
