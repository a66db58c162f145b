/*
 * Handles a failed email-exists flow by hiding the loading view and logging the error.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.flow.FlowCollector

internal class EmailExistErrorHandler(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        viewModel.changeStateView(hide = true)
        // A null message is logged as an empty string.
        logE(e.message ?: "")
    }
}
