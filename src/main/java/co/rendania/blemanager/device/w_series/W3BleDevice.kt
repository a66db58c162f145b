/*
 * Drives one W3 device over BLE. Getters and setters find a command by id in the CMD table and
 * queue it through the inherited enqueueCmd or enqueueReadCmd; readCmd decodes read results into
 * this object's fields before onSuccess runs. Incoming notifications reach
 * processCharacteristicData, which branches on the characteristic: battery data updates electric,
 * audio packets advance the recorder index and are posted on EventBus from one background thread,
 * and command packets are matched by tag and forwarded to W3EventListener callbacks. The Auth
 * notification drives the handshake: a challenge is answered through executeAppAuth, and a success
 * status marks the connection DIDINIT, notifies listeners and queues readInfo.
 */
package co.rendania.blemanager.device.w_series

import co.rendania.ble.bean.BleDevice
import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.cmd.BleCmd
import co.rendania.blemanager.cmd.BleServiceDesc
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkEventListener
import co.rendania.blemanager.listener.W3EventListener
import co.rendania.blemanager.protocol.w_series.IProtocolW3
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.blemanager.util.DataTransferUtil
import co.rendania.blemanager.util.DotHelper
import co.rendania.blemanager.util.ProductType
import co.rendania.blemanager.util.standardUUIDWith
import co.rendania.blemanager.util.uuidWith
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.text.Charsets

class W3BleDevice(device: BleDevice, productType: ProductType) : WSeriesBleDevice(device, productType), IProtocolW3 {

    /**
     * One single-thread executor per device instance, created on the first audio packet. Because
     * it has one thread, audio posts run in the order the packets arrived and not on the thread
     * that called processCharacteristicData.
     */
    private val recordExecutor by lazy {  newRecordExecutor() }

    /**
     * Filled only by a successful OEM read in readCmd, decoded as UTF-8, and null until then.
     */
    var oem:String? = null

    /**
     * Filled only by a successful SerialNumber read in readCmd, decoded as UTF-8, and null until
     * then.
     */
    var serialNumber:String? = null

    /**
     * Set by the StR notification: true only when that notification's last byte is 0.
     */
    var needUpgradeST = false

    /**
     * Last byte of the most recent StR notification, read as a signed byte, so it ranges from -128
     * to 127; stays -1 until one arrives.
     */
    var stVersion: Int = -1

    /**
     * 获取电量
     */
    override fun getElectric(onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        // The caller gets the level only through the electric field, which readCmd sets before
        // onSuccess, since onSuccess takes no argument.
        readCmd(getCmdByName(Electric), onSuccess, onFailed)
    }

    /**
     * The payload goes unchanged to the StW write command, and the device answers through its own
     * queue callbacks.
     */
    override fun setStVersion(value: ByteArray, onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        enqueueCmd(getCmdByName(StW), value, onSuccess, onFailed)
    }

    override fun getOEM(onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        readCmd(getCmdByName(OEM), onSuccess, onFailed)
    }

    override fun getSerialNumber(onSuccess:()->Unit, onFailed:(TmkBleError)->Unit){
        readCmd(getCmdByName(SerialNumber), onSuccess, onFailed)
    }

    override fun getFirmwareVersion(onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        readCmd(getCmdByName(FirmwareVersion), onSuccess, onFailed)
    }

     override fun getHardwareVersion(onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        readCmd(getCmdByName(HardwareVersion), onSuccess, onFailed)
    }

    /**
     * Within this class only toString reads it.
     */
    var type: Int = 0

