/*
 * Represents one earbud of this series over BLE. It sends command frames built from fixed two-byte
 * headers, turns replies and notifications on the command characteristic into listener callbacks,
 * and routes audio packets from two data characteristics. When connected, it registers on EventBus
 * and finishes the handshake. For eligible devices it then runs a challenge–response auth with up
 * to three tries and a 3000 ms timer each, and sends VAD thresholds. Audio goes out either raw as
 * "BLEAudioRecordData" events, or, on the authed and unpaused FocusMe path, through a processor on
 * one urgent-audio thread as mono PCM "BLEAudioRecordData2" events. Disconnection unregisters and
 * releases processor and auth state.
 */
package co.rendania.blemanager.device.w_series

import co.rendania.blemanager.util.standardUUIDWith

import co.rendania.ble.bean.BleDevice
import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.cmd.BleCmd
import co.rendania.blemanager.cmd.BleServiceDesc
import co.rendania.blemanager.device.Speaker
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.focusme.FocusMeAudioDiagnostics
import co.rendania.blemanager.device.w_series.focusme.W4FocusMeProcessor
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkEventListener
import co.rendania.blemanager.listener.W4EventListener
import co.rendania.blemanager.protocol.w_series.IProtocolW4Pro
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.blemanager.util.BleAudioPacketLossTracker
import co.rendania.blemanager.util.DataTransferUtil
import co.rendania.blemanager.util.DotHelper
import co.rendania.blemanager.util.ProductType

import java.nio.charset.StandardCharsets
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends WSeriesBleDevice and implements IProtocolW4Pro. The mutable device fields below are
 * carried between instances by updateMembers, and FocusMe state lives only in this instance.
 */
