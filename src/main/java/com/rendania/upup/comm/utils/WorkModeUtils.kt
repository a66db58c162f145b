package com.rendania.upup.comm.utils

import androidx.room.g_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object WorkModeUtils {
    // 在主线程上连续执行三次模式变更，每次之后等待 delayTime
    suspend fun changeWorkMode(tag: String, delayTime: Long = 500L, workModeChangeAction: () -> Unit) {
        // The action runs three times on the main thread, and the call returns only after the last
        // delay, so callers wait 3 × delayTime (1500 ms by default).
        withContext(Dispatchers.Main) {
            g_2.x("changeWorkMode start invoke...", tag, null, 2, null)
            workModeChangeAction.invoke()
            delay(delayTime)
            workModeChangeAction.invoke()
            delay(delayTime)
            workModeChangeAction.invoke()
            delay(delayTime)
            g_2.x("changeWorkMode invoke finished...", tag, null, 2, null)
        }
    }
}
