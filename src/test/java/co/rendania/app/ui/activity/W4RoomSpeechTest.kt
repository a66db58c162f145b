package co.rendania.app.ui.activity

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.rendania.agora.SpeechManager
import co.rendania.agora.speech.Config
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.util.ProductType
import co.rendania.module_translate.R as TranslateR
import co.rendania.module_translate.databinding.ActivitySimulBinding
import co.rendania.module_translate.ui.fragment.ModeW4Fragment
import co.rendania.speech.SpeechTestKit
import com.rendania.module_main.AppStartKit
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import earbud.StandInEarbud
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.lingcast.LingCastServer

/**
 * The simultaneous mode's LingCast room from the app's start (the W4 card, two stand-in earbuds
 * connected): a room the server refuses reaches the screen's error toast. The room's speech, its
 * translation and synthesis: W4CallMusicModesTest.
 */
@RunWith(RobolectricTestRunner::class)
class W4RoomSpeechTest {
    private val app = RuntimeEnvironment.getApplication()
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, "fd12")
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, "fd12")

    companion object {
        private val server by lazy { LingCastServer() }
    }

    @Before
    fun setUp() {
        AppStartKit.freshInstall()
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

    @Test
    fun aRoomTheServerRefusesReachesTheScreensErrorToast() {
        val main = AppStartKit.toMainTabs().get()
        left.advertise()
        right.advertise()
        BleTestSupport.scanFor(2, ProductType.W4).forEach { BleTestSupport.connect(it) }
        // the user last picked Korean, which the room stand-in lacks
        TransServiceImplWrap.saveW4Language("en-US" to 0, "ko-KR" to 1)
        lateinit var card: View
        BleTestSupport.waitUntil("the W4 mode cards", 10000) {
            val cards = all(main.supportFragmentManager.fragments).filterIsInstance<ModeW4Fragment>().firstOrNull { it.isResumed }
            cards?.requireView()?.findViewById<View>(TranslateR.id.llModeSimul)?.also { card = it }?.findViewById<View>(TranslateR.id.vMaskMode)?.visibility == View.GONE
        }
        card.performClick()
        val activity = AppStartKit.open<SimulLCModeActivity>(AppStartKit.nextStarted()!!)
        Thread.sleep(ViewClickDelay.SPACE_TIME + 100)
        ActivitySimulBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).ivMic.performClick()
        val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text?.toString() }
        SpeechTestKit.await({ toast() == app.getString(com.rendania.upup.comm.R.string.common_network_error_need_retry) + " (40002)" }, 30000, "the refusal's toast")
        activity.finish()
        AppStartKit.historySaved()
    }
}
