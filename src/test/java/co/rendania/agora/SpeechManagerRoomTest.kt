/*
 * Robolectric tests that drive SpeechManager against one LingCastServer shared across the class.
 * Each test creates an engine with a fresh Room callback, then waits on that Room's flags and
 * lists. setUp records all AudioTrack output into played; tearDown closes the channel and engine
 * and stops recording.
 */
package co.rendania.agora

import android.app.Application
import co.rendania.agora.LingCastKit.Room
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.net.model.CreateDialogReq
import co.rendania.speech.SpeechTestKit
import co.rendania.speech.utils.BytesTrans
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.shadows.ShadowAudioTrack
import stubs.lingcast.LingCastServer
import stubs.speech.ToneVoice

/**
 * The room-based simultaneous mode as the W4 screens drive SpeechManager: a LingCast room for two
 * languages, speech pushed in, the room's recognition and translation back, and its TTS played.
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class SpeechManagerRoomTest {
    private lateinit var app: Application
    /**
     * AudioTrack writes reach this buffer through the listener, and the test thread reads it, so
     * both sides lock on played.
     */
    private val played = ByteArrayOutputStream()
    private val playback = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ ->
        synchronized(played) { played.write(data, 0, data.size) }
    }

    companion object {
        /** One service for the process: the app's LingCast client keeps the first URL it is given. */
        private val server by lazy { LingCastServer() }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The listener is added before SpeechManager is initialised, so no TTS output is missed.
        ShadowAudioTrack.addAudioDataListener(playback)
        LingCastKit.initSpeechManager(app, server)
    }

    @After
    fun tearDown() {
        // Leaving the channel before destroying the engine makes sure no room is left open for the
        // next test in the process.
        SpeechManager.leaveChannel()
        SpeechManager.destroyEngine()
        ShadowAudioTrack.removeAudioDataListener(playback)
    }

    private fun dialog(left: String, right: String) = CreateDialogReq(
        locale_list = listOf(CreateDialogReq.LocaleItem("left", left), CreateDialogReq.LocaleItem("right", right))
    )

    @Test
    fun speechInARoomIsTranslatedAndTheRoomsTtsIsPlayed() {
        val room = Room()
        SpeechManager.createEngine(false, 16000, 2, TransModeType.ONE_TO_ONE, room, false)
        // createDialog returns null when the dialog is refused, as the second test shows, so here
        // it must succeed.
        val created = runBlocking { SpeechManager.createDialog("simul", dialog("zh-CN", "en-US")) }!!
        SpeechTestKit.await({ room.connected }, 30000, "the room to connect; errors ${room.errors}")
        assertEquals(created.room_no, SpeechManager.room_no)

        // The right earbud speaks English; the left one is quiet. 10 ms stereo frames.
        val mono = BytesTrans.getInstance().Bytes2Shorts(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav"))
        // At 16000 Hz, 160 samples are 10 ms. The loop stops before the last 160 samples: for 1000
        // samples, frames start at 0 through 800 and the remaining 40 are dropped.
        for (at in 0 until mono.size - 160 step 160) {
            val stereo = ShortArray(320)
            // Stereo is interleaved: odd slots are the right channel, and the even (left) slots
            // stay zero.
            for (i in 0 until 160) stereo[2 * i + 1] = mono[at + i]
            SpeechManager.pushData(BytesTrans.getInstance().Shorts2Bytes(stereo), 16000, 2)
        }

        // Translation and playback arrive separately, so the wait ends only when both have been
        // seen.
        SpeechTestKit.await({ room.translated.isNotEmpty() && played.size() > 0 }, 20000, "the room's translation and TTS")
        assertEquals("hello world", room.recognized[0].text)
        assertEquals("en-US", room.recognized[0].locale)
        // Translations are keyed by target locale, here the left earbud's language.
        assertEquals("你好世界", room.translated[0].translations["zh-CN"]!!.text)
        val tts = BytesTrans.getInstance().Bytes2Shorts(synchronized(played) { played.toByteArray() })
        assertEquals("你好世界", ToneVoice.hear(tts, tts.size))
        assertTrue(room.errors.isEmpty())
    }

    @Test
    fun aRoomTheServiceRefusesReachesTheCallback() {
        val room = Room()
        SpeechManager.createEngine(false, 16000, 2, TransModeType.ONE_TO_ONE, room, false)
        // The service refuses the zh-CN/ko-KR pair. createDialog gives null, and the refusal
        // reaches room.errors as code 40002.
        val created = runBlocking { SpeechManager.createDialog("simul", dialog("zh-CN", "ko-KR")) }
        assertNull(created)
        SpeechTestKit.await({ room.errors.isNotEmpty() }, 5000, "the error")
        assertEquals(40002, room.errors[0].code)
    }

    @Test
    fun anExpiredTokenReachesTheCallback() {
        val room = Room()
        SpeechManager.createEngine(false, 16000, 2, TransModeType.ONE_TO_ONE, room, false)
        SpeechManager.setAppToken("stale-token")
        // Expiring the token on the server after setting it makes the next request fail with an
        // expired token.
        server.expire("stale-token")
        assertNull(runBlocking { SpeechManager.createDialog("simul", dialog("zh-CN", "en-US")) })
        // This is checked without waiting, so onTokenExpired must have fired before createDialog
        // returned.
        assertTrue(room.tokenExpired)
    }
}
