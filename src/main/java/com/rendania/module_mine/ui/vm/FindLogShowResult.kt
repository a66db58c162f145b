/*
 * Resets the state view with one true flag and posts (silentUpload, null). This is the same pair
 * the error handler sends.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class FindLogShowResult(
    private val viewModel: MineViewModel,
    private val silentUpload: Boolean
) {
    suspend operator fun invoke(emit: FlowCollector<File>) {
        viewModel.changeStateView(true)
        viewModel.logLiveData.postValue(Pair(silentUpload, null))
    }
}
