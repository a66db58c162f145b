package co.rendania.custom_translation

import android.Manifest
import android.os.Looper
import android.widget.PopupWindow
import co.rendania.custom_translation.ui.activity.CustomTransActivity
import co.rendania.custom_translation.ui.activity.LabActivity
import com.rendania.module_home.ui.fragment.MineDiscoveryFragment
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.R as MainR
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.custom_translation.ui.dialog.CustomTranslateEditDialog
import co.rendania.custom_translation.ui.fragment.CustomTransFragment
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.databinding.FragmentCustomTransBinding
import co.rendania.module_translate.databinding.ItemCustomTranslateBinding
import co.rendania.module_translate.databinding.PopupWindowEditCustomTransBinding
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.SpeechResponse
import co.rendania.speech.SpeechSessionContext
import co.rendania.speech.SpeechTestKit
import co.rendania.speech.jni.TmkCustomTranslationJni
import com.rendania.upup.App
import com.rendania.upup.comm.edittext.CommonLengthEditText
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import stubs.speech.SpeechServer
import stubs.speech.ToneVoice

/**
 * The glossary pages from the app's start (the discovery tab's lab): an entry is added and edited
 * through the editor sheet, kept on the backend stand-in, and once the lab's switch is on the
 * speech engine's custom translation uses it when the user speaks the term.
 */
@RunWith(RobolectricTestRunner::class)
class GlossaryScreensTest {
    private lateinit var speech: SpeechServer
    private var apiBase: String? = null
    @Volatile private var translation: String? = null

    private val listener = object : AiSpeechManager.Listener {
        override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {}
        override fun onVadBegin(channel: AudioChannel, session: Long) {}
        override fun onVadEnd(channel: AudioChannel, session: Long) {}
        override fun onSpeakStart(chkey: String?, session: Long, text: String?, speakerType: String?, extData: Any?) {}
        override fun onSpeakEnd(chkey: String?, session: Long, text: String?, speakerType: String?, extData: Any?) {}
        override fun onRecognizeResult(chkey: String?, session: Long, srcCode: String?, dstCode: String?, isLast: Boolean, text: String?, engine: String?, ct: TmkCustomTranslationJni.TmkCustomTranslationResult?) {}
        override fun onSynthesizeCompleted(chkey: String?, session: Long, data: ByteArray?, engine: String?) {}
        override fun onTranslateResult(chkey: String?, session: Long, isLast: Boolean, text: String?, engine: String?, originalText: String?, correctedText: String?, ct: TmkCustomTranslationJni.TmkCustomTranslationResult?) {
            if (isLast) translation = text
        }
        override fun onError(chkey: String?, session: Long, code: Int, message: String?) {}
        override fun onFinished(chkey: String?, session: Long, type: Int, engine: String?) {}
        override fun onSpeechTranslationResult(channel: AudioChannel?, context: SpeechSessionContext?, msg: SpeechResponse.ResponseMessage?) {}
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as App
        AppStartKit.freshInstall()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        speech = SpeechServer()
        // the editor starts the engine on the backend's route list, which names the speech stand-in
        System.setProperty("backend.speech.routes", "${speech.host()}:${speech.port()}")
        apiBase = AiSpeechManager.HttpApiBaseUrl
        AiSpeechManager.HttpApiBaseUrl = com.rendania.upup.base.utils.SpUtils.getString("BASE_URL", "").replace("/markov/", "")
        // The glossary's engine files, as the lab page's download leaves them.
        File(CustomTransUtils.customLibDownloadFolder, "custom_lib").apply { mkdirs() }.let { dir ->
            File(dir, "zh.model").writeText("model")
            File(dir, "en.model").writeText("model")
        }
    }

    @After
    fun tearDown() {
        AiSpeechManager.shareInstance().destroy()
        ShadowAudioRecord.clearSource()
        speech.close()
        System.clearProperty("backend.speech.routes")
        // the engine's server address and the settings it gave stay in the speech client for the
        // process; a new process has neither
        AiSpeechManager.HttpApiBaseUrl = apiBase
        AiSpeechManager.shareInstance().setNoOpusTTSCodeArray(null)
        AppStartKit.close()
    }

    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun editor(activity: CustomTransActivity): FragmentCustomTransBinding {
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CustomTranslateEditDialog") as CustomTranslateEditDialog
        val page = sheet.childFragmentManager.fragments.filterIsInstance<CustomTransFragment>().single()
        return page.mBinding
    }

