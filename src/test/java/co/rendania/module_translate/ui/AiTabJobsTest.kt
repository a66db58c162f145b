/*
 * Runs the AI tab's flows on Robolectric, starting from a fresh install. setUp derives the AIGC
 * URL from the stored backend URL, starts a speech server and saves it as the engine host.
 * tearDown closes the chat and then undoes each piece of that setup. signedInAiTab walks a guest
 * through sign-up from the AI tab, and the chat, summary and text tests start from it. Audio
 * written to ShadowAudioTrack is collected in played, and heard() turns it back into words, so
 * spoken output can be compared with the text shown.
 */
package co.rendania.module_translate.ui

import android.Manifest
import android.view.View
import android.widget.EditText
import co.rendania.custom_translation.ui.activity.CustomTransActivity
import co.rendania.custom_translation.ui.activity.CustomTransIntroActivity
import co.rendania.custom_translation.ui.activity.LabActivity
import co.rendania.module_translate.ui.activity.AiSummaryActivity
import co.rendania.module_translate.ui.activity.TranslateActivityHistory
import co.rendania.module_translate.ui.activity.TranslateActivityHistoryDetail
import co.rendania.module_translate.ui.activity.TranslateActivityTextTrans
import co.rendania.module_translate.ui.activity.TranslateActivityCollectHistory
import co.rendania.module_translate.ui.widget.LanguageChooseDialog
import co.rendania.module_translate.ui.adapter.AISummaryAdapter
import co.rendania.module_translate.ui.dialog.BottomReSummaryDialog
import co.rendania.module_translate.ui.fragment.HomeAITabFragment
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import co.rendania.tmkengine.TmkSpeechClient
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import co.rendania.new_user.repo.TranslateRepo
import com.rendania.module_home.ui.fragment.MineDiscoveryFragment
import com.rendania.module_login.ui.activity.LoginActivityCode
import com.rendania.module_login.ui.activity.LoginActivityName
import com.rendania.module_login.ui.activity.LoginActivitySetPwd
import com.rendania.module_login.ui.activity.LoginActivityWelcome
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.tapLanguage
import com.rendania.module_main.R as MainR
import com.rendania.module_main.ui.activity.MainTabActivity
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import co.rendania.speech.SpeechTestKit
import co.rendania.speech.utils.BytesTrans
import android.widget.LinearLayout
import com.w.ez_chat.EzChatActivity
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.speech.SpeechServer
import stubs.speech.ToneVoice

/**
 * The AI tab and the AI lab from the app's start: the tab's page (its calls to the app's
 * "Android" interface) asks a guest to sign in, and for a user opens the conversation practice,
 * the history's AI summary and text translation; the discovery tab opens the lab.
 */
