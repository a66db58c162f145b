/*
 * Declares the engine lifecycle contract: create an engine from a Config, then join and leave a
 * channel on it.
 */
package co.rendania.agora.speech.interf

import co.rendania.agora.speech.Config
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.RtcEngine

interface AgoraService {
    fun createEngine(config: Config): RtcEngine
    fun joinChannel(token: String, channelId: String, uid: Int, options: ChannelMediaOptions)
    fun leaveChannel()
}
