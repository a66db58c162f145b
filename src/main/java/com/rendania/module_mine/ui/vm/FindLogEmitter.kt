/*
 * Zips the app's log files and emits the archive to the collector. A stored preference chooses the
 * source. When it is true, the external cache's userlog folder is zipped through the view model
 * into tmkTestLog.zip. Otherwise the internal cache's Log folder is zipped with ZipUtils into
 * tmkLog.zip. The old archive is deleted before each new one is written.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.utils.logD
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class FindLogEmitter(
    private val viewModel: MineViewModel
) {
    suspend operator fun invoke(emit: FlowCollector<File>) {
        val cacheAllFile = SpUtils.getBoolean("CACHE_ALL_FILE", false)
        logD("cacheAllFile = " + cacheAllFile)
        if (cacheAllFile) {
            val logPath = BaseApp.context().externalCacheDir?.absolutePath + "/userlog/"
            val zipFilePath = BaseApp.context().externalCacheDir?.absolutePath + "/tmkTestLog.zip"
            // A file is emitted only when the old archive is deleted and zipping returns true. If
            // either step returns false, the flow completes without emitting.
            if (FileUtils.delete(zipFilePath)) {
                if (viewModel.zipCachedFile(logPath, zipFilePath)) {
                    emit.emit(File(zipFilePath))
                }
            }
        } else {
            val logPath = BaseApp.context().cacheDir.absolutePath + "/Log/"
            val zipFilePath = BaseApp.context().cacheDir.absolutePath + "/tmkLog.zip"
            if (FileUtils.delete(zipFilePath)) {
                val result = ZipUtils.zipFile(logPath, zipFilePath)
                logD("zip file result = " + result)
                if (result) {
                    emit.emit(File(zipFilePath))
                }
            }
        }
    }
}
