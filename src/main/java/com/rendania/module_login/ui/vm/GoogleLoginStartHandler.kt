/*
 * Shows the loading view when the Google login flow starts.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class GoogleLoginStartHandler(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<UserBean>) {
        viewModel.changeStateView(loading = true)
    }
}
