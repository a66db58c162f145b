package co.rendania.module_translate.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.fragment.ModeZeroFragment
import co.rendania.module_translate.ui.fragment.TransFragmentSameSide
import co.rendania.module_translate.ui.fragment.setting.BottomBreakTimeSettingFragment
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import co.rendania.speech.SpeechTestKit
import com.rendania.module_main.AppStartKit
import com.rendania.upup.comm.constant.TmkProductType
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
import org.robolectric.shadows.ShadowLooper
import stubs.speech.SpeechServer

/**
 * The conversation settings screen from the app's start: the Zero card's conversation opens it
 * from its settings button, and its pause sheet saves the pause for the product and hands it to
 * the running conversation's speech channels.
 */
@RunWith(RobolectricTestRunner::class)
class TranslateActivitySettingTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: SpeechServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        server = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        AiSpeechManager.shareInstance().create(app, "test", EngineHost(server.host(), server.port()))
    }

    @After
    fun tearDown() {
        // the screens close, the conversation's stopping its mode
        screens.reversed().forEach { it.pause().stop().destroy() }
        AiSpeechManager.shareInstance().destroy()
        server.close()
        AppStartKit.close()
    }

    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().also { screens += it }.get()
    }

    private fun fragmentsIn(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { fragmentsIn(it) }

    @Test
    fun thePauseSheetSavesThePauseAndSetsItOnTheConversationsChannels() {
        AppStartKit.freshInstall(TmkProductType.ZERO)
        val main = AppStartKit.toMainTabs().get()
        val card = main.supportFragmentManager.fragments.flatMap { fragmentsIn(it) }.filterIsInstance<ModeZeroFragment>().single()
        card.requireView().findViewById<View>(co.rendania.module_translate.R.id.llModeTouch).performClick()
        val conversation = open<TranslateActivityMain>(AppStartKit.nextStarted()!!)
        val page = { conversation.supportFragmentManager.fragments.filterIsInstance<TransFragmentSameSide>().singleOrNull { it.isResumed } }
        SpeechTestKit.await({ page() != null }, 10000, "the same-side page")
        page()!!.requireView().findViewById<View>(co.rendania.module_translate.R.id.vSettingIcon).performClick()
        val settings = open<TranslateActivitySetting>(AppStartKit.nextStarted()!!)

        settings.mBinding.siBreakTime.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = settings.supportFragmentManager.fragments.filterIsInstance<BottomBreakTimeSettingFragment>().single()
        // the user slides to the longest pause
        (sheet.mBinding.vRuleSeekBar.getChildAt(0) as SeekBar).progress = SettingEnum.BreakTime.LongLong.ordinal

        assertEquals(SettingEnum.BreakTime.LongLong, TransManager.getProductSetting(TmkProductType.ZERO).breakTime)
        assertEquals("2.0s", settings.mBinding.siBreakTime.tvRight.text.toString())
        // 2000 ms, in the channels' 16 ms packets
        val channels = AiSpeechManager.shareInstance().audioChannels
        assertTrue("the conversation's channels", channels.isNotEmpty())
        channels.forEach { assertTrue(it.toString(), it.toString().contains("vadEndSize=125")) }
        // back to the conversation, which Android resumes as the settings screen closes
        screens.removeAt(1).pause().stop().destroy()
        screens[0].pause().resume()
    }
}
