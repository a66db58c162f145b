package co.rendania.app.ui.activity

import android.Manifest
import android.view.View
import android.view.ViewGroup
import co.rendania.agora.SpeechManager
import co.rendania.app.ui.activity.W4ModeKit.modeCard
import co.rendania.app.ui.activity.W4ModeKit.wearerSaysHelloWorld
import co.rendania.app.ui.activity.W4ModeKit.chooseTheMaleVoiceForTheOtherParty
import co.rendania.app.ui.activity.W4ModeKit.voiceOfTheSpokenTranslation
import co.rendania.app.ui.activity.W4ModeKit.openSimultaneousMode
import co.rendania.app.ui.activity.W4ModeKit.said
import co.rendania.agora.speech.Config
import co.rendania.blemanager.BleTestSupport
import co.rendania.module_translate.R as TranslateR
import co.rendania.module_translate.databinding.ActivityListenModeBinding
import co.rendania.module_translate.databinding.FragmentSpeakModeBinding
import co.rendania.w4.ui.adapter.CommonEarbudsAdapter
import co.rendania.w4.ui.fragment.SpeakModeFragment
import co.rendania.module_translate.ui.fragment.HomeAITabFragment
import co.rendania.speech.SpeechTestKit
import co.rendania.speech.utils.BytesTrans
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.tap
import com.rendania.module_mine.ui.fragment.MineFragment
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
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
 * a voice chosen before the simultaneous room exists, the listen mode's speak page, and the AI lab
 * of the me tab.
 */
@RunWith(RobolectricTestRunner::class)
class W4MoreModesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var left: StandInEarbud
    private lateinit var right: StandInEarbud

    companion object {
        /**
         * There is one server for the class, created lazily when start first asks for its base
         * URL.
         */
        private val server by lazy { LingCastServer() }
    }

    /** A fresh install of a user of [product], with a pair of its earbuds at hand. */
    private fun start(product: TmkProductType = TmkProductType.W4) {
        val kind = if (product == TmkProductType.IxleFen) "fd14" else "fd12"
        left = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, kind)
        right = StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, kind)
        AppStartKit.freshInstall(product)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // The screen reads this setting when it sets up its room service, so it must be stored
        // before any mode screen opens.
        SpUtils.put("BASE_URL_LINGCAST", server.baseUrl())
        SpeechManager.initEngine(Config.Builder(app).appId("lingcast").build())
    }

    @After
    fun tearDown() {
        AppStartKit.close()
        SpeechManager.destroyEngine()
    }

    @Test
    fun aVoiceChosenBeforeTheSimultaneousRoomExistsSpeaksTheTranslation() {
        start()
        // modeCard connects both earbuds and waits until the simultaneous card's mask is gone,
        // which means the card is enabled and its tap will open the screen.
        val (activity, binding) = openSimultaneousMode(modeCard(TranslateR.id.llModeSimul, left, right))
        // Before the mic: no room yet
        chooseTheMaleVoiceForTheOtherParty(binding)
        // An empty room number at this point proves the male voice was chosen before the room
        // existed, which is the case this test is about.
        assertTrue(SpeechManager.room_no.isEmpty())
        tap(binding.ivMic)
        BleTestSupport.waitUntil("the room and the earbud's audio", 30000) { SpeechManager.room_no.isNotEmpty() && left.isStreaming }
        // The speech goes in at a quarter of its level, so the translation only comes out if the
        // app applies its gain of 4.
        wearerSaysHelloWorld(left)
        // This waits up to 40 s for "你好世界" on either earbud, then reads the voice from that last
        // sound.
        assertEquals("male", voiceOfTheSpokenTranslation(left, right))
        tap(binding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
        AppStartKit.historySaved()
    }

    @Test
    fun theListenModesSpeakPageShowsTheWearersSpeechTranslated() {
        start()
        // A W4 user's free-talk card opens the listen mode
        tap(modeCard(TranslateR.id.llFreeTalkListen, left, right))
        // The tap only records the start request, so nextStarted supplies the intent that open
        // then builds the listen screen from.
        val activity = AppStartKit.open<ListenLCModeActivity>(AppStartKit.nextStarted()!!)
        val binding = ActivityListenModeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        BleTestSupport.waitUntil("the room, the earbuds' audio and the tabs", 30000) {
            SpeechManager.room_no.isNotEmpty() && left.isStreaming && binding.tabLayout.canSelectTab
        }
        // The tabs let one tap through a second
        Thread.sleep(1000)
        // Tab 1 is the speak page. The wait on currentItem confirms that the tap actually switched
        // it.
        tap(binding.tabLayout.getTabAt(1)!!.view)
        BleTestSupport.waitUntil("the speak page", 10000) { binding.vpModeContainer.currentItem == 1 }
        val phone = java.io.ByteArrayOutputStream()
        // Every buffer written to any AudioTrack is collected here. The lock is needed because the
        // audio is written on another thread while phoneSaid reads it on the test thread.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(phone) { phone.write(data, 0, data.size) } }
        wearerSaysHelloWorld(left)
        // single() fails unless exactly one speak page is attached.
        val speak = activity.supportFragmentManager.fragments.filterIsInstance<SpeakModeFragment>().single()
        val list = FragmentSpeakModeBinding.bind(speak.requireView()).rvPhoneData.adapter as CommonEarbudsAdapter
        SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == "你好世界" } }, 40000,
            "the wearer's speech translated on the speak page; it holds ${list.data.map { it.translateResult.text }}")
        // The translation sounds from the phone, for the person facing the user, not in the earbuds
        val phoneSaid = { synchronized(phone) { BytesTrans.getInstance().Bytes2Shorts(phone.toByteArray()).let { ToneVoice.hear(it, it.size) } } }
        // The sum is empty only when neither earbud played anything heard as speech, so the
        // translation must sound on the phone alone.
        SpeechTestKit.await({ phoneSaid() == "你好世界" && said(left) + said(right) == "" }, 40000,
            "the translation on the phone, not in the earbuds")
        // The earbuds go out of range: the dialog names the user's product
        left.dropLink()
        right.dropLink()
        // The dialog appears only after both links are down.
        BleTestSupport.waitUntil("the disconnect dialog", 10000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // start() used the default W4 product, so the dialog names W4.
        assertEquals("W4 already disconnected",
            ShadowDialog.getLatestDialog().findViewById<TextView>(com.rendania.upup.comm.R.id.vContentTv).text.toString())
        tap(binding.vBackIv)
        BleTestSupport.waitUntil("the room left", 10000) { activity.isFinishing && SpeechManager.room_no.isEmpty() }
        AppStartKit.historySaved()
    }

    @Test
    fun theMeTabOfAnIxleFenUserOpensTheAiLabWithTheAiTab() {
        start(TmkProductType.IxleFen)
        val main = AppStartKit.toMainTabs().get()
        main.mBinding.mBottomNavigationView.findViewById<View>(com.rendania.module_main.R.id.item_person).performClick()
        // Idling runs the tab switch's pending fragment transaction, so MineFragment exists for
        // the lookup that follows.
        ShadowLooper.idleMainLooper()
        val me = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        tap(me.mBinding.tvAiLab)
        val lab = AppStartKit.open<AILabTabActivity>(AppStartKit.nextStarted()!!)
        ShadowLooper.idleMainLooper()
        assertTrue(lab.supportFragmentManager.findFragmentById(TranslateR.id.flAiLabContainer) is HomeAITabFragment)
        tap(lab.mBinding.ivAiLabBack)
        // Finishing is checked right after the tap with no idling, so the back button must finish
        // the lab synchronously.
        assertTrue(lab.isFinishing)
    }
}
