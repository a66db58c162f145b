/*
 * Runs a teach mode that records from one connected W4Pro headset and feeds its audio into the
 * speech channel keyed by that device's address. startMode first calls initMode, which adds one
 * Self-role channel per connected W4Pro device. It then starts the base mode and turns speech
 * synthesis off. startRecording picks a device, and switchTo starts the headset recorder, enables
 * only that device's channel and forwards only frames carrying its key. pauseAll stops the
 * recorder, and exitMode stops every connected W4Pro device before the base exit.
 */
package co.rendania.module_translate.tools

import android.annotation.SuppressLint

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.recorder.AudioRecorderBase

import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.SpUtils

@SuppressLint("MissingPermission")
class W4AITeachModeUtil: BaseWSeriesModeUtil() {

    override var needSoundFocus = false

    private val TAG = "W4AITeachModeUtil"

    /**
     * The threshold is fixed once at construction. In debug status the default is scaled by the
     * stored factor and truncated; for example, a default of 1000 with a factor of 1.5 gives 1500.
     * Otherwise the default is used unchanged.
     */
    init {
        val vadEnergy: Long = if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat("LISTEN_VAD_ENERGY", 1f)).toLong()
        } else {
            AudioChannel.defalutMinVadEnergy
        }
        minVadEnergy = vadEnergy
    }

    /**
     * Called with the key on every accepted frame, not only when the key changes.
     */
    var recordingKeyChangeCallback: ((String) -> Unit)? = null

    /**
     * Holds the last key seen in onRecording; it is used only to log once per key change.
     */
    private var recordingKey = ""
    private fun switchTo(currentKey: String, recorder: String) {
        logD("switchTo key = $currentKey, recorder = $recorder")
        val options = HashMap<String, Any>()
        options["canRecordWhenSpeaking"] = true
        options["recordWriteToFile"] = true
        RecordManager.shareInstance()
            .start2(
                recorder,
                options,
                object : AudioRecorderBase.Listener {
                    override fun onSuccess() {}
                    override fun onError(reason: String) {
                        logE("onError reason = $reason", TAG)
                    }

                    override fun onRecording(
                        key: String,
                        channel: Int,
                        data: ShortArray,
                        needVad: Boolean,
                        isVoice: Boolean?
                    ) {
                        //只处理当前通道的录音数据
                        if (key != currentKey) return
                        // Updating only on change keeps this log to one line per switch instead of
                        // one per frame.
                        if (recordingKey != key) {
                            logD("onRecording key = $key, channel = $channel, data = ${data.size}", TAG)
                            recordingKey = key
                        }
                        recordingKeyChangeCallback?.invoke(key)
                        // Data reaches every channel whose key matches. If initMode has not run
                        // for this device, nothing matches and the frame is dropped.
                        AiSpeechManager.shareInstance().audioChannels.forEach { audioChannel ->
                            if (audioChannel.key == currentKey) {
                                logD("write data", TAG)
                                audioChannel.write(data)
                            }
                        }
                    }
                })
        // These run after the recorder starts. Every channel is disabled, then only the current
        // device's channel is enabled, so no other channel stays active.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
        AiSpeechManager.shareInstance().enableAudioChannel(currentKey)
        logD("switchTo channel info = ${AiSpeechManager.shareInstance().audioChannels.toList()}", TAG)
    }

    fun startRecording() {
        val list = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        // Prefers the Host bud of a TWS pair and falls back to the first W4Pro device. With no
        // device connected, only an error is logged and nothing records.
        val recordingBlePeripheral = list.firstOrNull { it.twsRole == W4ProBleDevice.TwsRole.Host } ?: list.firstOrNull()
        logD(
            "startRecording twsRole = ${recordingBlePeripheral?.twsRole},mac = ${recordingBlePeripheral?.mac},role = ${recordingBlePeripheral?.role}",
            TAG
        )
        if (recordingBlePeripheral != null) {
            // The device address is the key initMode gives that device's channel, which lets
            // frames and channel match.
            switchTo(recordingBlePeripheral.address, ISpeechConstant.RECORDER.HEADSET.toString())
        } else {
            logE("startRecording recordingBlePeripheral is null",TAG)
        }
    }

    override fun startMode(listener: AiSpeechManager.Listener) {
        // Channels are added before the base startMode runs, and synthesis is disabled afterwards.
        initMode(selfCode, otherCode)
        super.startMode(selfCode, otherCode, listener)
        //取消语音合成
        AiSpeechManager.shareInstance().setSynthesizeDisabled(true)
    }

    fun initMode(selfCode: String, otherCode: String) {
        val list = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        // Every device gets the Self role, both on the device itself and in its channel options.
        list.forEach {
            val role = AudioChannel.Role.Self
            it.workRole = role.toString()
            val earBudsChannelOptions = hashMapOf<String, Any>(
                "key" to it.address,
                "srcCode" to selfCode,
                "dstCode" to otherCode,
                "role" to role.toString(),
                "recorder" to ISpeechConstant.RECORDER.HEADSET.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.A2DP_HEADSET.toString(),
                "minVadEnergy" to minVadEnergy,
                "vadBegin" to 16,
                "vadEnd" to 60,
                "writeToFile" to false,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
            )
            logD("W4AITeachModeUtil initMode earBudsChannelOptions = $earBudsChannelOptions",TAG)
            AiSpeechManager.shareInstance().apply {
                addChannel(earBudsChannelOptions)
            }
        }
    }


    fun pauseAll() {
        logD("pauseAll...",TAG)
        // Only the recorder stops; channels remain, so startRecording can resume.
        RecordManager.shareInstance().stop2()
    }

    override fun exitMode() {
        // Each connected W4Pro device is stopped before the base class exits.
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            it.apply {
                this.stopMode()
            }
        }
        super.exitMode()
    }
}
