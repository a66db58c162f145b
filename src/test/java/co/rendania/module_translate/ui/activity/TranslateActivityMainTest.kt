package co.rendania.module_translate.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Parcelable
import android.view.View
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.bean.MsgOperation
import co.rendania.module_translate.service.RecordService
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.fragment.ModeFragmentOffline
import co.rendania.module_translate.ui.fragment.ModeZeroFragment
import co.rendania.module_translate.ui.fragment.TransFragmentSameSide
import co.rendania.module_translate.ui.fragment.TransFragmentListen
import co.rendania.module_translate.ui.fragment.TransFragmentZeroMeeting
import co.rendania.module_translate.ui.vm.TransViewModelTest
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import co.rendania.speech.SpeechTestKit
import co.rendania.speech.utils.BytesTrans
import com.rendania.module_main.AppStartKit
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import stubs.speech.SpeechServer
import stubs.speech.ToneVoice
import zero.StandInZero

/**
 * The conversation screen from the app's start: a device tab's mode card opens it on its pages;
 * the Zero's touch page shows what the plugged-in Zero heard with the translation, which the phone
 * speaks; its listen page shows what the phone heard with the translation and plays that to the earbud,
 * and an engine error takes the waiting message off the page; in offline mode a language tap opens
 * the offline pair sheet.
 */
