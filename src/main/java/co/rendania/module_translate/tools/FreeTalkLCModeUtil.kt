/*
 * Runs a two-way talk mode for W4 Pro earbuds in which an earbud recorder and the phone recorder
 * both deliver blocks to one callback, but only the source named by currentKey is routed onward.
 * initMode must run first to register one channel per connected earbud plus a phone channel;
 * startModeRecord then starts both recorders and the earbuds, switchTo flips the active source,
 * and exitMode tears everything down. Phone blocks are held in a 32-block queue before release,
 * and while the phone is active online, recent earbud blocks are kept so they can be pushed ahead
 * of live earbud audio after a switch. Offline, audio goes to AiSpeechManager channels; online,
 * each block is mixed against a silent block and pushed to SpeechManager.
 */
package co.rendania.module_translate.tools

import co.rendania.agora.SpeechManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecognizeManager
import co.rendania.speech.RecordManager
import co.rendania.speech.SpeakManager
import co.rendania.speech.recorder.AudioRecorderBase
import co.rendania.w4.util.W4Utils
import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.AudioMixUtils
import java.io.File
import java.util.concurrent.ConcurrentLinkedDeque

class FreeTalkLCModeUtil : BaseWSeriesModeUtil() {
    /**
     * When true, earbud blocks return at the top of onRecording, and phone blocks drain the queue
     * instead of filling it.
     */
    private var bleRecordStop = false
    /**
     * Target files passed to W4Utils.writeDataToPcm, replaced wholesale by setAudioChannelPath.
     */
    private var audioChannelPath = mutableListOf<File>()
    private var isPlaying = true

    // 当前正在使用的key
    private var currentKey = "PHONE"
    /**
     * Starts empty; initMode fills it only while still empty, taking the first Right-role earbud,
     * and setEarbudRecord overwrites it, with an empty string if no earbud has the role.
     */
    private var recordEarbudsMac = "" // 录音耳机的mac

    // 缓存使用
    private var preVadCache = ConcurrentLinkedDeque<ShortArray>()
    private val maxPreVadCacheSize = 32 // 可根据实际情况调整缓存大小（如缓存16-64个音频块，避免占用过多内存）

    // 手机录音缓存队列（同理，用于存储延迟期间的手机录音）
    private var phoneAudioCache = ConcurrentLinkedDeque<ShortArray>()
    private val maxPhoneAudioCacheSize = 32 // 手机录音缓存大小，与preVad一致即可

    /**
     * Read once on first use, so a later change in offline state is not seen by this instance.
     */
    private val isOfflineMode by lazy { TransServiceImplWrap.isOfflineMode() }

    private fun addToPreVadCache(data: ShortArray) {
        preVadCache.add(data.copyOf()) // 复制数据（避免数组被复用导致数据错乱）
        // 缓存满时，移除最早的一个
        if (preVadCache.size > maxPreVadCacheSize) {
            preVadCache.poll() // 移除队列头部（最早的数据）
        }
    }

    private fun clearPhoneAudioCache() {
        phoneAudioCache.clear()
    }
    private fun clearPreVadCache() {
        preVadCache.clear() // 直接清空队列所有数据
    }

