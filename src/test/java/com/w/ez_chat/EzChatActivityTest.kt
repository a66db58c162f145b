/*
 * The tests run with a plain Application, so setUp prepares by hand what the tests need. It grants
 * the microphone permission, sets up MMKV, starts the backend, points the AIGC base URL at it and
 * stores a fresh guest token. It then starts a SpeechServer and creates AiSpeechManager with that
 * server's host and port. tearDown destroys the manager before closing the server it is connected
 * to.
 */
package com.w.ez_chat

import android.Manifest
import android.app.Application
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.SpeechTestKit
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
import stubs.backend.BackendServer
import stubs.speech.SpeechServer
import utils.ChatErrorHandler

/**
 * The AI conversation practice against the backend stand-in's chat service and the speech
 * stand-in: a refused reply (a turn from the app's start is AiTabJobsTest's chat-scene test), and
 * the crash handler that was in place kept when the page is opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EzChatActivityTest {
    /**
     * A new SpeechServer is created in each setUp, so every test has its own server.
     */
    private lateinit var speech: SpeechServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        SpUtils.initMMKV(app)
        val base = BackendServer.start()
        SpUtils.putString("BASE_AIGC_URL", base + "aigc/v2")
        // The token comes from a real guest login, so requests are accepted unless a test
        // overwrites it.
        TokenManager.accessToken = guestToken(base)
        speech = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        AiSpeechManager.shareInstance().create(app, "test", EngineHost(speech.host(), speech.port()))
    }

    @After
    fun tearDown() {
        AiSpeechManager.shareInstance().destroy()
        speech.close()
    }

    private fun guestToken(base: String): String {
        // System.nanoTime makes the login_id differ on each call, so every test logs in as a new
        // guest.
        val body = """{"login_id":"ez-${System.nanoTime()}"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(base + "auth/guest/login").post(body).build()).execute().use {
            // The token is the Authorization header without its "Bearer " prefix; the !! fails the
            // test at once if the header is missing.
            return it.header("Authorization")!!.removePrefix("Bearer ").trim()
        }
    }

    @Test
    fun aRefusedReplyTurnsTheWaitingBubbleIntoTheErrorBubble() {
        // This replaces the valid token from setUp, so the backend refuses the chat request.
        TokenManager.accessToken = "expired"
        val activity = Robolectric.buildActivity(EzChatActivity::class.java).setup().get()
        // A lambda is used so that each call reads the adapter's current list, because the items
        // may be replaced while the test waits.
        val items = { activity.chatAdapter!!.items!! }

        // Waits up to 30000 ms for the first bubble to become the error type; the label names the
        // condition if the wait fails.
        SpeechTestKit.await({ items().firstOrNull()?.chatType == Enums.EnumMsgType.Err.toString() }, 30000, "the error bubble")
        assertEquals(activity.getString(R.string.ez_app_26), items()[0].message)
        // After the error the presenter allows speaking again, so the user is not left stuck
        // waiting.
        assertTrue(activity.mPresenter.isCanSpeak())
    }

    @Test
    fun aSecondOpeningKeepsTheCrashHandlerThatWasInPlace() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val handed = mutableListOf<Throwable>()
        // The recording handler is installed before either opening, so it is the handler that was
        // in place.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handed += e }
        try {
            Robolectric.buildActivity(EzChatActivity::class.java).setup()
            Robolectric.buildActivity(EzChatActivity::class.java).setup()
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            assertTrue(handler is ChatErrorHandler)
            val crash = IllegalStateException("crash")
            // The crash reaches the recording handler exactly once, so the second opening kept the
            // original handler behind ChatErrorHandler and did not chain another one.
            handler!!.uncaughtException(Thread.currentThread(), crash)
            assertEquals(listOf(crash), handed)
        } finally {
            // The previous handler is restored even on failure, so later tests run with the
            // default crash handling.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
