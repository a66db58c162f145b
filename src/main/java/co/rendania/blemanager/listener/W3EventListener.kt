package co.rendania.blemanager.listener

import co.rendania.blemanager.device.w_series.W3BleDevice

/**
 * Every W3 callback has an empty default body, so implementers override only the events they need.
 * The TmkEventListener methods without a default, everything except onCmd, must still be
 * implemented.
 */
interface W3EventListener : TmkEventListener {

    /**
     * 當設備按鈕指令的回調事件
     * @param enable
     * @param device
     */
    fun onButton(enable: Boolean, device: W3BleDevice) {}

    /**
     * 當設備發生Record狀態更改
     * @param open
     * @param device
     */
    fun onRecord(open: Boolean, device: W3BleDevice) {}

    /**
     * 當設備發生Audio變更(Duplex/Simplex)
     * @param open（true：全雙工，false：單工）
     * @param device
     */
    fun onDuplex(open: Boolean, device: W3BleDevice) {}

    /**
     * 當設備發生Led變化
     * @param open
     * @param device
     */
    fun onLedChanged(open: Boolean, device: W3BleDevice) {}

    /**
     * 當設備電量發⽣變化
     * @param device
     */
    fun onDeviceElectricChanged(device: W3BleDevice) {}

    /**
     * 當前⾳頻壓縮格式變更
     * @param compress 1：OPUS，2：PCM
     * @param device
     */
    fun onOpusChanged(compress: Int, device: W3BleDevice) {}

    /**
     * 當設備敲擊事件
     * @param device
     */
    fun onTouch(device: W3BleDevice) {}

    /**
     * 當設備閒置狀態結束
     * @param device
     */
    fun onStVersion(device: W3BleDevice) {}

}
