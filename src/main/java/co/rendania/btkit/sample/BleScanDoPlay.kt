/*
 * Moves the playback send onto Dispatchers.IO and runs BleScanDoPlayInner there with the same
 * arguments, so the calling coroutine suspends until sending finishes.
 */
package co.rendania.btkit.sample

import co.rendania.btkit.bean.RawBlePeripheral

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BleScanDoPlay(private var peripheral: RawBlePeripheral,
                    private var byteArray: ByteArray?, private var activity: BleScanActivity) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO){
            BleScanDoPlayInner(peripheral,byteArray,activity).invoke()
        }
    }
}
