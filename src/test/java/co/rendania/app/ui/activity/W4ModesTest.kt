package co.rendania.app.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import co.rendania.agora.SpeechManager
import co.rendania.agora.net.model.SpeechMessage
import co.rendania.agora.speech.Config
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.util.ProductType
import co.rendania.module_translate.databinding.ActivityListenModeBinding
import co.rendania.module_translate.databinding.ActivitySimulBinding
import co.rendania.speech.SpeechTestKit
import com.rendania.upup.App
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import earbud.StandInEarbud
import co.rendania.w4.ui.adapter.W4SimulMsgAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.lingcast.LingCastServer

/**
 * The W4 mode screens as their cards open them, with the stand-in earbuds connected: the earbuds
 * are switched to the mode and stream their audio, the mic starts the LingCast room (the stand-in),
 * and leaving the screen leaves the room.
 */
@RunWith(RobolectricTestRunner::class)
class W4ModesTest {
    private lateinit var left: StandInEarbud
    private lateinit var right: StandInEarbud
    private lateinit var app: App

    companion object {
        private val server by lazy { LingCastServer() }
    }

    @Before
    fun setUp() {
        app = BleTestSupport.phoneReady() as App
        start.StartApp.startProviders(app)
        SpUtils.initMMKV(app)
        // A new process: no click yet (the test clock starts over, the debounce's last click doesn't)
        com.rendania.upup.base.ktx.ViewClickDelay.lastClickTime = 0
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // The screen sets the room service up from these settings: its host and the signed-in
        // user's token.
        SpUtils.put("BASE_URL_LINGCAST", server.baseUrl())
        TokenManager.accessToken = "guest-token"
        SpeechManager.initEngine(Config.Builder(app).appId("lingcast").build())
        TmkBleManager.init(app, needDot = false)
    }

    /** A pair of the user's earbuds (W4 unless told otherwise), connected. */
    private fun earbudsConnected(product: TmkProductType = TmkProductType.W4) {
        val w4Pro = product == TmkProductType.W4Pro
        HomeServiceImplWrap.saveUserProduct(product)
        left = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, if (w4Pro) StandInEarbud.W4_PRO else "fd12")
        right = StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, if (w4Pro) StandInEarbud.W4_PRO else "fd12")
        left.advertise()
        right.advertise()
        BleTestSupport.scanFor(2, if (w4Pro) ProductType.W4Pro else ProductType.W4).forEach { BleTestSupport.connect(it) }
    }

    /** Opens the screen as its card does. */
    private inline fun <reified T : Activity> open(): T =
        Robolectric.buildActivity(T::class.java, Intent(app, T::class.java)).setup().get()

    @After
    fun tearDown() {
        TmkBleManager.disconnectAllDevices()
        TmkBleManager.destroy()
        SpeechManager.destroyEngine()
    }

    @Test
    fun simultaneousModeSetsTheEarbudsJoinsTheRoomOnTheMicAndLeavesItOnExit() {
        earbudsConnected()
        val activity = open<SimulLCModeActivity>()
        val binding = ActivitySimulBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.ivMic.performClick()
        SpeechTestKit.await({ SpeechManager.room_no.isNotEmpty() && right.isStreaming }, 30000,
            "the room and the earbud's audio; work modes ${left.workMode}/${right.workMode}, room '${SpeechManager.room_no}'")
        // Two sentences of one bubble, each refined in turn: each rewrite replaces its own sentence
        val vm = activity.mViewModel
        listOf(Triple("a", "completed", "one"), Triple("b", "completed", "two"), Triple("a", "final", "One."), Triple("b", "final", "Two."))
            .forEach { (session, state, text) ->
                vm.onRecognize(SpeechMessage(session, "900001", "", state, vm.otherCode, text, "left", false, emptyMap()))
            }
        assertEquals("One. Two. ", vm.mMsgList.single { it.session == 900001L }.recognizeResult.text)
        binding.vBackIv.performClick()
        SpeechTestKit.await({ activity.isFinishing && SpeechManager.room_no.isEmpty() }, 10000, "the room left")
    }

    /**
     * The wearer speaks into the left earbud once the room is up: the screen's list shows what the
     * room heard from the earbud's stream and its translation.
     */
    private fun simultaneousModeHearsTheWearer(level: Double) {
        val speech = SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")
        val buffer = java.nio.ByteBuffer.wrap(speech).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        for (at in speech.indices step 2) buffer.putShort(at, (buffer.getShort(at) * level).toInt().toShort())
        val activity = open<SimulLCModeActivity>()
        val binding = ActivitySimulBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.ivMic.performClick()
        SpeechTestKit.await({ SpeechManager.room_no.isNotEmpty() && left.isStreaming }, 30000, "the room and the earbud's audio")
        left.hear(speech)
        val list = binding.rvData.adapter as W4SimulMsgAdapter
        SpeechTestKit.await({ list.data.any { it.recognizeResult.text?.trim() == "hello world" } }, 40000, "the earbud's speech in the list")
        SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == "你好世界" } }, 10000, "its translation in the list")
        binding.vBackIv.performClick()
        SpeechTestKit.await({ activity.isFinishing && SpeechManager.room_no.isEmpty() }, 10000, "the room left")
        com.rendania.module_main.AppStartKit.historySaved()
    }

    @Test
    fun simultaneousModeOfW4ProRunsTheTwoEarbudsThroughTheGccStage() {
        earbudsConnected(TmkProductType.W4Pro)
        simultaneousModeHearsTheWearer(1.0)
    }

    @Test
    fun listenModeStartsOnItsFirstVisitAndLeavesTheRoomOnExit() {
        earbudsConnected()
        val activity = open<ListenLCModeActivity>()
        val binding = ActivityListenModeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        SpeechTestKit.await({ SpeechManager.room_no.isNotEmpty() && right.isStreaming }, 30000,
            "the room and the earbud's audio; work modes ${left.workMode}/${right.workMode}")
        // The phone hears the other party: an earbud plays the translation
        val expected = W4ModeKit.phoneHears("i want tea")
        SpeechTestKit.await({ listOf(left, right).any { W4ModeKit.said(it) == expected } }, 40000, "'$expected' on an earbud")
        binding.vBackIv.performClick()
        SpeechTestKit.await({ activity.isFinishing && SpeechManager.room_no.isEmpty() }, 10000, "the room left")
        com.rendania.module_main.AppStartKit.historySaved()
    }
}
