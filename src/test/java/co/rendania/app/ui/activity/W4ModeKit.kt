package co.rendania.app.ui.activity

import android.view.View
import android.view.ViewGroup
import co.rendania.blemanager.BleTestSupport
import co.rendania.module_translate.R as TranslateR
import co.rendania.module_translate.databinding.ActivitySettingBinding
import co.rendania.module_translate.databinding.ActivitySimulBinding
import co.rendania.module_translate.ui.fragment.ModeW4Fragment
import co.rendania.module_translate.ui.fragment.VoiceSelectFragment
import co.rendania.speech.SpeechTestKit
import co.rendania.speech.utils.BytesTrans
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.all
import com.rendania.module_main.AppStartKit.tap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import earbud.StandInEarbud
import org.robolectric.shadows.ShadowAudioRecord
import stubs.speech.ToneVoice
import stubs.speech.WordList

/**
 * The W4 (and IxleFen) modes as a user reaches them from the app's start: the device tab's mode
 * cards with the stand-in earbuds connected, and what the earbuds and the phone hear and play.
 */
object W4ModeKit {
    /** The main tabs with the [earbuds] connected: the W4 mode card [id], once it is enabled. */
    fun modeCard(id: Int, vararg earbuds: StandInEarbud): View {
        val main = AppStartKit.toMainTabs().get()
        BleTestSupport.connectEarbuds(*earbuds)
        lateinit var card: View
        BleTestSupport.waitUntil("the W4 mode cards", 10000) {
            val cards = all(main.supportFragmentManager.fragments).filterIsInstance<ModeW4Fragment>().firstOrNull { it.isResumed }
            cards?.requireView()?.findViewById<View>(id)?.also { card = it }?.findViewById<View>(TranslateR.id.vMaskMode)?.visibility == View.GONE
        }
        return card
    }

    /** The simultaneous mode that its [card] opens, with the screen's views. */
    fun openSimultaneousMode(card: View): Pair<SimulLCModeActivity, ActivitySimulBinding> {
        tap(card)
        val activity = AppStartKit.open<SimulLCModeActivity>(AppStartKit.nextStarted()!!)
        return activity to ActivitySimulBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /** From the simultaneous mode's settings: the male voice for the other party's language, the one the wearer's English is translated into. */
    fun chooseTheMaleVoiceForTheOtherParty(binding: ActivitySimulBinding) {
        tap(binding.vTitleRightIcon)
        val settings = AppStartKit.open<SettingActivity>(AppStartKit.nextStarted()!!)
        ActivitySettingBinding.bind(settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).llVoiceGenderOther.performClick()
        val sheet = VoiceSelectFragment.instance!!.getCustomView()
        sheet.findViewById<View>(TranslateR.id.rl_select_man).performClick()
        sheet.findViewById<View>(TranslateR.id.vConfirmTv).performClick()
        SpeechTestKit.await({ VoiceSelectFragment.instance == null }, 10000, "the voice sheet to close")
        settings.finish()
    }

    /** The voice in which the room last spoke the translation "你好世界" on one of the [earbuds], once it has. */
    fun voiceOfTheSpokenTranslation(vararg earbuds: StandInEarbud): String {
        val spoken = { earbuds.map { lastSaid(it, "你好世界") }.firstOrNull { ToneVoice.hear(it, it.size) == "你好世界" } }
        SpeechTestKit.await({ spoken() != null }, 40000, "the translation's synthesis on an earbud")
        val translation = spoken()!!
        return ToneVoice.voice(translation, translation.size)
    }

    /** What the earbud played, heard as the speech stand-ins speak. */
    fun said(earbud: StandInEarbud): String = pcmOf(earbud.played).let { ToneVoice.hear(it, it.size) }

    /** The last sound the earbud played (its quiet end left out), as long as [text] spoken. */
    private fun lastSaid(earbud: StandInEarbud, text: String): ShortArray {
        val pcm = pcmOf(earbud.played)
        var end = pcm.size
        while (end > 0 && kotlin.math.abs(pcm[end - 1].toInt()) < 600) end--
        return pcm.copyOfRange(maxOf(0, end - ToneVoice.speak(text, "female").size - 400), end)
    }

    private fun pcmOf(bytes: ByteArray): ShortArray {
        val pcm = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        return ShortArray(pcm.remaining()).also { pcm.get(it) }
    }

    /** "hello world" spoken softly into [earbud], as the W4's microphones hear it: the app's gain of 4 brings it back. */
    fun wearerSaysHelloWorld(earbud: StandInEarbud) {
        val speech = SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")
        val samples = java.nio.ByteBuffer.wrap(speech).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        for (at in speech.indices step 2) samples.putShort(at, (samples.getShort(at) / 4).toShort())
        earbud.hear(speech)
    }

    /** The media that the phone plays says [english] in the other party's language, heard on [earbud]; gives what it says and its translation. */
    fun mediaSays(earbud: StandInEarbud, english: String): Pair<String, String> {
        val said = WordList.get().translate(english, "en-US", TransServiceImplWrap.w4OtherCode)
        earbud.hear(BytesTrans.getInstance().Shorts2Bytes(ToneVoice.speak(said, "female")))
        return said to WordList.get().translate(english, "en-US", TransServiceImplWrap.w4SelfCode)
    }

    /** The phone's microphone hears [english] said in the other party's language (the wearer's when [wearer]); gives its translation. */
    fun phoneHears(english: String, wearer: Boolean = false): String {
        val (self, other) = TransServiceImplWrap.w4SelfCode to TransServiceImplWrap.w4OtherCode
        val (heard, translated) = if (wearer) self to other else other to self
        val voice = ToneVoice.speak(WordList.get().translate(english, "en-US", heard), "female")
        ShadowAudioRecord.setSource(SpeechTestKit.WavMicrophone(BytesTrans.getInstance().Shorts2Bytes(voice)))
        return WordList.get().translate(english, "en-US", translated)
    }
}