@RunWith(RobolectricTestRunner::class)
class TranslateActivityMainTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: SpeechServer
    private var screen: ActivityController<TranslateActivityMain>? = null
    private var recording: ServiceController<RecordService>? = null

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        server = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        AiSpeechManager.shareInstance().create(app, "test", EngineHost(server.host(), server.port()))
    }

    @After
    fun tearDown() {
        // the screen closes, which stops the mode
        screen?.pause()?.stop()?.destroy()
        // which Android follows by ending the recording service
        recording?.destroy()
        AiSpeechManager.shareInstance().destroy()
        ShadowAudioRecord.clearSource()
        server.close()
        AppStartKit.close()
    }

    private fun open(intent: Intent): TranslateActivityMain {
        assertEquals(TranslateActivityMain::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(TranslateActivityMain::class.java, intent).setup().also { screen = it }.get()
    }

    @Test
    fun theZeroTouchCardOpensTheScreenOnTheSameSideAndTwoSidePages() {
        AppStartKit.freshInstall(TmkProductType.ZERO)
        val main = AppStartKit.toMainTabs().get()
        val card = AppStartKit.all(main.supportFragmentManager.fragments).filterIsInstance<ModeZeroFragment>().single()
        card.requireView().findViewById<View>(co.rendania.module_translate.R.id.llModeTouch).performClick()
        val screen = open(AppStartKit.nextStarted()!!)
        val pages = { screen.supportFragmentManager.fragments.filter { it.isResumed }.map { it.javaClass.simpleName } }
        SpeechTestKit.await({ "TransFragmentSameSide" in pages() }, 10000, "the same-side page; pages ${pages()}")
        screen.mBinding.vViewPager2.setCurrentItem(1, false)
        SpeechTestKit.await({ "TransFragmentTwoSide" in pages() }, 10000, "the two-side page; pages ${pages()}")
    }

    @Test
    fun theZeroHearsTheUserOnTheTouchCardsPageWhichShowsAndSpeaksTheTranslationUntilItIsUnplugged() {
        AppStartKit.freshInstall(TmkProductType.ZERO)
        TransManager.saveRecentlyUseMotherLan(CommonLanguageBean(code = "en-US"))
        TransManager.saveRecentlyUseForeignLan(CommonLanguageBean(code = "es-ES"))
        // the user's Zero in the phone
        val zero = StandInZero().apply { plugIn() }
        val played = java.io.ByteArrayOutputStream()
        val playback = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> synchronized(played) { played.write(data, 0, data.size) } }
        ShadowAudioTrack.addAudioDataListener(playback)
        try {
            val main = AppStartKit.toMainTabs().get()
            val card = AppStartKit.all(main.supportFragmentManager.fragments).filterIsInstance<ModeZeroFragment>().single()
            card.requireView().findViewById<View>(co.rendania.module_translate.R.id.llModeTouch).performClick()
            val screen = open(AppStartKit.nextStarted()!!)
            val page = { screen.supportFragmentManager.fragments.filterIsInstance<TransFragmentSameSide>().singleOrNull { it.isResumed } }
            SpeechTestKit.await({ page() != null && zero.isOpen() }, 10000, "the same-side page recording from the Zero")
            // the user taps their side and speaks into the Zero's microphone that faces them
            page()!!.mBinding.llBottomRight.performClick()
            zero.hear(BytesTrans.getInstance().Shorts2Bytes(ToneVoice.speak("hello world", "female")), false)
            val said = { synchronized(played) { BytesTrans.getInstance().Bytes2Shorts(played.toByteArray()).let { ToneVoice.hear(it, it.size) } } }
            SpeechTestKit.await({ said() == "hola mundo" }, 30000, "the translation spoken; rows ${page()?.mMsgAdapter?.data}")
            val row = page()!!.mMsgAdapter.data.single()
            assertEquals("hello world" to "hola mundo", row.recognizeResult.text to row.translateResult.text)
            // unplugged, the driver's processing fails and the recorder lets go of it: the page keeps what it showed
            zero.unplug()
            SpeechTestKit.await({ !zero.isOpen() }, 10000, "the recorder to let go of the Zero")
            assertEquals(listOf(row), page()!!.mMsgAdapter.data)
        } finally {
            ShadowAudioTrack.removeAudioDataListener(playback)
        }
    }

    @Test
    fun theZeroMeetingCardOpensItsEntryWhoseStartOpensTheMeetingPage() {
        AppStartKit.freshInstall(TmkProductType.ZERO)
        val main = AppStartKit.toMainTabs().get()
        val card = AppStartKit.all(main.supportFragmentManager.fragments).filterIsInstance<ModeZeroFragment>().single()
        card.requireView().findViewById<View>(co.rendania.module_translate.R.id.llModeMeeting).performClick()
        val entry = AppStartKit.open<TranslateActivityZeroEnter>(AppStartKit.nextStarted()!!)
        entry.mBinding.ivStart.performClick()
        val screen = open(AppStartKit.nextStarted()!!)
        assertEquals(TranslateMode.CONFERENCE, screen.intent.getParcelableExtra<TranslateMode>("TranslateMode"))
        val pages = { screen.supportFragmentManager.fragments.filter { it.isResumed }.map { it.javaClass.simpleName } }
        SpeechTestKit.await({ "TransFragmentZeroMeeting" in pages() }, 10000, "the meeting page; pages ${pages()}")
        // the phone turned: Android makes the screen and its page again, and the screen puts the meeting page back
        this.screen!!.recreate()
        val page = { this.screen!!.get().supportFragmentManager.fragments.filterIsInstance<TransFragmentZeroMeeting>().singleOrNull { it.isResumed } }
        SpeechTestKit.await({ page()?.translateMode == TranslateMode.CONFERENCE }, 10000, "the meeting page again")
    }

    @Test
    fun inOfflineModeTheSameSidePagesLanguageTapOpensTheOfflinePairSheet() {
        AppStartKit.freshInstall(TmkProductType.ZERO)
        val main = AppStartKit.toMainTabs().get()
        // a user who has connected the Zero, so that the device tab's offline switch stays on
        HomeServiceImplWrap.saveHaveUsedDevice(TmkProductType.ZERO)
        val fragments = AppStartKit.all(main.supportFragmentManager.fragments)
        fragments.filterIsInstance<ModeFragmentOffline>().single().mBinding.switchOpenOfflline.isChecked = true
        fragments.filterIsInstance<ModeZeroFragment>().single().requireView().findViewById<View>(co.rendania.module_translate.R.id.llModeTouch).performClick()
        val screen = open(AppStartKit.nextStarted()!!)
        val page = { screen.supportFragmentManager.fragments.filterIsInstance<TransFragmentSameSide>().singleOrNull { it.isResumed } }
        SpeechTestKit.await({ page() != null }, 10000, "the same-side page")
        page()!!.mBinding.llLeftRoot.performClick()
        SpeechTestKit.await({ screen.supportFragmentManager.fragments.any { it is BottomOfflineLanChooseDialog } }, 10000, "the offline pair sheet")
    }

    /** The W-series listen card's screen: the phone's microphone, the translation to the earbud. */
    private fun listenScreen(self: String, other: String): TransFragmentListen {
        AppStartKit.freshInstall(TmkProductType.W3)
        // the languages the user last picked
        TransManager.saveRecentlyUseMotherLan(CommonLanguageBean(code = self))
        TransManager.saveRecentlyUseForeignLan(CommonLanguageBean(code = other))
        val intent = Intent(app, TranslateActivityMain::class.java)
            .putExtra("FirstIncomeIntroduce", false)
            .putExtra("Product", TmkProductType.W3 as Parcelable)
            .putExtra("TranslateMode", TranslateMode.WTX_LISTEN as Parcelable)
        val screen = open(intent)
        // Android starts the recording service the mode asked for
        val service = shadowOf(app).nextStartedService
        assertEquals(RecordService::class.java.name, service.component?.className)
        recording = Robolectric.buildService(RecordService::class.java, service).create().startCommand(0, 1)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<TransFragmentListen>().single()
        // the user starts listening, and someone speaks to the phone
        page.requireView().findViewById<View>(co.rendania.module_translate.R.id.vRecordBtn).performClick()
        ShadowAudioRecord.setSource(SpeechTestKit.WavMicrophone(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")))
        return page
    }

    @Test
    fun theListenPageShowsHeardSpeechWithItsTranslationAndPlaysItToTheEarbud() {
        val earbud = TransViewModelTest.Earbud()
        EventBus.getDefault().register(earbud)
        try {
            val page = listenScreen("es-ES", "en-US")
            SpeechTestKit.await({ earbud.said() == "hola mundo" }, 30000, "the translation on the earbud; rows ${page.mMsgAdapter.data}")
            val row = page.mMsgAdapter.data.single()
            assertEquals("hello world", row.recognizeResult.text)
            assertEquals("hola mundo", row.translateResult.text)
        } finally {
            EventBus.getDefault().unregister(earbud)
        }
    }

    @Test
    fun anEngineErrorTakesTheWaitingRowOffTheListenPage() {
        // the stand-in server recognises no Korean
        val page = listenScreen("en-US", "ko-KR")
        // The row's add and its removal are posted to the page together when the error comes at once, so the
        // page may be handed the removal alone
        var removed = false
        page.mViewModel.liveMsgList.observeForever { if (it.operation == MsgOperation.Delete) removed = true }
        SpeechTestKit.await({ removed && page.mMsgAdapter.data.isEmpty() }, 30000, "the error to take the waiting row out")
    }
}
