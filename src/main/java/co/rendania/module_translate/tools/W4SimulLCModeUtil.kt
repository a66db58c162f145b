/*
 * Runs simultaneous-interpretation mode on connected W4ProBleDevice earbuds. It registers one
 * speech channel per earbud, switches their firmware to simul mode, and routes the recorded BLE
 * audio. initMode sets up channels and firmware first; then startMode starts or resumes the BLE
 * recorder, stopMode pauses or stops it, and exitMode stops devices and resets state. Offline mode
 * sends audio only to history mixing, while online mode uses RecordManager's dual recorder to feed
 * AiSpeechManager channels and the two callbacks. isLCRecorderStart is shared by startMode,
 * stopMode and exitMode to choose between a fresh start and a resume.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.recorder.AudioRecorderBase
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.manager.HistoryRecordManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Simultaneous-interpretation mode for W4 Pro earbuds, built on BaseWSeriesModeUtil; it picks its
 * VAD energy threshold when constructed.
 */
class W4SimulLCModeUtil : BaseWSeriesModeUtil() {

    init {
        modeDesc = ModeDesc.SimultaneousInterpretationMode
        // With the debug flag set, the default threshold is multiplied by a stored float factor
        // and truncated by toLong. For example, factor 1.5 on a default of 3 gives 4.5, which
        // truncates to 4. Without the flag the default is used unchanged.
        minVadEnergy = if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            (SpUtils.getFloat("SIMUL_VAD_ENERGY", 1.0f) * AudioChannel.defalutMinVadEnergy).toLong()
        } else {
            AudioChannel.defalutMinVadEnergy
        }
    }

    /**
     * Swaps direction on every channel. A channel with src=selfCode and dst=otherCode becomes
     * src=otherCode and dst=selfCode. Any srcCode other than selfCode becomes selfCode, and any
     * dstCode other than otherCode becomes otherCode.
     */
    fun exchangeLang() {
        val audioChannels = AiSpeechManager.shareInstance().audioChannels
        audioChannels.forEach {
            it.srcCode = if (it.srcCode == selfCode) otherCode else selfCode
            it.dstCode = if (it.dstCode == otherCode) selfCode else otherCode
        }
    }


    /**
     * 退出模式
     */
    override fun exitMode() {
        // The FocusMe PCM dump is stopped first, matching startMode, which may start it.
        FocusMePcmDumpSession.stop()
        // Only connected W4ProBleDevice instances are stopped; devices of other types are skipped.
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach { device ->
            AiSpeechManager.shareInstance().stopRecorder(ISpeechConstant.RECORDER.BLE.toString())
            // stopRecorder uses the same BLE key inside the loop, so it runs once per W4Pro device
            // (twice for a pair) before that device's stopMode.
            device.stopMode()
        }
        // The online path undoes what startMode did: it re-enables recognition, drops the frame
        // callback and clears the started flag, so the next startMode builds a new dual recorder
        // instead of resuming.
        if (!TransServiceImplWrap.isOfflineMode()) {
            AiSpeechManager.shareInstance().setRecognizeDisabled(false)
            onDataCallback = null
            isLCRecorderStart = false
        }
        super.exitMode()
    }

    /**
     * Called for each dual frame with sound0 and sound1 in the order the recorder reports chkey0
     * and chkey1. stopMode (online) and exitMode set it to null.
     */
    var onDataCallback: ((left: ShortArray, right: ShortArray) -> Unit)? = null
    /**
     * Receives "right" for the device whose role is Right; any other or unknown mac is reported as
     * "left".
     */
    var onSingleChannelDataCallback: ((key: String, data: ShortArray) -> Unit)? = null

    override var needSoundFocus = false

    /**
     * True once the online dual recorder has been started; it decides between resumeRecorder and
     * startDual.
     */
    var isLCRecorderStart = false


    /**
     * 初始化声道并设置固件为同传模式
     */
    fun initMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)
        // 右耳排在最后
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
            .sortedBy { it.role == TmkBleDevice.Role.Right }
            .forEach {
                // sortedBy puts false before true, so the right earbud is handled last. The right
                // earbud becomes Self and translates selfCode to otherCode; the left becomes Other
                // and translates otherCode to selfCode.
                it.workRole =
                    if (it.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self.toString() else AudioChannel.Role.Other.toString()
                // Only products other than W4 and W4Plus add the single-energy VAD_DetectPattern;
                // the two maps are otherwise the same.
                if (!(HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus)) {
                    val hashMap = hashMapOf<String, Any>().apply {
                        // mac must be non-null; a null mac throws and skips the rest of the
                        // devices.
                        put("key", it.mac!!)
                        put("srcCode", if (it.role === TmkBleDevice.Role.Right) selfCode else otherCode)
                        put("dstCode", if (it.role === TmkBleDevice.Role.Right) otherCode else selfCode)
                        put(
                            "role",
                            if (it.role === TmkBleDevice.Role.Right) AudioChannel.Role.Self.toString() else AudioChannel.Role.Other.toString()
                        )
                        put("recorder", ISpeechConstant.RECORDER.BLE.toString())
                        put("speakerType", ISpeechConstant.SPEAKER.BLE.toString())
                        // !!!关键代码!!!
                        put("minVadEnergy", minVadEnergy)
                        put("VAD_DetectPattern", AudioChannel.VadDetectPattern_SingleEnergy)
                        put("canHearEcho", false)
                        put("writeToFile", false)
                        put("shouldGenVadTag", ModeUtil.enableDebugAudioFile)
                    }
                    AiSpeechManager.shareInstance().addChannel(hashMap)
                } else {
                    val hashMap = hashMapOf<String, Any>().apply {
                        put("key", it.mac!!)
                        put("srcCode", if (it.role === TmkBleDevice.Role.Right) selfCode else otherCode)
                        put("dstCode", if (it.role === TmkBleDevice.Role.Right) otherCode else selfCode)
                        put(
                            "role",
                            if (it.role === TmkBleDevice.Role.Right) AudioChannel.Role.Self.toString() else AudioChannel.Role.Other.toString()
                        )
                        put("recorder", ISpeechConstant.RECORDER.BLE.toString())
                        put("speakerType", ISpeechConstant.SPEAKER.BLE.toString())
                        // !!!关键代码!!!
                        put("minVadEnergy", minVadEnergy)
                        put("canHearEcho", false)
                        // 无需保存文件
                        put("writeToFile", false)
                        put("shouldGenVadTag", ModeUtil.enableDebugAudioFile)
                    }
                    AiSpeechManager.shareInstance().addChannel(hashMap)
                }


            }
        // A second pass runs after every channel is registered: each device is switched to simul
        // mode, and only W4 and W4Plus products also get setRecordStart.
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            it.setModeSimul()
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
                it.setRecordStart()
            }
        }
    }

    /**
     * 开始/继续工作
     */
    fun startMode() {
        // 初始化录音器
        val initiativeState = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
            "bleNeedMakeup" to true
        ).apply {
            // W4 and W4Plus recorders get a fixed gain of 4; other products use GCC instead.
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
                put("recorder_audio_gain", 4f)
            } else {
                put("useGCC", true)
            }
        }
        if (TransServiceImplWrap.isOfflineMode()) {
            initiativeState["ONLY_PROCESS_AS_DUAL"] = false
            // The first FocusMe-series device decides this. With none, the type defaults to 0, so
            // silence makeup and the PCM dump stay off; any type of 1 or more turns them on.
            if ((TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().find {
                    it.isFocusMeSeriesDevice
                }?.jointEncryptionType ?: 0) >= 1) {
                initiativeState["dualUidSilenceMakeup"] = true
                FocusMePcmDumpSession.startIfEnabled()
            }
            // The offline recorder only forwards audio to HistoryRecordManager and ignores errors.
            // It returns without touching isLCRecorderStart, so every offline startMode starts the
            // recorder again.
            AiSpeechManager.shareInstance().startRecorder(
                ISpeechConstant.RECORDER.BLE.toString(),
                initiativeState,
                object : AudioRecorderBase.Listener {
                    override fun onError(reason: String) {
                    }

                    override fun onRecording(
                        chkey: String,
                        audioChannels: Int,
                        sound: ShortArray,
                        reallySound: Boolean,
                        voiceState: Boolean?
                    ) {
                        HistoryRecordManager.inputDataNeed2Mix(sound, chkey)
                    }

                    override fun onSuccess() {
                    }
                },
            )
            return
        }
        // A dual recorder that was paused by stopMode is resumed as-is, keeping its earlier
        // options.
        if (isLCRecorderStart) {
            RecordManager.shareInstance().resumeRecorder(ISpeechConstant.RECORDER.BLE.toString())
            return
        } else {
            // The flag is set before startDual, so a repeated call resumes rather than starting a
            // second recorder.
            AiSpeechManager.shareInstance().setRecognizeDisabled(true)
            isLCRecorderStart = true
        }

        initiativeState["ONLY_PROCESS_AS_DUAL"] = true
        if ((TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().find {
                it.isFocusMeSeriesDevice
            }?.jointEncryptionType ?: 0) >= 1) {
            initiativeState["dualUidSilenceMakeup"] = true
            FocusMePcmDumpSession.startIfEnabled()
        }
        RecordManager.shareInstance()
            .startDual(
                ISpeechConstant.RECORDER.BLE.toString(),
                initiativeState,
                object : AudioRecorderBase.Listener {
                    override fun onError(reason: String) {

                    }

                    override fun onRecordingDual(
                        chkey0: String,
                        sound0: ShortArray,
                        audioChannels0: Int,
                        chkey1: String,
                        sound1: ShortArray,
                        audioChannels1: Int
                    ) {
                        super.onRecordingDual(chkey0, sound0, audioChannels0, chkey1, sound1, audioChannels1)
                        // Each half of the dual frame goes to the channel whose key matches, which
                        // is the device mac used in initMode.
                        AiSpeechManager.shareInstance().writeAudioToChannel(chkey0, sound0)
                        AiSpeechManager.shareInstance().writeAudioToChannel(chkey1, sound1)
                        onDataCallback?.invoke(sound0, sound1)
                    }

                    override fun onRecording(
                        chkey: String?,
                        audioChannels: Int,
                        sound: ShortArray?,
                        reallySound: Boolean,
                        voiceState: Boolean?
                    ) {
                        if (chkey == null || sound == null) return
                        // The device is found by comparing mac with chkey; if none matches, device
                        // is null and the side falls back to "left".
                        val device =
                            TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
                                .find { it.mac == chkey }
                        val deviceSideShort = if (device?.role == TmkBleDevice.Role.Right) {
                            "right"
                        } else {
                            "left"
                        }
                        onSingleChannelDataCallback?.invoke(deviceSideShort, sound)
                    }

                    override fun onSuccess() {
                    }
                },
            )
        // All channels are enabled, but recognition and translation are turned off, so audio
        // reaches the channels and callbacks without being recognized here.
        AiSpeechManager.shareInstance().enableAllAudioChannel()
        AiSpeechManager.shareInstance().setTranslateDisabled(true)
        AiSpeechManager.shareInstance().setRecognizeDisabled(true)
    }

    /**
     * 暂停工作
     */
    override fun stopMode() {
        FocusMePcmDumpSession.stop()
        // Offline stops the recorder without cleaning. Online only pauses it and leaves
        // isLCRecorderStart true, so startMode will resume.
        if (TransServiceImplWrap.isOfflineMode()) {
            // 停止录音器
            AiSpeechManager.shareInstance().stopRecorderWithoutClean(ISpeechConstant.RECORDER.BLE.toString())
        } else {
            onDataCallback = null
            RecordManager.shareInstance().pauseRecorder(ISpeechConstant.RECORDER.BLE.toString())
        }
    }


    suspend fun updateModeToCurrent() {
        // 设置固件模式为SIMUL
        withContext(Dispatchers.IO) {
            // Every connected device is cast, so any device that is not a W4ProBleDevice throws
            // ClassCastException here.
            val deviceList = TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
            // 左右都要设置
            val leftANDRight0 = deviceList.firstOrNull()
            // Only the first device's workMode is checked. If it is not SIMUAL, every device is
            // set to simul. An empty list gives null, which passes the check, but the loop then
            // does nothing.
            if (leftANDRight0?.workMode != W4ProBleDevice.WorkMode.SIMUAL) {
                deviceList.forEach { it.setModeSimul() }
            }
        }
    }
}