    override fun processCharacteristicData(
        service: String,
        characteristic: String,
        value: ByteArray,
        listeners: List<TmkEventListener>
    ) {
        // Battery notification: the first byte becomes electric as a signed byte, and each
        // W3EventListener is then told the level changed.
        if (ElectricDesc.characteristic.equals(characteristic)){
            this.electric = value[0].toInt()
            listeners.forEach {
                (it as? W3EventListener)?.onDeviceElectricChanged(this)
            }
        }else if (Wt2DataDesc.characteristic.equals(characteristic) || WSeriesFactoryDataDesc.characteristic.equals(characteristic)){
            // needResetIndex is a one-shot flag set by setRecordStart. The first audio packet
            // after it resets the recorder and clears the flag, so only that packet's metadata
            // carries needResetIndex=true.
            var needReset = false
            needResetIndex?.let {
                needReset = true
                needResetIndex = null
                recorder.resetIndex()
            }
            // Bytes 0 and 1 form a big-endian 16-bit sequence number; for bytes 0x01 and 0xF4 this
            // gives (1 shl 8) or 244 = 500. The 0xFF masks stop sign extension: unmasked, 0xF4
            // would become -12.
            recorder.setIndex((((value[0].toInt() and 0xFF) shl 8) or (value[1].toInt() and 0xFF)).toLong())
            // Counts every audio packet from either data characteristic, including the one that
            // reset the index.
            recorder.nPacket = recorder.nPacket + 1L
            // The event payload is the address, the raw packet and a metadata map built at
            // arrival, so later changes to rssi or electric don't affect packets already queued.
            // format is pcm for the factory data characteristic and opus for the normal data one.
            val args = arrayOf<Any?>(address, value, hashMapOf("" to address,
                "name" to this.macSuffix4,
                "rssi" to this.rssi.toString(),
                "electric" to this.electric.toString(),
                "firmwareVersion" to this.firmwareVersion,
                "needResetIndex" to needReset,
                "type" to "wt2_edge",
                "channel" to 1,
                "format" to  if (WSeriesFactoryDataDesc.characteristic.equals(characteristic)) "pcm" else "opus"
                ))
            // The post goes to recordExecutor, so a slow EventBus subscriber delays later audio
            // posts but not this notification handler.
            recordExecutor.execute { postAudioRecordData(args) }
        }else if (Wt2CmdDesc.characteristic.equals(characteristic)){
            // the command tag is read from bytes 2 and 3
            if (value.size < 4){
                LogUtil.e(TAG, "$address 收到未知指令。原因：指令数据长度不足，指令：${DataTransferUtil.bytes2HexString(value, " ")}")
                return
            }
            // Bytes 2 and 3 are formatted with bytes2HexString and a "-" separator, so each cmdTag
            // in CMD must be written in that same form to be found.
            val cmdTag = byteArrayOf(value[2],value[3])

            // The first CMD entry with an equal tag wins; a tag matching no entry is logged and
            // dropped.
            val cmd = CMD.firstOrNull {
                it.cmdTag == DataTransferUtil.bytes2HexString(cmdTag, "-")
            }
            if (cmd == null) {
                LogUtil.e(TAG, "$address 收到未知指令。原因：未找到对应指令，指令：${DataTransferUtil.bytes2HexString(value, " ")}")
                return
            }
            LogUtil.d(TAG, "$address 设备收到指令 ${cmd.id}${DataTransferUtil.bytes2HexString(value, " ")}")
            // Every listener, including ones that are not W3EventListener, gets the raw bytes
            // through onCmd before any typed callback below.
            listeners.forEach {
                it.onCmd(this, value)
            }
            // Recognised tags whose id has no branch here get only the onCmd call above.
            when(cmd.id){
                EnableButton -> listeners.forEach {
                    (it as? W3EventListener)?.onButton(true, this)
                }
                DisableButton -> listeners.forEach {
                    (it as? W3EventListener)?.onButton(false, this)
                }
                RecordStart -> listeners.forEach {
                    (it as? W3EventListener)?.onRecord(true, this)
                }
                RecordStop -> listeners.forEach {
                    (it as? W3EventListener)?.onRecord(false, this)
                }
                DepluxOpen -> {
                    listeners.forEach {
                        (it as? W3EventListener)?.onDuplex(true, this)
                    }
                }
                DepluxClose -> listeners.forEach {
                    (it as? W3EventListener)?.onDuplex(false, this)
                }
                TouchDownButton -> listeners.forEach {
                    (it as? W3EventListener)?.onTouch(this)
                }
                "LedOpen" -> listeners.forEach {
                    (it as? W3EventListener)?.onLedChanged(true, this)
                }
                LedClose -> listeners.forEach {
                    (it as? W3EventListener)?.onLedChanged(false, this)
                }
                Auth ->{
                    // Byte 4 is the auth status. Status 6 carries a challenge from byte 5 onward,
                    // which is answered at once; status 0 means the handshake succeeded. Any other
                    // status does nothing.
                    if (value[4].toInt() == 6){
                        DotHelper.dot?.dotAuthStart(this.address, System.currentTimeMillis())
                        // The challenge bytes run from index 5 to the end; executeAppAuth adds
                        // them to the MAC bytes and queues the answer.
                        executeAppAuth(value.copyOfRange(5, value.size))
                    }else if (value[4].toInt() == 0x00) {
                        DotHelper.dot?.dotAuthEnd(this.address, System.currentTimeMillis())
                        // preInitOpus and enableSpeaker run before the state becomes DIDINIT, so
                        // listeners told of DIDINIT see them already called.
                        preInitOpus()
                        enableSpeaker()
                        this.tmkConnectionState = TmkConnectionState.DIDINIT
                        listeners.forEach {
                            it.onConnectionStateChanged(this)
                        }
                        // readInfo runs last, so the device info reads queue behind the setup
                        // commands above.
                        readInfo()
                    }
                }
                // Byte 5 of the notification is the current ratio, passed as a signed Int.
                OpusCompressionRatioR -> listeners.forEach{
                    (it as? W3EventListener)?.onOpusChanged(value[5].toInt(), this)
                }
                "StR" -> {
                    // Only the last byte is kept, whatever the notification's length.
                    this.stVersion = value[value.size -1].toInt()
                    this.needUpgradeST = stVersion == 0
                    listeners.forEach{
                        (it as? W3EventListener)?.onStVersion(this)
                    }
                }
            }
        }
    }

