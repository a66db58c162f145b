/*
 * Reads and sets Android stream volumes as fractions or percentages, and reports volume changes to
 * one listener through a receiver for the system volume-changed broadcast. The stream is picked
 * from the audio mode: in-call, in-communication and mode 5 select a call stream, every other mode
 * the media stream. A second, one-shot receiver waits for an A2DP disconnect before pushing the
 * current volume fraction to ModeUtil.setEarbudsVolume. Both receivers are registered on the
 * constructor's context, so unregisterReceiver must be called on the same helper to release them.
 */
package co.rendania.w4.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

import co.rendania.module_translate.tools.ModeUtil

import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE

/**
 * The context given here owns every receiver registration, so registering and unregistering must
 * go through this same instance.
 */
class VolumeChangeHelper(var context: Context) {
    /**
     * Null when the system service lookup fails; the getters then return 0.5f and the setters skip
     * their work.
     */
    private var audioManager: AudioManager? = null
    /**
     * Called with the volume fraction and the stream type from the broadcast; the second parameter
     * is named mode here but carries a stream type.
     */
    private var mVolumeChangeListener: ((percent: Float, mode: Int) -> Unit)? =null
    private var mVolumeBroadCastReceiver: VolumeBroadCastReceiver? = null
    /**
     * Non-null only while waiting for an A2DP disconnect, and cleared again by
     * unregisterA2dpStateReceiver.
     */
    private var a2dpStateReceiver: BroadcastReceiver? = null

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * A missing AudioManager counts as not connected.
     */
    private fun isA2dpConnected(): Boolean {
        return audioManager?.isBluetoothA2dpOn == true
    }

    /**
     * Picks the stream from audioMode, or from the manager's current mode when none is given, and
     * returns current over max volume; e.g. 7 of 15 gives about 0.467. The return inside run
     * leaves the whole function, so the fallback branch runs only when the manager is null.
     */
    fun getCurrentVolumePercent(audioMode: Int? = null): Float {
        return audioManager?.run {
            val mode = audioMode ?: mode
            // mode 5: call redirect
            val type = when (mode) {
                AudioManager.MODE_IN_CALL -> AudioManager.STREAM_VOICE_CALL
                // Mode 5 is grouped with the call modes, so it reads the voice-call stream rather
                // than the media stream.
                AudioManager.MODE_IN_COMMUNICATION, 5 -> AudioManager.STREAM_VOICE_CALL
                else -> AudioManager.STREAM_MUSIC
            }
            val currentVolume = getStreamVolume(type)
            val maxVolume = getStreamMaxVolume(type)
            val volumePercentage = currentVolume / maxVolume.toFloat()
            logD("getCurrentVolumePercent,current audioManager mode = ${mode},volumePercentage = ${volumePercentage}" +
                    ",currentVolume = ${currentVolume},maxVolume = ${maxVolume}")
            return volumePercentage
        } ?: kotlin.run {
            logE("audioManager is null.default return 0.5f")
            // Without an AudioManager, callers get 0.5f instead of a reading.
            return 0.5f
        }
    }

    /**
     * Same ratio as getCurrentVolumePercent, but always taken from the media stream, whatever the
     * audio mode.
     */
    fun getPhoneVolumePercent(): Float {
        return audioManager?.run {
            val currentVolume = getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val volumePercentage = currentVolume / maxVolume.toFloat()
            logD("getCurrentVolumePercent,current audioManager ,volumePercentage = ${volumePercentage}" +
                    ",currentVolume = ${currentVolume},maxVolume = ${maxVolume}")
            return volumePercentage
        } ?: kotlin.run {
            logE("audioManager is null.default return 0.5f")
            return 0.5f
        }
    }

    /**
     * Unregisters any earlier receiver first, so repeated calls leave exactly one registered and
     * the listener fires once per broadcast.
     */
    fun registerVolumeChangeListener() {
        mVolumeBroadCastReceiver?.let { context.unregisterReceiver(it) }
        mVolumeBroadCastReceiver = VolumeBroadCastReceiver()
        val filter = IntentFilter()
        filter.addAction(VOLUME_CHANGE_ACTION)
        mVolumeBroadCastReceiver?.run {
            context.registerReceiver(this, filter)
        }
    }

