/*
 * Runs a caller-supplied action on the main dispatcher with log lines before and after, and
 * suspends the caller until every run and wait has finished.
 */
package com.rendania.upup.comm.utils

import com.rendania.upup.base.utils.logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object WorkModeUtils {
    // 在主线程上连续执行三次模式变更，每次之后等待 delayTime
    suspend fun changeWorkMode(tag: String, delayTime: Long = 500L, workModeChangeAction: () -> Unit) {
        withContext(Dispatchers.Main) {
            logD("changeWorkMode start invoke...", tag)
            workModeChangeAction.invoke()
            delay(delayTime)
            workModeChangeAction.invoke()
            delay(delayTime)
            workModeChangeAction.invoke()
            // Because the last wait comes after the final run, the call returns only after all
            // three waits, which is 1500 ms with the default 500 ms delay.
            delay(delayTime)
            logD("changeWorkMode invoke finished...", tag)
        }
    }
}
