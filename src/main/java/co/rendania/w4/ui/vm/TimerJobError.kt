/*
 * Catch handler for timerJob: logs the throwable's message, or a fixed fallback when that is null.
 */
package co.rendania.w4.ui.vm

import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.flow.FlowCollector

fun timerJobError(): suspend FlowCollector<Long>.(Throwable) -> Unit {
    return { throwable ->
        logE(throwable.message ?: "timerJob Error")
    }
}
