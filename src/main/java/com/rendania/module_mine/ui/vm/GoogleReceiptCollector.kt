/*
 * Handles every emitted GoogleReceiptResult, including null, by calling changeStateView(loading =
 * false). It then posts the value unchanged to googleReceiptResult.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.GoogleReceiptResult
import kotlinx.coroutines.flow.FlowCollector

internal class GoogleReceiptCollector(private val model: MineViewModel) : FlowCollector<GoogleReceiptResult?> {
    override suspend fun emit(value: GoogleReceiptResult?) {
        model.changeStateView(loading = false)
        model.googleReceiptResult.postValue(value)
    }
}