class W4ProBleDevice(device: BleDevice, productType: ProductType) :
    WSeriesBleDevice(device, productType), IProtocolW4Pro {

    /**
     * Maps the integer jointEncryptionType onto a mode. The valueOf below takes an Int and falls
     * back to None for any number not listed, e.g. 7 gives None.
     */
    enum class JointEncryptionMode(val value: Int) {
        None(0),
        Vad(1),
        VadFocusMe(2);

        companion object {
            fun valueOf(value: Int): JointEncryptionMode {
                return JointEncryptionMode.values().firstOrNull { it.value == value } ?: JointEncryptionMode.None
            }
        }
    }

    /**
     * Kept as a field rather than hidden inside the executor so that pause, resume and release can
     * drop pending frames with clear() and the stats log can report backlog. It is unbounded, so
     * frames pile up if processing is slower than arrival.
     */
    private val recordQueue: LinkedBlockingQueue<Runnable> = LinkedBlockingQueue()

    // 单线程算法执行器，线程以急迫音频优先级运行
    private val recordExecutor: ThreadPoolExecutor by lazy {
        // One core and one maximum thread, so queued audio tasks run strictly one after another in
        // submit order. The executor is built lazily on the first audio packet, and its thread
        // name carries macSuffix4 as it is at that moment.
        ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, recordQueue, ThreadFactory { runnable ->
            Thread(Runnable {
                // Set inside the new thread's own Runnable because setThreadPriority with one
                // argument changes the calling thread's priority, so it must run on the worker
                // itself before the task loop starts.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
                runnable.run()
            }, "focusme-algo-$macSuffix4")
        })
    }

    /** 后级算法是否暂停 */
    @Volatile private var focusMeAudioPaused = true

    /**
     * Per-channel counters keyed by channel 0 or 1: all frames, and frames that are not VAD-end.
     * dumpBleFrameStat fills them and clears both after each once-per-second log line.
     */
    private val bleStatFrames = HashMap<Int, Int>()
    private val bleStatVoice = HashMap<Int, Int>()
    /**
     * A value of 0 means no stats window has started yet; the first dumpBleFrameStat call stores
     * the current time here.
     */
    private var bleStatLastLog = 0L

 /**
  * Filled from byte 3 of a ModeQuery reply. Any value other than 1 or 2 becomes None.
  */
 enum class TwsRole(val value : Int) {
        None(0),
        Host(1),
        Slave(2);

        companion object {
            fun valueOf(value: Int): TwsRole {
                return TwsRole.values().firstOrNull {
                    it.value == value
                } ?: TwsRole.None
            }
        }
    }
    /**
     * The raw values match the second header byte of the mode-switch commands, e.g. SIMUAL 5 pairs
     * with ModeSwitchSimul 0x04 0x05 and NONE 4 with ModeSwitchDefault. valueOf maps any unlisted
     * number, such as 3, to OTHER.
     */
    enum class WorkMode(private val value : Int) {
        SIMUAL(5),
        SPEAK(6),
        MUSIC(1),
        CALL(2),
        NONE(4),
        OTHER(0);

        companion object {
            fun valueOf(value: Int): WorkMode {
                return WorkMode.values().firstOrNull {
                    it.value == value
                } ?: WorkMode.OTHER
            }
        }
    }

    /**
     * Holds command ids used both to build frames and to name replies, the service descriptors,
     * and the command tables shared by all instances.
     */
    companion object {
        const val TAG = "W4BleDevice"

        const val DataStart = "DataStart"
        const val DataStop = "DataStop"
        const val PlayStart = "PlayStart"
        const val PlayData = "PlayData"
        const val PlayStop = "PlayStop"
        const val ModeSwitchMusic = "ModeSwitchMusic"
        const val ModeQuery = "ModeQuery"
        const val ModeSwitchCall = "ModeSwitchCall"
        const val ModeSwitchDefault = "ModeSwitchDefault"
        const val ModeSwitchSimul = "ModeSwitchSimul"
        const val ModeSwitchSpeak = "ModeSwitchSpeak"
        const val BTDisconnectNotify = "BTDisconnectNotify"
        const val Sleep = "Sleep"
        const val ElectricNotify = "ElectricNotify"
        const val Volume = "Volume"
        const val SingleTapNotify = "SingleTapNotify"
        const val SerialNumberR = "SerialNumberR"
        const val SerialNumberW = "SerialNumberW" //写 12 个字节
        const val TestAlgorithm = "TestAlgorithm"
        const val TestAlgorithmParam = "TestAlgorithmParam"
        const val TestVersion = "TestVersion"
        const val SendSleep = "SendSleep"
        const val TestLampPass = "TestLampPass"
        const val TestLampFailed = "TestLampFailed"
        const val AcousticSwitchOpen = "AcousticSwitchOpen"
        const val AcousticSwitchClose = "AcousticSwitchClose"

        // EQ 和手势交互指令
        const val EqQuery = "EqQuery"
        const val EqSwitch = "EqSwitch"
        const val EqCustomSet = "EqCustomSet"
        const val GestureQuery = "GestureQuery"
        const val GestureSetSingle = "GestureSetSingle"
        const val GestureSetBatch = "GestureSetBatch"
        const val GestureRestore = "GestureRestore"
        const val FindEarbuds = "FindEarbuds"
        const val DualConnect = "DualConnect"

        // ── FocusMe 联合加密 ──
        /** FocusMe 联合加密身份校验 */
        const val FocusMeAuth = "FocusMeAuth"
        /** VAD 阈值设置/查询 */
        const val VadThresholdSet = "VadThresholdSet"
        const val VadThresholdQuery = "VadThresholdQuery"

        /** VAD 默认阈值 */
        const val DEFAULT_VAD_DIV_THRESHOLD = 0.4f
        /**
         * sendVadThreshold packs these defaults as two little-endian floats, div first and corr
         * second.
         */
        const val DEFAULT_VAD_CORR_THRESHOLD = 0.35f

        /**
         * DataDesc and DataDesc2 sit under the same service. processCharacteristicData treats
         * DataDesc as channel 0 and the other data characteristic as channel 1.
         */
        val DataDesc = BleServiceDesc(
            BleServiceDesc.Type.DATA,
            "ff10".standardUUIDWith(),
            "ff12".standardUUIDWith()
        )

        val DataDesc2 = BleServiceDesc(
            BleServiceDesc.Type.DATA,
            "ff10".standardUUIDWith(),
            "ff13".standardUUIDWith()
        )

        /**
         * Notifications on this characteristic are parsed by their first two bytes, both as
         * replies to sent commands and as unsolicited notify frames.
         */
        val CmdDesc = BleServiceDesc(
            BleServiceDesc.Type.CMD,
            "ff10".standardUUIDWith(),
            "ff11".standardUUIDWith()
        )

        /**
         * Senders look up entries by id and replies look them up by cmdTag, which is compared with
         * the first two received bytes rendered as hex joined by "-". find returns the first match
         * in list order. ofNotify entries exist so unsolicited frames such as ElectricNotify get
         * recognised. PlayData alone targets ff14 with an empty header and is used by
         * enqueueSound. Entries with headValue and valueLen take a caller payload after the
         * header; for example, setDeviceVolume supplies one byte for Volume.
         */
        val CMD: List<BleCmd> = listOf(
            BleCmd.ofCustom(DataStart, "ff10", "ff11", byteArrayOf(0x02, 0x01)),
            BleCmd.ofCustom(DataStop, "ff10", "ff11", byteArrayOf(0x02, 0x00)),
            BleCmd.ofCustom(PlayStart, "ff10", "ff11", byteArrayOf(0x03, 0x01)),
            BleCmd.ofCustom(PlayData, "ff10", "ff14", byteArrayOf()),
            BleCmd.ofCustom(PlayStop, "ff10", "ff11", byteArrayOf(0x03, 0x00)),
            BleCmd.ofCustom(ModeQuery, "ff10", "ff11", byteArrayOf(0x04, 0x00)),
            BleCmd.ofCustom(ModeSwitchMusic, "ff10", "ff11", byteArrayOf(0x04, 0x01)),
            BleCmd.ofCustom(ModeSwitchCall, "ff10", "ff11", byteArrayOf(0x04, 0x02)),
            BleCmd.ofCustom(ModeSwitchDefault, "ff10", "ff11", byteArrayOf(0x04, 0x04)),
            BleCmd.ofCustom(ModeSwitchSimul, "ff10", "ff11", byteArrayOf(0x04, 0x05)),
            BleCmd.ofCustom(ModeSwitchSpeak, "ff10", "ff11", byteArrayOf(0x04, 0x06)),
            BleCmd.ofNotify(BTDisconnectNotify, "ff10", "ff11", notifyValue = byteArrayOf(0x07, 0x70)),
            BleCmd.ofNotify(Sleep, "ff10", "ff11", notifyValue = byteArrayOf(0x11, 0x11)),
            BleCmd.ofNotify(ElectricNotify, "ff10", "ff11", notifyValue = byteArrayOf(0x05, 0x01)),
            BleCmd.ofCustom(Volume, "ff10", "ff11", headValue = byteArrayOf(0x05, 0x02), valueLen = 1, twoWayValue = byteArrayOf()),
            BleCmd.ofNotify(SingleTapNotify, "ff10", "ff11", notifyValue = byteArrayOf(0x05, 0x03)),
            BleCmd.ofCustom(SerialNumberR, "ff10", "ff11", headValue = byteArrayOf(0x06, 0x01), valueLen = 1, twoWayValue = byteArrayOf()),
            BleCmd.ofCustom(SerialNumberW, "ff10", "ff11", headValue = byteArrayOf(0x06, 0x02), valueLen = 12, twoWayValue = byteArrayOf()),
            BleCmd.ofCustom(TestAlgorithm, "ff10", "ff11", headValue = byteArrayOf(0x06, 0x60), valueLen = 1, twoWayValue = byteArrayOf()),
            BleCmd.ofCustom(
                TestAlgorithmParam,
                "ff10",
                "ff11",
                headValue = byteArrayOf(0x06, 0x61),
                valueLen = 17,
                twoWayValue = byteArrayOf()
            ),
            BleCmd.ofCustom(TestVersion, "ff10", "ff11", headValue = byteArrayOf(0x06, 0x62), valueLen = 1, twoWayValue = byteArrayOf()),
            BleCmd.ofCustom(
                TestAlgorithmParam,
                "ff10",
                "ff11",
                headValue = byteArrayOf(0x06, 0x61),
                valueLen = 1,
                twoWayValue = byteArrayOf()
            ),
            BleCmd.ofCustom(SendSleep, "ff10", "ff11", byteArrayOf(0x11, 0x10)),
            BleCmd.ofCustom(TestLampPass, "ff10", "ff11", byteArrayOf(0x08, 0x01)),
            BleCmd.ofCustom(TestLampFailed, "ff10", "ff11", byteArrayOf(0x08, 0x02)),
            BleCmd.ofCustom(AcousticSwitchOpen, "ff10", "ff11", byteArrayOf(0x09, 0x01)),
            BleCmd.ofCustom(AcousticSwitchClose, "ff10", "ff11", byteArrayOf(0x09, 0x00)),
            // EQ 和手势交互
            BleCmd.ofCustom(EqQuery, "ff10", "ff11", byteArrayOf(0x0A, 0x00)),
            BleCmd.ofCustom(EqSwitch, "ff10", "ff11", headValue = byteArrayOf(0x0A, 0x01), valueLen = 1, twoWayValue = byteArrayOf()),
            BleCmd.ofCustom(EqCustomSet, "ff10", "ff11", headValue = byteArrayOf(0x0A, 0x02), valueLen = 10, twoWayValue = ByteArray(10)),
            BleCmd.ofCustom(GestureQuery, "ff10", "ff11", byteArrayOf(0x0B, 0x00)),
            BleCmd.ofCustom(GestureSetSingle, "ff10", "ff11", headValue = byteArrayOf(0x0B, 0x01), valueLen = 3, twoWayValue = ByteArray(3)),
            BleCmd.ofCustom(GestureSetBatch, "ff10", "ff11", headValue = byteArrayOf(0x0B, 0x02), valueLen = 6, twoWayValue = ByteArray(6)),
            BleCmd.ofCustom(GestureRestore, "ff10", "ff11", byteArrayOf(0x0B, 0x03)),
            BleCmd.ofCustom(FindEarbuds, "ff10", "ff11", headValue = byteArrayOf(0x0C, 0x01), valueLen = 1, twoWayValue = byteArrayOf()),
            BleCmd.ofCustom(DualConnect, "ff10", "ff11", headValue = byteArrayOf(0x0D, 0x01), valueLen = 1, twoWayValue = byteArrayOf())
        )

        /**
         * Kept out of CMD, so the general tag lookup never matches its replies.
         * processCharacteristicData intercepts them first and hands them to
         * handleFocusMeAuthResponse. The 17-byte payload comes from generateAuthParam.
         */
        val FocusMeAuthCmd: BleCmd = BleCmd.ofCustom(
            FocusMeAuth,
            "ff10",
            "ff11",
            headValue = byteArrayOf(0x0E, 0x01),
            valueLen = 17,
            twoWayValue = ByteArray(17)
        )

        /**
         * The 8-byte payload is two little-endian floats built by sendVadThreshold. Replies with
         * this tag are decoded the same way in processCharacteristicData.
         */
        val VadThresholdCmd: BleCmd = BleCmd.ofCustom(
            VadThresholdSet,
            "ff10",
            "ff11",
            headValue = byteArrayOf(0x0E, 0x02),
            valueLen = 8,
            twoWayValue = ByteArray(8)
        )

        /**
         * Header only, no payload. Only the send is logged here, and the reply arrives through
         * processCharacteristicData.
         */
        val VadThresholdQueryCmd: BleCmd = BleCmd.ofCustom(
            VadThresholdQuery,
            "ff10",
            "ff11",
            byteArrayOf(0x0E, 0x03)
        )
    }

    var commonMacSuffix4 = "0000"

    var snCode: String? = null
    /**
     * Volatile because the Sleep notification sets it during command parsing and other threads may
     * read it. Nothing in this class sets it back to false.
     */
    @Volatile var isSleep = false
    /**
     * Compared against the checksum string built by isNameOfPhoneSame, not against a plain name.
     */
    var nameOfPhone: String? = null
    /**
     * Cleared when an ElectricNotify reports 0xFF for the earbud, and set again when a level in
     * 0..100 arrives.
     */
    var isNeedShowElectricOfEarbud = true
    var electricOfEarbud = 0
    var isBtConnected = false
    var twsRole: TwsRole? = null
    var commonTag = 0
    /**
     * Written by ModeQuery replies and by the success callbacks of setModeSimul and setModeSpeak
     * only. The Music, Call and Default switches leave it as it was, and isFocusMeWorkMode reads
     * it.
     */
    var workMode: WorkMode? = null

    /** 联合加密类型 */
    var jointEncryptionType: Int = 0

    override fun toString(): String {
        return "W4BleDevice(device = ${device.address}, rssi = $rssi, commonTag = $commonTag$twsRole, electric = $electric," +
                " electricOfEarbud = $electricOfEarbud, isBtConnected = $isBtConnected, tmkConnectionState = $tmkConnectionState, productType = $productType, mac=$mac, macSuffix4=$macSuffix4, hardwareVersion=$hardwareVersion, firmwareVersion=$firmwareVersion, role=$role, workRole='$workRole')"
    }

    /** 释放资源 */
    override fun onDisconnectedToDo() {
        // The base cleanup runs first, then EventBus unregistration, then FocusMe release.
        super.onDisconnectedToDo()
        // Any throwable from unregistering is swallowed so releaseFocusMe still runs.
        try {
            EventBus.getDefault().unregister(this)
        } catch (_: Throwable) {}
        releaseFocusMe()
    }


    /**
     * Copies the W4-specific fields only when other is also a W4ProBleDevice; otherwise only the
     * base members are updated. snCode, isSleep, dualConnectOpen and all FocusMe and auth state
     * are not copied.
     */
    override fun updateMembers(other: TmkBleDevice) {
        super.updateMembers(other)
        (other as? W4ProBleDevice)?.let {
            this.electricOfEarbud = it.electricOfEarbud
            this.nameOfPhone = it.nameOfPhone
            this.isBtConnected = it.isBtConnected
            this.twsRole = it.twsRole
            this.commonTag = it.commonTag
            this.workMode = it.workMode
            this.jointEncryptionType = it.jointEncryptionType
        }
    }

    /**
     * Registering first lets pause-change events reach onBleRecorderPause once audio starts.
     * EventBus throws if this object is already registered, and the catch lets the handshake go on
     * anyway.
     */
    override fun onConnectedToDo() {
        try {
            EventBus.getDefault().register(this)
        } catch (_: Throwable) {}
        // Called with an empty array; executeAppAuth does not read authData.
        executeAppAuth(byteArrayOf())
    }

    /**
     * 完成握手：鉴权打点、初始化 Opus 与扬声器，并启动 FocusMe 联合加密流程和 VAD 阈值下发。
     */
    override fun executeAppAuth(authData: ByteArray) {
        // Start and end are recorded back to back with nearly the same timestamp, since no
        // app-level exchange happens in this handshake.
        DotHelper.dot?.dotAuthStart(address, System.currentTimeMillis())
        DotHelper.dot?.dotAuthEnd(address, System.currentTimeMillis())
        preInitOpus()
        enableSpeaker()
        // The connection is marked initialised before FocusMe auth runs, so it counts as ready
        // even if that auth later fails.
        tmkConnectionState = TmkConnectionState.DIDINIT
        // The auth command is enqueued before the threshold command. Each call returns at once
        // when its own gate fails: auth needs W4Plus with VadFocusMe, and thresholds need the W4
        // series with type 1 or more.
        startFocusMeAuth()
        sendVadThreshold()
    }

    // ── FocusMe 联合加密 ──

    /** 当前连接设备的联合加密模式 (枚举) */
    val jointEncryptionMode: JointEncryptionMode
        get() = JointEncryptionMode.valueOf(jointEncryptionType)

    /** 是否为 W4 系列 (含 W4、W4Plus) */
    val isFocusMeSeriesDevice: Boolean
        get() = productType == ProductType.W4 || productType == ProductType.W4Plus

    /** 是否支持 FocusMe 联合加密身份校验 (W4Plus 且 VadFocusMe 模式) */
    val isFocusMeAuthCapable: Boolean
        get() = productType == ProductType.W4Plus && jointEncryptionMode == JointEncryptionMode.VadFocusMe

    /** 当前是否在 FocusMe 工作模式下 (SIMUAL/SPEAK) */
    val isFocusMeWorkMode: Boolean
        get() = workMode == WorkMode.SIMUAL || workMode == WorkMode.SPEAK

    /** 是否启用 FocusMe 算法模式 (W4 系列、VadFocusMe 模式且在 FocusMe 工作模式下) */
    val isFocusMeEnabled: Boolean
        get() = isFocusMeSeriesDevice &&
                jointEncryptionMode == JointEncryptionMode.VadFocusMe &&
                isFocusMeWorkMode

    /**
     * Created by the first auth attempt, reused by later retries, and dropped only by
     * releaseFocusMe. Audio processing reads it through a local copy.
     */
    @Volatile private var focusMeProcessor: W4FocusMeProcessor? = null

    /**
     * Set by every attempt and cleared on success, on the final failure, or by releaseFocusMe.
     * While it is set, startFocusMeAuth will not begin a second run.
     */
    @Volatile private var authInFlight = false
    /**
     * Counts attempts in the current run. startFocusMeAuth and releaseFocusMe reset it, and a
     * successful auth leaves it at its last value.
     */
    private var authAttempt = 0
    private var authTimeoutRunnable: Runnable? = null
    /**
     * Bound to the main looper, so the timeout callback and any retry it triggers run on the main
     * thread.
     */
    private val authTimeoutHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * With three attempts of 3000 ms each, a device that never answers is reported as failed after
     * about 9 s.
     */
    private val authTimeoutMs = 3000L
    private val maxAuthAttempts = 3

    /**
     * Takes the byte sum and the XOR of the UTF-8 bytes, keeps the low 8 bits of each, and joins
     * them as decimal with XOR first and sum second. For "AB" the bytes 65 and 66 give XOR 3 and
     * sum 131, so it compares "3131" with nameOfPhone. An empty name gives "00".
     */
    fun isNameOfPhoneSame(deviceName: String): Boolean {
        var checkCodeADD = 0
        var checkCodeXOR = 0
        val bt = deviceName.toByteArray(charset = StandardCharsets.UTF_8)
        for (item in bt) {
            // Masking with 0xff turns negative bytes from non-ASCII characters into 128..255
            // before they are added.
            checkCodeADD += item.toInt() and 0xff
            checkCodeXOR = checkCodeXOR xor (item.toInt() and 0xff)
        }
        return "${(checkCodeXOR and 0xff)}${(checkCodeADD and 0xff)}" == nameOfPhone
    }

    /**
     * POSTING runs this on the poster's thread. With EventBus's default event inheritance, every
     * Map posted on the bus reaches this method, including this class's own audio events; those
     * lack the key and return at once. A true value pauses the audio. Any other non-null value
     * resumes it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onBleRecorderPause(event: Map<String, Any?>) {
        val isPause = event["BleAudioPauseChange"] ?: return
        if (isPause == true) pauseFocusMeAudio() else resumeFocusMeAudio()
    }

    /**
     * The serial bytes are passed through unchanged as the payload; the SerialNumberW entry is
     * declared with twelve payload bytes.
     */
    override fun writeSerialNumber(
        sn: ByteArray,
        onSuccess: () -> Unit,
        onFailed: (TmkBleError) -> Unit
    ) {
        LogUtil.d(TAG, "$address writeSerialNumber")
        val cmd = CMD.find { it.id == SerialNumberW }
        enqueueCmd(cmd, sn, onSuccess, onFailed)
    }

    override fun queryMode(onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address queryMode")
        val cmd = CMD.find { it.id == ModeQuery }
        enqueueCmd(cmd, onSuccess = onSuccess, onFailed = onFailed)
    }

    override fun setModeSimul(onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address setModeSimul")
        val cmd = CMD.find { it.id == ModeSwitchSimul }
        // workMode changes only after the device has accepted the switch, so isFocusMeEnabled
        // turns on with the confirmed mode.
        enqueueCmd(cmd, onSuccess = { workMode = WorkMode.SIMUAL; onSuccess() }, onFailed = onFailed)
    }
    override fun setModeSpeak(onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address setModeSpeak")
        val cmd = CMD.find { it.id == ModeSwitchSpeak }
        enqueueCmd(cmd, onSuccess = { workMode = WorkMode.SPEAK; onSuccess() }, onFailed = onFailed)
    }
    /**
     * The Music, Call and Default switches below only forward the callbacks; they do not change
     * workMode.
     */
    override fun setModeMusic(onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address setModeMusic")
        val cmd = CMD.find { it.id == ModeSwitchMusic }
        enqueueCmd(cmd, onSuccess = onSuccess, onFailed = onFailed)
    }
    override fun setModeCall(onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address setModeCall")
        val cmd = CMD.find { it.id == ModeSwitchCall }
        enqueueCmd(cmd, onSuccess = onSuccess, onFailed = onFailed)
    }

    override fun setModeDefault(onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address setModeDefault")
        val cmd = CMD.find { it.id == ModeSwitchDefault }
        enqueueCmd(cmd, onSuccess = onSuccess, onFailed = onFailed)
    }

    /**
     * The mode switch is enqueued before DataStart. NONE and OTHER both fall to the default mode.
     * The no-argument calls rely on default callbacks declared outside this class.
     */
    override fun startMode(mode: WorkMode) {
        when (mode) {
            WorkMode.CALL -> setModeCall()
            WorkMode.MUSIC -> setModeMusic()
            WorkMode.SPEAK -> setModeSpeak()
            WorkMode.SIMUAL -> setModeSimul()
            else -> setModeDefault()
        }
        setRecordStart()
    }
    /**
     * Stops recording first, which also pauses FocusMe audio locally, and then returns the device
     * to its default mode.
     */
    override fun stopMode() {
        setRecordStop()
        setModeDefault()
    }
    override fun setDeviceVolume(volume: Float, onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address setVolume = $volume")
        val cmd = CMD.find { it.id == Volume }
        // Scales a 0..1 volume to a percent and truncates it, e.g. 0.375 gives 37. Results above
        // 127 wrap when converted to a byte, e.g. 2.0 gives 200, which is sent as -56.
        enqueueCmd(cmd, byteArrayOf((volume * 100).toInt().toByte()), onSuccess, onFailed)
    }
    override fun sendSleep() {
        LogUtil.d(TAG, "$address sendSleep")
        val cmd = CMD.find { it.id == SendSleep }
        enqueueCmd(cmd)
    }

    /**
     * Sends on the PlayData entry, which writes to ff14. Chunking and pacing are left to
     * enqueueSound with the given packet size and sleep time.
     */
    override fun playSound(data: ByteArray, maxPacketSize: Int, sleepTime: Int) {
        val cmd = CMD.find { it.id == PlayData }
        enqueueSound(cmd, data, maxPacketSize, sleepTime)
    }

    override fun processCharacteristicData(
        service: String,
        characteristic: String,
        value: ByteArray,
        listeners: List<TmkEventListener>
    ) {
        // The typed callbacks go only to W4EventListener instances, while onCmd below goes to
        // every listener.
        val listener = listeners.filterIsInstance<W4EventListener>()
        if (DataDesc.characteristic.equals(characteristic, ignoreCase = true) ||
            DataDesc2.characteristic.equals(characteristic, ignoreCase = true)
        ) {
            // A non-null base-class needResetIndex means a reset is pending. The first data packet
            // after it is set consumes it, so only that one packet carries reset=true and resets
            // the recorder index. sendFocusMeAuthOnce is one place that sets it.
            val needResetIndex = this.needResetIndex != null
            if (needResetIndex) {
                this.needResetIndex = null
                recorder.resetIndex()
            }
            // BLE 包序统计，用于观察丢包
            BleAudioPacketLossTracker.shared.record(
                deviceId = address,
                data = value,
                format = if ((isFocusMeSeriesDevice && jointEncryptionType == 1) || isFocusMeEnabled)
                    BleAudioPacketLossTracker.HeaderFormat.VAD_16
                else
                    BleAudioPacketLossTracker.HeaderFormat.SEQUENCE_32,
                reset = needResetIndex,
                nowMs = android.os.SystemClock.elapsedRealtime(),
                channel = if (!DataDesc.characteristic.equals(characteristic, ignoreCase = true)) 1 else 0
            )
            // Reads a little-endian 32-bit packet index from bytes 0..3, so the packet must have
            // at least four bytes. For example, 01 02 00 00 gives 0x0201 = 513.
            var index: Long = value[0].toLong() and 0xff
            index = index.or((value[1].toLong() and 0xff).shl(8))
            index = index.or((value[2].toLong() and 0xff).shl(16))
            index = index.or((value[3].toLong() and 0xff).shl(24))
            recorder.setIndex(index)
            recorder.nPacket++
            val channel = if (!DataDesc.characteristic.equals(characteristic, ignoreCase = true)) 1 else 0
            // The flag and the processor are read once, so this packet is handled with consistent
            // values even if another thread changes them.
            val focusMeActive = isFocusMeEnabled
            val processor = focusMeProcessor
            if (focusMeActive) {
                // FocusMe 加密模式：走算法链路
                if (processor?.isAuthed != true) return

                // While paused, packets are dropped without being queued. The flag starts true, so
                // nothing is processed until a resume arrives.
                if (focusMeAudioPaused) return

                // The reset runs here on the calling thread, before this packet is queued, so it
                // may overlap a task already running on the executor.
                if (needResetIndex) processor.reset()
                // 第 3 字节为 0x55 表示 VAD 结束 (静音帧)
                val vadByte = if (value.size >= 3) (value[2].toInt() and 0xFF) else -1
                // vadByte is -1 for packets shorter than 3 bytes, so those are never taken as VAD
                // end.
                val vadEnd = vadByte == 0x55

                // Diagnostic logging and frame stats run only while a dump session is active, that
                // is, while dumpSessionTs is non-null.
                if (W4FocusMeProcessor.dumpSessionTs != null) {
                    if (vadEnd) {
                        LogUtil.e(
                            "FocusMeVadDiag",
                            "$macSuffix4${vadByte.toString(16)} size=${value.size}$channel"
                        )
                    }
                    dumpBleFrameStat(channel, value.size, vadEnd)
                }
                // 诊断会话
                val diagSession = FocusMeAudioDiagnostics.forDevice(
                    address,
                    role.name,
                    firmwareVersion
                )

                // Decoding runs on the single audio thread in arrival order. Tasks still queued
                // when a pause, resume or release clears recordQueue are never run.
                recordExecutor.execute {
                    // Set on every task so the processor's diagnostics follow this device's
                    // current session.
                    processor.audioDiagnostics.session = diagSession
                    val outputs = processor.processFrame(value, vadEnd)
                    // A frame with no output is posted only when it is a VAD end, as an empty PCM
                    // event that carries the end flag; other empty results are dropped.
                    if (outputs.isEmpty()) {
                        if (vadEnd) {
                            // VAD 静音帧驱动静音标志/扫尾
                            postMonoPcm(ByteArray(0), channel, needResetIndex, vadEnd = true)
                        }
                        return@execute
                    }
                    // One frame can yield several PCM blocks. The reset flag goes only on the
                    // first block and the VAD-end flag only on the last. With three blocks, reset
                    // and vadEnd give the flag pairs (true,false), (false,false) and (false,true).
                    outputs.forEachIndexed { i, out ->
                        val isLast = i == (outputs.size - 1)
                        postMonoPcm(
                            shortsToBytesLE(out),
                            channel,
                            needResetIndex && i == 0,
                            vadEnd = vadEnd && isLast
                        )
                    }
                }
            } else {
                // On this path the packet bytes are forwarded unchanged and labelled "opus";
                // nothing is decoded here.
                val pcmStream = value
                val args = arrayOf(address, pcmStream, HashMap<String, Any?>().apply {
                    put("", address)
                    put("name", macSuffix4)
                    put("rssi", "$rssi")
                    put("electric", "$electric")
                    put("firmwareVersion", firmwareVersion)
                    put("needResetIndex", needResetIndex)
                    put("type", "")
                    put("channel", channel)
                    put("format", "opus")
                    // Devices outside the W4 series always report mode 0 here, whatever
                    // jointEncryptionType holds.
                    put("jointEncryptionMode", if (isFocusMeSeriesDevice) jointEncryptionType else 0)
                })
                // Posting from the single executor keeps events in packet order and moves the
                // EventBus post off the calling thread.
                recordExecutor.execute {
                    EventBus.getDefault().post(hashMapOf("BLEAudioRecordData" to args))
                }
            }
        } else if (CmdDesc.characteristic.equals(characteristic, ignoreCase = true)) {
            // At least the two header bytes are needed for any lookup; shorter frames are logged
            // and ignored.
            if (value.size < 2) {
                LogUtil.e(TAG, "$address 收到未知指令。原因：指令数据长度不足，指令：${DataTransferUtil.bytes2HexString(value, " ")}")
                return
            }

            // FocusMe 鉴权/VAD 阈值响应单独处理
            if (isFocusMeSeriesDevice && jointEncryptionType >= 1) {
                val twoBytes = byteArrayOf(value[0], value[1])
                if (DataTransferUtil.bytes2HexString(twoBytes, "-") == FocusMeAuthCmd.cmdTag) {
                    // Every listener gets the raw frame first, and then the auth handler runs with
                    // the W4 listeners.
                    listeners.forEach { it.onCmd(this, value) }
                    handleFocusMeAuthResponse(value, listener)
                    return
                } else if (DataTransferUtil.bytes2HexString(twoBytes, "-") == VadThresholdCmd.cmdTag) {
                    listeners.forEach { it.onCmd(this, value) }
                    // A reply of 10 bytes or more is read as two little-endian floats at offset 2;
                    // shorter replies are only logged as hex.
                    if (value.size >= 10) {
                        val buf = java.nio.ByteBuffer.wrap(value, 2, 8)
                            .order(java.nio.ByteOrder.LITTLE_ENDIAN)
                        val div = buf.float
                        val corr = buf.float
                        LogUtil.d(TAG, "$address$div corr=$corr")
                    } else {
                        LogUtil.d(TAG, "$address 收到 VAD 阈值响应：${DataTransferUtil.bytes2HexString(value, " ")}")
                    }
                    return
                }
            }

            // cmd
            val cmd = CMD.find { it.cmdTag == DataTransferUtil.bytes2HexString(byteArrayOf(value[0], value[1]), "-") }
            // A tag with no CMD entry is logged and produces no callbacks at all.
            if (cmd == null) {
                LogUtil.e(TAG, "$address 收到未知指令。原因：未找到对应指令，指令：${DataTransferUtil.bytes2HexString(value, " ")}")
                return
            }

            LogUtil.d(TAG, "$address$address${cmd.id}${DataTransferUtil.bytes2HexString(value, " ")}")
            // onCmd fires for every recognised tag, including ones with no case below such as the
            // DataStart or mode-switch echoes.
            listeners.forEach { it.onCmd(this, value) }
            when (cmd.id) {
                // Byte 2 is the device level and byte 3 the earbud level. Only values 0..100 are
                // stored; bytes are signed, so anything from 0x80 up is negative and falls outside
                // that range. Listeners are notified even when neither value was accepted.
                ElectricNotify -> {
                    if (value.size < 4) return
                    val electric = (value[2])
                    val electricOfEarbud = (value[3])
                    if (electric in 0..100) {
                        this.electric = electric.toInt()
                    }

                    if (electricOfEarbud in 0..100) {
                        this.electricOfEarbud = electricOfEarbud.toInt()
                        this.isNeedShowElectricOfEarbud = true
                    } else if (electricOfEarbud == 255.toByte() || electricOfEarbud == (-1).toByte()) {
                        this.isNeedShowElectricOfEarbud = false
                    }
                    listener.forEach {
                        it.onDeviceElectricChanged(this)
                    }
                }

                SingleTapNotify -> {
                    listener.forEach {
                        it.onSingleTouch(this)
                    }
                }

                // Everything after the two header bytes is decoded as UTF-8 into snCode, with no
                // fixed length.
                SerialNumberR -> {
                    if (value.size < 3) return
                    val sn = value.copyOfRange(2, value.size)
                    snCode = String(sn, Charsets.UTF_8)
                    listener.forEach {
                        it.onSerialNumberQuery(this)
                    }
                }

                BTDisconnectNotify -> {
                    listener.forEach {
                        it.onBTDisconnected(this)
                    }
                }
                // The device reports sleep; isSleep is set before the listeners run, so they can
                // read it.
                Sleep -> {
                    isSleep = true
                    listener.forEach {
                        it.onSleep(this)
                    }
                }

                // At least five bytes are required, though only bytes 2 and 3 are read into
                // workMode and twsRole. The whole payload from byte 2 on is passed to listeners.
                ModeQuery -> {
                    if (value.size <= 4) return
                    workMode = WorkMode.valueOf(value[2].toInt())
                    twsRole = TwsRole.valueOf(value[3].toInt())
                    listener.forEach {
                        it.onWorkModeQuery(this, value.copyOfRange(2, value.size))
                    }
                }

                // Listeners receive the whole payload from byte 2 on; the version locals are not
                // passed anywhere.
                TestAlgorithm -> {
                    if (value.size < 3) return
                    val version1 = value[2]
                    val version2 = if (value.size > 3) value[3] else 0
                    val version3 = if (value.size > 4) value[4] else 0
                    listener.forEach {
                        it.onAlgorithmInfo(this, value.copyOfRange(2, value.size))
                    }
                }

                TestAlgorithmParam -> {
                    if (value.size < 3) return
                    listener.forEach {
                        it.onAlgorithmParam(this, value.copyOfRange(2, value.size))
                    }
                }

                TestVersion -> {
                    if (value.size < 3) return
                    listener.forEach {
                        it.onVersionInfo(this, value.copyOfRange(2, value.size))
                    }
                }

                // EQ 和手势回复
                EqQuery -> {
                    // Byte 2 is read as an unsigned group count and bytes 3..12 as ten EQ bytes;
                    // any trailing bytes are ignored.
                    if (value.size < 13) return
                    val totalGroups = value[2].toInt() and 0xFF
                    val eqData = value.copyOfRange(3, 13)
                    listener.forEach { it.onEqConfigReceived(this, totalGroups, eqData) }
                }
                EqSwitch -> {
                    if (value.size < 3) return
                    val result = value[2].toInt() and 0xFF
                    listener.forEach { it.onEqSwitchResult(this, result) }
                }
                EqCustomSet -> {
                    if (value.size < 3) return
                    val result = value[2].toInt() and 0xFF
                    listener.forEach { it.onEqCustomSetResult(this, result) }
                }
                // Queries, batch sets and restores all reply with six bytes of gesture data at
                // offsets 2..7.
                GestureQuery -> {
                    if (value.size < 8) return
                    val gestureData = value.copyOfRange(2, 8)
                    listener.forEach { it.onGestureConfigReceived(this, gestureData) }
                }
                GestureSetSingle -> {
                    if (value.size < 5) return
                    // The three bytes are read as unsigned values in the same order
                    // setGestureSingle sends them.
                    val side = value[2].toInt() and 0xFF
                    val gesture = value[3].toInt() and 0xFF
                    val action = value[4].toInt() and 0xFF
                    listener.forEach { it.onGestureSetResult(this, side, gesture, action) }
                }
                GestureSetBatch -> {
                    if (value.size < 8) return
                    val gestureData = value.copyOfRange(2, 8)
                    listener.forEach { it.onGestureBatchSetResult(this, gestureData) }
                }
                GestureRestore -> {
                    if (value.size < 8) return
                    val gestureData = value.copyOfRange(2, 8)
                    listener.forEach { it.onGestureRestoreResult(this, gestureData) }
                }
                FindEarbuds -> {
                    if (value.size < 3) return
                    // Only the value 1 counts as playing; every other byte gives false.
                    val play = (value[2].toInt() and 0xFF) == 1
                    listener.forEach { it.onFindEarbudsResult(this, play) }
                }
                DualConnect -> {
                    if (value.size < 3) return
                    val open = (value[2].toInt() and 0xFF) == 1
                    // The cached state is updated only here from the device's reply, not when
                    // setDualConnect sends a request.
                    dualConnectOpen = open
                    listener.forEach { it.onDualConnectStateReceived(this, open) }
                }
            }
        }
    }

    /**
     * Only sends DataStart. FocusMe audio is resumed solely through the pause-change event, not
     * here.
     */
    override fun setRecordStart(onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address setRecordStart")
        val cmd = CMD.find { it.id == DataStart }
        enqueueCmd(cmd, onSuccess = onSuccess, onFailed = onFailed)
    }

    /**
     * Local FocusMe processing is paused before DataStop is enqueued, so frames still in flight
     * are dropped while the processor and its auth stay alive.
     */
    override fun setRecordStop() {
        LogUtil.d(TAG, "$address setRecordStop")
        // 仅暂停 FocusMe 音频处理，不释放算法
        pauseFocusMeAudio()
        val cmd = CMD.find { it.id == DataStop }
        enqueueCmd(cmd)
    }

    override fun setPlayStart(onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address setPlayStart")
        val cmd = CMD.find { it.id == PlayStart }
        enqueueCmd(cmd, onSuccess = onSuccess, onFailed = onFailed)
    }

    override fun setPlayStop(onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address setPlayStop")
        val cmd = CMD.find { it.id == PlayStop }
        enqueueCmd(cmd, onSuccess = onSuccess, onFailed = onFailed)
    }
    override fun sendAlgorithmQuery(data: ByteArray, onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address TestAlgorithm")
        val cmd = CMD.find { it.id == TestAlgorithm }
        enqueueCmd(cmd, data, onSuccess, onFailed)
    }

    override fun sendAlgorithmParam(data: ByteArray, onSuccess: () -> Unit, onFailed: (TmkBleError) -> Unit) {
        LogUtil.d(TAG, "$address setAlgorithmParam")
        // find returns the first entry with this id, the one declared with valueLen 17; data is
        // passed through unchanged.
        val cmd = CMD.find { it.id == TestAlgorithmParam }
        enqueueCmd(cmd, data, onSuccess, onFailed)
    }

    /**
     * These four test and switch commands have a fixed header, take no payload and register no
     * callbacks.
     */
    override fun setAcousticSwitchOpen() {
        LogUtil.d(TAG, "$address AcousticSwitchOpen")
        val cmd = CMD.find { it.id == AcousticSwitchOpen }
        enqueueCmd(cmd)
    }

    override fun setAcousticSwitchClose() {
        LogUtil.d(TAG, "$address AcousticSwitchClose")
        val cmd = CMD.find { it.id == AcousticSwitchClose }
        enqueueCmd(cmd)
    }

    override fun setTestLampPass() {
        LogUtil.d(TAG, "$address TestLampPass")
        val cmd = CMD.find { it.id == TestLampPass }
        enqueueCmd(cmd)
    }

    override fun setTestLampFailed() {
        LogUtil.d(TAG, "$address TestLampFailed")
        val cmd = CMD.find { it.id == TestLampFailed }
        enqueueCmd(cmd)
    }

    // ── EQ 和手势交互 ──

    fun queryEqConfig(
        onSuccess: () -> Unit = { },
        onFailed: (TmkBleError) -> Unit = { }
    ) {
        LogUtil.d(TAG, "$address queryEqConfig")
        val cmd = CMD.find { it.id == EqQuery }
        enqueueCmd(cmd, onSuccess = onSuccess, onFailed = onFailed)
    }

    /**
     * The single mode byte is sent as is; the reply's byte 2 comes back through onEqSwitchResult.
     */
    fun switchEqPreset(
        mode: Byte,
        onSuccess: () -> Unit = { },
        onFailed: (TmkBleError) -> Unit = { }
    ) {
        LogUtil.d(TAG, "$address switchEqPreset mode=${mode.toInt()}")
        val cmd = CMD.find { it.id == EqSwitch }
        enqueueCmd(cmd, byteArrayOf(mode), onSuccess, onFailed)
    }

    /**
     * The gains are sent as given; the EqCustomSet entry is declared with ten payload bytes.
     */
    fun setCustomEq(
        gains: ByteArray,
        onSuccess: () -> Unit = { },
        onFailed: (TmkBleError) -> Unit = { }
    ) {
        LogUtil.d(TAG, "$address setCustomEq gains=${gains.joinToString()}")
        val cmd = CMD.find { it.id == EqCustomSet }
        enqueueCmd(cmd, gains, onSuccess, onFailed)
    }

    fun queryGestureConfig(
        onSuccess: () -> Unit = { },
        onFailed: (TmkBleError) -> Unit = { }
    ) {
        LogUtil.d(TAG, "$address queryGestureConfig")
        val cmd = CMD.find { it.id == GestureQuery }
        enqueueCmd(cmd, onSuccess = onSuccess, onFailed = onFailed)
    }

    /**
     * The payload order is ear side, gesture, function, which the reply echoes at bytes 2..4.
     */
    fun setGestureSingle(
        earSide: Byte,
        gestureId: Byte,
        funcId: Byte,
        onSuccess: () -> Unit = { },
        onFailed: (TmkBleError) -> Unit = { }
    ) {
        LogUtil.d(TAG, "$address setGestureSingle ear=${earSide.toInt()} gesture=${gestureId.toInt()} func=${funcId.toInt()}")
        val cmd = CMD.find { it.id == GestureSetSingle }
        enqueueCmd(cmd, byteArrayOf(earSide, gestureId, funcId), onSuccess, onFailed)
    }

    /**
     * The config is sent unchanged; the entry is declared with six payload bytes, the same size
     * the reply carries back.
     */
    fun setGestureBatch(
        config: ByteArray,
        onSuccess: () -> Unit = { },
        onFailed: (TmkBleError) -> Unit = { }
    ) {
        LogUtil.d(TAG, "$address setGestureBatch config=${config.joinToString()}")
        val cmd = CMD.find { it.id == GestureSetBatch }
        enqueueCmd(cmd, config, onSuccess, onFailed)
    }

    fun restoreGestureDefaults(
        onSuccess: () -> Unit = { },
        onFailed: (TmkBleError) -> Unit = { }
    ) {
        LogUtil.d(TAG, "$address restoreGestureDefaults")
        val cmd = CMD.find { it.id == GestureRestore }
        enqueueCmd(cmd, onSuccess = onSuccess, onFailed = onFailed)
    }

    /**
     * play is encoded as 1 or 0, and the reply is decoded the same way.
     */
    fun findEarbuds(
        play: Boolean,
        onSuccess: () -> Unit = { },
        onFailed: (TmkBleError) -> Unit = { }
    ) {
        LogUtil.d(TAG, "$address findEarbuds play=$play")
        val cmd = CMD.find { it.id == FindEarbuds }
        enqueueCmd(cmd, byteArrayOf(if (play) 1 else 0), onSuccess, onFailed)
    }

    /**
     * Reflects the last state the device reported, starting as false on each new instance.
     */
    var dualConnectOpen = false

    fun setDualConnect(
        open: Boolean,
        onSuccess: () -> Unit = { },
        onFailed: (TmkBleError) -> Unit = { }
    ) {
        LogUtil.d(TAG, "$address setDualConnect open=$open")
        val cmd = CMD.find { it.id == DualConnect }
        enqueueCmd(cmd, byteArrayOf(if (open) 1 else 0), onSuccess, onFailed)
    }

    // ── FocusMe 联合加密 ──

    /**
     * 开始 FocusMe 联合加密身份校验 (仅 W4Plus 且 VadFocusMe 模式)。
     */
    fun startFocusMeAuth() {
        // Only W4Plus devices in VadFocusMe mode run this handshake.
        if (!isFocusMeAuthCapable) {
            return
        }
        // 已通过校验则不再重复
        if (focusMeProcessor?.isAuthed == true) return
        // 已有校验进行中则跳过
        if (authInFlight) {
            return
        }
        // A fresh run starts at zero so it gets the full three attempts, even if an earlier run
        // used some of them.
        authAttempt = 0
        LogUtil.d(TAG, "$address 开始 FocusMe 联合加密握手")
        sendFocusMeAuthOnce()
    }

    /** 暂停后级算法推流并清空待处理队列。 */
    fun pauseFocusMeAudio() {
        // The flag is set before the queue is cleared, so packets arriving afterwards stop being
        // queued. A task already running on the executor still finishes and posts its output.
        focusMeAudioPaused = true
        val dropped = recordQueue.size
        recordQueue.clear()
        LogUtil.d(
            TAG,
            "$address$dropped"
        )
    }

    /** 恢复后级算法推流，清空队列并重置算法缓冲。 */
    fun resumeFocusMeAudio() {
        // The order is clear, reset buffers, then unpause, so the first frame after resume meets
        // empty buffers. With no processor yet, only the flag changes.
        recordQueue.clear()
        focusMeProcessor?.reset()
        focusMeAudioPaused = false
        LogUtil.d(
            TAG,
            "$address resumeFocusMeAudio: 已恢复,队列/算法缓冲已清空"
        )
    }

    /** 手动触发一次 VAD 阈值下发 */
    fun sendVadThreshold(
        divThreshold: Float = DEFAULT_VAD_DIV_THRESHOLD,
        corrThreshold: Float = DEFAULT_VAD_CORR_THRESHOLD
    ) {
        if (!isFocusMeSeriesDevice || jointEncryptionType < 1) return
        // Packs div then corr as little-endian IEEE 754 floats, 4 bytes each. The defaults 0.4 and
        // 0.35 fill the 8 bytes in that order.
        val bytes = java.nio.ByteBuffer.allocate(8)
            .order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .putFloat(divThreshold)
            .putFloat(corrThreshold)
            .array()
        enqueueCmd(
            VadThresholdCmd,
            bytes,
            onSuccess = {
                LogUtil.d(TAG, "$address$divThreshold corr=$corrThreshold")
            },
            onFailed = { err ->
                LogUtil.e(TAG, "$address VAD阈值发送失败:$err")
            }
        )
    }

    /** 查询当前 VAD 阈值 (由设备回复) */
    fun queryVadThreshold() {
        // Same gate as sendVadThreshold: the W4 series with type 1 or more.
        if (!isFocusMeSeriesDevice || jointEncryptionType < 1) return

        enqueueCmd(
            VadThresholdQueryCmd,
            onSuccess = {
                LogUtil.d(TAG, "$address VAD阈值查询已发送")
            },
            onFailed = { err ->
                LogUtil.e(TAG, "$address$err")
            }
        )
    }

    /**
     * The counter goes up before anything can fail, so every path that calls onAuthAttemptFailed
     * counts as one attempt.
     */
    private fun sendFocusMeAuthOnce() {
        authAttempt++
        authInFlight = true

        val processor = focusMeProcessor ?: run {
            // The processor is keyed by macSuffix4, with the device address as fallback when it is
            // null.
            val sn = macSuffix4 ?: address
            W4FocusMeProcessor(
                sn,
                dumpSide = if (role == TmkBleDevice.Role.Right) "right" else "left"
            ).also { focusMeProcessor = it }
        }

        // A null challenge fails this attempt at once and, through onAuthAttemptFailed, retries
        // straight away without starting a timer.
        val cmdParam = processor.generateAuthParam() ?: run {
            onAuthAttemptFailed("生成质询失败")
            return
        }

        // 标记下一帧音频需要重置包序号
        needResetIndex = true

        // onSuccess only means the challenge was sent; the auth outcome is decided when the reply
        // reaches handleFocusMeAuthResponse.
        enqueueCmd(
            FocusMeAuthCmd,
            cmdParam,
            onSuccess = {
                LogUtil.d(TAG, "$address FocusMe 质询已下发(第$authAttempt")
            },
            onFailed = { err ->
                onAuthAttemptFailed("$err")
            }
        )
        // The timer is armed after enqueueing. A reply or a failure cancels it; if it fires, the
        // attempt counts as failed.
        startAuthTimeout()
    }

    /** 超时未收到 FocusMe 密文返回则按失败处理 */
    private fun startAuthTimeout() {
        // Any earlier timer is cancelled first, so at most one is pending.
        cancelAuthTimeout()
        authTimeoutRunnable = Runnable { onAuthAttemptFailed("$authTimeoutMs") }.also {
            authTimeoutHandler.postDelayed(it, authTimeoutMs)
        }
    }

    private fun cancelAuthTimeout() {
        authTimeoutRunnable?.let { authTimeoutHandler.removeCallbacks(it) }
        authTimeoutRunnable = null
    }

    /**
     * 收到 FocusMe 密文帧。
     * 第 3 字节 (index 2) 起为 16B 密文。
     */
    private fun handleFocusMeAuthResponse(value: ByteArray, listener: List<W4EventListener>) {
        // Needs 18 bytes: the 2-byte header plus 16 bytes of cipher. Bytes past index 17 are
        // ignored.
        if (value.size < 2 + 16) {
            LogUtil.e(TAG, "$address FocusMe 密文长度不足: ${value.size}")
            onAuthAttemptFailed("密文长度不足")
            return
        }
        // 跳过 2 字节指令头
        val cipher = value.copyOfRange(2, 2 + 16)
        // With no processor the check is false, which counts as a failed attempt.
        val ok = focusMeProcessor?.auth(cipher) ?: false
        if (ok) {
            // Success stops the timer and ends the run; authAttempt keeps its count until the next
            // startFocusMeAuth.
            cancelAuthTimeout()
            authInFlight = false
            LogUtil.d(TAG, "$address FocusMe 联合加密鉴权通过")
            // Success is reported to the W4 listeners passed in with the frame, while the final
            // failure goes to the global TmkBleManager listeners.
            listener.forEach { it.onFocusMeAuthResult(this, true) }
        } else {
            onAuthAttemptFailed("密文校验不通过")
        }
    }


    /**
     * Every failure cancels the timer first. Retries continue while authAttempt is below 3: the
     * first failure goes to attempt 2, the second to attempt 3, and the third clears authInFlight
     * and reports false.
     */
    private fun onAuthAttemptFailed(reason: String) {
        cancelAuthTimeout()
        LogUtil.e(TAG, "$address$authAttempt/$maxAuthAttempts$reason")
        if (authAttempt < maxAuthAttempts) {
            sendFocusMeAuthOnce()
        } else {
            authInFlight = false
            LogUtil.e(TAG, "$address$maxAuthAttempts")
            TmkBleManager.tmkEventListeners.filterIsInstance<W4EventListener>().forEach { it.onFocusMeAuthResult(this, false) }
        }
    }

    /** 推送单声道 PCM (或空的 VAD 结束帧) 到 BLEAudioRecordData2 事件。 */
    private fun postMonoPcm(pcm: ByteArray, channel: Int, needResetIndex: Boolean, vadEnd: Boolean) {
        // Carries mono PCM, or an empty array on VAD end, with the same metadata keys as the raw
        // event but labelled "MonoPcm".
        EventBus.getDefault().post(hashMapOf("BLEAudioRecordData2" to arrayOf(address, pcm, HashMap<String, Any?>().apply {
            put("", address)
            put("name", macSuffix4)
            put("rssi", "$rssi")
            put("electric", "$electric")
            put("firmwareVersion", firmwareVersion)
            put("needResetIndex", needResetIndex)
            put("type", "")
            put("channel", channel)
            put("format", "MonoPcm")
            put("", vadEnd)
            put("jointEncryptionMode", jointEncryptionType)
            // The side key is added only while a dump session is active.
            W4FocusMeProcessor.dumpSessionTs?.let { put("side", if (role == TmkBleDevice.Role.Right) "right" else "left") }
        })))
    }

    /**
     * Counts frames per channel. The first call opens a window and returns, and the first call
     * 1000 ms or more after that logs the window's totals together with the executor backlog, then
     * clears the counts. It is called only during a dump session, from the packet path.
     */
    private fun dumpBleFrameStat(channel: Int, size: Int, vadEnd: Boolean) {
        bleStatFrames[channel] = (bleStatFrames[channel] ?: 0) + 1
        if (!vadEnd) {
            bleStatVoice[channel] = (bleStatVoice[channel] ?: 0) + 1
        }
        val now = System.currentTimeMillis()
        if (bleStatLastLog == 0L) {
            bleStatLastLog = now
        }
        val elapsed = now - bleStatLastLog
        if (elapsed < 1000L) return
        val stats = bleStatFrames.entries.joinToString(",") { (k, v) ->
            "$k=${v}帧(voice=${bleStatVoice[k] ?: 0})"
        }
        LogUtil.e(
            "MK-QUEUE",
            "$macSuffix4$stats | recordExecutor队列积压=${recordQueue.size}个任务(=待算法处理的BLE帧)"
        )
        bleStatFrames.clear()
        bleStatVoice.clear()
        bleStatLastLog = now
    }

    /** short[] 转小端字节流 */
    private fun shortsToBytesLE(data: ShortArray): ByteArray {
        // Low byte first. For example, 0x1234 becomes 34 12, and -1 becomes FF FF.
        val output = ByteArray(data.size * 2)
        var index = 0
        for (item in data) {
            output[index++] = (item.toInt() and 0xFF).toByte()
            // shr on the Int sign-extends, but the 0xFF mask keeps only the original high byte.
            output[index++] = (item.toInt() shr 8 and 0xFF).toByte()
        }
        return output
    }

    /** 释放 FocusMe 算法与鉴权状态 */
    fun releaseFocusMe() {
        // Cancelling the timer first stops a pending timeout from triggering a retry after the
        // release.
        cancelAuthTimeout()
        authInFlight = false
        authAttempt = 0

        // Ends with focusMeAudioPaused false rather than the initial true. After a later
        // successful auth, audio therefore flows without waiting for a resume event.
        focusMeAudioPaused = false
        recordQueue.clear()
        // The processor is released before the field is cleared, and the next auth run creates a
        // new one.
        focusMeProcessor?.release()
        focusMeProcessor = null
    }

    /**
     * Hands the sound to the speaker as a new task with exceptKey passed through; the other task
     * arguments are fixed here.
     */
    fun lingCastPlaySound(sound: ByteArray, exceptKey: String?) {
        speaker.addTask(Speaker.Task(
            999999L,
            sound,
            exceptKey,
            null,
            null,
            false
        ))
    }
}
