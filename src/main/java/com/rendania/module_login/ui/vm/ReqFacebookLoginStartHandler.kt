/*
 * Starts the Facebook login flow by setting the view state with only the second flag true, without
 * posting any loading state.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class ReqFacebookLoginStartHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(collector: FlowCollector<UserBean>) {
        viewModel.changeStateView(false, true, false, false)
    }
}
