/*
 * Checks user-entered custom translation pairs, downloads and unpacks a model archive into app
 * storage, fetches the user's custom word list from the server, and loads per-direction word maps
 * and model files into the speech SDK. The download path is startDownloadLibTask, then the
 * DownloadUtil callbacks, then startUnZip, then onEnd with the result of checkFileExist. Failures
 * delete downloaded files. initWordsMap saves server data into TransManager.customWordData, and
 * updateSDK reads that shared list, so updateSDK only sees words saved before it runs.
 * customLibDownloadFolder is the disk state shared by every step.
 */
package co.rendania.custom_translation.util

import co.rendania.custom_translation.net.CustomTranslationApiService
import co.rendania.module_translate.tools.TransManager
import co.rendania.speech.AiSpeechManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.interceptor.HandleErrorInterceptor
import com.rendania.upup.comm.net.interceptor.HttpLogInterceptorFactory
import com.rendania.upup.comm.net.interceptor.TokenInterceptor
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.DownloadUtil
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object CustomTransUtils {

    /**
     * The one folder that the download, unzip, cleanup, SDK loading and checkFileExist steps all
     * read or write; deleting its contents makes checkFileExist return false.
     */
    val customLibDownloadFolder = PathUtils.getInternalAppFilesPath() + "/custom_lib/"

    val libDownloadLink =
        "https://cdn.vendor.example/APP/CustomTranslationModels/CustomTranslationModels.zip"

    /**
     * && binds tighter than ||, so each code passes if it contains "zh" with neither "HK" nor
     * "TW", or if it contains "en" or "es". For example, "zh-CN" with "en-US" is true, while
     * "zh-TW" with "en-US" is false. Matching is by substring, so any code holding "es" passes.
     */
    fun isSupportCodes(selfCode: String, otherCode: String): Boolean {
        val selfSupport = selfCode.contains("zh") && !selfCode.contains("HK") && !selfCode.contains(
            "TW"
        ) || selfCode.contains("en") || selfCode.contains("es")
        val otherSupport = otherCode.contains("zh") && !otherCode.contains("HK") && !otherCode.contains(
            "TW"
        ) || otherCode.contains("en") || otherCode.contains("es")
        return selfSupport && otherSupport
    }

    /***
     * 判断原文和译文是否可用： 1.长度 2.中英分别判断
     **/
    fun judgeTextAvailable(
        originalText: String?,
        translateText: String?,
        originalCode: String,
        translateCode: String,
        isUpdateOps: Boolean = false
    ): Boolean {
        logD("judgeTextAvailable originalText = ${originalText},translateText = ${translateText},isUpdateOps = $isUpdateOps")
        if (originalText == null || translateText == null) {
            showToast(BaseApp.context().getString(R.string.trans_too_short_warning))
            return false
        }
        // The checks run in order, and the first failure shows its toast and returns, so at most
        // one toast appears. Text that passes isEnEs needs at least 4 characters and other text
        // needs at least 2. For example, "cat" fails if isEnEs is true, but a 2-character text
        // that fails isEnEs passes.
        val isOriginalInputEng = originalText.isEnEs()
        if (isOriginalInputEng && originalText.length < 4) {
            showToast(BaseApp.context().getString(R.string.trans_too_short_warning))
            return false
        }
        val isTranslateInputEng = translateText.isEnEs()
        if (isTranslateInputEng && translateText.length < 4) {
            showToast(BaseApp.context().getString(R.string.trans_too_short_warning))
            return false
        }
        val isOriginalInputNonEng = !originalText.isEnEs()
        if (isOriginalInputNonEng && originalText.length < 2) {
            showToast(BaseApp.context().getString(R.string.trans_too_short_warning))
            return false
        }
        val isTranslateInputNonEng = !translateText.isEnEs()
        if (isTranslateInputNonEng && translateText.length < 2) {
            showToast(BaseApp.context().getString(R.string.trans_too_short_warning))
            return false
        }
        if (originalText.isContainDigit() || translateText.isContainDigit()) {
            showToast(BaseApp.context().getString(R.string.trans_no_digit))
            return false
        }
        // The translated side calls isContainBannedChar(true) and the original side uses the
        // default argument, so the two sides may be checked against different rules.
        if (originalText.isContainBannedChar() || translateText.isContainBannedChar(true)
        ) {
            showToast(BaseApp.context().getString(R.string.trans_no_special_char))
            return false
        }
        // A code selects its language rule by substring, so "zh-TW" also requires isZh on its
        // text.
        if ((originalCode.contains("zh") && !originalText.isZh())) {
            showToast(
                BaseApp.context().getString(
                    R.string.trans_language_not_match_warning
                )
            )
            return false
        }

        if ((translateCode.contains("zh") && !translateText.isZh())) {
            showToast(
                BaseApp.context().getString(
                    R.string.trans_language_not_match_warning
                )
            )
            return false
        }
        if ((originalCode.contains("en") || originalCode.contains("es")) && !originalText.isEnEs()) {
            showToast(
                BaseApp.context().getString(
                    R.string.trans_language_not_match_warning
                )
            )
            return false
        }
        if ((translateCode.contains("en") || translateCode.contains("es")) && !translateText.isEnEs()
        ) {
            showToast(
                BaseApp.context().getString(
                    R.string.trans_language_not_match_warning
                )
            )
            return false
        }
        // Builds the existing entries for this one direction. An entry matches only if its srcCode
        // contains originalCode and its dstCode contains translateCode, which is narrower than
        // updateSDK's two-way containment. If two entries share an original, toMap keeps the last
        // one.
        val originalCodeWordsMap =
            TransManager.customWordData.filter { it.srcCode.contains(originalCode) && it.dstCode.contains(translateCode) }
                .map { Pair(it.original, it.customTranslation) }.toMap()
        logD("originalCodeWordsMap = $originalCodeWordsMap")
        // Passing isUpdateOps = true skips the duplicate check, so an existing entry can be saved
        // again when it is edited.
        if (originalCodeWordsMap.isContainText(originalText) && !isUpdateOps) {
            showToast(
                BaseApp.context().getString(
                    R.string.new_feature_custom_translate_is_similar_or_same
                )
            )
            return false
        }
        if (originalText.contains("噢噢")) {
            showToast(
                BaseApp.context().getString(
                    R.string.custom_trans_input_valid_words
                )
            )
            return false
        }
        return true
    }

    fun startDownloadLibTask(
        onStart: () -> Unit,
        onProgress: ((Int) -> Unit)? = null,
        onEnd: (Boolean) -> Unit
    ) {
        // onStart runs synchronously before the download is queued.
        onStart.invoke()
        DownloadUtil.get().download(libDownloadLink, customLibDownloadFolder, object :
            DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(url: String?, filePath: String?) {
                logD("onDownloadSuccess,url = $url, | filePath = $filePath")
                if (url.isNullOrEmpty() || filePath.isNullOrEmpty()) {
                    return
                }
                //开始解压
                startUnZip(url, filePath, doOnEnd = { onEnd.invoke(checkFileExist()) })
            }

            override fun onDownloading(url: String?, progress: Int) {
                logD("onDownloading,url = $url,progress = $progress")
                onProgress?.invoke(progress)
            }

            override fun onDownloadFailed(e: Exception) {
                logE(e, "onDownloadFailed...path = $customLibDownloadFolder")
                // Removes any partial download before the failure is reported.
                deleteFile()
                onEnd.invoke(false)
            }

        })
    }

    private fun startUnZip(path: String, savePath: String, doOnEnd: () -> Unit) {
        // The extract target is the archive path without its extension. For example,
        // "a/b/models.zip" extracts into "a/b/models", a subdirectory that initSDKLib later scans.
        val unZipFolder = savePath.substringBeforeLast(".")
        logD("解压 | 解压目的地路径：$unZipFolder")
        try {
            ZipUtils.unzipFile(savePath, unZipFolder)
            logD("$path 解压成功")
            // The archive is deleted only after a successful extract, so the folder then holds
            // only the extracted directory.
            FileUtils.delete(savePath)
            doOnEnd.invoke()
        } catch (e: IOException) {
            showDebugToast("解压失败！")
            logE("解压失败！！！$e")
            // On failure the whole folder is deleted, but doOnEnd is still called so the caller
            // receives a result.
            FileUtils.delete(customLibDownloadFolder)
            doOnEnd.invoke()
        }
    }

    private fun deleteFile() {
        val file = File(customLibDownloadFolder)
        // Deletes each direct child and then the folder itself. Any exception is logged and
        // swallowed, so the caller's failure path still continues.
        try {
            file.listFiles()?.forEach {
                val result = it?.delete() ?: false
                logD("path = ${it?.path},result = $result")
            }
            logE("delete dir result = ${file.delete()}")
        } catch (e: Exception) {
            logE("download failed,delete file error,path = ${file.path}")
        }
    }

    /**
     * Each code is reduced to the part before its first '-', so "en-US" becomes "en". Only files
     * one directory level down are scanned. Any file whose name contains a prefix is registered
     * for that language, so a name holding both prefixes is registered twice. Files placed
     * directly in the folder are ignored.
     */
    private fun initSDKLib(codePair: Pair<String, String>) {
        val codePreHead = codePair.first.split("-").first()
        val codeNextHead = codePair.second.split("-").first()
        val file = File(customLibDownloadFolder)
        file.listFiles()?.forEach {
            if (it.isDirectory) {
                it.listFiles()?.forEach {
                    logD("initSDKLib childFile path = ${it.path},first code = $codePreHead,second code = $codeNextHead")
                    if (it.name.contains(codePreHead)) {
                        AiSpeechManager.shareInstance()
                            .updateCustomTranslation(codePreHead, it.path)
                    }
                    if (it.name.contains(codeNextHead)) {
                        AiSpeechManager.shareInstance()
                            .updateCustomTranslation(codeNextHead, it.path)
                    }
                }
            }
        }
    }

    /***
     * 从服务端拉取自定义词条并保存，传入语言对时更新SDK数据
     **/
    fun initWordsMap(pair: Pair<String, String>? = null) {
        // Runs on the app-wide coroutine scope and builds a new client and Retrofit instance on
        // every call. If no user is logged in, the query uses id -1L.
        BaseApp.mCoroutineScope.launch {
            val client = OkHttpClient.Builder()
                .addInterceptor(TokenInterceptor())
                .addInterceptor(HttpLogInterceptorFactory.create())
                .addInterceptor(HandleErrorInterceptor())
                .build()
            val retrofit = Retrofit.Builder().apply {
                baseUrl(DINetworkModule.baseUrl)
                addConverterFactory(GsonConverterFactory.create())
                client(client)
            }.build()
            val apiService = retrofit.create(CustomTranslationApiService::class.java)
            val queryCustomListById = apiService.queryCustomListById(
                LoginServiceImplWrap.userInfo?.id ?: -1L
            )
            logD("initWordsMap response = $queryCustomListById")
            // Saves data only on the success code. updateSDK still runs if a pair was passed and
            // then uses whatever customWordData already holds.
            if (queryCustomListById.code == ReasonCodeEnum.Success.code) {
                TransManager.saveCustomWordData(queryCustomListById.data.toMutableList())
            }
            pair?.let {
                updateSDK(pair)
            }
        }
    }

    /***
     * 更新当前语言对对应词典到SDK
     **/
    fun updateSDK(codePair: Pair<String, String>) {
        // Uses two-way substring containment so that general and regional codes match each other.
        // For example, an entry with srcCode "en" matches pair.first "en-US" because
        // "en-US".contains("en") is true.
        val firstWordMap =
            TransManager.customWordData.filter {
                (it.srcCode.contains(codePair.first) || codePair.first.contains(it.srcCode)) &&
                        (it.dstCode.contains(codePair.second) || codePair.second.contains(it.dstCode))
            }
                .map { Pair(it.original, it.customTranslation) }.toMap()
        // Same test with the pair reversed, which gives the second-to-first direction.
        val secondWordMap =
            TransManager.customWordData.filter {
                (it.srcCode.contains(codePair.second) || codePair.second.contains(it.srcCode)) &&
                        (it.dstCode.contains(codePair.first) || codePair.first.contains(it.dstCode))
            }
                .map { Pair(it.original, it.customTranslation) }.toMap()
        logD("updateSDK code pair = $codePair firstWordMap = $firstWordMap,secondWordMap = $secondWordMap")
        // Model files are registered before any word map is pushed, and only when at least one
        // direction has entries.
        if (firstWordMap.isNotEmpty() || secondWordMap.isNotEmpty()) {
            initSDKLib(codePair)
        }
        if (firstWordMap.isNotEmpty()) {
            try {
                //first -> second 方向的词条
                AiSpeechManager.shareInstance().updateCustomTranslation(
                    codePair.first.split("-").first(),
                    firstWordMap
                )
            } catch (e: Exception) {
                logE(e, "updateAllWordsMap firstWordMap error,lib exists = ${checkFileExist()}")
            }
        }
        if (secondWordMap.isNotEmpty()) {
            try {
                //second -> first 方向的词条
                AiSpeechManager.shareInstance().updateCustomTranslation(
                    codePair.second.split("-").first(),
                    secondWordMap
                )
            } catch (e: Exception) {
                logE(e, "updateAllWordsMap secondWordMap error,lib exists = ${checkFileExist()}")
            }
        }

        // Custom translation is disabled only when both directions are empty. This method never
        // turns it back on.
        if (firstWordMap.isEmpty() && secondWordMap.isEmpty()) {
            AiSpeechManager.shareInstance().enableCustomTranslation(false)
        }
    }

    fun cancelDownload() {
        DownloadUtil.get().cancel()
    }

    /**
     * Returns true if the folder has at least one entry. A missing folder gives null from
     * listFiles and returns false.
     */
    fun checkFileExist(): Boolean {
        val file = File(customLibDownloadFolder).listFiles()
        val exist = file.isNullOrEmpty().not()
        logD("exist = $exist")
        return exist
    }

    /***
     * @param code 国家码
     * @return 对应SDK库zh-CN对应中文
     **/
    fun convertSupportCodes(code: String): String {
        // Every Chinese code maps to "zh-CN", including "zh-TW". Other codes keep the part before
        // the first '-', so "en-US" becomes "en" and "es" stays "es".
        return if (code.contains("zh")) "zh-CN" else code.substringBefore("-")
    }
}
