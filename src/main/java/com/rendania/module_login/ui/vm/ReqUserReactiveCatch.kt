/*
 * Discards any error from the user flow without posting state or changing the view.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.comm.model.UserBean

import kotlinx.coroutines.flow.FlowCollector

class ReqUserReactiveCatch() {
    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable) {
        // Errors are swallowed here
    }
}
