package co.rendania.app.ui.activity

import co.rendania.speech.SpeechTestKit
import co.rendania.w4.ui.adapter.W4SimulMsgAdapter
import co.rendania.w4.ui.adapter.CommonEarbudsAdapter
import co.rendania.w4.service.W4RecordService
import android.Manifest
import android.content.Intent
import android.view.View
import co.rendania.agora.SpeechManager
import co.rendania.app.ui.activity.W4ModeKit.modeCard
import co.rendania.app.ui.activity.W4ModeKit.phoneHears
import co.rendania.app.ui.activity.W4ModeKit.mediaSays
import co.rendania.app.ui.activity.W4ModeKit.wearerSaysHelloWorld
import co.rendania.app.ui.activity.W4ModeKit.chooseTheMaleVoiceForTheOtherParty
import co.rendania.app.ui.activity.W4ModeKit.voiceOfTheSpokenTranslation
import co.rendania.app.ui.activity.W4ModeKit.said
import co.rendania.app.ui.activity.W4ModeKit.openSimultaneousMode
import co.rendania.agora.speech.Config
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.util.ProductType
import co.rendania.module_translate.R as TranslateR
import co.rendania.module_translate.bean.MsgDirection
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.tap
import com.rendania.upup.base.utils.SpUtils
import android.widget.TextView
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import earbud.StandInEarbud
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lingcast.LingCastServer
import org.robolectric.shadows.ShadowAudioRecord
import androidx.recyclerview.widget.RecyclerView
import co.rendania.w4.ui.activity.FreeTalkLCActivity
import co.rendania.w4.ui.adapter.FreeTalkMsgAdapter
import co.rendania.w4.ui.activity.ListenLiveActivity
import co.rendania.w4.ui.adapter.ListenLivePhoneAdapter
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import stubs.speech.SpeechServer
import org.junit.Assert.assertEquals

/**
 * The simultaneous, call and media modes from the app's start: a W4 user's device tab with the stand-in earbuds
 * connected opens each mode from its card; the mic joins the LingCast room (the stand-in) with the
 * earbuds in the mode, and leaving the screen leaves the room; a room the server refuses reaches
 * the screen's error toast.
 */
