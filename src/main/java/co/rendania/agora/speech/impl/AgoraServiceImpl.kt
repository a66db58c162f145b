/*
 * Keeps a single RtcEngine. createEngine builds it from the Config and stores it, then joinChannel
 * and leaveChannel forward to that stored engine. Until createEngine has run, both throw
 * IllegalStateException.
 */
package co.rendania.agora.speech.impl

import co.rendania.agora.speech.Config
import co.rendania.agora.speech.interf.AgoraService
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.RtcEngine

class AgoraServiceImpl : AgoraService {
    private var engine: RtcEngine? = null

    override fun createEngine(config: Config): RtcEngine {
        val engine = RtcEngine.create(config)
        // Each later call replaces this reference, so joins and leaves go to the most recently
        // created engine.
        this.engine = engine
        return engine
    }

    override fun joinChannel(token: String, channelId: String, uid: Int, options: ChannelMediaOptions) {
        engine?.let { engine ->
            engine.joinChannel(token, channelId, uid, options)
        } ?: run {
            throw IllegalStateException("Engine is not initialized")
        }
    }

    override fun leaveChannel() {
        engine?.let { engine ->
            engine.leaveChannel()
        } ?:  run {
            throw IllegalStateException("Engine is not initialized")
        }
    }
}
