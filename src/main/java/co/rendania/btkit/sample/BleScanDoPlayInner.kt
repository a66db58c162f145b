/*
 * Sends a byte payload to a W-series peripheral with activity.nBytesPerPacket as the packet size
 * and 0x12 as the final argument, then clears isPlaying and shows the completion tip.
 */
package co.rendania.btkit.sample

import co.rendania.btkit.BleUtil
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WSeriesBlePeripheral

import kotlinx.coroutines.delay

class BleScanDoPlayInner(private var peripheral: RawBlePeripheral,
                         private var bytes: ByteArray?, private var activity:BleScanActivity) {
    suspend operator fun invoke() {
        // A non-W-series peripheral or a null payload skips everything and leaves isPlaying
        // unchanged.
        if (peripheral is WSeriesBlePeripheral && bytes != null) {
            peripheral.toString()
            // The explicit cast and !! are needed because these are var properties, which Kotlin
            // will not smart-cast; the check above ensures both hold.
            BleUtil.instance.sendData(
                peripheral as WSeriesBlePeripheral,
                bytes!!, activity.nBytesPerPacket, 0x12
            )
            delay(100)
            activity.isPlaying = false
            activity.updateTipText("播放完成", "再次点击耳机说话");
        }
    }

}
