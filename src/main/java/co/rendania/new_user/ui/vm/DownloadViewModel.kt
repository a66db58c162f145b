/*
 * Downloads a per-language tutorial zip into guide/<type name>/ and extracts it next to the
 * archive. It then renames the videos in the language folder to fixed names and publishes a map
 * from those names to their paths. startDownload sets locale, which startUnZip and
 * DownloadResultListener read later, so the unzip must follow a download from the same instance.
 * Results go out through downloadEndLiveData and a DownloadEvent, and failures go through
 * downloadErrorLiveData and a failed DownloadEvent.
 */
package co.rendania.new_user.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.new_user.constant.TranslatorTypeConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.model.DownloadEvent
import com.rendania.upup.comm.utils.DownloadUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch

class DownloadViewModel : BaseViewModel() {

    val tag = "DownloadViewModel"
    private var downloadLink = ""
    private val downloadFolder = PathUtils.getInternalAppFilesPath() + "/guide/"
    private val downloader = DownloadUtil.get()
    val downloadLiveData = MutableLiveData<Int>()
    val downloadEndLiveData = MutableLiveData<HashMap<String, String>>()
    val downloadErrorLiveData = MutableLiveData<Boolean>()
    /**
     * Collects target names and paths across calls; entries are added or overwritten but never
     * removed.
     */
    private val filePathList = HashMap<String, String>()
    var locale = ""

    // Renames a downloaded video to the name the tutorial expects and records its path
    private fun renameVideoFile(file: File) {
        val name = file.name
        // The first match wins. For example, "clip_cycle2.mp4" becomes "first_looping".
        val targetName = when {
            name.contains("cycle1") -> "intro_looping"
            name.contains("cycle2") -> "first_looping"
            name.contains("cycle3") -> "second_looping"
            name.contains("speak1") -> "translator_talking1"
            name.contains("speak2") -> "translator_talking2"
            name.contains("speak3") -> "translator_talking3"
            else -> ""
        }
        // An unrecognised file stays as it is and is not added to the map.
        if (targetName.isEmpty()) {
            logE("file name error:$name,return")
            return
        }
        val path = file.path
        // Replaces every occurrence of the name in the path. For example, ".../en/a_speak1.mp4"
        // becomes ".../en/translator_talking1.mp4".
        val filePath = path.replace(name, targetName + ".mp4")
        val destFile = File(filePath)
        logD("new file path = " + destFile.path)
        file.renameTo(destFile)
        filePathList[targetName] = destFile.path
    }

    fun cancelDownload() {
        downloader.cancel()
    }

    fun startDownload(translatorType: TranslatorTypeConstants.TranslatorType) {
        // For example, TYPE_EN gives "<app files>/guide/TYPE_EN/". ChooseTranslatorViewModel finds
        // a downloaded language by this enum name in the folder name.
        val path = StringBuilder().append(downloadFolder).append(translatorType.name).append("/").toString()
        downloadLink = StringBuilder()
            .append("https://cdn.app.example/APP/newuser_tutorial_asset")
            .run {
                when (translatorType) {
                    TranslatorTypeConstants.TranslatorType.TYPE_EN -> {
                        locale = "en"
                        append("_en.zip")
                    }
                    TranslatorTypeConstants.TranslatorType.TYPE_ES -> {
                        locale = "es"
                        append("_es.zip")
                    }
                    TranslatorTypeConstants.TranslatorType.TYPE_JA -> {
                        locale = "ja"
                        append("_ja.zip")
                    }
                    TranslatorTypeConstants.TranslatorType.TYPE_ZH -> {
                        locale = "zh"
                        append("_zh.zip")
                    }
                }
            }.toString()
        viewModelScope.launch {
            // The listener receives the target folder so it can delete it if the download fails.
            downloader.download(downloadLink, path, DownloadResultListener(this@DownloadViewModel, path))
        }
    }

    fun startUnZip(url: String, filePath: String) {
        logD("解压 | 开始解压 $url")
        // The destination is the folder holding the archive. For example,
        // ".../guide/TYPE_EN/x.zip" extracts into ".../guide/TYPE_EN".
        val file = filePath.substringBeforeLast("/")
        logD("解压 | 解压目的地路径：" + file)
        try {
            ZipUtils.unzipFile(filePath, file)
            logD("$url 解压成功")
            // Removing the archive means the listing below sees only the extracted entries.
            FileUtils.delete(filePath)
            File(file).listFiles()?.forEach {
                it?.apply {
                    logD("file = $path")
                    // Only entries whose path contains the locale string are searched. A plain
                    // file returns null from listFiles, so it is skipped.
                    if (path.contains(locale)) {
                        it.listFiles()?.forEach { childFile ->
                            renameVideoFile(childFile)
                        }
                    }
                }
            }
            logD("final path list = $filePathList")
            // Posts the shared map itself, so observers hold the same object that later renames
            // add to.
            downloadEndLiveData.postValue(filePathList)
            EventBusUtils.postEvent(DownloadEvent(true, locale))
        } catch (e: IOException) {
            showDebugToast("解压失败！")
            logE("解压失败！！！$e")
            downloadErrorLiveData.postValue(true)
            EventBusUtils.postEvent(DownloadEvent(false, locale))
        }
    }
}
