package co.rendania.w4.ui

import co.rendania.w4.ui.ixlefen.IxleFenCallTransActivity
import co.rendania.w4.ui.ixlefen.IxleFenMusicModeActivity
import org.junit.Assert.assertEquals
import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.view.View
import co.rendania.agora.SpeechManager
import co.rendania.agora.net.model.SpeechMessage
import co.rendania.app.ui.activity.W4ModeKit.phoneHears
import co.rendania.app.ui.activity.W4ModeKit.said
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.util.ProductType
import co.rendania.module_translate.databinding.FragmentModeIxleFenBinding
import co.rendania.module_translate.ui.fragment.ModeIxleFenFragment
import co.rendania.speech.SpeechTestKit
import co.rendania.speech.utils.BytesTrans
import co.rendania.w4.ui.facetoface.FaceToFaceActivity
import co.rendania.w4.ui.facetoface.adapter.FaceToFaceStandardAdapter
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsActivity
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsPhase
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsSide
import co.rendania.w4.ui.livelistening.LiveListeningActivity
import co.rendania.w4.ui.livelistening.TranslationListFragment
import co.rendania.w4.ui.livelistening.adapter.LiveListeningAdapter
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.all
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import earbud.StandInEarbud
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.lingcast.LingCastServer
import stubs.speech.ToneVoice
import java.util.concurrent.TimeUnit

/**
 * The IxleFen modes from the app's start, as an IxleFen user with the stand-in earbuds connected:
 * each opens from its card on the device tab, translates what the phone hears through the LingCast
 * room stand-in and leaves the room when it ends.
 */