@RunWith(RobolectricTestRunner::class)
class AiTabJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var speech: SpeechServer
    /**
     * Null unless a test opened the chat; tearDown only closes it when set.
     */
    private var chat: ActivityController<EzChatActivity>? = null
    /**
     * Filled by the audio listener and read by heard(), so both access it under its own lock.
     */
    private val played = ByteArrayOutputStream()
    private val playback = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ ->
        synchronized(played) { played.write(data, 0, data.size) }
    }

    @Before
    fun setUp() {
        AppStartKit.freshInstall()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Built from the BASE_URL that freshInstall stored, so it must come after freshInstall.
        SpUtils.putString("BASE_AIGC_URL", SpUtils.getString("BASE_URL", "") + "aigc/v2")
        speech = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        // the engine host the app keeps from its route list: the speech stand-in
        TransServiceImplWrap.saveEngineHost(EngineHost(speech.host(), speech.port()))
    }

    @After
    fun tearDown() {
        // the user leaves the chat by its back button
        chat?.apply { get().binding.ivBack.performClick(); ShadowLooper.idleMainLooper(); pause().stop().destroy() }
        ShadowAudioTrack.removeAudioDataListener(playback)
        ShadowAudioRecord.clearSource()
        AIChatManager.instance.destroy()
        // Clears the hosts the chat test gave the client, so the next test does not inherit them.
        TmkSpeechClient.shareInstance().setSpecificHosts(null)
        speech.close()
        AppStartKit.close()
    }

    /** Runs the main looper, its clock going on, until [done] holds. */
    private fun idleUntil(done: () -> Boolean, timeoutMs: Long, what: String) = AppStartKit.idleUntil(what, timeoutMs, done)

    /**
     * Taps the AI item and idles so the fragment transaction commits. single() then fails unless
     * exactly one HomeAITabFragment is attached.
     */
    private fun aiTab(main: MainTabActivity): HomeAITabFragment {
        main.mBinding.mBottomNavigationView.findViewById<View>(MainR.id.item_ai).performClick()
        ShadowLooper.idleMainLooper()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeAITabFragment>().single()
    }

    /** The AI tab of a user who signed up from it: its page sends a guest to the sign-in pages. */
    private fun signedInAiTab(): HomeAITabFragment {
        // As a guest, the oral tutor request starts the welcome page instead of the chat.
        aiTab(AppStartKit.toMainTabs().get()).callNativeAppInterfaces("""{"type":"AIPageAIOralTutor"}""")
        val welcome = AppStartKit.open<LoginActivityWelcome>(AppStartKit.nextStarted()!!)
        // The policy box is checked before continue so that the tap leads on to the code page.
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText("ai@example.com")
        welcome.mBinding.continueBtn.performClick()
        // The code typed in below is the first six-digit run in the last mail the backend sent to
        // that address, entered into codeView's child at index 1.
        val code = AppStartKit.open<LoginActivityCode>(AppStartKit.nextStarted()!!)
        (code.mBinding.codeView.getChildAt(1) as EditText)
            .setText(Regex("\\d{6}").find(BackendServer.mailbox("ai@example.com").last())!!.value)
        val setPwd = AppStartKit.open<LoginActivitySetPwd>(AppStartKit.nextStarted()!!)
        setPwd.mBinding.etPassword.setText("abc123")
        setPwd.mBinding.etPassword2.setText("abc123")
        setPwd.mBinding.continueBtn.performClick()
        val name = AppStartKit.open<LoginActivityName>(AppStartKit.nextStarted()!!)
        name.mBinding.etUserName.setText("Ai")
        name.mBinding.continueBtn.performClick()
        // After the name page, the app starts MainTabActivity again, and its AI tab now belongs to
        // the signed-in user.
        return aiTab(AppStartKit.open<MainTabActivity>(AppStartKit.nextStarted()!!))
    }

    /**
     * Converts the collected bytes to 16-bit samples and asks ToneVoice for the words they carry.
     * The lock keeps playback from writing in the middle of the conversion.
     */
    private fun heard(): String = synchronized(played) {
        val pcm = BytesTrans.getInstance().Bytes2Shorts(played.toByteArray())
        ToneVoice.hear(pcm, pcm.size)
    }

    @Test
    fun theAiTabsChatSceneRunsATurnWithTranslationAndPlayback() {
        // the microphone and storage the chat page checks for, allowed
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE)
        ShadowAudioTrack.addAudioDataListener(playback)
        // the chat's engine takes the client's route list, as the app's translation modes fetched it
        TmkSpeechClient.shareInstance().setSpecificHosts(listOf(EngineHost(speech.host(), speech.port())))
        // Signed in, the same request now starts EzChatActivity rather than the welcome page.
        signedInAiTab().callNativeAppInterfaces("""{"type":"AIPageAIOralTutor"}""")
        val opened = AppStartKit.nextStarted()!!
        assertEquals(EzChatActivity::class.java.name, opened.component?.className)
        // Kept in chat so tearDown leaves and destroys the page.
        chat = Robolectric.buildActivity(EzChatActivity::class.java, opened).setup()
        val page = chat!!.get()
        // The lambda re-reads the adapter's items on each call, so the waits below see new
        // messages.
        val items = { page.chatAdapter!!.items!! }
        idleUntil({ items().firstOrNull()?.message?.isNotEmpty() == true }, 30000, "the scene's opening line")
        assertEquals("hello what do you want to talk about today", items()[0].message)
        idleUntil({ heard() == items()[0].message }, 30000, "the opening line spoken")

        // the user's own language, Chinese, picked in the page's list
        page.binding.lly1.performClick()
        ShadowLooper.idleMainLooper()
        (shadowOf(app).latestPopupWindow.contentView as LinearLayout).getChildAt(0).performClick()
        // the user opens the speak sheet, taps to talk, says "I want coffee" and taps to send
        val voice = ToneVoice.speak("I want coffee", "female")
        // The microphone source becomes a WAV stream made from the synthesized words, which the
        // recognizer hears once talking starts.
        ShadowAudioRecord.setSource(SpeechTestKit.WavMicrophone(BytesTrans.getInstance().Shorts2Bytes(voice)))
        page.binding.ivSpeak.performClick()
        ShadowLooper.idleMainLooper()
        // The first tap starts listening; the second tap below sends what was recognised.
        page.iv_talkabout!!.performClick()
        idleUntil({ page.refreshText == "I want coffee" }, 30000, "the user's words")
        page.iv_talkabout!!.performClick()
        // Emptying the buffer drops the opening line's audio, so heard() below holds only the
        // reply.
        synchronized(played) { played.reset() }
        // Three items are expected: the opening line, the user's question and the reply, which
        // must also have a translation.
        idleUntil({ items().size == 3 && items()[2].translateMessage?.isNotEmpty() == true }, 30000, "the reply")
        assertEquals(listOf("I want coffee"), items().filter { it.chatType == com.w.ez_chat.Enums.EnumMsgType.Q.toString() }.map { it.message })
        val reply = items()[2]
        // The reply starts with the user's words followed by a question mark.
        assertTrue(reply.message, reply.message!!.startsWith("I want coffee?"))
        // The reply's translation must contain the target-language word for coffee.
        assertTrue(reply.translateMessage, reply.translateMessage!!.contains("咖啡"))
        idleUntil({ heard() == reply.message }, 30000, "the reply spoken")
    }

    @Test
    fun theDiscoveryTabOpensTheLabWhoseGlossaryEntryShowsItsIntroOnce() {
        val main = AppStartKit.toMainTabs().get()
        main.mBinding.mBottomNavigationView.findViewById<View>(MainR.id.item_discover).performClick()
        ShadowLooper.idleMainLooper()
        main.supportFragmentManager.fragments.filterIsInstance<MineDiscoveryFragment>().single().mBinding.clLabor.performClick()
        val lab = AppStartKit.open<LabActivity>(AppStartKit.nextStarted()!!)
        // the AI teacher's entry waits for the backend's flag, which the AI tab stores
        assertEquals(View.GONE, lab.mBinding.clAiTeacher.visibility)
        // The first tap on the glossary entry opens the intro page.
        lab.mBinding.clCustomTranslate.performClick()
        assertEquals(CustomTransIntroActivity::class.java.name, AppStartKit.nextStarted()!!.component?.className)
        // The second tap goes straight to the glossary, so the intro shows only once.
        lab.mBinding.clCustomTranslate.performClick()
        assertEquals(CustomTransActivity::class.java.name, AppStartKit.nextStarted()!!.component?.className)
    }

    @Test
    fun aRecordsAiSummaryShowsTheBackendsSummaryAndReSummaryAsksAgain() {
        // The seeded record uses the same value for its time and session. Its source text is the
        // one the summary is expected to return.
        AppStartKit.seedHistory(TmkProductType.W3, TranslateMode.WTX_DUPLEX_SIMUL, 1_700_000_000_000L,
            "We meet at nine. Bring the maps.", "On se voit a neuf heures.", session = 1_700_000_000_000L)
        val tab = signedInAiTab()
        // a W3 user's record (the W4 series' records open their own summary screen), saved as a
        // conversation saves it
        HomeServiceImplWrap.saveUserProduct(TmkProductType.W3)
        // Without this flag the history entry is not expected to open; it marks that saved records
        // exist.
        CommSpUtil.saveHasHistory(true)
        // the client address that the app's lookup (an outside service) found earlier
        TranslateRepo.externalIP = "127.0.0.1"
        tab.callNativeAppInterfaces("""{"type":"AIPageAISummary"}""")
        AppStartKit.open<TranslateActivityHistory>(AppStartKit.nextStarted()!!)
        // the page opens the latest record's detail, and its AI summary
        val detail = AppStartKit.open<TranslateActivityHistoryDetail>(AppStartKit.nextStarted(30_000)!!)
        detail.mBinding.tvAiSummary.performClick()
        val summary = AppStartKit.open<AiSummaryActivity>(AppStartKit.nextStarted()!!)
        // Only succeeded entries count, mapped to their text; each generation is expected to add
        // one.
        val shown = { (summary.mBinding.rvAiSummary.adapter as AISummaryAdapter).data.filter { it.succeed }.map { it.aiSummaryContent } }
        summary.mBinding.tvGenerateNow.performClick()
        idleUntil({ shown().size == 1 }, 30000, "the summary")
        assertEquals(listOf("We meet at nine. Bring the maps."), shown())

        // the user reads it before asking again (the button takes one tap in half a second)
        Thread.sleep(ViewClickDelay.SPACE_TIME + 100)
        summary.mBinding.tvAiSummary.performClick()
        ShadowLooper.idleMainLooper()
        // single() fails unless the re-summary sheet is the only one of its kind shown.
        val sheet = summary.supportFragmentManager.fragments.filterIsInstance<BottomReSummaryDialog>().single()
        sheet.mBinding.tvAspectChoose.setText("Travel")
        sheet.mBinding.etTopic.setText("Plans")
        sheet.mBinding.tvAiSummary.performClick()
        idleUntil({ shown().size == 2 }, 30000, "the second summary")
        // The second summary puts the typed topic and a colon before the same text.
        assertEquals("Plans: We meet at nine. Bring the maps.", shown()[1])
    }

    @Test
    fun theAiTabsTextTranslationTranslatesTheTypedText() {
        signedInAiTab().callNativeAppInterfaces("""{"type":"AIPageTextTranslation"}""")
        val page = AppStartKit.open<TranslateActivityTextTrans>(AppStartKit.nextStarted()!!)
        page.mBinding.etInput.setText("good morning my friend")
        // the user's own language, picked on the right: French (France)
        page.mBinding.llRightRoot.performClick()
        ShadowLooper.idleMainLooper()
        val picker = page.supportFragmentManager.fragments.filterIsInstance<LanguageChooseDialog>().single()
        // The first tap picks the language, which is expected to show its regional variants; the
        // second picks French (France).
        tapLanguage(picker.mBinding.rvLanguage, "fr")
        tapLanguage(picker.mBinding.rvLanguage, "fr-FR")
        picker.dismiss()
        // The translation is only awaited after the picker is dismissed.
        idleUntil({ page.mBinding.etOutput.text.toString() == "bonjour mon ami" }, 30000, "the translation")

        // Starred, it is listed in the favourites
        page.mBinding.ivCollect.performClick()
        // Waits past ViewClickDelay's interval so the history tap is not dropped as a repeat
        // click.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 100)
        page.mBinding.ivHistory.performClick()
        val favourites = AppStartKit.open<TranslateActivityCollectHistory>(AppStartKit.nextStarted()!!)
        // The favourites load asynchronously, so the list is polled until it fills.
        idleUntil({ favourites.mAdapter.data.isNotEmpty() }, 10000, "the favourite")
        assertEquals(listOf("good morning my friend" to "bonjour mon ami"), favourites.mAdapter.data.map { it.srcText to it.dstText })
    }
}
