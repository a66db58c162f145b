/*
 * Connects DownloadUtil callbacks to a DownloadViewModel. On success it starts the unzip, it
 * forwards progress to downloadLiveData, and on failure it removes downloadDir and reports the
 * error through LiveData and EventBus.
 */
package co.rendania.new_user.ui.vm

import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.DownloadEvent
import com.rendania.upup.comm.utils.DownloadUtil
import java.io.File

class DownloadResultListener(val model: DownloadViewModel, private val downloadDir: String) :
    DownloadUtil.OnDownloadListener {
    override fun onDownloadSuccess(url: String?, filePath: String?) {
        logD("onDownloadSuccess,url = $url, | filePath = $filePath")
        // If the URL or file path is null or empty, nothing happens: no unzip and no error report.
        if (!url.isNullOrEmpty() && !filePath.isNullOrEmpty()) {
            model.startUnZip(url, filePath)
        }
    }

    override fun onDownloading(url: String?, progress: Int) {
        logD("onDownloading,url = $url,progress = $progress")
        // postValue can be called from any thread, and observers get only the latest value.
        model.downloadLiveData.postValue(progress)
    }

    override fun onDownloadFailed(e: Exception) {
        logE(e, "onDownloadFailed...path = $downloadDir", model.tag)
        val parentFile = File(downloadDir)
        try {
            // Deletes the folder's direct children first, because File.delete removes a folder
            // only when it is empty.
            parentFile.listFiles()?.forEach {
                val result = it?.delete() ?: false
                logD("path = ${it?.path},result = $result", model.tag)
            }
            val result = parentFile.delete()
            logE("delete dir result = $result", model.tag)
        } catch (e: Exception) {
            logE("download failed,delete file error,path = ${parentFile.path}", model.tag)
        }
        // Reported even if the cleanup threw, tagged with the locale chosen in startDownload.
        model.downloadErrorLiveData.postValue(true)
        EventBusUtils.postEvent(DownloadEvent(false, model.locale))
    }


}
