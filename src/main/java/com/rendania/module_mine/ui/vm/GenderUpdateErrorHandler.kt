/*
 * Handles a failed user update by showing a debug toast and logging the exception, and emits
 * nothing, so the user LiveData keeps its previous value.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

class GenderUpdateErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable) {
        showDebugToast("性别更新失败")
        logE(e.toString())
    }
}
