/*
 * Completion step for the email-exists flow; its invoke leaves the view state unchanged.
 */
package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class EmailExistCompletionHandler {

    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable?) {
    }
}
