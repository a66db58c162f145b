/*
 * Manages a Bluetooth LE device of the W series: it holds device identity and settings, owns a
 * lazily built speaker and recorder, and queues command and audio writes. Commands go through
 * enqueueCmd to the inherited enqueueWriteCmd, while audio goes straight to
 * Ble.enqueueWriteRequest on an IO coroutine. On disconnect, per-device packet-loss tracking is
 * reset and the speaker is unregistered and stopped. Speaker registration with SpeakerManager is
 * toggled by enableSpeaker and disableSpeaker.
 */
package co.rendania.blemanager.device.w_series

import android.bluetooth.BluetoothGattCharacteristic
import audio.SpeakerManager
import co.rendania.ble.Ble
import co.rendania.ble.bean.BleDevice
import co.rendania.ble.bean.DeviceCharacteristicInfo
import co.rendania.ble.bean.WriteOptions
import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.cmd.BleCmd
import co.rendania.blemanager.device.Recorder
import co.rendania.blemanager.device.Speaker
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.ble.error.ErrorType
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.protocol.w_series.IProtocolWSeries
import co.rendania.blemanager.util.BleAudioPacketLossTracker
import co.rendania.blemanager.util.CoroutineHelper
import co.rendania.blemanager.util.DotHelper
import co.rendania.blemanager.util.ProductType
import co.rendania.blemanager.util.UUIDHelper
import java.util.UUID
import kotlinx.coroutines.launch
import org.concentus.OpusException

abstract class WSeriesBleDevice(device: BleDevice, productType: ProductType) : TmkBleDevice(device, productType), IProtocolWSeries {

    companion object {
        const val TAG = "WSeriesBleDevice"
    }

    /**
     * Built on first access with the workRole value current at that moment, so later role changes
     * reach it only through the workRole setter.
     */
    val speaker: Speaker by lazy { Speaker(address, workRole, productType) }
    val recorder: Recorder by lazy { Recorder(address) }

    var macBytes: ByteArray? = null
    var macSuffix4: String? = null
    var mac: String? = null
    var hardwareVersion: String? = null
    var firmwareVersion: String? = null
    var role: TmkBleDevice.Role = TmkBleDevice.Role.Left
    var needResetIndex: Any? = null
    var volume: Float = 0.9f

    // Keeps the speaker's work role in sync before storing it
    var workRole: String = ""
        set(value) {
            // Touching speaker here builds it if it does not exist yet, constructed with the old
            // role and then overwritten with the new one just below.
            speaker.workRole = value
            field = value
        }

    public override fun onDisconnectedToDo() {
        super.onDisconnectedToDo()
        // Clears this address's packet-loss statistics so a reconnect starts counting afresh.
        BleAudioPacketLossTracker.Companion.shared.resetDevice(address)
        disableSpeaker()
    }

    fun disableSpeaker() {
        // Unregisters before stopping, so the manager no longer holds the speaker once it is
        // stopped.
        SpeakerManager.getInstance().removeSpeaker(speaker)
        speaker.stop()
    }

    fun enableSpeaker() {
        // The check keeps the same speaker from being registered twice.
        if (!SpeakerManager.getInstance().hasSpeaker(speaker)) {
            SpeakerManager.getInstance().addSpeaker(speaker)
        }
    }

    /**
     * Defaults give three retries on failure, the default write type and priority Int.MAX_VALUE.
     */
    fun enqueueCmd(
        cmd: BleCmd?,
        data: ByteArray? = null,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {},
        enableFailRetry: Boolean = true,
        retryCount: Int = 3,
        writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT,
        priority: Int = Int.MAX_VALUE
    ) {
        // A null cmd is logged and fails at once with a parameter error.
        if (cmd == null) {
            LogUtil.e("W4BleDevice", "设备 $address 执行指令失败。原因：未找到对应指令")
            onFailed.invoke(TmkBleError(ErrorType.REQUEST_FAIL_TYPE_PARAM_ERROR.code, "未找到对应指令"))
            return
        }
        // With no data the command's stored payload is sent; otherwise cmd.getData builds the
        // payload from the given bytes.
        enqueueWriteCmd(
            cmd = cmd,
            data = if (data == null) cmd.data else cmd.getData(data),
            onSuccess = onSuccess,
            onFail = onFailed,
            enableFailRetry = enableFailRetry,
            retryCount = retryCount,
            writeType = writeType,
            priority = priority,
        )
    }

    public override fun updateMembers(other: TmkBleDevice) {
        super.updateMembers(other)
        // Only volume is carried over, and only when the other device is also of this series.
        if (other is WSeriesBleDevice) {
            volume = other.volume
        }
    }

    fun preInitOpus() {
        LogUtil.d(TAG, "preInitOpus: $mac")
        try {
            // One silent frame: 320 samples in a 640-byte buffer, two bytes per sample; the
            // encoded output is discarded.
            val pcmData = ByteArray(320 * 2)
            val outData = ByteArray(320 * 2)
            val frameSize = 320
            speaker.encodePcm(pcmData, frameSize, outData)
        } catch (e: OpusException) {
            LogUtil.e(TAG, "preInitOpus error: ${e.message}")
        } catch (e: AssertionError) {
            LogUtil.e(TAG, "preInitOpus error: ${e.message}")
        }
    }

    /**
     * Returns at once, since the write runs on the IO scope; a null cmd is only logged and, unlike
     * enqueueCmd, no failure callback is reached.
     */
    fun enqueueSound(cmd: BleCmd?, data: ByteArray, maxPacketSize: Int, sleepTime: Int) {
        if (cmd == null) {
            LogUtil.e("W4BleDevice", "设备 $address 执行写音频指令失败。原因：未找到对应指令")
            return
        }

        CoroutineHelper.ioScope.launch {
            // A fresh id per call ties the start, success and fail tracking events of one sound
            // write together.
            val soundId = UUID.randomUUID().toString()
            DotHelper.dot?.dotSoundStart(address, soundId, cmd.id, System.currentTimeMillis())

            val deviceCharacteristicInfo = DeviceCharacteristicInfo(
                UUIDHelper.uuidFromString(cmd.service),
                UUIDHelper.uuidFromString(cmd.characteristic),
                data,
                this@WSeriesBleDevice.device
            )
            // The data is written in packets of at most maxPacketSize bytes with sleepTime
            // milliseconds between them.
            val options = WriteOptions(
                packageSize = maxPacketSize,
                packageDelayMillis = sleepTime
            )

            Ble.enqueueWriteRequest(
                deviceCharacteristicInfo, options = options,
                onSuccess = {
                    DotHelper.dot?.dotSoundSuccess(
                        address,
                        soundId,
                        System.currentTimeMillis(),
                    )
                },
                onFailure = { bleUtilError ->
                    LogUtil.e("W4BleDevice", "设备 $address 写音频指令发送失败。原因：$bleUtilError")
                    DotHelper.dot?.dotSoundFail(
                        address,
                        soundId,
                        bleUtilError.toString(),
                        System.currentTimeMillis()
                    )
                }
            )
        }
    }
}
