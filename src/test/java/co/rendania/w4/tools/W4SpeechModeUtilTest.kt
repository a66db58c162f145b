/*
 * Runs W4SpeechModeUtil against a LingCast server stub and checks how it builds the IxleFen engine
 * policy. Each test first sets up MMKV storage and binds the speech manager to the shared server.
 * tearDown stops pulling, leaves the channel and destroys the engine, so every test starts with no
 * room. The session test enters the mode, starts it, waits for the room and collects pulled frames
 * into a shared buffer. It then pushes PCM and checks recognition, translation, pulled speech and
 * that the room is left.
 */
package co.rendania.w4.tools

import android.app.Application
import co.rendania.agora.SpeechManager
import co.rendania.agora.LingCastKit
import co.rendania.agora.LingCastKit.Room
import co.rendania.agora.common.enums.TransModeType
import co.rendania.speech.SpeechTestKit
import co.rendania.speech.utils.BytesTrans
import co.rendania.w4.PullAudioFrameManager
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.utils.IxleFenAiModelPrefs
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import stubs.lingcast.LingCastServer
import stubs.speech.ToneVoice

/**
 * The LingCast side of the W4 modes as the mode view models drive it: the room for the user's and
 * the other party's languages, the earbuds' audio pushed in, the room's translation back and its
 * speech pulled from the engine for the earbuds; and the engine policy an IxleFen mode asks for.
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class W4SpeechModeUtilTest {
    private lateinit var app: Application
    /**
     * The pull callback writes to this buffer and pulledShorts reads it, so both sides lock on the
     * buffer.
     */
    private val pulled = ByteArrayOutputStream()

    companion object {
        // A lazy property in the companion makes one server, on first use, that every test in this
        // class shares.
        private val server by lazy { LingCastServer() }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        SpUtils.initMMKV(app)
        LingCastKit.initSpeechManager(app, server)
    }

    @After
    fun tearDown() {
        // Pulling stops before the engine is destroyed, because the puller was started on
        // SpeechManager.engine.
        PullAudioFrameManager.stop()
        SpeechManager.leaveChannel()
        SpeechManager.destroyEngine()
    }

    @Test
    fun theUsersEarbudIsTranslatedAndTheRoomsSpeechIsPulledForTheEarbuds() {
        val room = Room()
        val util = W4SpeechModeUtil()
        // channelCount 2 matches the 2 channels given to the pull start and the two arrays passed
        // to each pushAudioData call.
        util.enter1v1Mode(channelCount = 2, transModeType = TransModeType.ONE_TO_ONE, listener = room)
        runBlocking {
            // startMode is a suspend call, so runBlocking waits for it. en-US and zh-CN are the
            // user's and the other party's languages, as the assertions below expect.
            util.startMode(
                "one_to_one", "translate_speech_to_speech", "en-US", "zh-CN", "", "W4 Pro",
                TranslateMode.W4_PRO_DUPLEX_SIMUL.modeName
            )
        }
        // Waits up to 30 s and puts the room's errors in the failure message.
        SpeechTestKit.await({ room.connected }, 30000, "the room to connect; errors ${room.errors}")
        // The callback is set before start so that no pulled frame is lost.
        PullAudioFrameManager.setDataCallBack(object : PullAudioFrameManager.LcDataCallback {
            override fun onLcPullData(pullDataArray: ByteArray) {
                synchronized(pulled) { pulled.write(pullDataArray) }
            }
        })
        // At 16000 samples per second, each 160-sample chunk pushed below lasts 10 ms.
        PullAudioFrameManager.start(SpeechManager.engine!!, 20, 16000, 2, false)

        // The right channel carries the user: English, 10 ms at a time; the other party is quiet.
        val speech = BytesTrans.getInstance().Bytes2Shorts(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav"))
        // The range stops short of size - 160, so a partial tail is never pushed. With 500
        // samples, chunks start at 0, 160 and 320, and the last 20 samples are dropped. With 480
        // samples, only 0 and 160 are pushed.
        for (at in 0 until speech.size - 160 step 160) {
            util.pushAudioData(ShortArray(160), speech.copyOfRange(at, at + 160))
        }

        SpeechTestKit.await({ room.translated.isNotEmpty() }, 20000, "the translation; heard ${room.recognized}")
        // Pulled silence is all zeros, so any nonzero sample shows that the room's speech came
        // through.
        SpeechTestKit.await({ pulledShorts().any { it.toInt() != 0 } }, 30000, "the room's speech pulled for the earbuds")
        assertEquals("hello world", room.recognized[0].text)
        assertEquals("en-US", room.recognized[0].locale)
        // translations is keyed by target locale; if zh-CN is missing, !! fails the test.
        assertEquals("你好世界", room.translated[0].translations["zh-CN"]!!.text)
        assertTrue(room.errors.isEmpty())

        util.exit1v1Mode()
        // Leaving the room empties room_no.
        assertEquals("", SpeechManager.room_no)
    }

    /**
     * The bytes are copied under the lock so the callback can keep writing while they are
     * converted.
     */
    private fun pulledShorts(): ShortArray =
        BytesTrans.getInstance().Bytes2Shorts(synchronized(pulled) { pulled.toByteArray() })

    @Test
    fun ixleFenRefinesOnlyWhereTheModeAllowsItAndItsAiSettingIsOn() {
        // The AI setting is stored per mode name.
        IxleFenAiModelPrefs.setEnabled("face_to_face", true)
        IxleFenAiModelPrefs.setEnabled("listen", false)
        // The first argument says whether the mode may refine. When it may and the setting is on,
        // both ids come back joined by a comma, REFINE first.
        assertEquals(
            "${EnginePolicyId.REFINE},${EnginePolicyId.ACCURATE}",
            W4SpeechModeUtil.buildIxleFenEnginePolicyId(true, "face_to_face")
        )
        assertEquals(EnginePolicyId.ACCURATE, W4SpeechModeUtil.buildIxleFenEnginePolicyId(true, "listen"))
        // Calls and media never refine, whatever the setting.
        IxleFenAiModelPrefs.setEnabled("call", true)
        // false gives ACCURATE alone even though the call setting is on.
        assertEquals(EnginePolicyId.ACCURATE, W4SpeechModeUtil.buildIxleFenEnginePolicyId(false, "call"))
    }
}
