package com.rendania.module_mine.ui.vm

import androidx.room.g_2
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class FindLogEmitFileCollector(
    private val viewModel: MineViewModel,
    private val silentUpload: Boolean
) : FlowCollector<File> {
    /**
     * Posts the zip with the same silentUpload flag that the error and result steps pair with
     * null.
     */
    override suspend fun emit(value: File) {
        viewModel.changeStateView(true)
        g_2.x("compress file = ", value.path, null, 2, null)
        viewModel.logLiveData.postValue(Pair(silentUpload, value))
    }
}
