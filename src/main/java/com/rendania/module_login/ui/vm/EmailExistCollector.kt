/*
 * Receives the email-exists result, posts it to isEmailExist, then hides the loading view.
 */
package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class EmailExistCollector(private val viewModel: LoginViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.isEmailExist.postValue(value)
        viewModel.changeStateView(hide = true)
    }
}
