/*
 * Runs dual-earbud simultaneous interpretation through one AI speech channel keyed PHONE, which is
 * fed by the phone recorder. initMode must run first: it starts the base mode and adds the PHONE
 * channel. applySide and resetPhoneChannelVad look that channel up and silently do nothing if it
 * is absent. startMode then opens the recorder and sends each buffer either to SpeechManager as a
 * stereo upload shaped by uploadSide or into the speech channels, choosing by the offline flag.
 * exitMode stops connected W4 Pro earbuds before the base teardown.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import co.rendania.agora.SpeechManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.recorder.AudioRecorderBase

import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.manager.HistoryRecordManager
import com.rendania.upup.comm.service.trans.TransServiceImplWrap

class DualEarbudsModeUtil : ModeUtil() {
    private val TAG = "DualEarbudsModeUtil"

    override var needSoundFocus: Boolean = false

    /**
     * The VAD threshold is scaled only when the debug flag is stored. For example, a default of
     * 200 with factor 0.75 gives 150, and toLong drops any fraction.
     */
    init {
        modeDesc = ModeUtil.ModeDesc.SimultaneousInterpretationMode
        val defaultEnergy = AudioChannel.defalutMinVadEnergy
        if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            val factor = SpUtils.getFloat("LISTEN_VAD_ENERGY", 1.0f)
            minVadEnergy = (defaultEnergy * factor).toLong()
        } else {
            minVadEnergy = defaultEnergy
        }
    }

    /**
     * 当前采集上传的声道。
     */
    var uploadSide: DualEarbudsSide = DualEarbudsSide.LEFT

    /**
     * LEFT repeats initMode's setup: other to self, role Other, BLE speaker. RIGHT swaps the
     * languages, takes role Self and plays on the phone speaker. Echo is off either way.
     */
    fun applySide(side: DualEarbudsSide, selfCode: String, otherCode: String) {
        // This is set before the lookup, so the stereo upload follows the new side even when no
        // PHONE channel exists yet.
        uploadSide = side
        val ch = AiSpeechManager.shareInstance().audioChannels.firstOrNull { it.key == PHONE_CHANNEL_NAME } ?: return
        when (side) {
            DualEarbudsSide.LEFT -> {
                ch.srcCode = otherCode
                ch.dstCode = selfCode
                ch.role = AudioChannel.Role.Other.toString()
                ch.setSpeaker(ISpeechConstant.SPEAKER.BLE.toString())
                ch.setCanHearEcho(false)
            }
            DualEarbudsSide.RIGHT -> {
                ch.srcCode = selfCode
                ch.dstCode = otherCode
                ch.role = AudioChannel.Role.Self.toString()
                ch.setSpeaker(ISpeechConstant.SPEAKER.PHONE.toString())
                ch.setCanHearEcho(false)
            }
        }
        logD(
            "$TAG applySide side=$side src=${ch.srcCode} dst=${ch.dstCode} role=${ch.role} speaker=${ch.speaker}",
        )
    }

    /**
     * Only connected devices that are W4ProBleDevice get stopMode, and the base exit runs after
     * them.
     */
    override fun exitMode() {
        TmkBleManager.getConnectedDevices().mapNotNull { it as? W4ProBleDevice }.forEach {
            it.stopMode()
        }
        super.exitMode()
    }

    /**
     * The base startMode runs before the channel is added. The channel always starts in the LEFT
     * configuration, whatever uploadSide holds.
     */
    fun initMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)
        // PHONE 录音通道：src 为对方语言，dst 为本方语言
        val phoneChannelOptions = hashMapOf<String, Any>(
            "key" to PHONE_CHANNEL_NAME,
            "srcCode" to otherCode,
            "dstCode" to selfCode,
            "role" to AudioChannel.Role.Other.toString(),
            "recorder" to ISpeechConstant.RECORDER.PHONE.toString(),
            "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
            "minVadEnergy" to minVadEnergy,
            "writeToFile" to false,
            "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
        )
        logD("$TAG initMode phoneChannelOptions = $phoneChannelOptions")
        AiSpeechManager.shareInstance().addChannel(phoneChannelOptions)
    }

    /**
     * 强制复位 PHONE 通道的 VAD 状态。
     */
    fun resetPhoneChannelVad() {
        // When initMode has not added the channel, nothing happens; otherwise the VAD state is
        // cleared, then the channel is marked untriggered.
        val phoneChannel = AiSpeechManager.shareInstance().audioChannels.firstOrNull { it.key == PHONE_CHANNEL_NAME } ?: return
        logD(
            "$TAG resetPhoneChannelVad key=${phoneChannel.key} session=${phoneChannel.getCurPickSession()}",
        )
        phoneChannel.forceResetVadState()
        phoneChannel.setUnTriggered()
    }

    fun startMode() {
        val recorderOptions = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile
        )
        RecordManager.shareInstance().start2(
            ISpeechConstant.RECORDER.PHONE.toString(), recorderOptions,
            object : AudioRecorderBase.Listener {
                override fun onSuccess() {
                }

                override fun onError(reason: String?) {
                }

                override fun onRecording(
                    key: String?,
                    channel: Int,
                    data: ShortArray?,
                    needVad: Boolean,
                    isVoice: Boolean?
                ) {
                    // A null buffer is dropped entirely, history included.
                    data?.let {
                        // The sink is chosen again for every buffer, so a change in offline mode
                        // takes effect mid-recording.
                        when (dualEarbudsPcmSink(TransServiceImplWrap.isOfflineMode())) {
                            DualEarbudsPcmSink.LINGCAST ->
                                SpeechManager.pushData(
                                    dualEarbudsUploadStereo(uploadSide, it).toByteArray(),
                                    16000,
                                    2,
                                )
                            DualEarbudsPcmSink.OFFLINE_CHANNEL ->
                                AiSpeechManager.shareInstance().audioChannels.forEach { audioChannel ->
                                    if (audioChannel.key == PHONE_CHANNEL_NAME) {
                                        audioChannel.write(it)
                                    } else {
                                        // Every non-PHONE channel gets silence of the same length,
                                        // so only PHONE receives the microphone audio.
                                        audioChannel.write(ShortArray(it.size) { 0 })
                                    }
                                }
                        }
                        HistoryRecordManager.inputMixData(it.toByteArray())
                    }
                }

            })
    }

    companion object {
        /**
         * This key is shared by the channel options and every lookup here, so renaming it affects
         * applySide, VAD reset and routing together.
         */
        val PHONE_CHANNEL_NAME = "PHONE"
    }
}
