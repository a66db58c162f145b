package com.rendania.module_mine.ui.vm

import androidx.room.g_2
import com.blankj.utilcode.util.c
import com.blankj.utilcode.util.d
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class FindLogEmitter(
    private val viewModel: MineViewModel
) {
    /**
     * Emits at most one zip file. When either check fails, nothing is emitted and the flow
     * completes empty.
     */
    suspend operator fun invoke(emit: FlowCollector<File>) {
        // The stored flag picks the user log folder under the external cache or the Log folder
        // under the internal cache. Each has its own zip name.
        val cacheAllFile = SpUtils.getBoolean("CACHE_ALL_FILE", false)
        g_2.y("cacheAllFile = ", null, cacheAllFile, 2, null)
        if (cacheAllFile) {
            val logPath = BaseApp.context().externalCacheDir?.absolutePath + "/userlog/"
            val zipFilePath = BaseApp.context().externalCacheDir?.absolutePath + "/tmkTestLog.zip"
            if (d.a(zipFilePath)) {
                if (viewModel.zipCachedFile(logPath, zipFilePath)) {
                    emit.emit(File(zipFilePath))
                }
            }
        } else {
            val logPath = BaseApp.context().cacheDir.absolutePath + "/Log/"
            val zipFilePath = BaseApp.context().cacheDir.absolutePath + "/tmkLog.zip"
            if (d.a(zipFilePath)) {
                val result = c.G(logPath, zipFilePath)
                g_2.y("zip file result = ", null, result, 2, null)
                if (result) {
                    emit.emit(File(zipFilePath))
                }
            }
        }
    }
}