    override fun setButton(enable: Boolean, onSuccess:()->Unit, onFailed:(TmkBleError)->Unit){
        // Button on and off are separate commands with no payload, picked by the flag.
        enqueueCmd(getCmdByName(if (enable) EnableButton else DisableButton), null, onSuccess, onFailed)
    }

    override fun setLed(open: Boolean, onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        enqueueCmd(getCmdByName(if (open) LedOpen else LedClose), null, onSuccess, onFailed)
    }

    override fun setOpusCompressionRatio(ratio: ByteArray, onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        enqueueCmd(getCmdByName(OpusCompressionRatioW), ratio, onSuccess, onFailed)
    }

    override fun getOpusCompressionRatio(onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        // The read is sent as a write command. The value comes back as an OpusCompressionRatioR
        // notification handled in processCharacteristicData, not in onSuccess.
        enqueueCmd(getCmdByName(OpusCompressionRatioR), null, onSuccess, onFailed)
    }

    override fun getSTChipVersion(onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        // As with the opus ratio, the version arrives later as a StR notification that sets
        // stVersion and needUpgradeST.
        enqueueCmd(getCmdByName(StR), null, onSuccess, onFailed)
    }

    override fun setNR(data: ByteArray, onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        // Looks up the command the same way getCmdByName does; a missing entry is passed on as
        // null.
        enqueueCmd(CMD.firstOrNull { it.id == TestSettingsNRW }, data, onSuccess, onFailed)
    }

    override fun getNR(onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        enqueueCmd(CMD.firstOrNull { it.id == TestSettingsNRR }, null, onSuccess, onFailed)
    }

    override fun setDuplex(open: Boolean, onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        enqueueCmd(getCmdByName(if (open) DepluxOpen else DepluxClose), null, onSuccess, onFailed)
    }

    override fun setRecordStart(onSuccess:()->Unit, onFailed:(TmkBleError)->Unit){
        // Any non-null object works as the flag; processCharacteristicData only tests for non-null
        // and clears it.
        needResetIndex = Any()
        // DepluxOpen is queued before RecordStart and without callbacks, so only the RecordStart
        // outcome reaches the caller.
        enqueueCmd(getCmdByName(DepluxOpen))
        enqueueCmd(getCmdByName(RecordStart), null, onSuccess, onFailed)
    }

