/*
 * Takes the zipped log file, resets the state view with a single true flag, logs the file's path
 * and posts the pair (silentUpload, file) to logLiveData.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.utils.logD
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class FindLogEmitFileCollector(
    private val viewModel: MineViewModel,
    private val silentUpload: Boolean
) : FlowCollector<File> {
    override suspend fun emit(value: File) {
        viewModel.changeStateView(true)
        logD("compress file = " + value.path)
        viewModel.logLiveData.postValue(Pair(silentUpload, value))
    }
}