    private fun type(field: CommonLengthEditText, text: String) {
        field.getEditText().requestFocus()
        field.getEditText().setText(text)
        field.getEditText().clearFocus()
        idle()
    }

    private fun entries(activity: CustomTransActivity): List<CustomTranslateBean> {
        val list = activity.mBinding.rvCustomTranslate
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<CustomTranslateBean, *>).data
    }

    @Test
    fun anEntryAddedAndEditedOnThePagesIsUsedWhenTheUserSpeaks() {
        // the discovery tab's lab, whose glossary entry shows its intro the first time
        val main = AppStartKit.toMainTabs().get()
        main.mBinding.mBottomNavigationView.findViewById<android.view.View>(MainR.id.item_discover).performClick()
        idle()
        main.supportFragmentManager.fragments.filterIsInstance<MineDiscoveryFragment>().single().mBinding.clLabor.performClick()
        val lab = AppStartKit.open<LabActivity>(AppStartKit.nextStarted()!!)
        lab.mBinding.clCustomTranslate.performClick()
        AppStartKit.nextStarted()
        lab.mBinding.clCustomTranslate.performClick()
        val activity = AppStartKit.open<CustomTransActivity>(AppStartKit.nextStarted()!!)

        // Add: the source in Chinese, the machine translation filled in, then the user's own.
        activity.mBinding.btnAddEntry.performClick()
        var page = editor(activity)
        type(page.etSource, "咖啡")
        SpeechTestKit.await({ page.etTarget.text == "coffee" }, 30000, "the machine translation")
        type(page.etTarget, "latte")
        page.btnComplete.performClick()
        SpeechTestKit.await({ entries(activity).any { it.sourceText == "咖啡" } }, 30000, "the new entry")
        assertEquals(listOf("latte"), entries(activity).filter { it.sourceText == "咖啡" }.map { it.targetText })

        // Edit it through the entry's menu.
        val list = activity.mBinding.rvCustomTranslate
        val index = entries(activity).indexOfFirst { it.sourceText == "咖啡" }
        list.scrollToPosition(index)
        list.measure(exactly(1080), exactly(1920))
        list.layout(0, 0, 1080, 1920)
        val holder = list.findViewHolderForAdapterPosition(index) ?: error("row $index not shown, ${list.childCount} rows")
        val row = ItemCustomTranslateBinding.bind(holder.itemView)
        row.vMenu.performClick()
        val menu: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        PopupWindowEditCustomTransBinding.bind(menu.contentView).tvEdit.performClick()
        page = editor(activity)
        assertEquals("latte", page.etTarget.text)
        type(page.etTarget, "espresso")
        page.btnComplete.performClick()
        SpeechTestKit.await({ entries(activity).any { it.sourceText == "咖啡" && it.targetText == "espresso" } }, 30000, "the edited entry; ${entries(activity)}")

        // The user says "我想要咖啡" (I want coffee) in a Chinese to English conversation.
        // the user turns the glossary on with the lab's switch
        lab.mBinding.switchLab.performClick()
        AiSpeechManager.shareInstance().setListener(listener)
        // as every translation mode's enterMode sets the engine up
        AiSpeechManager.shareInstance().enablePunctuationSegmentation(true)
        val voice = ToneVoice.speak("我想要咖啡", "female")
        val pcm = ByteArray(voice.size * 2).also { bytes ->
            voice.forEachIndexed { i, s -> bytes[2 * i] = s.toByte(); bytes[2 * i + 1] = (s.toInt() shr 8).toByte() }
        }
        ShadowAudioRecord.setSource(SpeechTestKit.WavMicrophone(pcm))
        AiSpeechManager.shareInstance().addChannel(hashMapOf<String, Any>(
            "key" to "me", "recorder" to ISpeechConstant.RECORDER.PHONE.toString(),
            "srcCode" to "zh-CN", "dstCode" to "en-US", "speakerType" to ISpeechConstant.SPEAKER.PHONE.toString()
        ))
        AiSpeechManager.shareInstance().startRecorder(ISpeechConstant.RECORDER.PHONE.toString(), HashMap())
        SpeechTestKit.await({ translation != null }, 30000, "the translation")
        // The stand-in translator spells a word it doesn't know letter by letter.
        assertTrue(translation!!, translation!!.replace(" ", "").contains("iwantespresso"))
    }
}
