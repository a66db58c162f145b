/*
 * Handles a failed guest login by calling changeStateView(true) and logging the error message,
 * with a null message logged as empty text.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class GuestLoginErrorHandler(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable) {
        viewModel.changeStateView(true)
        logE(e.message ?: "")
    }
}
