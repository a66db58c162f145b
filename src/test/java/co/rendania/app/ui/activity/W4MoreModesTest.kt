package co.rendania.app.ui.activity

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.rendania.agora.SpeechManager
import co.rendania.agora.speech.Config
import co.rendania.blemanager.BleTestSupport
import co.rendania.module_translate.R as TranslateR
import co.rendania.module_translate.databinding.ActivityListenModeBinding
import co.rendania.module_translate.databinding.ActivitySettingBinding
import co.rendania.module_translate.databinding.FragmentSpeakModeBinding
import co.rendania.w4.service.W4RecordService
import co.rendania.w4.ui.adapter.CommonEarbudsAdapter
import co.rendania.w4.ui.fragment.SpeakModeFragment
import org.robolectric.Robolectric
import co.rendania.module_translate.databinding.ActivitySimulBinding
import co.rendania.module_translate.ui.fragment.HomeAITabFragment
import co.rendania.module_translate.ui.fragment.ModeW4Fragment
import co.rendania.module_translate.ui.fragment.VoiceSelectFragment
import co.rendania.speech.SpeechTestKit
import com.rendania.module_main.AppStartKit
import com.rendania.module_mine.ui.fragment.MineFragment
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.lingcast.LingCastServer
import stubs.speech.ToneVoice

/**
 * Jobs of the W4 and IxleFen modes that the other mode tests don't run, each from the app's start:
 * a voice chosen before the simultaneous room exists, the keep-alive record service, the listen
 * mode's speak page, and the AI lab of the me tab.
 */
