/*
 * Callback contract that follows a BLE session step by step: connect, discovery and notify setup
 * each report a start and a result by address. It also reports disconnect errors and command send
 * results.
 */
package co.rendania.blemanager.listener

interface TmkBleCommonListener {
    fun onStartConnect(address: String)
    fun onConnectResult(success: Boolean, address: String)
    fun onStartDiscover(address: String)
    fun onDiscoverResult(success: Boolean, serviceName: String, address: String)
    fun onStartNotify(address: String)
    fun onNotifyResult(success: Boolean, serviceUUID: String, characteristicUUID: String, uuidCount: Int, address: String)
    fun onBleDisconnectExp(errorCode: Int, errorMessage: String)
    fun onBleCmdSendResult(success: Boolean, cmdName: String, time: Long)
}