@RunWith(RobolectricTestRunner::class)
class W4CallMusicModesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, "fd12")
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, "fd12")

    companion object {
        private val server by lazy { LingCastServer() }
    }

    @Before
    fun setUp() {
        AppStartKit.freshInstall()
        // no engine session left open by an earlier test (a create keeps an open session's host)
        AiSpeechManager.shareInstance().destroy()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        SpUtils.put("BASE_URL_LINGCAST", server.baseUrl())
        SpeechManager.initEngine(Config.Builder(app).appId("lingcast").build())
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        AppStartKit.close()
        SpeechManager.destroyEngine()
        AiSpeechManager.shareInstance().destroy()
    }

    @Test
    fun simultaneousModeOpensFromItsCardShowsTheEarbudsSpeechWithItsTranslationAndPlaysItsSynthesis() {
        val (activity, binding) = openSimultaneousMode(modeCard(TranslateR.id.llModeSimul, left, right))
        tap(binding.ivMic)
        BleTestSupport.waitUntil("the room and the earbud's audio", 30000) { SpeechManager.room_no.isNotEmpty() && left.isStreaming }
        // The mic keeps its session in a foreground service, with its notification: Android creates
        // the service that the screen started in the foreground
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == W4RecordService::class.java.name }
        val service = Robolectric.buildService(W4RecordService::class.java, intent).create().startCommand(0, 1)
        assertEquals(app.getString(com.rendania.upup.comm.R.string.notification_recording),
            shadowOf(service.get()).lastForegroundNotification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        assertTrue(activity.startedService)
        wearerSaysHelloWorld(left)
        val list = binding.rvData.adapter as W4SimulMsgAdapter
        SpeechTestKit.await({ list.data.any { it.recognizeResult.text?.trim() == "hello world" } }, 40000, "the earbud's speech in the list")
        SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == "你好世界" } }, 10000, "its translation in the list")
        // and the room's synthesis of it on the earbuds, after the mode's greeting that the room speaks first
        SpeechTestKit.await({ listOf(left, right).any { said(it).endsWith("你好世界") } }, 20000, "its synthesis on an earbud")
        tap(binding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
        service.destroy()
        AppStartKit.historySaved()
    }

    @Test
    fun theVoiceChosenInTheSimultaneousModesSettingsSpeaksTheTranslation() {
        val (activity, binding) = openSimultaneousMode(modeCard(TranslateR.id.llModeSimul, left, right))
        tap(binding.ivMic)
        BleTestSupport.waitUntil("the room and the earbud's audio", 30000) { SpeechManager.room_no.isNotEmpty() && left.isStreaming }
        // The settings pause the room
        chooseTheMaleVoiceForTheOtherParty(binding)
        tap(binding.ivMic)
        BleTestSupport.waitUntil("the room resumed", 10000) { activity.mViewModel.startOrStopLiveData.value == true && left.isStreaming }
        wearerSaysHelloWorld(left)
        // The room speaks the translation on the earbuds, last, in the chosen voice
        assertEquals("male", voiceOfTheSpokenTranslation(left, right))
        tap(binding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
    }

    @Test
    fun freeTalkTranslatesThePhonesSpeechAndLeavesTheRoomOnExit() {
        // No card opens it (the W4 free-talk card opens the listen mode): started as Android may start it
        modeCard(TranslateR.id.llFreeTalkListen, left, right)
        val activity = AppStartKit.open<FreeTalkLCActivity>(Intent(app, FreeTalkLCActivity::class.java))
        tap(activity.mBinding.startTv)
        BleTestSupport.waitUntil("the room and the talk page", 30000) {
            SpeechManager.room_no.isNotEmpty() && activity.mBinding.mainContent.visibility == View.VISIBLE
        }
        // The phone listens (its label shows) once the room's first sound has passed
        val up = android.os.SystemClock.uptimeMillis()
        AppStartKit.idleUntil("the phone listening") {
            android.os.SystemClock.uptimeMillis() > up + 2000 && activity.mViewModel.recordLiveData.value?.second == true
        }
        val expected = phoneHears("hello")
        val list = activity.findViewById<RecyclerView>(TranslateR.id.rvFreeTalk).adapter as FreeTalkMsgAdapter
        AppStartKit.idleUntil("'$expected' in the list", 30000) { list.data.any { it.translateResult.text?.trim() == expected } }
        tap(activity.mBinding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
        AppStartKit.historySaved()
    }

    @Test
    fun listenLiveTranslatesThePhonesSpeechOnTheEngineAndStopsOnExit() {
        val engine = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        AiSpeechManager.shareInstance().create(app, "test", EngineHost(engine.host(), engine.port()))
        try {
            // No card opens it either: started as Android may start it
            modeCard(TranslateR.id.llFreeTalkListen, left, right)
            val activity = AppStartKit.open<ListenLiveActivity>(Intent(app, ListenLiveActivity::class.java))
            val expected = phoneHears("hello")
            // The first visit waits for the user's start
            tap(activity.mBinding.ivMic)
            BleTestSupport.waitUntil("the earbud's audio", 10000) { right.isStreaming || left.isStreaming }
            val list = activity.mBinding.rvPhoneData.adapter as ListenLivePhoneAdapter
            AppStartKit.idleUntil("'$expected' in the list", 30000) { list.data.any { it.translateResult.text?.trim() == expected } }
            tap(activity.mBinding.ivBack)
            BleTestSupport.waitUntil("the earbuds stopped", 10000) { activity.isFinishing && !right.isStreaming && !left.isStreaming }
            AppStartKit.historySaved()
        } finally {
            AiSpeechManager.shareInstance().destroy()
            engine.close()
        }
    }

    @Test
    fun aSimultaneousRoomTheServerRefusesReachesTheScreensErrorToast() {
        val card = modeCard(TranslateR.id.llModeSimul, left, right)
        // the user last picked Korean, which the room stand-in lacks
        TransServiceImplWrap.saveW4Language("en-US" to 0, "ko-KR" to 1)
        val (activity, binding) = openSimultaneousMode(card)
        tap(binding.ivMic)
        val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text?.toString() }
        SpeechTestKit.await({ toast() == app.getString(com.rendania.upup.comm.R.string.common_network_error_need_retry) + " (40002)" }, 30000, "the refusal's toast")
        activity.finish()
        AppStartKit.historySaved()
    }

    @Test
    fun callModeOpensFromItsCardSendsTheOpeningNoticeAndLeavesTheRoomOnExit() {
        modeCard(TranslateR.id.llModeCallTrans, left, right).performClick()
        val activity = AppStartKit.open<CallTransModeLCActivity>(AppStartKit.nextStarted()!!)
        // The page first asks for the floating window in its own words
        assertEquals(app.getString(com.rendania.upup.comm.R.string.floating_window_permission_request),
            ShadowDialog.getLatestDialog().findViewById<TextView>(com.rendania.upup.comm.R.id.vContentTv).text.toString())
        tap(activity.mBinding.ivMic)
        BleTestSupport.waitUntil("the room", 30000) { SpeechManager.room_no.isNotEmpty() }
        // Translation waits for a phone call, which puts the earbuds into the call mode
        left.startPhoneCall()
        right.startPhoneCall()
        BleTestSupport.waitUntil("the earbud's audio", 10000) { right.isStreaming }
        BleTestSupport.waitUntil("the opening notice", 10000) { activity.w4MainAdapter.data.any { it.direction == MsgDirection.Up } }
        // The other party's words on the right earbud come back translated, and an earbud plays the translation
        val (_, translation) = mediaSays(right, "how much tea")
        SpeechTestKit.await({ activity.w4MainAdapter.data.any { it.translateResult.text?.trim() == translation } }, 40000, "the other party's translation on the page")
        SpeechTestKit.await({ listOf(left, right).any { said(it).endsWith(translation) } }, 20000, "its translation on an earbud")
        tap(activity.mBinding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
    }

    @Test
    fun mediaModeOpensFromItsCardJoinsTheRoomAndLeavesItOnExit() {
        modeCard(TranslateR.id.llModeMusic, left, right).performClick()
        val activity = AppStartKit.open<MusicModeLCActivity>(AppStartKit.nextStarted()!!)
        // Its question mark opens the usage suggestions
        tap(activity.mBinding.ivQuestion)
        AppStartKit.open<MusicQuestionActivity>(AppStartKit.nextStarted()!!)
        tap(activity.mBinding.ivMic)
        BleTestSupport.waitUntil("the room", 30000) { SpeechManager.room_no.isNotEmpty() }
        // Translation waits for the phone to play media to the earbuds
        left.startMediaPlayback()
        right.startMediaPlayback()
        BleTestSupport.waitUntil("the earbuds' audio", 10000) { left.isStreaming && right.isStreaming }
        // The media's sentence in the other party's language, which the host earbud sends back, comes back recognised and translated
        val (said, translation) = mediaSays(left, "we eat today")
        val list = activity.mBinding.rvEarbudsData.adapter as CommonEarbudsAdapter
        SpeechTestKit.await({ list.data.any { it.recognizeResult.text?.trim() == said } }, 40000, "the media's speech on the page")
        SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == translation } }, 10000, "its translation on the page")
        SpeechTestKit.await({ listOf(left, right).all { said(it).endsWith(translation) } }, 20000, "its translation on the earbuds")
        tap(activity.mBinding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
    }

    @Test
    fun olderMediaScreenStreamsFromTheEarbudsAndStopsThemOnExit() {
        // No card opens it: the screen before the LingCast room, started as Android may start it
        modeCard(TranslateR.id.llModeMusic, left, right)
        val activity = AppStartKit.open<MusicModeActivity>(Intent(app, MusicModeActivity::class.java))
        tap(activity.mBinding.ivMic)
        left.startMediaPlayback()
        right.startMediaPlayback()
        BleTestSupport.waitUntil("the earbud's audio", 10000) { right.isStreaming }
        tap(activity.mBinding.vBackIv)
        BleTestSupport.waitUntil("the earbuds stopped", 10000) { activity.isFinishing && !right.isStreaming }
    }

    @Test
    fun olderCallScreenTranslatesTheCallOnTheEngineAndStopsTheEarbudsOnExit() {
        // No card opens it: the call screen before the LingCast room, started as Android may start it.
        // One earbud in the call (the app hears each earbud's microphone on the wearer's channel), so
        // the main tabs are ready once the free-talk card, which takes one earbud, opens
        modeCard(TranslateR.id.llFreeTalkListen, right)
        val speech = SpeechServer()
        try {
            // the engine host the app keeps from its route list: the speech stand-in
            TransServiceImplWrap.saveEngineHost(EngineHost(speech.host(), speech.port()))
            val activity = AppStartKit.open<CallTransModeActivity>(Intent(app, CallTransModeActivity::class.java))
            tap(activity.mBinding.ivMic)
            right.startPhoneCall()
            BleTestSupport.waitUntil("the earbud's audio", 10000) { right.isStreaming }
            val list = activity.w4MainAdapter
            right.hear(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav"))
            SpeechTestKit.await({ list.data.any { it.recognizeResult.text?.trim() == "hello world" } }, 30000, "the call's speech in the list")
            SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == "你好世界" } }, 10000, "its translation in the list")
            tap(activity.mBinding.vBackIv)
            BleTestSupport.waitUntil("the earbuds stopped", 10000) { activity.isFinishing && !right.isStreaming }
            AppStartKit.historySaved()
        } finally {
            speech.close()
        }
    }

    @Test
    fun olderCallScreenKeepsTheOriginalSoundSwitchOnEarbudsBeforeFirmware064() {
        right.setFirmwareVersion(0, 6)
        modeCard(TranslateR.id.llFreeTalkListen, right)
        val activity = AppStartKit.open<CallTransModeActivity>(Intent(app, CallTransModeActivity::class.java))
        val open = activity.getString(com.rendania.upup.comm.R.string.common_already_open)
        assertEquals(open, activity.mBinding.tvOpenEnable.text)
        tap(activity.mBinding.tvOpenEnable)
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text
        assertEquals(activity.getString(com.rendania.upup.comm.R.string.rendania_firmware_upgrade_tip), toast)
        assertEquals(open, activity.mBinding.tvOpenEnable.text)
        assertEquals(true, SpUtils.getBoolean("CALL_MODE_TRANS_LISTEN_OPEN", true))
        tap(activity.mBinding.vBackIv)
        BleTestSupport.waitUntil("the screen closed", 10000) { activity.isFinishing }
    }
}
