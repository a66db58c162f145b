/*
 * Shows the loading view when the email-exists flow starts.
 */
package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class EmailExistStartHandler(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        viewModel.changeStateView(loading = true)
    }
}