@RunWith(RobolectricTestRunner::class)
class W4MoreModesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var left: StandInEarbud
    private lateinit var right: StandInEarbud

    companion object {
        private val server by lazy { LingCastServer() }
    }

    /** A fresh install of a user of [product], with a pair of its earbuds at hand. */
    private fun start(product: TmkProductType = TmkProductType.W4) {
        val kind = if (product == TmkProductType.IxleFen) "fd14" else "fd12"
        left = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, kind)
        right = StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, kind)
        AppStartKit.freshInstall(product)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        SpUtils.put("BASE_URL_LINGCAST", server.baseUrl())
        SpeechManager.initEngine(Config.Builder(app).appId("lingcast").build())
    }

    @After
    fun tearDown() {
        AppStartKit.close()
        SpeechManager.destroyEngine()
    }

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }

    /** The main tabs with both earbuds connected: the W4 mode card [id], once it is shown and enabled. */
    private fun modeCard(id: Int): View {
        val main = AppStartKit.toMainTabs().get()
        BleTestSupport.connectEarbuds(left, right)
        lateinit var card: View
        BleTestSupport.waitUntil("the W4 mode cards", 10000) {
            val cards = all(main.supportFragmentManager.fragments).filterIsInstance<ModeW4Fragment>().firstOrNull { it.isResumed }
            cards?.requireView()?.findViewById<View>(id)?.also { card = it }?.findViewById<View>(TranslateR.id.vMaskMode)?.visibility == View.GONE && card.isShown
        }
        return card
    }

    /** A user's tap, past the click debounce of the tap before it. */
    private fun tap(view: View) {
        Thread.sleep(ViewClickDelay.SPACE_TIME + 100)
        ShadowLooper.idleMainLooper()
        view.performClick()
    }

    /** The last sound the earbud played (its quiet end left out), as long as [text] spoken. */
    private fun lastSaid(earbud: StandInEarbud, text: String): ShortArray {
        val bytes = java.nio.ByteBuffer.wrap(earbud.played).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        val pcm = ShortArray(bytes.remaining()).also { bytes.get(it) }
        var end = pcm.size
        while (end > 0 && kotlin.math.abs(pcm[end - 1].toInt()) < 600) end--
        return pcm.copyOfRange(maxOf(0, end - ToneVoice.speak(text, "female").size - 400), end)
    }

    /** Spoken softly into the left earbud, as the W4's microphones hear it: the app's gain of 4 brings it back. */
    private fun wearerSaysHelloWorld() {
        val speech = SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")
        val samples = java.nio.ByteBuffer.wrap(speech).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        for (at in speech.indices step 2) samples.putShort(at, (samples.getShort(at) / 4).toShort())
        left.hear(speech)
    }

    @Test
    fun aVoiceChosenBeforeTheSimultaneousRoomExistsSpeaksTheTranslation() {
        start()
        tap(modeCard(TranslateR.id.llModeSimul))
        val activity = AppStartKit.open<SimulLCModeActivity>(AppStartKit.nextStarted()!!)
        val binding = ActivitySimulBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Before the mic: no room yet. The male voice for the other party's language, the one the
        // wearer's English is translated into
        tap(binding.vTitleRightIcon)
        val settings = AppStartKit.open<SettingActivity>(AppStartKit.nextStarted()!!)
        ActivitySettingBinding.bind(settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).llVoiceGenderOther.performClick()
        val sheet = VoiceSelectFragment.instance!!.getCustomView()
        sheet.findViewById<View>(TranslateR.id.rl_select_man).performClick()
        sheet.findViewById<View>(TranslateR.id.vConfirmTv).performClick()
        SpeechTestKit.await({ VoiceSelectFragment.instance == null }, 10000, "the voice sheet to close")
        assertTrue(SpeechManager.room_no.isEmpty())
        settings.finish()
        tap(binding.ivMic)
        BleTestSupport.waitUntil("the room and the earbud's audio", 30000) { SpeechManager.room_no.isNotEmpty() && left.isStreaming }
        wearerSaysHelloWorld()
        val spoken = { listOf(left, right).map { lastSaid(it, "你好世界") }.firstOrNull { ToneVoice.hear(it, it.size) == "你好世界" } }
        SpeechTestKit.await({ spoken() != null }, 40000, "the translation's synthesis on an earbud")
        val translation = spoken()!!
        assertEquals("male", ToneVoice.voice(translation, translation.size))
        tap(binding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
        AppStartKit.historySaved()
    }

    @Test
    fun theSimultaneousModesMicKeepsItsSessionInAForegroundServiceWithItsNotification() {
        start()
        tap(modeCard(TranslateR.id.llModeSimul))
        val activity = AppStartKit.open<SimulLCModeActivity>(AppStartKit.nextStarted()!!)
        val binding = ActivitySimulBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        tap(binding.ivMic)
        BleTestSupport.waitUntil("the room", 30000) { SpeechManager.room_no.isNotEmpty() }
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == W4RecordService::class.java.name }
        // Android creates the service that the screen started in the foreground
        val service = Robolectric.buildService(W4RecordService::class.java, intent).create().startCommand(0, 1)
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals(app.getString(com.rendania.upup.comm.R.string.notification_recording),
            notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        assertTrue(activity.startedService)
        tap(binding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
        service.destroy()
        AppStartKit.historySaved()
    }

    @Test
    fun theListenModesSpeakPageShowsTheWearersSpeechTranslated() {
        start()
        // A W4 user's free-talk card opens the listen mode
        tap(modeCard(TranslateR.id.llFreeTalkListen))
        val activity = AppStartKit.open<ListenLCModeActivity>(AppStartKit.nextStarted()!!)
        val binding = ActivityListenModeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        BleTestSupport.waitUntil("the room, the earbuds' audio and the tabs", 30000) {
            SpeechManager.room_no.isNotEmpty() && left.isStreaming && binding.tabLayout.canSelectTab
        }
        // The tabs let one tap through a second
        Thread.sleep(1000)
        tap(binding.tabLayout.getTabAt(1)!!.view)
        BleTestSupport.waitUntil("the speak page", 10000) { binding.vpModeContainer.currentItem == 1 }
        wearerSaysHelloWorld()
        val speak = activity.supportFragmentManager.fragments.filterIsInstance<SpeakModeFragment>().single()
        val list = FragmentSpeakModeBinding.bind(speak.requireView()).rvPhoneData.adapter as CommonEarbudsAdapter
        SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == "你好世界" } }, 40000,
            "the wearer's speech translated on the speak page; it holds ${list.data.map { it.translateResult.text }}")
        tap(binding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
        AppStartKit.historySaved()
    }

    @Test
    fun theMeTabOfAnIxleFenUserOpensTheAiLabWithTheAiTab() {
        start(TmkProductType.IxleFen)
        val main = AppStartKit.toMainTabs().get()
        main.mBinding.mBottomNavigationView.findViewById<View>(com.rendania.module_main.R.id.item_person).performClick()
        ShadowLooper.idleMainLooper()
        val me = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        tap(me.mBinding.tvAiLab)
        val lab = AppStartKit.open<AILabTabActivity>(AppStartKit.nextStarted()!!)
        ShadowLooper.idleMainLooper()
        assertTrue(lab.supportFragmentManager.findFragmentById(TranslateR.id.flAiLabContainer) is HomeAITabFragment)
        tap(lab.mBinding.ivAiLabBack)
        assertTrue(lab.isFinishing)
    }
}