    override fun setRecordStop(){
        // Both commands are queued without callbacks, so the caller learns nothing of their
        // outcome.
        enqueueCmd(getCmdByName(DepluxOpen))
        enqueueCmd(getCmdByName(RecordStop))
    }

    override fun setRecord(open: Boolean, onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        enqueueCmd(getCmdByName(if (open) RecordStart else RecordStop), null, onSuccess, onFailed)
    }

    override fun setVolume(volume: Float, onSuccess:()->Unit, onFailed:(TmkBleError)->Unit) {
        // The volume is scaled by 33 and truncated toward zero: 1.0 gives 33, 0.5 gives 16.5 and
        // so 16. toByte keeps only the low 8 bits.
        enqueueCmd(getCmdByName(W3Volume), byteArrayOf((volume * 33).toInt().toByte()), onSuccess, onFailed)
    }

    override fun executeAppAuth(authData: ByteArray) {
        LogUtil.d(TAG, "$address sendAuth")
        // The answer is the challenge added byte by byte to the MAC bytes, cut to the shorter
        // length. When macBytes is null the empty array makes the answer empty.
        enqueueCmd(CMD.firstOrNull { it.id == Auth }, arrayAdd(authData, macBytes ?: ByteArray(0)))
    }

    private fun readInfo(){
        // These calls pass no callbacks, so a failed read is not reported here. Each result lands
        // in its field through readCmd, and the ST version through the StR notification.
        getOEM()
        getSerialNumber()
        getHardwareVersion()
        getFirmwareVersion()
        getElectric()
        getSTChipVersion()
    }

    override fun toString(): String {
        // Joins oem, serialNumber, stVersion, needUpgradeST, type and needResetIndex into one
        // string for logging.
        return "" +
                "$oem" +
                "', " +
                "serialNumber='$serialNumber'" +
                ", " +
                "stVersion=" +
                "$stVersion" +
                ", " +
                "needUpgradeST=$needUpgradeST" +
                ", " +
                "type=" +
                "$type" +
                ", " +
                "needResetIndex=$needResetIndex" + "}"
    }

    /**
     * Adds the two arrays byte by byte, truncated to the shorter length.
     */
    private fun arrayAdd(array1: ByteArray, array2: ByteArray): ByteArray {
        // Worked case: [0x10, 0xF0, 0x05] and [0x01, 0x20] give size 2 and result [0x11, 0x10],
        // because 0xF0 + 0x20 = 0x110 and toByte keeps 0x10.
        val size = Math.min(array1.size, array2.size)
        // Copying the longer array only supplies an array of the right length; every kept byte is
        // overwritten in the loop.
        val result = (if (array1.size > array2.size) array1 else array2).copyOf(size)
        for (i in 0 until size) {
            // Both bytes are masked to 0..255 before adding, so a sum above 255 wraps when
            // converted back to a byte.
            result[i] = ((array1[i].toInt() and 0xff) + (array2[i].toInt() and 0xff)).toByte()
        }
        return result
    }

    /**
     * Returns the first CMD entry whose id equals name, or null if there is none.
     */
    private fun getCmdByName(name:String): BleCmd? = CMD.firstOrNull { it.id == name }

