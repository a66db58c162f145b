/*
 * Requests audio focus for the app using game-usage, music-content attributes and turns focus
 * changes into log lines. For transient losses it also posts an AudioFocusEvent on the event bus.
 * The singleton holds one listener, so every request registers the same callback instance. The
 * request result is only logged and is not returned to callers.
 */
package com.rendania.upup.comm.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.model.AudioFocusEvent

object SoundUtil {

    /**
     * One shared listener instance, reused by each focus request built below.
     */
    private val afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        handleFocusChange(focusChange)
    }

    private fun handleFocusChange(focusChange: Int) {
        // Both transient losses post the same event message. Permanent loss and gain are only
        // logged, and other codes are ignored.
        when(focusChange){
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                logD("音频焦点短暂的丢失：AUDIOFOCUS_LOSS_TRANSIENT")
                EventBusUtils.postEvent(AudioFocusEvent(focusChange,"音频焦点短暂的丢失"))
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                logD("音频焦点短暂的丢失：AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                EventBusUtils.postEvent(AudioFocusEvent(focusChange,"音频焦点短暂的丢失"))
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                logD("音频焦点永久的丢失：AUDIOFOCUS_LOSS")
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                logD("音频焦点获取到了：AUDIOFOCUS_GAIN")
            }
        }
    }

    /**
     * Builds a fresh request each call. Because delayed gain is accepted, the result can be
     * AUDIOFOCUS_REQUEST_DELAYED, with focus later arriving through the listener as
     * AUDIOFOCUS_GAIN.
     */
    fun requestAudioFocus() {
        val audioManager =
            BaseApp.context().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        /**
         * Android 17 上，后台应用申请音频焦点需有可见页面或 WIU 前台服务，
         * 否则返回 AUDIOFOCUS_REQUEST_FAILED。
         */
        val focusRequest = AudioFocusRequest.
                Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(afChangeListener)
                .build()
        val requestAudioFocus = audioManager.requestAudioFocus(focusRequest)
        // Failure is only logged, and the caller gets no indication of it.
        if (requestAudioFocus == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            logD("requestAudioFocus failed AUDIOFOCUS_REQUEST_FAILED（Android 17 后台需可见页或 WIU 前台服务）")
        } else {
            logD("requestAudioFocus result=$requestAudioFocus")
        }
    }
}
