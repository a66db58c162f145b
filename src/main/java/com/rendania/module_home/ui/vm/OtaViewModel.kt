/*
 * Tracks a firmware download for the UI. startDownload checks the link, posts Downloading and
 * passes the URL to DownloadUtil with mDownloadListener. On success the listener posts the file
 * path to otaFilePath, and on failure it posts a Failed stage. isProcessing reads upgradeStage to
 * tell whether work is under way.
 */
package com.rendania.module_home.ui.vm

import androidx.lifecycle.MutableLiveData

import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.utils.DownloadUtil
import com.blankj.utilcode.util.PathUtils

/**
 * note is stored on the enum constant itself, so setting it on Failed changes the value that every
 * reader of Failed sees.
 */
class OtaViewModel : BaseViewModel() {

    //升级阶段
    enum class UpgradeStage(var note: String = "") {
        None,
        Downloading,
        Upgrading,
        Success,
        Failed,
    }

    //ota 升级文件路径
    val otaFilePath = MutableLiveData<String>()

    //当前升级阶段
    val upgradeStage = MutableLiveData(UpgradeStage.None)

    /**
     * An unset (null) stage is in neither list, so it counts as not processing.
     */
    fun isProcessing(): Boolean {
        return listOf(UpgradeStage.Upgrading, UpgradeStage.Downloading).contains(
            upgradeStage.value
        )
    }

    fun init() {

    }

    //下载工具类
    private val downloader = DownloadUtil.get()


    fun startDownload(url: String?) {
        if (url?.contains("http") != true) {
            logE("下载链接格式错误，必须以包含http头")
            upgradeStage.postValue(UpgradeStage.Failed.apply {
                note = "2002"
            })
            return
        }
        upgradeStage.postValue(UpgradeStage.Downloading)
        downloader.download(url, "${PathUtils.getInternalAppDataPath()}/cache/Download/", mDownloadListener)
    }

    /**
     * 下载回调
     */
    private val mDownloadListener: DownloadUtil.OnDownloadListener =
        object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(url: String, filePath: String) {
                logD("升级文件下载完成： url:$url 文件路径：$filePath")
                // Only the path is posted here, and upgradeStage is left at Downloading.
                otaFilePath.postValue(filePath)
            }

            override fun onDownloading(url: String, progress: Int) {

            }

            override fun onDownloadFailed(e: Exception) {
                logE("升级文件下载失败！！ $e ")
                // Code 2001 marks a download failure, as opposed to 2002 for a bad link.
                upgradeStage.postValue(UpgradeStage.Failed.apply {
                    note = "2001"
                })
            }
        }
}
