package com.w.ez_chat

import android.Manifest
import android.app.Application
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.SpeechTestKit
import co.rendania.speech.utils.BytesTrans
import co.rendania.speech.EngineHost
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.net.helper.TokenManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioTrack
import stubs.backend.BackendServer
import stubs.speech.SpeechServer
import stubs.speech.ToneVoice
import java.io.ByteArrayOutputStream
import java.util.Locale

/**
 * The AI conversation practice against the backend stand-in's chat service and the speech
 * stand-in: a Chinese speaker practises English in the free-chat scene.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EzChatActivityTest {
    private lateinit var speech: SpeechServer
    private val played = ByteArrayOutputStream()
    private val playback = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ ->
        synchronized(played) { played.write(data, 0, data.size) }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        SpUtils.initMMKV(app)
        val base = BackendServer.start()
        SpUtils.putString("BASE_AIGC_URL", base + "aigc/v2")
        TokenManager.accessToken = guestToken(base)
        speech = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        AiSpeechManager.shareInstance().create(app, "test", EngineHost(speech.host(), speech.port()))
        ShadowAudioTrack.addAudioDataListener(playback)
    }

    @After
    fun tearDown() {
        AiSpeechManager.shareInstance().destroy()
        ShadowAudioTrack.removeAudioDataListener(playback)
        speech.close()
    }

    private fun guestToken(base: String): String {
        val body = """{"login_id":"ez-${System.nanoTime()}"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(base + "auth/guest/login").post(body).build()).execute().use {
            return it.header("Authorization")!!.removePrefix("Bearer ").trim()
        }
    }

    private fun heard(): String = synchronized(played) {
        val pcm = BytesTrans.getInstance().Bytes2Shorts(played.toByteArray())
        ToneVoice.hear(pcm, pcm.size)
    }

    @Test
    fun aSceneTurnIsAnsweredTranslatedAndSpoken() {
        val activity = Robolectric.buildActivity(EzChatActivity::class.java).setup().get()
        val items = { activity.chatAdapter!!.items!! }

        // The scene opens with the partner's question, in English, translated into Chinese and spoken.
        SpeechTestKit.await({ items().firstOrNull()?.translateMessage?.isNotEmpty() == true }, 30000, "the opening line")
        val opener = items()[0]
        assertEquals(Enums.EnumMsgType.A.toString(), opener.chatType)
        assertEquals("hello what do you want to talk about today", opener.message)
        assertTrue(opener.translateMessage, opener.translateMessage!!.startsWith("你好"))
        SpeechTestKit.await({ heard() == opener.message }, 30000, "the opening line spoken")

        // The user's answer gets the partner's reply, with its translation.
        synchronized(played) { played.reset() }
        activity.resultAsr("I want coffee")
        SpeechTestKit.await({ items().size == 3 && items()[2].translateMessage?.isNotEmpty() == true }, 30000, "the reply")
        assertEquals(Enums.EnumMsgType.Q.toString(), items()[1].chatType)
        val reply = items()[2]
        assertEquals(Enums.EnumMsgType.A.toString(), reply.chatType)
        assertTrue(reply.message, reply.message!!.startsWith("I want coffee?"))
        assertTrue(reply.translateMessage, reply.translateMessage!!.contains("咖啡"))
        SpeechTestKit.await({ heard() == reply.message }, 30000, "the reply spoken")
    }

    @Test
    fun aRefusedReplyTurnsTheWaitingBubbleIntoTheErrorBubble() {
        TokenManager.accessToken = "expired"
        val activity = Robolectric.buildActivity(EzChatActivity::class.java).setup().get()
        val items = { activity.chatAdapter!!.items!! }

        SpeechTestKit.await({ items().firstOrNull()?.chatType == Enums.EnumMsgType.Err.toString() }, 30000, "the error bubble")
        assertEquals(activity.getString(R.string.ez_app_26), items()[0].message)
        assertTrue(activity.mPresenter.isCanSpeak())
    }
}
