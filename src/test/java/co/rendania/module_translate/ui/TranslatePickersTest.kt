/*
 * Drives two pickers on the conversation screens from a fresh install, each test with its own
 * product type. The meeting test picks French (France) on the ZERO meeting entry, then checks the
 * title and the self code of the TranslateActivityMain it starts. The media test pairs two earbuds
 * on a W4, starts the LingCast engine, and opens the music screen. It sets the volume pop's slider
 * and checks that both earbuds and the W4 settings get the value. Any screen still open is
 * destroyed in tearDown before the app is closed.
 */
package co.rendania.module_translate.ui

import android.Manifest
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import co.rendania.agora.SpeechManager
import co.rendania.agora.speech.Config
import co.rendania.app.ui.activity.MusicModeLCActivity
import co.rendania.app.ui.activity.W4ModeKit
import co.rendania.blemanager.BleTestSupport
import co.rendania.module_translate.R as TranslateR
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.activity.TranslateActivityMain
import co.rendania.module_translate.ui.activity.TranslateActivityZeroEnter
import co.rendania.module_translate.ui.fragment.ModeZeroFragment
import co.rendania.module_translate.ui.widget.LanguageChooseDialog
import co.rendania.module_translate.ui.widget.MusicCallVolumePop
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.tapLanguage
import com.rendania.module_main.AppStartKit.all
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import earbud.StandInEarbud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.lingcast.LingCastServer

/**
 * The pickers of the conversation screens, from the app's start, each with what its choice
 * changes: the meeting entry's language picker gives the meeting its own language, and the media
 * screen's volume pop (the volume keys open it) sets the earbuds' translation volume.
 */
@RunWith(RobolectricTestRunner::class)
class TranslatePickersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds whichever screen a test built, so tearDown can destroy it.
     */
    private var screen: ActivityController<*>? = null

    @After
    fun tearDown() {
        // the screen closes, which ends its mode
        screen?.pause()?.stop()?.destroy()
        AppStartKit.close()
    }

    @Test
    fun theMeetingEntrysLanguagePickerGivesTheMeetingItsOwnLanguage() {
        // The ZERO product type makes the main tabs show the ModeZeroFragment card.
        AppStartKit.freshInstall(TmkProductType.ZERO)
        val main = AppStartKit.toMainTabs().get()
        // all() is expected to gather nested fragments too, since the card may sit inside another
        // fragment.
        val card = all(main.supportFragmentManager.fragments).filterIsInstance<ModeZeroFragment>().single()
        card.requireView().findViewById<View>(TranslateR.id.llModeMeeting).performClick()
        val entry = AppStartKit.open<TranslateActivityZeroEnter>(AppStartKit.nextStarted()!!)
        entry.mBinding.llTopSelect.performClick()
        ShadowLooper.idleMainLooper()
        val picker = entry.supportFragmentManager.fragments.filterIsInstance<LanguageChooseDialog>().single()
        tapLanguage(picker.mBinding.rvLanguage, "fr")
        tapLanguage(picker.mBinding.rvLanguage, "fr-FR")
        picker.dismiss()
        ShadowLooper.idleMainLooper()
        // The entry's title shows the picked language's name, looked up the same way the tools do.
        assertEquals(TransLanguageTool.getLanguageNameByCode("fr-FR"), entry.mBinding.vTitleTv.text.toString())

        entry.mBinding.ivStart.performClick()
        val opened = AppStartKit.nextStarted()!!
        assertEquals(TranslateActivityMain::class.java.name, opened.component?.className)
        screen = Robolectric.buildActivity(TranslateActivityMain::class.java, opened).setup()
        // The meeting screen takes the picked code as its self language.
        assertEquals("fr-FR", (screen!!.get() as TranslateActivityMain).mViewModel.selfCode)
    }

    @Test
    fun theMediaScreensVolumePopSetsTheEarbudsTranslationVolume() {
        // Both earbuds share the last argument; only the left one is given true.
        val left = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, "fd12")
        val right = StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, "fd12")
        AppStartKit.freshInstall(TmkProductType.W4)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // the media screen sets its room service up on the LingCast stand-in
        val lingCast = LingCastServer()
        // The LingCast URL is stored before the engine is initialised, so the room service set up
        // on the media screen uses the local server.
        SpUtils.put("BASE_URL_LINGCAST", lingCast.baseUrl())
        SpeechManager.initEngine(Config.Builder(app).appId("lingcast").build())
        try {
            val card = W4ModeKit.modeCard(TranslateR.id.llModeMusic, left, right)
            // Drains the activities already started so that nextStarted returns the one the card
            // opens.
            while (shadowOf(app).nextStartedActivity != null) continue
            card.performClick()
            val opened = AppStartKit.nextStarted()!!
            assertEquals(MusicModeLCActivity::class.java.name, opened.component?.className)
            screen = Robolectric.buildActivity(MusicModeLCActivity::class.java, opened).setup()
            val activity = screen!!.get() as MusicModeLCActivity
            // a volume key opens the pop; the user slides the translation's volume to 80
            activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
            val pop = ShadowDialog.getLatestDialog() as MusicCallVolumePop
            pop.findViewById<SeekBar>(TranslateR.id.translateVolumeSeekBar).progress = 80
            // The value reaches the earbuds asynchronously, so both are polled for up to ten
            // seconds.
            BleTestSupport.waitUntil("the earbuds' volume", 10000) { left.volume == 80 && right.volume == 80 }
            // The slider's value is also saved in the W4 product settings as its TTS volume.
            assertEquals(80, TransManager.getProductSetting(TmkProductType.W4).musicTtsVolume)
            activity.mBinding.vBackIv.performClick()
            screen!!.pause().stop().destroy()
            // Cleared after destroying, so tearDown does not destroy the screen a second time.
            screen = null
        } finally {
            // Runs even after a failed assertion, so the engine and the LingCast server are closed
            // in every case.
            SpeechManager.destroyEngine()
            lingCast.close()
        }
    }
}
