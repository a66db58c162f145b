/*
 * A fake earbud subscribes to the default EventBus, collects the PCM the app asks it to play and
 * decodes it back into words. speakerMode builds the view model from the DI component's DAO and
 * API service and calls it in the same order the screen does. A WAV file stands in for the
 * microphone through ShadowAudioRecord, and the test waits until the earbud has heard the Spanish
 * translation.
 */
package co.rendania.module_translate.ui.vm

import android.Manifest
import app.di.AppComponentImpl
import co.rendania.module_translate.ui.dao.HistoryDao
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.new_user.net.TranslateApiService
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.EngineHost
import co.rendania.speech.SpeechTestKit
import com.rendania.upup.App
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import java.io.ByteArrayOutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The conversation view model in speaker mode, driven as its screen drives it: the mode starts,
 * the phone side is tapped, and speech from a file in place of the microphone is shown with its
 * translation, which is played to the earbud (an engine error's path: TranslateActivityMainTest).
 */
@RunWith(RobolectricTestRunner::class)
class TransViewModelTest {
    private val app = (RuntimeEnvironment.getApplication() as App).also {
        start.StartApp.startProviders(it)
        SpUtils.initMMKV(it)
        SpUtils.putString("BASE_URL", stubs.backend.BackendServer.start())
    }
    private lateinit var server: SpeechServer

    /** The earbud's speaker: what the app asks it to play. */
    class Earbud {
        val heard = ByteArrayOutputStream()

        @Subscribe(threadMode = ThreadMode.POSTING)
        @Suppress("UNCHECKED_CAST")
        fun onEvent(event: Map<String, Any>) {
            // The bus delivers every Map event here, so anything that is not a play event is
            // ignored.
            if (event["BLE_EVENT_NAME_KEY"] != "BLE_EVENT_NAME_PLAY") return
            // The begin and end callbacks get the same task id around the write, as a speaker that
            // plays instantly would.
            val id = event["BLE_EVENT_PLAY_TASKID_KEY"] as Long
            (event["BLE_EVENT_PLAY_BEGINCALLBACK_KEY"] as java.util.function.Function<Long, Any?>).apply(id)
            // POSTING delivers on the poster's thread, while said() reads from the test thread, so
            // both lock heard.
            synchronized(heard) { heard.write(event["BLE_EVENT_PLAY_SOUND_KEY"] as ByteArray) }
            (event["BLE_EVENT_PLAY_ENDCALLBACK_KEY"] as java.util.function.Function<Long, Any?>).apply(id)
        }

        fun said(): String = synchronized(heard) {
            val pcm = heard.toByteArray()
            // Samples are 16-bit little-endian and the low byte is masked to stop sign extension;
            // bytes 0x34, 0x12 give 0x1234, and an odd trailing byte is dropped.
            val shorts = ShortArray(pcm.size / 2) { ((pcm[2 * it + 1].toInt() shl 8) or (pcm[2 * it].toInt() and 0xff)).toShort() }
            ToneVoice.hear(shorts, shorts.size)
        }
    }

    @Before
    fun engine() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        server = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        AiSpeechManager.shareInstance().create(app, "test", EngineHost(server.host(), server.port()))
    }

    @After
    fun close() {
        // The engine is destroyed before its server closes, and the microphone source is cleared
        // so the next test starts without it.
        AiSpeechManager.shareInstance().destroy()
        ShadowAudioRecord.clearSource()
        server.close()
    }

    /**
     * The order matters: language codes first, then product and mode, enterMode, startMode, and
     * finally the tap on the phone side.
     */
    private fun speakerMode(self: String, other: String): TransViewModel {
        val component = app.generatedComponent() as AppComponentImpl
        val vm = TransViewModel(
            MsgBeanRepository(component.historyDao.get() as HistoryDao),
            TranslateRepo(component.translateApiService.get() as TranslateApiService),
        )
        vm.selfCode = self
        vm.otherCode = other
        vm.setProductAndMode(TmkProductType.W3, TranslateMode.WTX_SPEAK_SIMUL)
        vm.enterMode(app)
        vm.startMode(TranslateMode.WTX_SPEAK_SIMUL)
        // the phone side's tap to speak
        vm.doOnTouchPhone(AudioChannel.Role.Other)
        return vm
    }

    @Test
    fun heardSpeechIsShownWithItsTranslationAndPlayedToTheEarbud() {
        ShadowAudioRecord.setSource(SpeechTestKit.WavMicrophone(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")))
        val earbud = Earbud()
        EventBus.getDefault().register(earbud)
        try {
            // self is es-ES and the other side is en-US, so the English file heard on the phone
            // side comes out as Spanish on the earbud.
            val vm = speakerMode("es-ES", "en-US")
            // On timeout, the failure message includes the view model's messages.
            SpeechTestKit.await({ earbud.said() == "hola mundo" }, 30000, "the translation on the earbud; messages ${vm.mMsgList}")
            val msg = vm.mMsgList.single()
            assertEquals("hello world", msg.recognizeResult.text)
            assertEquals("hola mundo", msg.translateResult.text)
            vm.stopMode()
            vm.exitMode()
        } finally {
            // Unregistering in finally keeps a failed test from leaving this subscriber on the
            // shared bus.
            EventBus.getDefault().unregister(earbud)
        }
    }
}
