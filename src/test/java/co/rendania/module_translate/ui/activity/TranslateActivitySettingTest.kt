package co.rendania.module_translate.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.fragment.ModeZeroFragment
import co.rendania.module_translate.ui.fragment.TransFragmentSameSide
import co.rendania.module_translate.ui.fragment.setting.BottomBreakTimeSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomCustomTransSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomEnvironmentSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomFontSizeSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomGrabMicSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomHeadsetLightSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomListenFontSizeSettingFragment
import co.rendania.agora.SpeechManager
import co.rendania.agora.speech.Config
import co.rendania.app.ui.activity.MusicModeLCActivity
import co.rendania.app.ui.activity.W4ModeKit
import co.rendania.blemanager.BleTestSupport
import com.rendania.upup.base.utils.SpUtils
import earbud.StandInEarbud
import co.rendania.app.ui.activity.CallTransModeLCActivity
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.ui.fragment.setting.BottomCallTtsSettingFragment
import com.rendania.upup.base.ktx.ViewClickDelay
import org.robolectric.shadows.ShadowDialog
import stubs.lingcast.LingCastServer
import co.rendania.module_translate.ui.fragment.setting.BottomQuickStartupSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomTransTtsSettingFragment
import co.rendania.module_translate.ui.fragment.VoiceSelectFragment
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeechRequest
import co.rendania.speech.EngineHost
import co.rendania.speech.SpeechTestKit
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.all
import com.rendania.module_main.AppStartKit.tap
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import stubs.speech.SpeechServer

/**
 * The conversation settings screen from the app's start: the Zero card's conversation opens it
 * from its settings button, and its pause sheet saves the pause for the product and hands it to
 * the running conversation's speech channels.
 */
