/*
 * Hides the loading view when the guest login flow completes, whether it ends normally or with an
 * error.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class GuestLoginCompletionHandler(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable?) {
        viewModel.changeStateView(hide = true)
    }
}
