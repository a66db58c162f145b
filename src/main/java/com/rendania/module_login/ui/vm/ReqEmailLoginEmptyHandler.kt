/*
 * Completion hook for the email login flow that ignores its collector and optional throwable and
 * changes nothing.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class ReqEmailLoginEmptyHandler() {
    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable?) {
        // Nothing to do on completion.
    }
}