@RunWith(RobolectricTestRunner::class)
class TranslateActivitySettingTest {
    /**
     * The shared application that permissions, intents and files in every test go through.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: SpeechServer
    /**
     * Lazy, so only the W4 tests that read `lingCast` start this server, and teardown can tell
     * from isInitialized whether it needs closing.
     */
    private val lingCastServer = lazy { LingCastServer() }
    private val lingCast by lingCastServer
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, "fd12")
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, "fd12")
    /**
     * Activity controllers in the order they were opened. Tests that close a screen early remove
     * it by index, so nothing is destroyed twice.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Grants RECORD_AUDIO, then starts the speech server and creates AiSpeechManager against its
     * host and port. HttpApiBaseUrl is set to a local address.
     */
    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        server = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        AiSpeechManager.shareInstance().create(app, "test", EngineHost(server.host(), server.port()))
    }

    /**
     * The order follows the setup in reverse: screens first, then the speech manager and its
     * server. LingCast is shut down only if it was started.
     */
    @After
    fun tearDown() {
        // the screens close, the conversation's stopping its mode
        screens.reversed().forEach { it.pause().stop().destroy() }
        AiSpeechManager.shareInstance().destroy()
        server.close()
        if (lingCastServer.isInitialized()) {
            SpeechManager.destroyEngine()
            lingCast.close()
        }
        AppStartKit.close()
    }

    /**
     * Checks that the intent targets T and builds T with setup, which takes it through create to
     * resume. The controller is recorded for teardown.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().also { screens += it }.get()
    }

    /**
     * Idling the main looper after the click lets the fragment transaction that shows the sheet
     * run. single() fails if no sheet of type T, or more than one, is attached.
     */
    private inline fun <reified T : Fragment> sheet(settings: androidx.fragment.app.FragmentActivity, row: View): T {
        row.performClick()
        ShadowLooper.idleMainLooper()
        return settings.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The list's row at [position], laid out as the screen shows it. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)?.itemView ?: error("row $position of ${list.adapter?.itemCount}, ${list.childCount} laid out, ${list.isAttachedToWindow}")
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        row(list, position).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The ruler's first child is the SeekBar. Setting its progress to an enum ordinal picks that
     * enum value, so the ruler's positions follow the enum's order.
     */
    private fun slide(ruler: View, index: Int) {
        ((ruler as android.view.ViewGroup).getChildAt(0) as SeekBar).progress = index
    }

    /** The Zero card's conversation, and its settings screen opened from it. */
    private fun conversationSettings(): TranslateActivitySetting {
        AppStartKit.freshInstall(TmkProductType.ZERO)
        val main = AppStartKit.toMainTabs().get()
        val card = all(main.supportFragmentManager.fragments).filterIsInstance<ModeZeroFragment>().single()
        card.requireView().findViewById<View>(co.rendania.module_translate.R.id.llModeTouch).performClick()
        val conversation = open<TranslateActivityMain>(AppStartKit.nextStarted()!!)
        val page = { conversation.supportFragmentManager.fragments.filterIsInstance<TransFragmentSameSide>().singleOrNull { it.isResumed } }
        SpeechTestKit.await({ page() != null }, 10000, "the same-side page")
        page()!!.requireView().findViewById<View>(co.rendania.module_translate.R.id.vSettingIcon).performClick()
        return open(AppStartKit.nextStarted()!!)
    }

    @Test
    fun theVoiceChosenForTheOtherLanguageIsHandedToTheConversationsOwnChannels() {
        val settings = conversationSettings()
        settings.mBinding.llVoiceGenderOther.performClick()
        // VoiceSelectFragment.instance is set while the voice sheet is shown. The wait below
        // treats its return to null as the sheet being closed.
        val sheet = VoiceSelectFragment.instance!!.getCustomView()
        sheet.findViewById<View>(co.rendania.module_translate.R.id.rl_select_man).performClick()
        sheet.findViewById<View>(co.rendania.module_translate.R.id.vConfirmTv).performClick()
        SpeechTestKit.await({ VoiceSelectFragment.instance == null }, 10000, "the voice sheet to close")
        // the user's own speech is spoken in the other language, in its voice; the other party's in the own language's
        val channels = AiSpeechManager.shareInstance().audioChannels
        assertTrue("the conversation's channels", channels.isNotEmpty())
        channels.forEach {
            // Roles are compared as strings with AudioChannel.Role.Self. Every other role must
            // carry the Female voice.
            val voice = if (it.role == AudioChannel.Role.Self.toString()) "Male" else "Female"
            assertEquals(it.toString(), voice, it.optsForEngine[SpeechRequest.OptsKeyTtsVoiceName])
        }
    }

    @Test
    fun thePauseSheetSavesThePauseAndSetsItOnTheConversationsChannels() {
        val settings = conversationSettings()

        settings.mBinding.siBreakTime.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = settings.supportFragmentManager.fragments.filterIsInstance<BottomBreakTimeSettingFragment>().single()
        // the user slides to the longest pause
        (sheet.mBinding.vRuleSeekBar.getChildAt(0) as SeekBar).progress = SettingEnum.BreakTime.LongLong.ordinal

        assertEquals(SettingEnum.BreakTime.LongLong, TransManager.getProductSetting(TmkProductType.ZERO).breakTime)
        // The LongLong pause is shown as "2.0s" on the settings row.
        assertEquals("2.0s", settings.mBinding.siBreakTime.tvRight.text.toString())
        // 2000 ms, in the channels' 16 ms packets
        val channels = AiSpeechManager.shareInstance().audioChannels
        assertTrue("the conversation's channels", channels.isNotEmpty())
        channels.forEach { assertTrue(it.toString(), it.toString().contains("vadEndSize=125")) }
        // back to the conversation, which Android resumes as the settings screen closes
        screens.removeAt(1).pause().stop().destroy()
        screens[0].pause().resume()
    }

    @Test
    fun theNoiseSpeechAndGlossarySheetsHandTheirChoiceToTheRunningConversation() {
        // the glossary's engine files, as the lab page's download leaves them
        File(CustomTransUtils.customLibDownloadFolder, "custom_lib").apply { mkdirs() }.let { File(it, "en.model").writeText("model") }
        val settings = conversationSettings()
        val channels = AiSpeechManager.shareInstance().audioChannels
        assertTrue("the conversation's channels", channels.isNotEmpty())

        // a noisy room: the channels want twice the default energy before they hear speech
        slide(sheet<BottomEnvironmentSettingFragment>(settings, settings.mBinding.siEnvironment).mBinding.vRuleSeekBar, SettingEnum.EnvironmentNoise.NoiseNoise.ordinal)
        assertEquals(SettingEnum.EnvironmentNoise.NoiseNoise, TransManager.getProductSetting(TmkProductType.ZERO).environmentNoise)
        channels.forEach { assertTrue(it.toString(), it.toString().contains("minVadEnergy=200000")) }
        // The noise sheet is dismissed and the looper drained before the next row opens its own
        // sheet.
        settings.supportFragmentManager.fragments.filterIsInstance<BottomEnvironmentSettingFragment>().single().dismiss()
        ShadowLooper.idleMainLooper()

        // the spoken translation off, and a faster speed confirmed
        val tts = sheet<BottomTransTtsSettingFragment>(settings, settings.mBinding.siTransTts)
        tts.mBinding.ivOpenTts.isChecked = false
        // Unchecking the switch disables synthesis on the speech manager before the confirm button
        // is pressed.
        assertTrue(AiSpeechManager.shareInstance().isSynthesizeDisabled)
        slide(tts.mBinding.vRuleSeekBar, SettingEnum.TtsSpeed.Level5.ordinal)
        tts.mBinding.vConfirmTv.performClick()
        ShadowLooper.idleMainLooper()
        val saved = TransManager.getProductSetting(TmkProductType.ZERO)
        // After confirm, both the switch state and the Level5 speed are saved for the Zero.
        assertEquals(false to SettingEnum.TtsSpeed.Level5, saved.isOpenTts to saved.ttsSpeed)

        // the glossary on: saved, and the engine translates with it
        val glossary = sheet<BottomCustomTransSettingFragment>(settings, settings.mBinding.siCustomTrans)
        glossary.mBinding.flSwitchLab.performClick()
        ShadowLooper.idleMainLooper()
        // One tap on the switch area turns the glossary on in TransManager and in the speech
        // engine. The row then shows the common "open" text.
        assertTrue(TransManager.customSwitch)
        assertTrue(AiSpeechManager.shareInstance().isCustomTranslationEnable)
        assertEquals(settings.getString(com.rendania.upup.comm.R.string.common_open), settings.mBinding.siCustomTrans.tvRight.text.toString())
    }

    @Test
    fun theFontAndQuickStartSheetsSaveTheirChoiceForTheProduct() {
        val settings = conversationSettings()

        // the largest subtitles: the screen's sample, and the conversation once back to it
        slide(sheet<BottomFontSizeSettingFragment>(settings, settings.mBinding.siFontSize).mBinding.vRuleSeekBar, SettingEnum.FontSize.BigBig.ordinal)
        assertEquals(SettingEnum.FontSize.BigBig, TransManager.getProductSetting(TmkProductType.ZERO).fontSize)
        assertEquals(20f, settings.mBinding.tvHello.textSize)
        settings.supportFragmentManager.fragments.filterIsInstance<BottomFontSizeSettingFragment>().single().dismiss()
        ShadowLooper.idleMainLooper()

        // the card's first mode as the quick start
        val quick = sheet<BottomQuickStartupSettingFragment>(settings, settings.mBinding.siQuickStartup)
        tapRow(quick.mBinding.rvItem, 1)
        // Row 1 of the sheet is expected to be the mode at index 1 of the product's mode list. The
        // row text must be that mode's name as the settings screen shows it.
        val mode = ModeJudgeUtil.getAllModesByProduct(TmkProductType.ZERO)[1]
        assertEquals(mode, TransManager.getProductSetting(TmkProductType.ZERO).quickStartup)
        assertEquals(ModeJudgeUtil.getShowNameByTransMode(mode, TranslateActivitySetting::class.java), settings.mBinding.siQuickStartup.tvRight.text.toString())

        // As in the pause test, the settings screen is taken out of `screens` and the conversation
        // paused and resumed, so its same-side page reads the new font size.
        screens.removeAt(1).pause().stop().destroy()
        screens[0].pause().resume()
        val page = (screens[0].get() as TranslateActivityMain).supportFragmentManager.fragments.filterIsInstance<TransFragmentSameSide>().single { it.isResumed }
        assertEquals(20, page.mMsgAdapter.mFontSize)
    }

    /** The [product]'s conversation in [mode], opened as its card opens it, and its settings screen. */
    private fun settingsOf(product: TmkProductType, mode: TranslateMode): TranslateActivitySetting {
        AppStartKit.freshInstall(product)
        val conversation = open<TranslateActivityMain>(Intent(app, TranslateActivityMain::class.java)
            .putExtra("FirstIncomeIntroduce", false)
            .putExtra("Product", product as Parcelable)
            .putExtra("TranslateMode", mode as Parcelable))
        val page = { conversation.supportFragmentManager.fragments.filterIsInstance<TransFragmentSameSide>().singleOrNull { it.isResumed } }
        SpeechTestKit.await({ page() != null }, 10000, "the same-side page")
        page()!!.requireView().findViewById<View>(co.rendania.module_translate.R.id.vSettingIcon).performClick()
        return open(AppStartKit.nextStarted()!!)
    }

    @Test
    fun theMicSheetOfTheSpeakerModeSavesWhetherAnEarbudMayTakeTheMic() {
        // no W3 or M3 user reaches the mode cards (README): their conversations open as the cards open them
        val settings = settingsOf(TmkProductType.W3, TranslateMode.WTX_SPEAK_SIMUL)
        // Row 1 of the mic sheet turns the grab-mic setting off, and the row then shows the "off"
        // text.
        tapRow(sheet<BottomGrabMicSettingFragment>(settings, settings.mBinding.siGrabMic).mBinding.rvItem, 1)
        assertFalse(TransManager.getProductSetting(TmkProductType.W3).isOpenGrabMic)
        assertEquals(TransStringUtil.getOpenShowText(false), settings.mBinding.siGrabMic.tvRight.text.toString())
    }

    @Test
    fun theLightSheetOfTheM3SavesWhetherTheEarbudsLightIsOn() {
        settingsOf(TmkProductType.M3, TranslateMode.M3_SPEAKER).let { sheet<BottomHeadsetLightSettingFragment>(it, it.mBinding.siHeadsetLight) }
        // the phone turned with the sheet open: Android makes the screen and its sheet again
        screens.last().recreate()
        ShadowLooper.idleMainLooper()
        val settings = screens.last().get() as TranslateActivitySetting
        tapRow(settings.supportFragmentManager.fragments.filterIsInstance<BottomHeadsetLightSettingFragment>().single().mBinding.rvItem, 1)
        assertFalse(TransManager.getProductSetting(TmkProductType.M3).isOpenHeadsetLight)
        assertEquals(TransStringUtil.getOpenShowText(false), settings.mBinding.siHeadsetLight.tvRight.text.toString())
    }

    /** A W4 user's mode card [id], once both earbuds are in, on the LingCast stand-in. */
    private fun w4ModeCard(id: Int): View {
        AppStartKit.freshInstall(TmkProductType.W4)
        SpUtils.put("BASE_URL_LINGCAST", lingCast.baseUrl())
        SpeechManager.initEngine(Config.Builder(app).appId("lingcast").build())
        return W4ModeKit.modeCard(id, left, right)
    }

    @Test
    fun theMediaModesFontSheetSavesTheListenFontSizeForTheProduct() {
        w4ModeCard(co.rendania.module_translate.R.id.llModeMusic).performClick()
        val media = AppStartKit.open<MusicModeLCActivity>(AppStartKit.nextStarted()!!)
        // Lets more than ViewClickDelay.SPACE_TIME pass after the card's click before the title
        // icon is clicked.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 100)
        val font = sheet<BottomListenFontSizeSettingFragment>(media, media.mBinding.vTitleRightIcon)
        slide(font.mBinding.vRuleSeekBar, SettingEnum.W4ListenFontSize.Big.ordinal)
        assertEquals(SettingEnum.W4ListenFontSize.Big, TransManager.getProductSetting(TmkProductType.W4).listenFontSize)
        // The media screen was opened through AppStartKit, not `open`, so teardown never closes
        // it. It is finished here.
        media.finish()
    }

    @Test
    fun theCallModesGreetingSheetSavesWhetherTheGreetingIsSentByItself() {
        w4ModeCard(co.rendania.module_translate.R.id.llModeCallTrans).performClick()
        val call = AppStartKit.open<CallTransModeLCActivity>(AppStartKit.nextStarted()!!)
        tap(call.mBinding.ivMic)
        // The room number becomes non-empty once the mic tap has joined a room. Both earbuds then
        // start their phone calls.
        BleTestSupport.waitUntil("the room", 30000) { SpeechManager.room_no.isNotEmpty() }
        left.startPhoneCall()
        right.startPhoneCall()
        BleTestSupport.waitUntil("the opening notice", 10000) { call.w4MainAdapter.data.any { it.direction == MsgDirection.Up } }
        // the notice's settings link opens the greeting sheet
        val notice = call.w4MainAdapter.headerLayoutCount + call.w4MainAdapter.data.indexOfFirst { it.direction == MsgDirection.Up }
        ShadowLooper.idleMainLooper()
        row(call.mBinding.rvData, notice).findViewById<View>(co.rendania.module_translate.R.id.tv_setting).performClick()
        ShadowLooper.idleMainLooper()
        val greeting = call.supportFragmentManager.fragments.filterIsInstance<BottomCallTtsSettingFragment>().single()
        greeting.mBinding.layoutTtsSetting.switchTts.isChecked = true
        assertTrue(TransManager.remoteTtsSwitch)
        // off again: saved, and the user told the greeting no longer goes out by itself
        greeting.mBinding.layoutTtsSetting.switchTts.isChecked = false
        assertFalse(TransManager.remoteTtsSwitch)
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(com.rendania.upup.comm.R.string.greeting_auto_send_disabled),
            ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(com.rendania.upup.comm.R.id.vContentTv).text.toString())
        tap(call.mBinding.vBackIv)
        // The back tap must both finish the call screen and clear the room number, within 10 s.
        BleTestSupport.waitUntil("the room left", 10000) { call.isFinishing && SpeechManager.room_no.isEmpty() }
    }
}