@RunWith(RobolectricTestRunner::class)
class IxleFenModesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The two earbuds differ only in address, name and the boolean; said(left) and said(right)
     * read what each one played.
     */
    private val left = StandInEarbud("C0:4E:30:11:22:01", "IxleFen-L", true, "fd14")
    private val right = StandInEarbud("C0:4E:30:11:22:02", "IxleFen-R", false, "fd14")

    companion object {
        // One lazily made server is shared by every test in the class, so its base URL stays the
        // same across them.
        private val server by lazy { LingCastServer() }
    }

    @Before
    fun setUp() {
        AppStartKit.freshInstall(TmkProductType.IxleFen)
        // Written after freshInstall, so the app reads the stub's URL for LingCast in this test.
        SpUtils.put("BASE_URL_LINGCAST", server.baseUrl())
        // Granted up front so the mode pages can record from the phone.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        // Removes any AudioRecord source, so the next test's recording starts without one.
        ShadowAudioRecord.clearSource()
        AppStartKit.close()
        // the IxleFen plans and summary the start fetched go with the process
        SubscriptionManager.clear()
        // The engine is destroyed after the app is closed.
        SpeechManager.destroyEngine()
    }

    /** The main tabs, the earbuds connected, and the IxleFen mode cards on the device tab. */
    private fun modeCards(): FragmentModeIxleFenBinding {
        val main = AppStartKit.toMainTabs().get()
        // The cards are polled for, not expected at once: the wait ends only when a resumed
        // ModeIxleFenFragment is among all the fragments.
        BleTestSupport.connectEarbuds(left, right)
        BleTestSupport.waitUntil("the IxleFen mode cards") {
            all(main.supportFragmentManager.fragments).any { it is ModeIxleFenFragment && it.isResumed }
        }
        // single() fails the test if no card fragment is found, or more than one.
        val cards = all(main.supportFragmentManager.fragments).filterIsInstance<ModeIxleFenFragment>().single()
        // Binds to the fragment's existing view; nothing is inflated.
        return FragmentModeIxleFenBinding.bind(cards.requireView())
    }

    private fun tapInSheet(id: Int) {
        var view: View? = null
        // Polls until the latest dialog is showing and holds the id. On timeout, the message lists
        // the latest toast and every shown dialog with its showing flag.
        BleTestSupport.waitUntil("the sheet's ${app.resources.getResourceEntryName(id)}; toast '${ShadowToast.getTextOfLatestToast()}' dialogs ${ShadowDialog.getShownDialogs().map { it.javaClass.name + it.isShowing }}") {
            view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id)
            view != null
        }
        // Not null here, because the wait returns only after view was found.
        tap(view!!)
    }

    /** A tap, half a second after the last one (the app lets through one tap per half second). */
    private fun tap(view: View) {
        // The sleep lets wall time pass, and the idle moves the looper's clock. At 550 ms each,
        // both clear the half-second limit by 50 ms.
        Thread.sleep(550)
        ShadowLooper.idleMainLooper(550, TimeUnit.MILLISECONDS)
        view.performClick()
    }

    @Test
    fun faceToFaceOpensFromItsCardTranslatesThePhonesSpeechAndLeavesTheRoom() {
        val cards = modeCards()
        tap(cards.cardFaceToFace)
        // One earbud each: the mode select sheet, then the language sheet's start
        tapInSheet(co.rendania.module_translate.R.id.cardOneEarbudEach)
        tapInSheet(co.rendania.module_translate.R.id.btnStart)
        // nextStarted gives the intent of the activity the sheet launched; !! fails the test if
        // none was started.
        val page = AppStartKit.open<FaceToFaceActivity>(AppStartKit.nextStarted()!!)
        // The phone's input is set before the mic is tapped, and the expected translated text
        // comes back.
        val expected = phoneHears("hello")
        tap(page.mBinding.flMicButton)
        // A non-empty room_no means the room has been joined.
        SpeechTestKit.await({ SpeechManager.room_no.isNotEmpty() }, 30000, "the mono room")
        val list = page.mBinding.rvTranslationList.adapter as FaceToFaceStandardAdapter
        // The text is trimmed, so padding around the translation does not fail the comparison.
        SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == expected } }, 30000,
            "'$expected' in the list; it holds ${list.data.map { it.translateResult.text }}")
        // Two sentences of one bubble, each refined in turn: each rewrite replaces its own sentence
        val vm = page.mViewModel
        // All four messages carry id 900001 across sessions a and b. "one" and "two" arrive as
        // completed; then "One." replaces "one" and "Two." replaces "two". The bubble ends as
        // "One. Two. ", with a space after each sentence.
        listOf(Triple("a", "completed", "one"), Triple("b", "completed", "two"), Triple("a", "final", "One."), Triple("b", "final", "Two."))
            .forEach { (session, state, text) ->
                vm.onRecognize(SpeechMessage(session, "900001", "", state, vm.otherCode, text, "left", false, emptyMap()))
            }
        // single() also fails if the four messages made more than one row for 900001.
        assertEquals("One. Two. ", vm.mMsgList.single { it.session == 900001L }.recognizeResult.text)
        tap(page.mBinding.vBackIv)
        // Both the page finishing and room_no emptying are required before the test goes on.
        SpeechTestKit.await({ page.isFinishing && SpeechManager.room_no.isEmpty() }, 10000, "the room left")
        // Each test ends by checking that the history was saved.
        AppStartKit.historySaved()
    }

    @Test
    fun dualEarbudsOpensFromItsChoiceTranslatesThePhonesSpeechAndLeavesTheRoom() {
        val cards = modeCards()
        tap(cards.cardFaceToFace)
        // Earbuds and phone: the mode select sheet, then the language sheet's start
        tapInSheet(co.rendania.module_translate.R.id.cardEarbudsPhone)
        tapInSheet(co.rendania.module_translate.R.id.btnStart)
        val page = AppStartKit.open<DualEarbudsActivity>(AppStartKit.nextStarted()!!)
        // Bytes sent to any AudioTrack are captured here, so phoneSaid can tell what the phone
        // itself played.
        val phone = java.io.ByteArrayOutputStream()
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(phone) { phone.write(data, 0, data.size) } }
        val phoneSaid = { synchronized(phone) { BytesTrans.getInstance().Bytes2Shorts(phone.toByteArray()).let { ToneVoice.hear(it, it.size) } } }
        val expected = phoneHears("hello")
        // The other party's button: the phone picks them up on the room's left channel
        tap(page.mBinding.flLeftTalkButton)
        // The side is set on the tap itself, before the room is joined.
        assertEquals(DualEarbudsSide.LEFT, page.mViewModel.currentUiState().activeSide)
        SpeechTestKit.await({ SpeechManager.room_no.isNotEmpty() }, 30000, "the dialog room")
        val list = page.mBinding.rvTranslationList.adapter as FaceToFaceStandardAdapter
        SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == expected } }, 30000,
            "'$expected' in the list; it holds ${list.data.map { it.translateResult.text }}")
        // The same button again ends the pickup; the room closes the turn
        tap(page.mBinding.flLeftTalkButton)
        // A second tap on the same button moves the phase to PLAYBACK.
        assertEquals(DualEarbudsPhase.PLAYBACK, page.mViewModel.currentUiState().phase)
        // The other party's speech is translated for the wearer: the room's left channel, on the right earbud
        SpeechTestKit.await({ said(right) == expected }, 20000, "'$expected' played on the right earbud")
        // The wearer's button: the translation is for the other party, who has only the phone
        val coffee = phoneHears("i want coffee", wearer = true)
        tap(page.mBinding.flRightTalkButton)
        SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == coffee } }, 30000,
            "'$coffee' in the list; it holds ${list.data.map { it.translateResult.text }}")
        tap(page.mBinding.flRightTalkButton)
        // One wait checks all three at once: the phone played the coffee line, the left earbud
        // stayed silent, and the right earbud kept the earlier translation.
        SpeechTestKit.await({ phoneSaid() == coffee && said(left) == "" && said(right) == expected }, 20000,
            "'$coffee' on the phone alone, '$expected' still on the right earbud alone")
        tap(page.mBinding.vBackIv)
        SpeechTestKit.await({ page.isFinishing && SpeechManager.room_no.isEmpty() }, 10000, "the room left")
        AppStartKit.historySaved()
    }

    @Test
    fun liveListeningOpensFromItsCardTranslatesThePhonesSpeechAndLeavesTheRoom() {
        val cards = modeCards()
        tap(cards.cardLiveListening)
        tapInSheet(co.rendania.module_translate.R.id.btnStart)
        val page = AppStartKit.open<LiveListeningActivity>(AppStartKit.nextStarted()!!)
        val expected = phoneHears("hello")
        tap(page.mBinding.flMicButton)
        SpeechTestKit.await({ SpeechManager.room_no.isNotEmpty() }, 30000, "the room")
        // The list lives in the page's TranslationListFragment, not on the activity's binding.
        val list = page.supportFragmentManager.fragments.filterIsInstance<TranslationListFragment>().single()
            .recyclerView!!.adapter as LiveListeningAdapter
        SpeechTestKit.await({ list.data.any { it.translateResult.text?.trim() == expected } }, 30000, "'$expected' in the list")
        // Live listening plays the translation on both earbuds.
        SpeechTestKit.await({ said(left) == expected && said(right) == expected }, 20000, "'$expected' played on both earbuds")
        // The mic again stops the pickup, and the pickup's status row goes with it
        tap(page.mBinding.flMicButton)
        // Checked straight after the tap with no wait, so the row is hidden on the click itself.
        assertEquals(View.GONE, page.mBinding.llMicStatus.visibility)
        tap(page.mBinding.vBackIv)
        SpeechTestKit.await({ page.isFinishing && SpeechManager.room_no.isEmpty() }, 10000, "the room left")
        AppStartKit.historySaved()
    }

    @Test
    fun theCallAndMediaCardsOpenTheirIxleFenPages() {
        val cards = modeCards()
        tap(cards.cardVoiceCall)
        // The title is checked against the card's string to confirm the IxleFen call page opened.
        val call = AppStartKit.open<IxleFenCallTransActivity>(AppStartKit.nextStarted()!!)
        assertEquals(app.getString(com.rendania.upup.comm.R.string.home_card_call_translate), call.mBinding.tvTitle.text.toString())
        // The call page is finished before the media card is tapped, so nextStarted returns the
        // media page.
        call.finish()
        tap(cards.cardMultiMedia)
        val media = AppStartKit.open<IxleFenMusicModeActivity>(AppStartKit.nextStarted()!!)
        assertEquals(app.getString(com.rendania.upup.comm.R.string.home_card_video_translate), media.mBinding.tvTitle.text.toString())
        media.finish()
        AppStartKit.historySaved()
    }
}
