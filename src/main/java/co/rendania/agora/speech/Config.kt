/*
 * Packs the app ID, channel profile, audio scenario and area code set on the nested builder into
 * an RtcEngineConfig, and points its log file at the path from AgoraLogPathUtil. The event handler
 * is not part of the builder and is attached afterwards with setHandler.
 */
package co.rendania.agora.speech

import android.content.Context

import co.rendania.agora.common.utils.AgoraLogPathUtil

import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngineConfig

class Config private constructor(
    context: Context,
    appId: String,
    channelProfile: Int,
    audioScenario: Int,
    areaCode: Int,
) : RtcEngineConfig() {

    /**
     * Call this on the built Config to set the engine's event handler, since build() leaves it
     * unset.
     */
    fun setHandler(eventHandler: IRtcEngineEventHandler) {
        mEventHandler = eventHandler
    }

    data class Builder(
        private val context: Context
    ) {

        private var appId: String = "YOUR_AGORA_APP_ID"
        private var channelProfile: Int = 1
        private var audioScenario: Int = 10
        private var areaCode: Int = -1

        fun appId(appId: String) = apply { this.appId = appId }

        fun channelProfile(channelProfile: Int) = apply { this.channelProfile = channelProfile }

        fun areaCode(areaCode: Int) = apply { this.areaCode = areaCode }

        fun audioScenario(audioScenario: Int) = apply { this.audioScenario = audioScenario }

        /**
         * Each call returns a new Config holding the builder's current values; later setter calls
         * do not change configs that were already built.
         */
        fun build() = Config(context, appId, channelProfile, audioScenario, areaCode)
    }

    init {
        mContext = context
        mAppId = appId
        mChannelProfile = channelProfile
        mAudioScenario = audioScenario
        mAreaCode = areaCode
        mLogConfig = RtcEngineConfig.LogConfig().apply { filePath = AgoraLogPathUtil.rtcLogFile() }
    }
}