    /**
     * Pushes the current volume fraction to the earbuds either at once, when A2DP is already off,
     * or after A2DP reports a disconnect.
     */
    fun setEarbudsVolumeAfterA2dpOff() {
        if (!isA2dpConnected()) {
            val percent = getCurrentVolumePercent()
            logD("setEarbudsVolumeAfterA2dpOff: A2DP already off, percent=$percent")
            ModeUtil.setEarbudsVolume(percent)
            return
        }
        logD("setEarbudsVolumeAfterA2dpOff: A2DP still on, waiting for disconnect...")
        // Drops any earlier waiting receiver, so only one is pending at a time.
        unregisterA2dpStateReceiver()
        a2dpStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                if (intent?.action != android.bluetooth.BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED) return
                val state = intent.getIntExtra(android.bluetooth.BluetoothProfile.EXTRA_STATE, -1)
                // Other states, such as connecting or connected, are ignored and the receiver
                // stays registered.
                if (state == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED) {
                    // Unregistering here makes the receiver act only once.
                    unregisterA2dpStateReceiver()
                    // The volume is read 1500 ms after the disconnect broadcast, on the main
                    // thread, using whatever audio mode is current at that time.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val percent = getCurrentVolumePercent()
                        logD("setEarbudsVolumeAfterA2dpOff: A2DP disconnected, percent=$percent")
                        ModeUtil.setEarbudsVolume(percent)
                    }, 1500)
                }
            }
        }
        val filter = IntentFilter(android.bluetooth.BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        context.registerReceiver(a2dpStateReceiver, filter)
    }

    /**
     * Flag 0 sets the media stream to its maximum without showing the system volume UI.
     */
    fun setMaxSystemVolume() {
        audioManager?.run {
            setStreamVolume(
                AudioManager.STREAM_MUSIC,
                getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0
            )
        }
    }

    /**
     * Replaces any earlier listener; it is only invoked while the volume receiver is registered.
     */
    fun setOnVolumeChangeListener(listener: (percent: Float, type: Int) -> Unit) {
        this.mVolumeChangeListener = listener
    }

    /**
     * volume is a percentage from 0 to 100, scaled to the chosen stream's range and rounded up;
     * e.g. 50 with a maximum of 15 gives 7.5, stored as 8.
     */
    fun setSystemVolume(volume: Int) {
        audioManager?.run {
            // in call modes (mode 5: call redirect) the stream type 6 is used, otherwise the media stream
            val type = when (mode) {
                AudioManager.MODE_IN_CALL -> 6
                AudioManager.MODE_IN_COMMUNICATION, 5 -> 6
                else -> 3
            }
            val maxVolume = audioManager?.getStreamMaxVolume(type) ?: 0
            val finalVolume = Math.ceil(((volume.toFloat() / 100) * maxVolume).toDouble()).toFloat().toInt()
            logD("setSystemVolume type = $type volume = $volume" +
                    ",finalVolume = $finalVolume" +
                    ",audioManager mode = $mode" +
                    ",maxVolume = $maxVolume")

            // Same mode test as the type choice above; only this branch clamps to 0..max and shows
            // the system volume UI.
            if (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION || mode == 5) {
                setStreamVolume(
                    6,
                    finalVolume.coerceIn(0, maxVolume),
                    AudioManager.FLAG_SHOW_UI
                )
            } else {
                // The media branch passes finalVolume as computed, without clamping or UI.
                setStreamVolume(3, finalVolume, 0)
            }
        } ?: run {
            logE("audioManager is null.")
        }
    }

    /**
     * Exceptions from unregistering are swallowed, so calling this twice, or after the receiver
     * has already removed itself, does not throw.
     */
    fun unregisterA2dpStateReceiver() {
        a2dpStateReceiver?.let {
            try { context.unregisterReceiver(it) } catch (_: Exception) {}
            a2dpStateReceiver = null
        }
    }

    /**
     * The volume receiver is unregistered without a try block; clearing the field makes later
     * calls skip it.
     */
    fun unregisterReceiver() {
        mVolumeBroadCastReceiver?.let {
            context.unregisterReceiver(it)
            mVolumeBroadCastReceiver = null
        }
        unregisterA2dpStateReceiver()
    }

    /**
     * Inner, so it can read the outer audioManager and listener.
     */
    inner class VolumeBroadCastReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == VOLUME_CHANGE_ACTION) {
                // type: on call - call stream, on media - media stream,etc.
                val type = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1)
                val currentVolume = audioManager?.getStreamVolume(type) ?: -1
                // The fraction is the changed stream's volume over its maximum, e.g. 5 of 15 gives
                // about 0.333; the stream type comes from the broadcast extra, or -1 if it is
                // absent.
                val currentVolumePercentage = currentVolume.toFloat()/(audioManager?.getStreamMaxVolume(type))!!

                logD("音量[{${type}}]变化了${currentVolume},当前音量最大值为：${audioManager?.getStreamMaxVolume(type)},百分比 = $currentVolumePercentage")
                // The listener receives the stream type, not the audio mode.
                mVolumeChangeListener?.invoke(currentVolumePercentage, type)
            }
        }
    }
    companion object {
        /**
         * The system broadcast action and the extra key naming the changed stream;
         * VolumeBroadCastReceiver filters on this action.
         */
        const val VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
