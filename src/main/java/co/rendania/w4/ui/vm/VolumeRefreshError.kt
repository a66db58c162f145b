/*
 * Catch handler for the volume refresh flow: logs the error message, or a fallback when null.
 */
package co.rendania.w4.ui.vm

import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.flow.FlowCollector

fun volumeRefreshError(): suspend FlowCollector<Int>.(Throwable) -> Unit {
    return { throwable ->
        logE(throwable.message ?: "volumeRefreshTimerJob Error")
    }
}
