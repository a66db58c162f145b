package co.rendania.agora

import android.app.Application
import co.rendania.agora.common.enums.TmkProjectType
import co.rendania.agora.common.models.BusinessParams
import co.rendania.agora.common.models.LingCastHeaderParams
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.net.model.SpeechMessage
import co.rendania.agora.speech.Config
import co.rendania.agora.speech.interf.SpeechCallback
import java.util.concurrent.CopyOnWriteArrayList
import stubs.lingcast.LingCastServer

/** The LingCast rooms on their stand-in, as the W4 modes drive SpeechManager: its set-up and a room's callback. */
object LingCastKit {
    /** What a room sent: its connection, recognitions, translations and errors. */
    class Room : SpeechCallback {
        @Volatile var connected = false
        @Volatile var tokenExpired = false
        val recognized = CopyOnWriteArrayList<SpeechMessage>()
        val translated = CopyOnWriteArrayList<SpeechMessage>()
        val errors = CopyOnWriteArrayList<SpeechError>()
        override fun onSuccess() { connected = true }
        override fun onError(msg: SpeechError) { errors.add(msg) }
        override fun onRecognize(msg: SpeechMessage) { recognized.add(msg) }
        override fun onTranslate(msg: SpeechMessage) { translated.add(msg) }
        override fun onTokenExpired() { tokenExpired = true }
    }

    /** SpeechManager and its engine on the [server] for a W4 Pro dialog. */
    fun initSpeechManager(app: Application, server: LingCastServer) {
        SpeechManager.init(
            app,
            server.baseUrl(),
            BusinessParams(TmkProjectType.RENDANIA_APP, server.baseUrl(), "business-token"),
            LingCastParams(enableLogToFile = false, customLogFileDir = app.cacheDir.absolutePath + "/lingcast/"),
            LingCastHeaderParams("w4_pro", "dialog", "1.0", "1", "SN1")
        )
        SpeechManager.initEngine(Config.Builder(app).appId("lingcast").build())
    }
}
