/*
 * Base W-series contract: recording start reports its result, while recording stop and app
 * authentication report nothing.
 */
package co.rendania.blemanager.protocol.w_series

import co.rendania.blemanager.error.TmkBleError

interface IProtocolWSeries {
    fun setRecordStart(onSuccess: () -> Unit = {}, onFailed: (TmkBleError) -> Unit = {})

    fun setRecordStop()

    fun executeAppAuth(authData: ByteArray)
}
