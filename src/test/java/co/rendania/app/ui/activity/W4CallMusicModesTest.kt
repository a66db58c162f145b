package co.rendania.app.ui.activity

import android.view.ViewGroup
import co.rendania.module_translate.databinding.ActivitySimulBinding
import co.rendania.speech.SpeechTestKit
import co.rendania.w4.ui.adapter.W4SimulMsgAdapter
import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import co.rendania.agora.SpeechManager
import co.rendania.agora.speech.Config
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.util.ProductType
import co.rendania.module_translate.R as TranslateR
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.ui.fragment.ModeW4Fragment
import com.rendania.module_main.AppStartKit
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.SpUtils
import android.widget.TextView
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import earbud.StandInEarbud
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import co.rendania.module_translate.databinding.ActivitySettingBinding
import co.rendania.module_translate.ui.fragment.VoiceSelectFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lingcast.LingCastServer
import stubs.speech.ToneVoice
import stubs.speech.WordList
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

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }

    /** The main tabs with the [earbuds] (both unless told) connected: the W4 mode cards, once the card [id] opens. */
    private fun modeCard(id: Int, earbuds: List<StandInEarbud> = listOf(left, right)): View {
        val main = AppStartKit.toMainTabs().get()
        BleTestSupport.connectEarbuds(*earbuds.toTypedArray())
        lateinit var card: View
        BleTestSupport.waitUntil("the W4 mode cards", 10000) {
            val cards = all(main.supportFragmentManager.fragments).filterIsInstance<ModeW4Fragment>().firstOrNull { it.isResumed }
            cards?.requireView()?.findViewById<View>(id)?.also { card = it }?.findViewById<View>(TranslateR.id.vMaskMode)?.visibility == View.GONE
        }
        return card
    }

    /** What the earbud played, heard as the speech stand-ins speak. */
    private fun said(earbud: StandInEarbud): String = pcmOf(earbud.played).let { ToneVoice.hear(it, it.size) }

    /** A user's tap, past the click debounce of the tap before it. */
    private fun tap(view: View) {
        Thread.sleep(ViewClickDelay.SPACE_TIME + 100)
        view.performClick()
    }

    /** Spoken softly, as the W4's microphones hear it: the app's gain of 4 for W4 brings it back. */
    private fun leftWearerSaysHelloWorld() {
        val speech = SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")
        val samples = java.nio.ByteBuffer.wrap(speech).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        for (at in speech.indices step 2) samples.putShort(at, (samples.getShort(at) / 4).toShort())
        left.hear(speech)
    }

    @Test
    fun simultaneousModeOpensFromItsCardShowsTheEarbudsSpeechWithItsTranslationAndPlaysItsSynthesis() {
        modeCard(TranslateR.id.llModeSimul).performClick()
        val activity = AppStartKit.open<SimulLCModeActivity>(AppStartKit.nextStarted()!!)
        val binding = ActivitySimulBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        tap(binding.ivMic)
        BleTestSupport.waitUntil("the room and the earbud's audio", 30000) { SpeechManager.room_no.isNotEmpty() && left.isStreaming }
        leftWearerSaysHelloWorld()
        val list = binding.rvData.adapter as W4SimulMsgAdapter
        SpeechTestKit.await({ list.data.any { it.recognizeResult.text?.trim() == "hello world" } }, 40000, "the earbud's speech in the list")
        SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == "你好世界" } }, 10000, "its translation in the list")
        // and the room's synthesis of it on the earbuds, after the mode's greeting that the room speaks first
        SpeechTestKit.await({ listOf(left, right).any { said(it).endsWith("你好世界") } }, 20000, "its synthesis on an earbud")
        tap(binding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
        com.rendania.module_main.AppStartKit.historySaved()
    }

    @Test
    fun theVoiceChosenInTheSimultaneousModesSettingsSpeaksTheTranslation() {
        modeCard(TranslateR.id.llModeSimul).performClick()
        val activity = AppStartKit.open<SimulLCModeActivity>(AppStartKit.nextStarted()!!)
        val binding = ActivitySimulBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        tap(binding.ivMic)
        BleTestSupport.waitUntil("the room and the earbud's audio", 30000) { SpeechManager.room_no.isNotEmpty() && left.isStreaming }
        // The settings pause the room; the user picks the male voice for the other party's language, the one
        // the wearer's English is translated into
        tap(binding.vTitleRightIcon)
        val settings = AppStartKit.open<SettingActivity>(AppStartKit.nextStarted()!!)
        ActivitySettingBinding.bind(settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).llVoiceGenderOther.performClick()
        val sheet = VoiceSelectFragment.instance!!.getCustomView()
        sheet.findViewById<View>(TranslateR.id.rl_select_man).performClick()
        sheet.findViewById<View>(TranslateR.id.vConfirmTv).performClick()
        SpeechTestKit.await({ VoiceSelectFragment.instance == null }, 10000, "the voice sheet to close")
        settings.finish()
        tap(binding.ivMic)
        BleTestSupport.waitUntil("the room resumed", 10000) { activity.mViewModel.startOrStopLiveData.value == true && left.isStreaming }
        leftWearerSaysHelloWorld()
        // The room speaks the translation on the earbuds, last, in the chosen voice
        val spoken = { listOf(left, right).map { lastSaid(it, "你好世界") }.firstOrNull { ToneVoice.hear(it, it.size) == "你好世界" } }
        SpeechTestKit.await({ spoken() != null }, 40000, "the translation's synthesis on an earbud")
        val translation = spoken()!!
        assertEquals("male", ToneVoice.voice(translation, translation.size))
        tap(binding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
    }

    /** The last sound the earbud played (its quiet end left out), as long as [text] spoken. */
    private fun lastSaid(earbud: StandInEarbud, text: String): ShortArray {
        val pcm = pcmOf(earbud.played)
        var end = pcm.size
        while (end > 0 && kotlin.math.abs(pcm[end - 1].toInt()) < 600) end--
        return pcm.copyOfRange(maxOf(0, end - ToneVoice.speak(text, "female").size - 400), end)
    }

    private fun pcmOf(bytes: ByteArray): ShortArray {
        val pcm = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        return ShortArray(pcm.remaining()).also { pcm.get(it) }
    }

    /** The phone's microphone hears [english] said in the other party's language; gives its translation. */
    private fun phoneHears(english: String): String {
        val voice = ToneVoice.speak(WordList.get().translate(english, "en-US", TransServiceImplWrap.w4OtherCode), "female")
        val pcm = ByteArray(voice.size * 2)
        voice.forEachIndexed { i, s -> pcm[2 * i] = s.toByte(); pcm[2 * i + 1] = (s.toInt() shr 8).toByte() }
        ShadowAudioRecord.setSource(SpeechTestKit.WavMicrophone(pcm))
        return WordList.get().translate(english, "en-US", TransServiceImplWrap.w4SelfCode)
    }

    @Test
    fun freeTalkTranslatesThePhonesSpeechAndLeavesTheRoomOnExit() {
        // No card opens it (the W4 free-talk card opens the listen mode): started as Android may start it
        modeCard(TranslateR.id.llFreeTalkListen)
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
            modeCard(TranslateR.id.llFreeTalkListen)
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
        val card = modeCard(TranslateR.id.llModeSimul)
        // the user last picked Korean, which the room stand-in lacks
        TransServiceImplWrap.saveW4Language("en-US" to 0, "ko-KR" to 1)
        card.performClick()
        val activity = AppStartKit.open<SimulLCModeActivity>(AppStartKit.nextStarted()!!)
        tap(ActivitySimulBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).ivMic)
        val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text?.toString() }
        SpeechTestKit.await({ toast() == app.getString(com.rendania.upup.comm.R.string.common_network_error_need_retry) + " (40002)" }, 30000, "the refusal's toast")
        activity.finish()
        AppStartKit.historySaved()
    }

    @Test
    fun callModeOpensFromItsCardSendsTheOpeningNoticeAndLeavesTheRoomOnExit() {
        modeCard(TranslateR.id.llModeCallTrans).performClick()
        val activity = AppStartKit.open<CallTransModeLCActivity>(AppStartKit.nextStarted()!!)
        tap(activity.mBinding.ivMic)
        BleTestSupport.waitUntil("the room", 30000) { SpeechManager.room_no.isNotEmpty() }
        // Translation waits for a phone call, which puts the earbuds into the call mode
        left.startPhoneCall()
        right.startPhoneCall()
        BleTestSupport.waitUntil("the earbud's audio", 10000) { right.isStreaming }
        BleTestSupport.waitUntil("the opening notice", 10000) { activity.w4MainAdapter.data.any { it.direction == MsgDirection.Up } }
        tap(activity.mBinding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
    }

    @Test
    fun mediaModeOpensFromItsCardJoinsTheRoomAndLeavesItOnExit() {
        modeCard(TranslateR.id.llModeMusic).performClick()
        val activity = AppStartKit.open<MusicModeLCActivity>(AppStartKit.nextStarted()!!)
        // Its question mark opens the usage suggestions
        tap(activity.mBinding.ivQuestion)
        AppStartKit.open<MusicQuestionActivity>(AppStartKit.nextStarted()!!)
        tap(activity.mBinding.ivMic)
        BleTestSupport.waitUntil("the room", 30000) { SpeechManager.room_no.isNotEmpty() }
        // Translation waits for the phone to play media to the earbuds
        left.startMediaPlayback()
        right.startMediaPlayback()
        BleTestSupport.waitUntil("the earbud's audio", 10000) { right.isStreaming }
        tap(activity.mBinding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
    }

    @Test
    fun olderMediaScreenStreamsFromTheEarbudsAndStopsThemOnExit() {
        // No card opens it: the screen before the LingCast room, started as Android may start it
        modeCard(TranslateR.id.llModeMusic)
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
        modeCard(TranslateR.id.llFreeTalkListen, listOf(right))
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
        modeCard(TranslateR.id.llFreeTalkListen, listOf(right))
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
