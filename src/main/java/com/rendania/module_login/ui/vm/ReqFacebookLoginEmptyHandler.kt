/*
 * Completion hook for the Facebook login flow that resets the view state whether or not the
 * throwable is null.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class ReqFacebookLoginEmptyHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable?) {
        viewModel.changeStateView(true)
    }
}
