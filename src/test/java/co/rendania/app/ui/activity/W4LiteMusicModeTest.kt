package co.rendania.app.ui.activity

import android.Manifest
import android.content.Intent
import android.view.View
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.TmkBleManager
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import co.rendania.speech.SpeechTestKit
import co.rendania.w4.ui.activity.W4LiteMusicModeActivity
import co.rendania.w4.ui.adapter.CommonEarbudsAdapter
import com.rendania.module_main.AppStartKit
import com.rendania.upup.base.ktx.ViewClickDelay
import earbud.StandInEarbud
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.speech.SpeechServer

/**
 * The W4 Lite media screen from the app's start, started as Android may start it (nothing in this
 * version opens it): with the earbuds playing media, the mic starts the billed session and the
 * earbuds' sound is translated on the engine stand-in; the back button stops the earbuds.
 */
@RunWith(RobolectricTestRunner::class)
class W4LiteMusicModeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, "fd12")
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, "fd12")
    private val engine = SpeechServer()

    @Before
    fun setUp() {
        AppStartKit.freshInstall()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        AiSpeechManager.shareInstance().create(app, "test", EngineHost(engine.host(), engine.port()))
    }

    @After
    fun tearDown() {
        AppStartKit.close()
        AiSpeechManager.shareInstance().destroy()
        engine.close()
    }

    private fun tap(view: View) {
        Thread.sleep(ViewClickDelay.SPACE_TIME + 100)
        view.performClick()
    }

    @Test
    fun translatesTheEarbudsMediaOnTheEngineAndStopsTheEarbudsOnExit() {
        AppStartKit.toMainTabs()
        BleTestSupport.connectEarbuds(left, right)
        BleTestSupport.waitUntil("both earbuds", 10000) { TmkBleManager.getConnectedDevices().size == 2 }
        left.startMediaPlayback()
        right.startMediaPlayback()
        val activity = AppStartKit.open<W4LiteMusicModeActivity>(Intent(app, W4LiteMusicModeActivity::class.java))
        // The mic waits for the user's remaining minutes
        AppStartKit.idleUntil("the remaining minutes") { activity.mBinding.ivMic.isEnabled && activity.mBinding.tvTimeRemainDetail.isShown }
        tap(activity.mBinding.ivMic)
        BleTestSupport.waitUntil("the earbud's audio", 10000) { left.isStreaming && activity.isPlaying }
        // Spoken softly, as the W4's microphones hear it
        val speech = SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")
        val samples = java.nio.ByteBuffer.wrap(speech).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        for (at in speech.indices step 2) samples.putShort(at, (samples.getShort(at) / 4).toShort())
        left.hear(speech)
        val list = activity.mBinding.rvEarbudsData.adapter as CommonEarbudsAdapter
        AppStartKit.idleUntil("the earbud's sound translated", 40000) {
            list.data.any { it.recognizeResult.text?.trim() == "hello world" && it.translateResult.text?.trim() == "你好世界" }
        }
        tap(activity.mBinding.vBackIv)
        BleTestSupport.waitUntil("the earbuds stopped", 10000) { activity.isFinishing && !left.isStreaming && !right.isStreaming }
        AppStartKit.historySaved()
    }
}
