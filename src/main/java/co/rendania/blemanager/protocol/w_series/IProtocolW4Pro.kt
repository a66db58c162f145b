/*
 * Declares the commands a W4Pro device protocol must provide, on top of the recording and auth
 * calls it inherits from IProtocolWSeries. The methods fall into two groups. Some report their
 * outcome through onSuccess and onFailed callbacks. Others return Unit and give the caller no way
 * to learn the result, so any code that needs confirmation must use the callback methods.
 */
package co.rendania.blemanager.protocol.w_series

import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.error.TmkBleError

interface IProtocolW4Pro : IProtocolWSeries {
    /**
     * Both callbacks default to empty lambdas, so a caller may leave either one out, and that
     * outcome is then simply ignored.
     */
    fun queryMode(onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})
    fun startMode(mode: W4ProBleDevice.WorkMode)
    fun stopMode()
    fun writeSerialNumber(
        sn: ByteArray,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {},
    )

    fun setTestLampPass()
    fun setTestLampFailed()
    fun playSound(data: ByteArray, maxPacketSize: Int, sleepTime: Int)

    fun setModeDefault(onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})
    fun setModeMusic(onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})
    fun setModeSpeak(onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})
    fun setModeSimul(onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})
    fun setModeCall(onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})

    fun setDeviceVolume(
        volume: Float,
        onSuccess: () -> Unit = {},
        onFailed: (TmkBleError) -> Unit = {},
    )

    fun setPlayStart(onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})
    fun setPlayStop(onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})

    // 下发算法参数
    fun sendAlgorithmParam(data: ByteArray, onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})
    // 查询算法参数
    fun sendAlgorithmQuery(data: ByteArray, onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})

    /**
     * Like startMode, stopMode, the test-lamp calls and playSound, these take no callbacks.
     */
    fun setAcousticSwitchOpen()
    fun setAcousticSwitchClose()

    // 发送休眠命令
    fun sendSleep()
}
