/*
 * Base class for translation modes that wraps the speech engine (AiSpeechManager), the recorders
 * (RecordManager), offline language packs (OfflineManager) and the earbud BLE manager behind one
 * set of calls. Companion functions take their language codes as arguments and keep no state of
 * their own, while instance methods read the selfCode/otherCode pair stored on the object. A mode
 * runs in this order: enterMode creates the engine, startMode stores the pair and attaches the
 * result listener, the pause and resume pairs mute or pause recording, stopMode stops recording,
 * and exitMode tears everything down. The language update methods rewrite each audio channel's
 * source and target according to the channel's role.
 */
package co.rendania.module_translate.tools

import android.content.Context
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkEventListener
import co.rendania.blemanager.listener.W3EventListener
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.OfflineManager
import co.rendania.speech.RecordManager
import co.rendania.speech.utils.AiSpeechLogUtil
import co.rendania.speech.utils.BleLossStatistics
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.SoundUtil
import kotlin.math.min

open class ModeUtil {
    companion object {
        const val TAG = "ModeUtil"

        /**
         * True only when both preference flags are true; the value is read once when the class
         * loads and read again on each enterMode.
         */
        var enableDebugAudioFile = SpUtils.getBoolean("IS_DEBUG_STATUS", false) && SpUtils.getBoolean("IS_RECORD_AUDIO_OPEN", false)

        /**
         * Closes the pack for the pair passed in, not for the instance's current pair as the
         * no-argument closeOffline does.
         */
        fun closeOffline(selfCode: String, otherCode: String): Boolean {
            return OfflineManager.getInstance().closeOffline(selfCode, otherCode)
        }

        /**
         * 关闭TTS
         */
        fun disableTtsAndPlay() {
            logD("关闭TTS")
            // Both startMode overloads also write this flag, so a later startMode call overrides
            // what this sets.
            AiSpeechManager.shareInstance().isSynthesizeDisabled = true
        }

        fun enableTtsAndPlay() {
            logD("开启TTS")
            AiSpeechManager.shareInstance().isSynthesizeDisabled = false
        }

        /*
         * 离线功能是否已开启
         * @param selfCode 用户语言
         * @param otherCode 用户语言
         */
        fun isEnableOffline(selfCode: String, otherCode: String): Boolean {
            return OfflineManager.getInstance().isEnable(selfCode, otherCode)
        }

        /**
         * 检查离线资源包是否已下载
         *
         * @param selfCode 第一个语言Code
         * @param otherCode 第二个语言Code
         */
        fun isReadyOffline(selfCode: String, otherCode: String): OfflineManager.CheckResult {
            return OfflineManager.getInstance().isReadyOffline(selfCode, otherCode)
        }

        /*
         * 检查离线是否支持这两个路语言
         * @return 是否支持离线
         * @param selfCode 用户语言
         * @param otherCode 用户语言
         */
        fun isSupportOffline(selfCode: String, otherCode: String): Boolean {
            return OfflineManager.getInstance().isSupport(selfCode, otherCode)
        }

        /*
         * 打开离线翻译包
         * @param selfCode 用户语言
         * @param otherCode 用户语言
         */
        fun openOffline(selfCode: String, otherCode: String): OfflineManager.CheckResult {
            return OfflineManager.getInstance().openOffline(selfCode, otherCode)
        }


        /*
        * 播报文字
        * @param text 播报内容
        * @param code 语言代码
        * @param speaker 发音人
        * @param extRole 角色属性
        * @param callback 完成回调
        */
        fun playText(text: String, code: String, speaker: String, extRole: String, callback: () -> Unit) {
            // The wrapper lambda hands the value it received straight back as its result, so the
            // caller's callback learns only that playback finished and never sees that value.
            AiSpeechManager.shareInstance().playText(text, code, speaker, extRole) {
                callback()
                it
            }
        }

        /**
         * 设置耳机音量
         */
        fun setEarbudsVolume(volume: Float) {
            // W4, W4Plus, W4Pro and IxleFen take this branch, and the product is read live here
            // rather than from mProduct.
            if (HomeServiceImplWrap.userProduct == TmkProductType.W4 || HomeServiceImplWrap.userProduct == TmkProductType.W4Plus || HomeServiceImplWrap.userProduct == TmkProductType.W4Pro || HomeServiceImplWrap.userProduct == TmkProductType.IxleFen) {
                // Zero always stays 0 so muting is exact. W4Pro and IxleFen get +0.3 capped at 1
                // (0.5 becomes 0.8, 0.9 becomes 1.0). W4 and W4Plus are only capped at 1.
                val tempVolume = if (volume == 0f) 0f else if (HomeServiceImplWrap.userProduct != TmkProductType.W4 && HomeServiceImplWrap.userProduct != TmkProductType.W4Plus) min(volume + 0.3f, 1f) else min(volume, 1f)
                logD("setEarbudsVolume volume = $tempVolume")
                // Only connected devices that are W4ProBleDevice get the volume; others are
                // skipped.
                for (device in TmkBleManager.getConnectedDevices()) {
                    (device as? W4ProBleDevice)?.setDeviceVolume(tempVolume)
                }
            } else {
                // Outside those four products, a non-zero volume is only capped at 1, so 1.2
                // becomes 1.0.
                val value = if (volume == 0f) 0f else if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) min(volume + 0.3f, 1f) else min(volume, 1f)
                logD("setEarbudsVolume value = $value")
                // With no connected W4 earbuds nothing is sent.
                TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
                    it.setDeviceVolume(value)
                }
            }
        }

        /*
         * 文本翻译
         * @param text 翻译内容
         * @param code 源语言
         * @param dstCode 目标语言
         * @param callback 回调，返回翻译结果
         */
        fun translate(text: String, code: String, dstCode: String, callback: (String) -> Unit) {
            AiSpeechManager.shareInstance().translate(text, code, dstCode) {
                // A null result from the engine throws NullPointerException here instead of
                // reaching callback.
                callback(it!!)
                it
            }
        }
    }

    /**
     * Called with the earbud's role and, when fired from listenEarbudButtons, the device address
     * as the action string.
     */
    var mOnTouchEventListener: ((role: TmkBleDevice.Role, action: String) -> Unit)? = null

    var statistics: BleLossStatistics? = null

    /**
     * The earbud event listener that turns button presses into touch events while a mode runs.
     */
    var buttonListener: TmkEventListener? = null

    /*
     * 语言代码
     */
    var selfCode = "zh-CN"
    /**
     * Defaults to zh-CN and en-US until startMode, updateLang or updateLanguageWithoutTts replaces
     * them; startMode(listener) and the no-argument offline methods read this pair.
     */
    var otherCode = "en-US"

    /*
     * 当前模式
     */
    open var modeDesc = ModeDesc.Default

    /**
     * 进入模式前需要申请音频焦点
     */
    open var needSoundFocus = true

    /*
     * 是否允许切换麦克风
     */
    var allowSwitchMic = true

    /*
     * VAD检测阈值
     */
    var minVadEnergy: Long = AudioChannel.defalutMinVadEnergy

    /**
     * Captured once when the object is constructed, so a later change of
     * HomeServiceImplWrap.userProduct is not reflected in this field.
     */
    var mProduct = HomeServiceImplWrap.userProduct //初始化的时候就把当前需要使用的产品给记下来

    open fun enterMode(context: Context) {
        enterMode(context, null)
    }

    open fun enterMode(context: Context, offlineConfig: Map<String, Any>?) {
        // Recomputed so that preference changes made after the class loaded take effect each time
        // a mode is entered.
        enableDebugAudioFile = SpUtils.getBoolean("IS_DEBUG_STATUS", false) && SpUtils.getBoolean(
            "IS_RECORD_AUDIO_OPEN",
            false
        )
        // The callback forwards only levels 1 and 2; it drops any other level, and a null message
        // or tag throws.
        AiSpeechLogUtil.setLogLevel(2)
        AiSpeechLogUtil.setLogCallback { level, tag, message, _ ->
            // 1: 错误日志, 2: 调试日志
            when (level) {
                1 -> {
                    logE(message!!, tag!!)
                }

                2 -> {
                    logD(message!!, tag!!)
                }
            }
        }
        // exitMode destroys the engine created here, so a mode that has been exited is entered
        // again through enterMode.
        AiSpeechManager.shareInstance()
            .create(context, "YOUR_SPEECH_APP_KEY", TransServiceImplWrap.engineHost)
        AiSpeechManager.shareInstance().enablePunctuationSegmentation(true)
    }

    open fun pauseMode() {
        // Mutes every recorder, while pauseMode2 pauses only the USB recorder; each should be
        // undone with its matching resume method.
        RecordManager.shareInstance().muteAllRecorder()
    }

    open fun pauseMode2() {
        RecordManager.shareInstance().pauseRecorder(ISpeechConstant.RECORDER.USB.toString())
    }

    open fun resumeMode() {
        RecordManager.shareInstance().unmuteAllRecorder()
    }

    open fun resumeMode2() {
        RecordManager.shareInstance().resumeRecorder(ISpeechConstant.RECORDER.USB.toString())
    }

    /**
     * 设置打断距离
     */
    fun setBreakTime(duration: Int) {
        AiSpeechManager.shareInstance().setVadEnd(duration)
    }

    /**
     * 设置拾音敏感度
     */
    open fun setSensitivity(sen: Float) {
        // Scales the base threshold and truncates the result toward zero, so sen 0.5 with
        // minVadEnergy 201 gives 100.
        AiSpeechManager.shareInstance().setMinVadEnergy((sen * minVadEnergy).toInt())
    }

    /*
     * 开始录音
     * @param listener 监听器
     */
    open fun startMode(listener: AiSpeechManager.Listener) {
        logD("startMode", TAG)
        // Passes on the stored pair, so otherCode stays whatever was set last.
        startMode(selfCode, otherCode, listener)
    }

    /*
     * 开始录音
     * @param selfCode 第一个语言
     * @param listener 监听器
     */
    open fun startMode(selfCode: String, listener: AiSpeechManager.Listener) {
        // Unlike the three-argument overload, this sets only selfCode, leaves machine translation
        // and TTS disabled and never requests audio focus.
        this.selfCode = selfCode
        TransServiceImplWrap.refreshClientType()
        logD("开始模式，selfCode：${selfCode} otherCode：$otherCode")

        AiSpeechManager.shareInstance().setListener(listener)
        AiSpeechManager.shareInstance().setTranslateDisabled(true) //暂不开启机器翻译
        AiSpeechManager.shareInstance().isSynthesizeDisabled = true //暂不开启TTS
    }

    /**
     * 退出模式
     */
    open fun exitMode() {
        // Stops recording before the engine is destroyed, then closes the offline pack for the
        // current pair.
        RecordManager.shareInstance().stop()
        AiSpeechManager.shareInstance().destroy()
        closeOffline()

        // Removing the listener ends the forwarding of button presses to mOnTouchEventListener.
        buttonListener?.let { TmkBleManager.removeEventListener(it) }
        buttonListener = null
    }

    /*
     * 开始录音
     * @param selfCode 第一个语言
     * @param otherCode 第二个语言
     * @param listener 监听器
     */
    open fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        this.selfCode = selfCode
        this.otherCode = otherCode
        TransServiceImplWrap.refreshClientType()
        logD("开始模式，selfCode：${selfCode} otherCode：$otherCode")

        AiSpeechManager.shareInstance().setListener(listener)
        // Turns machine translation and TTS on, which the two-argument overload leaves off.
        AiSpeechManager.shareInstance().setTranslateDisabled(false)
        AiSpeechManager.shareInstance().isSynthesizeDisabled = false

        // Subclasses may override needSoundFocus to skip requesting focus.
        if (needSoundFocus)
            SoundUtil.requestAudioFocus()
    }

    open fun stopMode() {
        logD("stopMode", TAG)
        // Undoes the refreshClientType done in startMode; the engine stays alive, unlike in
        // exitMode.
        TransServiceImplWrap.resetClientType()
        RecordManager.shareInstance().stop()
        // Detaching the listener leaves no listener set on the engine after recording stops.
        AiSpeechManager.shareInstance().setListener(null)
    }

    /**
     * 更新 Channel 设置
     */
    open fun updateChannel(options: Map<String, Any>) {
        AiSpeechManager.shareInstance().updateChannel(options)
    }

    /**
     * 更新语种
     */
    fun updateLang(selfCode: String, otherCode: String) {
        // Channels with the Self role translate self to other, and every other role the reverse:
        // with zh-CN and en-US, Self becomes zh-CN to en-US and the rest en-US to zh-CN.
        for (channel in AiSpeechManager.shareInstance().audioChannels) {
            if (channel.role == AudioChannel.Role.Self.toString()) {
                channel.srcCode = selfCode
                channel.dstCode = otherCode
            } else {
                channel.srcCode = otherCode
                channel.dstCode = selfCode
            }
        }
        // The TTS voice is refreshed after the channels change but before the stored pair is
        // updated.
        VoiceTtsUtil.updateTtsVoice()
        this.selfCode = selfCode
        this.otherCode = otherCode
    }

    /**
     * 更新语种
     */
    fun updateLanguageWithoutTts(selfCode: String, otherCode: String) {
        // Same role mapping as updateLang, but the TTS voice is not refreshed.
        for (channel in AiSpeechManager.shareInstance().audioChannels) {
            if (channel.role == AudioChannel.Role.Self.toString()) {
                channel.srcCode = selfCode
                channel.dstCode = otherCode
            } else {
                channel.srcCode = otherCode
                channel.dstCode = selfCode
            }
        }
        this.selfCode = selfCode
        this.otherCode = otherCode
    }

    /**
     * 获取指定Role的通道
     */
    fun getChannelsByRole(role: AudioChannel.Role): List<AudioChannel> {
        return AiSpeechManager.shareInstance().getAudioChannels(role.toString())
    }

    fun hasActiveChannel(): Boolean {
        val channels = AiSpeechManager.shareInstance().audioChannels
        // False when no channel is enabled, including when there are no channels at all.
        return channels.any { it.isEnabled }
    }

    fun getFirstActiveChannel(): AudioChannel? {
        val channels = AiSpeechManager.shareInstance().audioChannels
        // Returns null when the channel list is empty or no channel is enabled.
        return channels.firstOrNull { it.isEnabled }
    }

    /**
     * 切换到指定Key的通道
     */
    open fun switchToChannel(chkey: String) {
        // Disabling everything first leaves the chkey channel as the only one that this call
        // enables.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
        AiSpeechManager.shareInstance().enableAudioChannel(chkey)
    }

    /**
     * 禁用所有通道
     */
    fun disableAllChannel() {
        AiSpeechManager.shareInstance().disableAllAudioChannel()
    }

    /**
     * 启用所有通道
     */
    fun enableAllChannel() {
        AiSpeechManager.shareInstance().enableAllAudioChannel()
    }

    /**
     * 禁用指定Key的通道
     */
    fun disableChannel(chkey: String) {
        AiSpeechManager.shareInstance().disableAudioChannel(chkey)
    }

    /**
     * 启用指定Key的通道
     */
    fun enableChannel(chkey: String) {
        AiSpeechManager.shareInstance().enableAudioChannel(chkey)
    }

    /**
     * 判断指定Key的通道是否启用
     */
    fun isEnableChannel(chkey: String): Boolean {
        return AiSpeechManager.shareInstance().isEnableAudioChannel(chkey)
    }

    /*
    * 播报文字
    * @param channel 通道
    * @param session 组id
    * @param text 播报内容
    * @param code 语言代码
    * @param callback 完成回调
    */
    fun playText(channel: AudioChannel, session: Long, text: String, code: String, callback: (Long) -> Unit) {
        AiSpeechManager.shareInstance().playText(channel, session, text, code) {
            // A null value from the engine throws NullPointerException before callback runs.
            callback.invoke(it!!)
            it
        }
    }

    /*
     * 当前语言对的离线功能是否已开启
     */
    fun isEnableOffline(): Boolean {
        return OfflineManager.getInstance().isEnable(selfCode, otherCode)
    }

    /*
     * 打开当前语言对的离线翻译包
     */
    fun openOffline(): OfflineManager.CheckResult {
        logD("modeUtil 开启离线 $selfCode-$otherCode")
        return OfflineManager.getInstance().openOffline(selfCode, otherCode)
    }

    /**
     * 关闭所有语言对的离线功能
     */
    fun closeAllOffline() {
        logD("modeUtil 关闭所有语言对的离线功能")
        // Turns offline off as a whole through setEnableOffline, while closeOffline closes only
        // the current pair.
        OfflineManager.getInstance().setEnableOffline(false)
    }

    /**
     * 关闭当前语言对的离线功能
     */
    fun closeOffline(): Boolean {
        logD("modeUtil 关闭离线")
        return OfflineManager.getInstance().closeOffline(selfCode, otherCode)
    }

    /**
     * 检查当前语言对的离线资源包是否已下载
     */
    fun isReadyOffline() {
        OfflineManager.getInstance().isReadyOffline(selfCode, otherCode)
    }

    /*
    * 检查离线是否支持当前语言对
    * @return 是否支持
    */
    open fun isSupportOffline(): Boolean {
        return OfflineManager.getInstance().isSupport(selfCode, otherCode)
    }

    /*
    * 文本翻译
    * @param channel 语言通道
    * @param text 翻译内容
    * @param code 源语言
    * @param dstCode 目标语言
    * @param callback 回调，返回翻译结果
    */
    fun translate(channel: AudioChannel, text: String, code: String, dstCode: String, callback: (String) -> Unit) {
        AiSpeechManager.shareInstance().translate(channel, text, code, dstCode) {
            callback.invoke(it!!)
            it
        }
    }

    fun setCustomMtTableId(id: Int) {
    }

    /**
     * 禁用自定义翻译
     */
    fun disableCustomMt() {
    }

    /**
     * 启用自定义翻译
     */
    fun enableCustomMt() {
    }

    fun setOnTouchEventListener(listener: ((role: TmkBleDevice.Role, action: String) -> Unit)) {
        mOnTouchEventListener = listener
    }

    /**
     * Hands each earbud button press to mOnTouchEventListener, with the earbud's side and address,
     * until exitMode.
     */
    fun listenEarbudButtons() {
        // Any earlier listener is removed first, so repeated calls keep exactly one registered.
        buttonListener?.let { TmkBleManager.removeEventListener(it) }
        buttonListener = object : W3EventListener {
            override fun onConnectionStateChanged(device: TmkBleDevice) {}
            override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {}
            override fun onErrorEvent(error: TmkBleError) {}
            override fun onBluetoothAdapterStateChanged(state: Int) {}
            // Only touch events are acted on; connection, error and adapter events are ignored.
            override fun onTouch(device: W3BleDevice) {
                mOnTouchEventListener?.invoke(device.role, device.address)
            }
        }.also { TmkBleManager.addEventListener(it) }
    }

    /**
     * Each value carries a readable label, and modeDesc starts as Default.
     */
    enum class ModeDesc(var desc: String) {
        Default("wt2(001/004)同传模式"),
        ListenMode("听译模式"),
        TouchMode("触控模式"),
        SimultaneousInterpretationMode("同传模式"),
        SpeakerMode("外放模式"),
        ZeroInterviewMode("zero 采访模式"),
        ZeroSimultaneousInterpretationMode("zero 同传模式"),
        ZeroMeetingMode("zero 会议模式"),
        ZeroTouchMode("zero 触控模式");
    }
}