    /**
     * A null command is only logged, and neither onSuccess nor onFailed runs, so a caller waiting
     * on them gets no answer.
     */
    private fun readCmd(cmd:BleCmd?, onSuccess:()->Unit, onFailed:(TmkBleError)->Unit){
        if (cmd != null) {
            // The value is decoded by command id; ids not listed in the when are only logged
            // before onSuccess.
            enqueueReadCmd(cmd, { value ->
                LogUtil.d(TAG, "$address${cmd.id} 成功，内容：${DataTransferUtil.bytes2HexString(value, " ")}")
                when(cmd.id){
                    SerialNumber -> {
                        this.serialNumber = String(value, Charsets.UTF_8)
                        LogUtil.d(TAG, "$address SerialNumber: ${serialNumber}")
                    }
                    FirmwareVersion -> {
                        this.firmwareVersion = String(value, Charsets.UTF_8)
                        LogUtil.d(TAG, "$address FirmwareVersion: ${firmwareVersion}")
                    }
                    HardwareVersion -> {
                        this.hardwareVersion = String(value, Charsets.UTF_8)
                        LogUtil.d(TAG, "$address HardwareVersion: ${hardwareVersion}")
                    }
                    Electric -> {
                        // An empty read leaves electric unchanged, but onSuccess still runs.
                        if (value.isNotEmpty()){
                            this.electric = value[0].toInt()
                            LogUtil.d(TAG, "$address Electric: ${electric}")
                        }
                    }
                    OEM -> {
                        this.oem = String(value, Charsets.UTF_8)
                        LogUtil.d(TAG, "$address${oem}")
                    }
                }
                // onSuccess runs only after the field is set, so callers can read it right away.
                onSuccess.invoke()
            }, onFailed)
        }else LogUtil.e(TAG, "$address 执行读指令失败。原因：未找到对应指令")
    }

