package co.rendania.app.ui.activity

import android.Manifest
import android.content.Intent
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.TmkBleManager
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import co.rendania.w4.ui.activity.W4LiteMusicModeActivity
import co.rendania.w4.ui.adapter.CommonEarbudsAdapter
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.tap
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
 * version opens it): with the user's minutes shown and the earbud playing media, the mic starts the
 * billed session, the media is translated on the engine stand-in and the back button stops the earbud.
 */
@RunWith(RobolectricTestRunner::class)
class W4LiteMusicModeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val earbud = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, "fd12")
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

    @Test
    fun translatesTheMediaOnTheEngineAndStopsTheEarbudOnExit() {
        AppStartKit.toMainTabs()
        BleTestSupport.connectEarbuds(earbud)
        BleTestSupport.waitUntil("the earbud", 10000) { TmkBleManager.getConnectedDevices().size == 1 }
        earbud.startMediaPlayback()
        val activity = AppStartKit.open<W4LiteMusicModeActivity>(Intent(app, W4LiteMusicModeActivity::class.java))
        // The mic waits for the user's remaining minutes
        AppStartKit.idleUntil("the remaining minutes") { activity.mBinding.ivMic.isEnabled && activity.mBinding.tvTimeRemainDetail.isShown }
        tap(activity.mBinding.ivMic)
        BleTestSupport.waitUntil("the earbud's audio", 10000) { earbud.isStreaming && activity.isPlaying }
        // The media speaks the other party's language
        val expected = W4ModeKit.mediaSays(earbud, "hello").second
        val list = activity.mBinding.rvEarbudsData.adapter as CommonEarbudsAdapter
        AppStartKit.idleUntil("'$expected' in the list", 40000) { list.data.any { it.translateResult.text?.trim() == expected } }
        tap(activity.mBinding.vBackIv)
        BleTestSupport.waitUntil("the earbud stopped", 10000) { activity.isFinishing && !earbud.isStreaming }
        AppStartKit.historySaved()
    }
}
