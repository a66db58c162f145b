/*
 * When the log search fails, resets the state view with one true flag, logs the error and posts
 * (silentUpload, null), so observers get the flag with no file.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class FindLogErrorHandler(
    private val viewModel: MineViewModel,
    private val silentUpload: Boolean
) {
    suspend operator fun invoke(emit: FlowCollector<File>, e: Throwable) {
        viewModel.changeStateView(true)
        logE(e, "find log error:")
        viewModel.logLiveData.postValue(Pair(silentUpload, null))
    }
}