    companion object {
        /**
         * Called once per device through the lazy recordExecutor, so each device has its own audio
         * thread.
         */
        private fun newRecordExecutor(): ExecutorService {
           return Executors.newSingleThreadExecutor()
        }

        /**
         * Every audio packet is posted as a one-entry map under the key BLEAudioRecordData,
         * wrapping the args array.
         */
        private fun postAudioRecordData(args: Array<Any?>) = EventBus.getDefault().post(hashMapOf("BLEAudioRecordData" to args))

        const val TAG = "W3BleDevice"

        /**
         * processCharacteristicData matches incoming data against the characteristic of this
         * descriptor and the two data descriptors below.
         */
        val Wt2CmdDesc = BleServiceDesc(BleServiceDesc.Type.CMD, uuidWith("0004"), uuidWith("0006"))

        /**
         * Normal audio stream; its packets are tagged opus.
         */
        val Wt2DataDesc = BleServiceDesc(BleServiceDesc.Type.DATA, uuidWith("0001"), uuidWith("0003"))

        /**
         * Factory audio stream; its packets are tagged pcm and share the sequence-number handling
         * of the normal stream.
         */
        val WSeriesFactoryDataDesc = BleServiceDesc(BleServiceDesc.Type.DATA, uuidWith("0007"), uuidWith("0009"))

        val ElectricDesc = BleServiceDesc(BleServiceDesc.Type.ELECTRIC, standardUUIDWith(""), standardUUIDWith(""))
        const val SNCodeR = ""
        const val SNCodeW = ""
        /**
         * These ids are the keys used to look commands up in CMD and to branch in
         * processCharacteristicData and readCmd.
         */
        const val SerialNumber = "SerialNumber"
        const val HardwareVersion = "HardwareVersion"
        const val FirmwareVersion = "FirmwareVersion"
        const val Electric: String  = "Electric"

        const val TouchUpButton = "TouchUpButton"
        const val TouchDownButton = "TouchDownButton"

        const val DepluxOpen = "DepluxOpen"
        const val DepluxClose = "DepluxClose"

        const val RecordStart = "RecordStart"
        const val RecordStop = "RecordStop"

        const val PlayData = "PlayData"
        const val PlayStart = "PlayStart"
        const val PlayStop = "PlayStop"

        const val EnableButton = "EnableButton"
        const val DisableButton = "DisableButton"

        const val Auth = "Auth"

        /**
         * Write command taking one byte, the volume scaled in setVolume.
         */
        const val W3Volume = "W3Volume"

        const val OpusCompressionRatio = "OpusCompressionRatio"
        const val OpusCompressionRatioW = "OpusCompressionRatioW"
        /**
         * Its read answer arrives as a notification carrying the ratio in byte 5.
         */
        const val OpusCompressionRatioR = "OpusCompressionRatioR"

        const val PowerConsumptionW = "PowerConsumptionW"
        const val PowerConsumptionR = "PowerConsumptionR"

        const val LedOpen = ""
        const val LedClose = "LedClose"
        const val LedFrequency = "LedFrequency "

        const val ShutdownTime = "ShutdownTime"

        const val CacheSizeW = "CacheSizeW"
        const val CacheSizeR = "CacheSizeR"

        const val CachePolicyW = "CachePolicyW"
        const val CachePolicyR = "CachePolicyR"

        const val ModeFactory = "ModeFactory"
        const val ModeUser = "ModeUser"

        const val TestSettingsRoleLeft = "TestSettingsRoleLeft"
        const val TestSettingsRoleRight = "TestSettingsRoleRight"
        const val TestSettingsRoleR = "TestSettingsRoleR"

        const val TestSettingsNREnable = "TestSettingsNREnable"
        const val TestSettingsNRDisable = "TestSettingsNRDisable"
        const val TestSettingsNRStatusR = "TestSettingsNRStatusR"
        const val TestSettingsNRW = "TestSettingsNRW"
        /**
         * setNR and getNR look these two ids up directly in CMD.
         */
        const val TestSettingsNRR = "TestSettingsNRR"

        const val TestSettingsShutdown = "TestSettingsShutdown"
        const val TestSettingsSleep = "TestSettingsSleep"
        const val TestSettingsSoftRest = "TestSettingsSoftRest"

        const val TestSettingsMicW = "TestSettingsMicW"
        const val TestSettingsMicR = "TestSettingsMicR"

        const val TestSettingsMacW = "TestSettingsMacW"
        const val TestSettingsMacR = "TestSettingsMacR"


        const val TestSettingsElectricQP = "TestSettingsElectricQP"

        const val TestW3ProStereoEnable = "TestW3ProStereoEnable"
        const val TestW3ProStereoRecordStart = "TestW3ProStereoRecordStart"
        const val TestW3ProStereoRecordStop = "TestW3ProStereoRecordStop"
        const val DFU = ""
        const val VoltagePowerOff = "VoltagePowerOff"
        const val VoltageWarning = "VoltageWarning"
        const val STExtra = "StExtra"

        const val Tone = "Tone"


        const val StW = ""
        const val StR = ""
        const val OEM = ""


        const val TouchSensitivity = "TouchSensitivity"


        const val SpeakerVolumeW = "SpeakerVolumeW"

        const val SpeakerVolumeR = "SpeakerVolumeR"

        const val FirmwareR = "FirmwareR"

        const val ModeFactoryW3Pro = "ModeFactoryW3Pro"

        const val ModeUserW3Pro = "ModeUserW3Pro"

        /**
         * Command table for the device. Read entries name a service and a characteristic; write
         * and notify entries carry a tag that processCharacteristicData matches against bytes 2
         * and 3 of incoming command packets. Every lookup by id or tag takes the first matching
         * entry.
         */
        val CMD = listOf(
            BleCmd.ofRead("",standardUUIDWith(""),standardUUIDWith("")),
            BleCmd.ofRead(SerialNumber, standardUUIDWith(""), standardUUIDWith("")),
            BleCmd.ofRead(HardwareVersion, standardUUIDWith(""), standardUUIDWith("")),
            BleCmd.ofRead(FirmwareVersion, standardUUIDWith(""), standardUUIDWith("")),

            BleCmd.ofRead(Electric, standardUUIDWith(""), standardUUIDWith("")),

            BleCmd.ofNotify(TouchDownButton, byteArrayOf()),
            BleCmd.ofNotify(TouchUpButton, byteArrayOf()),

            BleCmd.ofWrite(DepluxOpen, byteArrayOf()),
            BleCmd.ofWrite(DepluxClose, byteArrayOf()),

            BleCmd.ofWrite(RecordStart, byteArrayOf()),
            BleCmd.ofWrite(RecordStop, byteArrayOf()),

            BleCmd.ofWrite(PlayData, uuidWith("0001"), uuidWith("0002")),

            BleCmd.ofWrite(PlayStart, byteArrayOf(), 4, byteArrayOf()),
            BleCmd.ofWrite(PlayStop, byteArrayOf(), 4, byteArrayOf()),
            BleCmd.ofWrite(EnableButton, byteArrayOf()),
            BleCmd.ofWrite(DisableButton, byteArrayOf()),

            BleCmd.ofWrite(Auth, byteArrayOf(), 6, ByteArray(6)),

            BleCmd.ofWrite(StW, byteArrayOf()),

            BleCmd.ofWrite(W3Volume, byteArrayOf(), 1, ByteArray(1), byteArrayOf()),

            BleCmd.ofWrite(OpusCompressionRatioW, byteArrayOf(), 1, ByteArray(0), byteArrayOf()),
            BleCmd.ofWrite(OpusCompressionRatioR, byteArrayOf()),

            BleCmd.ofWrite("", byteArrayOf(), 1, ByteArray(0), byteArrayOf()),
            BleCmd.ofWrite("", byteArrayOf()),

            BleCmd.ofWrite(PowerConsumptionW, byteArrayOf(), 1, ByteArray(0), byteArrayOf()),
            BleCmd.ofWrite(PowerConsumptionR, byteArrayOf()),

            BleCmd.ofWrite(LedOpen, byteArrayOf()),
            BleCmd.ofWrite(LedClose, byteArrayOf()),
            BleCmd.ofWrite("", byteArrayOf(), 8, ByteArray(0)),

            BleCmd.ofWrite("", byteArrayOf()),

            BleCmd.ofWrite(SpeakerVolumeW, byteArrayOf(), 3, ByteArray(0)),
            BleCmd.ofWrite(SpeakerVolumeR, byteArrayOf()),

            BleCmd.ofWrite(FirmwareR, byteArrayOf()),

            BleCmd.ofWrite(ModeFactory, byteArrayOf()),
            BleCmd.ofWrite(ModeUser, byteArrayOf()),

            BleCmd.ofWrite(ModeFactoryW3Pro, byteArrayOf()),
            BleCmd.ofWrite(ModeUserW3Pro, byteArrayOf()),

            BleCmd.ofWrite(TestSettingsRoleLeft, byteArrayOf()),
            BleCmd.ofWrite(TestSettingsRoleRight, byteArrayOf()),
            BleCmd.ofWrite(TestSettingsRoleR, byteArrayOf()),

            BleCmd.ofWrite(TestSettingsNREnable, byteArrayOf()),
            BleCmd.ofWrite(TestSettingsNRDisable, byteArrayOf()),
            BleCmd.ofWrite(TestSettingsNRStatusR, byteArrayOf()),

            BleCmd.ofWrite(TestSettingsNRW, byteArrayOf(), 8, ByteArray(0)),
            BleCmd.ofWrite(TestSettingsNRR, byteArrayOf()),

            BleCmd.ofWrite(TestSettingsShutdown, byteArrayOf()),
            BleCmd.ofWrite(TestSettingsSleep, byteArrayOf()),
            BleCmd.ofWrite(TestSettingsSoftRest, byteArrayOf()),

            BleCmd.ofWrite(TestSettingsMicW, byteArrayOf(), 2, ByteArray(0)),
            BleCmd.ofWrite(TestSettingsMicR, byteArrayOf()),

            BleCmd.ofWrite(TestSettingsMacW, byteArrayOf(), 6, ByteArray(0)),
            BleCmd.ofWrite(TestSettingsMacR, byteArrayOf()),

            BleCmd.ofWrite(TestSettingsElectricQP, byteArrayOf()),
            BleCmd.ofWrite(TestSettingsElectricQP, byteArrayOf()),

            BleCmd.ofCustom(TestW3ProStereoEnable, uuidWith("0007"),uuidWith("0008"), byteArrayOf()),
            BleCmd.ofCustom(TestW3ProStereoRecordStart,uuidWith("0007"),uuidWith("0008"), byteArrayOf()),
            BleCmd.ofCustom(TestW3ProStereoRecordStop,uuidWith("0007"),uuidWith("0008"), byteArrayOf())
        )

    }



}