    /**
     * Starts one recorder with a shared listener; the same callback serves both the BLE and phone
     * recorders and tells them apart by key.
     */
    private fun initRecorder(recorder: String) {
        val map = HashMap<String, Any>()
        map["canRecordWhenSpeaking"] = true
        map["recordWriteToFile"] = ModeUtil.enableDebugAudioFile
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4) {
            if (recorder != ISpeechConstant.RECORDER.PHONE.toString()) {
                // Only earbud recorders on a W4 product get the 4.0 gain; the phone recorder keeps
                // its default.
                map["recorder_audio_gain"] = 4.0f
            }
        }
        RecordManager.shareInstance().start2(recorder, map, object : AudioRecorderBase.Listener {
            override fun onError(reason: String?) {
                logE("onError reason = $reason", "ModeUtil")
            }

            override fun onRecording(
                key: String,
                channel: Int,
                data: ShortArray,
                needVad: Boolean,
                isVoice: Boolean?
            ) {
                // The earbud block always reaches its own channel here, whichever source is
                // current, unless BLE recording is stopped.
                if (key == recordEarbudsMac) {
                    if (bleRecordStop) return
                    val copyData = data.copyOf()
                    // Earbud blocks are kept only while the phone is active online, so a later
                    // switch to the earbud can replay them first.
                    if (!isOfflineMode && currentKey == "PHONE") {
                        addToPreVadCache(data)
                    }
                    AiSpeechManager.shareInstance().writeAudioToChannel(key, copyData)
                }
                // Everything below handles only the active source; a block from the other source
                // stops here.
                if (key != currentKey) return
                RateLimitLog.d("ModeUtil", "onRecording key = $key,currentKey = $currentKey,data.size = ${data.size}")
                if (currentKey == recordEarbudsMac) {
                    val audioChannel = AiSpeechManager.shareInstance().getAudioChannel(key)
                    if (audioChannel != null && !isOfflineMode) {
                        // Drains whatever earbud audio piled up while the phone was active; after
                        // the first earbud block the queue stays empty until the phone is active
                        // again.
                        sendCachedDataToSpeechManager()
                        // Earbud audio goes in the second slot of the mix with silence in the
                        // first; phone audio below uses the opposite order.
                        val mixData = AudioMixUtils.mixPcmData(ShortArray(data.size), data).toByteArray()
                        SpeechManager.pushData(mixData, 16000, 2)
                    }
                } else if (currentKey == "PHONE") {
                    val audioChannel = AiSpeechManager.shareInstance().getAudioChannel(key)
                    if (audioChannel != null) {
                        if (isOfflineMode) {
                            // With BLE recording stopped, blocks still in the cache are written
                            // first, then phone blocks bypass the cache and are written at once.
                            if (bleRecordStop) {
                                while (phoneAudioCache.isNotEmpty()) {
                                    AiSpeechManager.shareInstance().writeAudioToChannel(key, phoneAudioCache.poll())
                                }
                                AiSpeechManager.shareInstance().writeAudioToChannel(key, data)
                            } else {
                                // The phone queue delays output by 32 blocks: blocks 1 to 32 are
                                // only stored, and block 33 releases block 1 before being queued.
                                if (phoneAudioCache.size >= maxPhoneAudioCacheSize) {
                                    val oldData = phoneAudioCache.poll()
                                    AiSpeechManager.shareInstance().writeAudioToChannel(key, oldData)
                                    phoneAudioCache.add(data.copyOf())
                                } else {
                                    phoneAudioCache.add(data.copyOf()) // 缓存未满，直接添加
                                }
                            }
                        } else {
                            // Online mirrors the offline branch, but each released block is mixed
                            // with a silent second slot and pushed to SpeechManager instead of a
                            // channel.
                            if (bleRecordStop) {
                                while (phoneAudioCache.isNotEmpty()) {
                                    val oldData = phoneAudioCache.poll()!!
                                    SpeechManager.pushData(AudioMixUtils.mixPcmData(oldData, ShortArray(oldData.size)).toByteArray(), 16000, 2)
                                }
                                val mixData = AudioMixUtils.mixPcmData(data, ShortArray(data.size)).toByteArray()
                                SpeechManager.pushData(mixData, 16000, 2)
                            } else {
                                if (phoneAudioCache.size >= maxPhoneAudioCacheSize) {
                                    val oldData = phoneAudioCache.poll()
                                    val mixData = AudioMixUtils.mixPcmData(oldData!!, ShortArray(oldData.size)).toByteArray()
                                    SpeechManager.pushData(mixData, 16000, 2)
                                    phoneAudioCache.add(data.copyOf())
                                } else {
                                    phoneAudioCache.add(data.copyOf()) // 缓存未满，直接添加
                                }
                            }
                        }
                    }
                }

                // PCM 数据写入文件
                W4Utils.writeDataToPcm(audioChannelPath, currentKey,data.toByteArray())
            }

            override fun onSuccess() {
            }
        })
    }

    // 发送缓存的耳机录音数据到 SpeechManager
    private fun sendCachedDataToSpeechManager() {
        // Pushes cached earbud blocks oldest first, each mixed into the second slot beside a
        // silent block of equal length.
        while (!preVadCache.isEmpty()) {
            val cachedData = preVadCache.poll() // 从队列头部取出数据
            val mixData = AudioMixUtils.mixPcmData(ShortArray(cachedData!!.size), cachedData).toByteArray()
            SpeechManager.pushData(mixData, 16000, 2) // 推送到语音引擎
        }
    }

    /**
     * Puts each connected W4 Pro earbud into speak mode and starts its recording; startModeRecord
     * calls it after both recorders are running.
     */
    fun bleRecording() {
        val pairList =
            TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().toMutableList()
        for (device in pairList) {
            device.setModeSpeak()
            device.setRecordStart()
        }
    }

    /**
     * Stops every earbud's mode, turns recognition back on when online, which reverses what
     * initMode disabled, and drops both queues before the base teardown.
     */
    override fun exitMode() {
        val pairList =
            TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        for (device in pairList) {
            device.stopMode()
        }

        if (!isOfflineMode) {
            AiSpeechManager.shareInstance().setRecognizeDisabled(false)
        }

        clearPreVadCache()
        clearPhoneAudioCache()
        super.exitMode()
    }

    /**
     * Base setup runs first; then each earbud gets a Self channel translating selfCode to
     * otherCode, and the phone gets an Other channel in the opposite direction.
     */
    fun initMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)

        //Add channel.
        //both earbuds.
        val bleDevices =
            TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().toMutableList()
        for (device in bleDevices) {
            // Only the first Right-role earbud becomes the recording earbud; a value set earlier
            // by setEarbudRecord is kept.
            if ((recordEarbudsMac.isEmpty()) && device.role == TmkBleDevice.Role.Right) {
                recordEarbudsMac = device.mac.toString()
            }
            logD("record earbud ${device.mac}，add channel")
            device.workRole = AudioChannel.Role.Self.toString()
            val bleChannelOptions = hashMapOf<String, Any>(
                "key" to device.mac!!,
                "srcCode" to selfCode,
                "dstCode" to otherCode,
                "role" to AudioChannel.Role.Self.toString(),
                "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.PHONE.toString(),
                "minVadEnergy" to minVadEnergy,
                "vadBegin" to 15,
                "vadEnd" to 60,
                "writeToFile" to false,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
            )
            AiSpeechManager.shareInstance().addChannel(bleChannelOptions)
        }

        //Add realtime channel.
        //phone.
        val phoneChannelOptions = hashMapOf<String, Any>(
            "key" to W4ListenLCModeUtil.PHONE_CHANNEL_NAME,
            "srcCode" to otherCode,
            "dstCode" to selfCode,
            "role" to AudioChannel.Role.Other.toString(),
            "recorder" to ISpeechConstant.RECORDER.PHONE.toString(),
            "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
            "minVadEnergy" to minVadEnergy,
            "vadBegin" to 15,
            "vadEnd" to 60,
            "writeToFile" to false,
            "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
        )
        logD("w4 listen initMode phoneChannelOptions = $phoneChannelOptions", "ModeUtil")
        // The phone channel's recorder is PHONE and its speaker is BLE, the reverse of the earbud
        // channels.
        AiSpeechManager.shareInstance().addChannel(phoneChannelOptions)

        // Online recognition is disabled here because audio reaches SpeechManager through pushData
        // instead.
        if (!isOfflineMode) {
            AiSpeechManager.shareInstance().setRecognizeDisabled(true)
        }
    }

    fun isPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    /**
     * Both recorders are stopped without cleaning, so channels and queues stay in place for a
     * later restart.
     */
    override fun pauseMode() {
        AiSpeechManager.shareInstance().stopRecorderWithoutClean(ISpeechConstant.RECORDER.BLE.toString())
        AiSpeechManager.shareInstance().stopRecorderWithoutClean(ISpeechConstant.RECORDER.PHONE.toString())
    }

    fun setAudioChannelPath(path: List<String>) {
        audioChannelPath.clear()
        audioChannelPath.addAll(path.map { File(it) })
    }

    fun setBleRecordStop(bleRecordStop: Boolean) {
        this.bleRecordStop = bleRecordStop
    }

    /**
     * Picks the earbud by role among connected W4 Pro devices; blocks from any other earbud then
     * skip the channel write in onRecording.
     */
    fun setEarbudRecord(earbudRole: TmkBleDevice.Role){
        val device = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
            .find { it.role == earbudRole }
        val mac = device?.mac ?: ""
        recordEarbudsMac = mac
        logD("保存当前的录音耳机mac: $mac，role == ${earbudRole.name}", "ModeUtil")
    }


    /**
     * Both recorders need a channel from initMode, otherwise getAudioChannel returns null and the
     * routing in onRecording skips them.
     */
    fun startModeRecord() {
        initRecorder(ISpeechConstant.RECORDER.BLE.toString())
        initRecorder(ISpeechConstant.RECORDER.PHONE.toString())
        bleRecording()
    }

    /**
     * The side effects run before currentKey changes, so blocks that arrive during the switch
     * still follow the old source.
     */
    suspend fun switchTo(isPhone: Boolean) {
        currentKey = if (isPhone) {
            RecordManager.shareInstance().unmuteRecorder("PHONE")
            "PHONE"
        } else {
            // Leaving the phone stops its output: offline its recognizer and the speaker stop,
            // online the left TTS is flushed.
            if (isOfflineMode) {
                RecognizeManager.shareInstance().stop("PHONE")
                SpeakManager.shareInstance().stop()
            } else {
                SpeechManager.flushSpeakerTts("left")
            }

            RecordManager.shareInstance()
                .muteRecorder("PHONE")

            // Phone blocks still queued and not yet released are discarded, not sent.
            clearPhoneAudioCache()
            recordEarbudsMac
        }
        logD("switchTo channel info = $currentKey", "ModeUtil")
    }
}
