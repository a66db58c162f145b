/*
 * Backs the "mine" screens: most public req… methods launch a repository flow on Dispatchers.IO,
 * toggle the shared loading state through setLoading or changeStateView, and post the result with
 * postValue into one of the MutableLiveData fields the UI observes. Log export starts at findLog,
 * which zips recent files from LogUtil.LOG_DIR through zipCachedFile and
 * getLatestFilesFromDirectory. It then either hands the archive to the UI through logLiveData or,
 * when silent, asks for an upload URL through reqUploadUrl. Avatar changes chain three calls:
 * requestUploadFileUrl gets a URL, uploadFileToHeaderImage sends the image, and on success
 * reqUpdateAvatar posts the updated user to userLiveData.
 */
package com.rendania.module_mine.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_mine.ui.bean.CountCouponBean
import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.module_mine.ui.bean.ExchangeResultBean
import com.rendania.module_mine.ui.bean.FeedbackResult
import com.rendania.module_mine.ui.bean.FeedbackUrlBean
import com.rendania.module_mine.ui.bean.GoodsListBean
import com.rendania.module_mine.ui.bean.GoogleReceiptResult
import com.rendania.module_mine.ui.bean.QuestionCategory
import com.rendania.module_mine.ui.bean.QuestionList
import com.rendania.module_mine.ui.bean.TotalCouponListBean
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.bean.WechatPreOrder
import com.rendania.module_mine.ui.bean.WechatReceiptResult
import com.rendania.module_mine.ui.repo.MineRepository
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.log.LogUtil
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.io.copyTo
import kotlin.io.walkTopDown

class MineViewModel(
    private val mineRepo: MineRepository
) : BaseViewModel() {
    /**
     * Set to true when the repository flow for a QR code emits, and to false when it throws.
     */
    val isVerifyQrCodeSuccess = MutableLiveData<Boolean>()
    var userLiveData: MutableLiveData<UserBean?> = MutableLiveData()
    var walletInfo = MutableLiveData<WalletInfo>()
    /**
     * Wrapped in StateData so observers can tell a failed goods request from a successful one;
     * most other fields only ever receive successes.
     */
    var goodsListBean = MutableLiveData<StateData<GoodsListBean>>()
    var wechatPreOrder = MutableLiveData<WechatPreOrder>()
    var googleReceiptResult = MutableLiveData<GoogleReceiptResult>()
    var wechatReceiptResult = MutableLiveData<WechatReceiptResult>()
    var totalCouponListBean = MutableLiveData<TotalCouponListBean>()
    var couponListBean = MutableLiveData<CouponListBean>()
    /**
     * Receives StateData.error() or StateData.success(...) from reqReceiptByFishCard.
     */
    var exchangeResult = MutableLiveData<StateData<ExchangeResultBean>>()
    var collectableCouponList = MutableLiveData<List<Long>>()
    var collectCouponResult = MutableLiveData<Boolean>()
    var userCountCouponLiveData = MutableLiveData<CountCouponBean>()
    var questionCategoryList = MutableLiveData<QuestionList>()
    var feedbackResult = MutableLiveData<FeedbackResult>()
    var feedbackUrl = MutableLiveData<FeedbackUrlBean>()
    /**
     * Carries the uploaded file's name once uploadFileToS3 gets a successful response.
     */
    var feedbackUploadSuccess = MutableLiveData<String>()
    var appNewVersion = MutableLiveData<String>()
    /**
     * The first value is true in every assignment here; the second is the zip file produced by
     * findLog.
     */
    var logLiveData = MutableLiveData<Pair<Boolean, File?>>()

    /**
     * Returns the `limit` newest plain files in `directory`, followed by every entry under the
     * `limit` newest subfolders named "Audio…" or made only of digits. Subfolders named "BLE…"
     * are searched the same way and their results are added. Other subfolders are ignored. A
     * null `listFiles()` gives an empty list.
     */
    private fun getLatestFilesFromDirectory(directory: File, limit: Int): List<File> {
        val directFiles = mutableListOf<File>()
        val dirs = mutableListOf<File>()
        val bleFiles = mutableListOf<File>()

        // A null listFiles() result, such as for an unreadable folder, skips the loop and leaves
        // all three lists empty.
        directory.listFiles()?.forEach { file ->
            if (file.isFile) {
                directFiles.add(file)
            } else if (file.isDirectory) {
                if (file.name.startsWith("BLE")) {
                    // BLE folders recurse with the same limit, so nested BLE folders are searched
                    // at every depth and all their results are kept.
                    bleFiles.addAll(getLatestFilesFromDirectory(file, limit))
                } else {
                    // The regex accepts names made only of digits, so "123" is kept while "12a"
                    // and "" are dropped.
                    if (file.name.startsWith("Audio") || file.name.matches(Regex("^\\d+$"))) {
                        dirs.add(file)
                    }
                }
            }
        }
        // Only the folders are ranked here; each chosen folder's contents are not limited by
        // count.
        val lastestDirs = dirs.sortedByDescending { it.lastModified() }.take(limit)
        lastestDirs.forEach {
            logD("bleFiles dir = $it")
            if (it.isDirectory) {
                // walkTopDown yields the folder itself, every nested folder and every file at any
                // depth, so zipCachedFile later writes folder entries as well as files.
                bleFiles.addAll(it.walkTopDown().toList())
            }
        }
        logD("bleFiles = $bleFiles")
        // 按照文件的修改时间降序排序，并取前limit个文件
        val latestFiles = directFiles.sortedByDescending { it.lastModified() }
            .take(limit)
            .toMutableList()
            .apply {
                // BLE and walked entries come after the limited plain files. With limit 10, 15
                // plain files and 3 walked entries, the result has 13 items.
                addAll(bleFiles)
            }

        return latestFiles
    }

    /**
     * Strips the parent path plus one separator character. For example, "/a/b" and "/a/b/c.log"
     * give "c.log"; a path that does not contain the parent gives "".
     */
    private fun getRelativePath(parentDir: File, file: File): String {
        val parentPath = parentDir.absolutePath
        val filePath = file.absolutePath
        return if (filePath.contains(parentPath)) {
            filePath.substring(parentPath.length + 1)  // +1 是为了去掉斜杠
        } else {
            ""
        }
    }

    fun findLog(silentUpload: Boolean = false) {
        // The flow runs on IO because of flowOn, but its operators and collect run in
        // viewModelScope, which is why logLiveData can be set with .value.
        viewModelScope.launch {
            flow {
                logD("开始过滤文件")
                val appContext = BaseApp.context()
                val folderPath = LogUtil.LOG_DIR
                // The same cache path is used on every call, so each export overwrites the
                // previous archive.
                val zipFilePath = "${appContext.cacheDir.absolutePath}/upup.zip"

                // zipCachedFile returns false only when the log folder is missing or not a
                // directory. In that case nothing is emitted and onEmpty runs.
                val ok = zipCachedFile(folderPath, zipFilePath)
                if (ok) {
                    val uploadLogFile = File(zipFilePath)
                    emit(uploadLogFile)
                }
            }.flowOn(Dispatchers.IO)
                .onStart {
                    // Loading is hidden on every exit path: onEmpty, catch and collect each call
                    // setLoading(false).
                    setLoading(true)
                }.onEmpty {
                    if (!silentUpload) {
                        //没有log需要上传
                        showToast(BaseApp.context().getString(R.string.tip_have_no_app_log))
                    }
                    setLoading(false)
                }.catch {
                    logE("压缩文件失败")
                    setLoading(false)
                }.collect {
                    setLoading(false)
                    // The interactive path shows the archive to the UI; the silent path skips the
                    // UI and goes straight to fetching an upload URL.
                    if (!silentUpload) {
                        logLiveData.value = Pair(true, it)
                    } else {
                        //静默上传
                        reqUploadUrl()
                    }
                }
        }
    }

    fun setLoading(show: Boolean) {
        if (show) {
            changeStateView(loading = true)
        } else {
            changeStateView(hide = true)
        }
    }

    fun reqBatchCollectCoupon(userId: Long, noCollectedCouponIds: List<Long>) {
        // Any exception reports false. Every emitted value reports true, whatever its content.
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestBatchCollectCoupon(userId, noCollectedCouponIds)
                .catch { collectCouponResult.postValue(false) }
                .collect { collectCouponResult.postValue(true) }
        }
    }

    fun reqCouponListByUseFlag(userId: Long, useFlag: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestCouponListByUseFlag(userId, useFlag)
                .catch { setLoading(false) }
                .onEmpty { }
                .onStart { setLoading(true) }
                .collect {
                    setLoading(false)
                    couponListBean.postValue(it)
                }
        }
    }

    fun reqFeedbackQuestionList() {
        viewModelScope.launch(Dispatchers.IO) {
            // The list is built locally from five fixed categories with ids 1 to 5; no repository
            // call is made.
            val list = QuestionList()
            list.add(QuestionCategory(topic = "QA07", id = 1))
            list.add(QuestionCategory(topic = "QA08", id = 2))
            list.add(QuestionCategory(topic = "QA09", id = 3))
            list.add(QuestionCategory(topic = "QA10", id = 4))
            list.add(QuestionCategory(topic = "QA11", id = 5))
            questionCategoryList.postValue(list)
        }
    }

    fun reqGetNewVersion() {
        viewModelScope.launch(Dispatchers.IO) {
            // Failures are only printed, so appNewVersion keeps its previous value.
            mineRepo.requestVersion()
                .catch { it.printStackTrace() }
                .onEmpty { }
                .onStart { }
                .collect { appNewVersion.postValue(it) }
        }
    }

    fun reqHasCollectableCoupon(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestHasCollectableCoupon(userId).catch { it.printStackTrace() }
                .collect { collectableCouponList.postValue(it) }
        }
    }

    fun reqListAllGoods() {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestListAllGoods()
                .onStart { setLoading(true) }
                .catch {
                    setLoading(false)
                    goodsListBean.postValue(StateData.error())
                }
                .collect {
                    setLoading(false)
                    goodsListBean.postValue(StateData.success(it))
                }
        }
    }

    /**
     * quantity defaults to 1. The resulting pre-order is posted for the UI to continue payment.
     */
    fun reqOrderByWechat(userId: Long, goodsId: Long, quantity: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestOrderByWechat(userId, goodsId, quantity)
                .catch { setLoading(false) }
                .onStart { setLoading(true) }
                .collect {
                    setLoading(false)
                    wechatPreOrder.postValue(it)
                }
        }
    }

    fun reqPageCouponList(userId: Long, pageNum: Int, pageSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is hidden whether the page request fails, completes with nothing, or emits a
            // value.
            mineRepo.requestPageCouponList(userId, pageNum, pageSize)
                .catch { setLoading(false) }
                .onEmpty { setLoading(false) }
                .onStart { setLoading(true) }
                .collect {
                    setLoading(false)
                    totalCouponListBean.postValue(it)
                }
        }
    }

    fun reqReceiptByFishCard(userId: Long, receipt: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestReceiptByFishCard(userId, receipt)
                .catch {
                    setLoading(false)
                    exchangeResult.postValue(StateData.error())
                }
                .onStart { setLoading(true) }
                .collect {
                    setLoading(false)
                    exchangeResult.postValue(StateData.success(it))
                }
        }
    }

    /**
     *
     * @param userId Long
     * @param goodsId Long 上架货物ID
     * @param receipt String google支付凭证
     * @param quantity Int 购买件数
     * @param amountWithCurrency String 用户实际支付金额带货币代码
     */
    fun reqReceiptByGoogle(
        userId: Long,
        goodsId: Long,
        receipt: String,
        quantity: Int = 1,
        amountWithCurrency: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // On failure only loading is hidden; googleReceiptResult gets no value.
            mineRepo.requestReceiptByGoogle(userId, goodsId, receipt, quantity, amountWithCurrency)
                .catch { setLoading(false) }
                .onStart { setLoading(true) }
                .collect {
                    setLoading(false)
                    googleReceiptResult.postValue(it)
                }
        }
    }

    /**
     *
     * @param userId Long
     * @param goodsId Long 上架货物ID
     * @param receipt String 微信支付凭证
     * @param quantity Int 购买件数
     * @param amountWithCurrency String 用户实际支付金额带货币代码
     */
    fun reqReceiptByWechat(
        userId: Long,
        goodsId: Long,
        receipt: String,
        quantity: Int = 1,
        amountWithCurrency: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestReceiptByWechat(userId, goodsId, receipt, quantity, amountWithCurrency)
                .catch { setLoading(false) }
                .onStart { setLoading(true) }
                .collect {
                    setLoading(false)
                    wechatReceiptResult.postValue(it)
                }
        }
    }

    fun reqUpdateAvatar(fileName: String) {
        // Launched in BaseApp.mCoroutineScope rather than viewModelScope, so clearing this
        // ViewModel does not cancel the update.
        BaseApp.mCoroutineScope.launch(Dispatchers.IO) {
            mineRepo.requestUpdateAvatar(fileName)
                .catch { it.printStackTrace() }.collect { userLiveData.postValue(it) }
        }
    }

    fun reqUploadFeedback(userEmail: String, topic: String, content: String, fileName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestUploadFeedback(
                LoginServiceImplWrap.userInfo?.id ?: -1L,
                userEmail,
                topic,
                content,
                fileName
            )
                .catch { setLoading(false) }
                .onEmpty { setLoading(false) }
                .onStart { setLoading(true) }
                .collect {
                    setLoading(false)
                    feedbackResult.postValue(it)
                }
        }
    }

    fun reqUploadUrl() {
        // The user id and the current millis are joined with no separator; id 42 at 1700000000000
        // gives "421700000000000_android.zip". A missing user gives a leading "-1".
        val fileName = "${LoginServiceImplWrap.userInfo?.id ?: -1L}${System.currentTimeMillis()}_android.zip"
        viewModelScope.launch(Dispatchers.IO) {
            // Passes 0 as the second argument, where the avatar upload in requestUploadFileUrl
            // passes 1.
            mineRepo.requestUploadFileUrl(fileName, 0)
                .catch { setLoading(false) }
                .onEmpty { setLoading(false) }
                .onStart { setLoading(true) }
                .collect {
                    setLoading(false)
                    // The file name travels with the URL so the later upload and feedback can
                    // refer to the same object name.
                    feedbackUrl.postValue(FeedbackUrlBean(it.url, fileName))
                }
        }
    }

    fun reqUserCountCoupon(
        userId: Long = LoginServiceImplWrap.userInfo?.id ?: 0L,
        type: String,
        deviceCode: String = HomeServiceImplWrap.userProduct.code
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestUserCountCoupon(userId, type, deviceCode)
                .catch { it.printStackTrace() }.collect {
                    userCountCouponLiveData.postValue(it)
                }
        }
    }

    fun reqVerifyCode(userId: Long, qrCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestVerifyQrCode(userId, qrCode)
                .catch {
                    isVerifyQrCodeSuccess.postValue(false)
                }
                .onStart { setLoading(true) }
                .onCompletion { setLoading(false) }
                .collect { isVerifyQrCodeSuccess.postValue(true) }
        }
    }

    fun reqWalletInfo(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestGetWalletInfo(userId)
                .catch { it.printStackTrace() }
                .collect { walletInfo.postValue(it) }
        }
    }

    fun requestUploadFileUrl(userId: Long, avatarFile: File) {
        // The same name is used for the upload URL and later for reqUpdateAvatar, so the profile
        // points at the file that was uploaded.
        val fileName = "${userId}${System.currentTimeMillis()}_android_header_image.png"
        BaseApp.mCoroutineScope.launch(Dispatchers.IO) {
            mineRepo.requestUploadFileUrl(fileName, 1)
                .catch { it.printStackTrace() }
                .collect {
                    // Called for each URL the repository emits; it starts its own collection in
                    // BaseApp.mCoroutineScope.
                    uploadFileToHeaderImage(
                        fileName,
                        avatarFile,
                        it.url
                    )
                }
        }
    }

    fun trackUploadLogEvent(confirm: Boolean, pageFrom: Int) {
        logD("page from = $pageFrom")
        // opt is "上传" when confirmed and "取消上传" otherwise, sent as the whether_to_upload property.
        var opt: String = if (confirm) "上传" else "取消上传"
        when (pageFrom) {
            -1 -> {
                SensorsUtil.trackEvent(
                    "AskAboutTheOperationLogUploadPopupWindowFromHomePopover",
                    hashMapOf("whether_to_upload" to opt)
                )
            }

            0 -> {
                SensorsUtil.trackEvent(
                    "AskAboutTheOperationLogUploadPopupWindowFromHomePopover",
                    hashMapOf("whether_to_upload" to opt)
                )
            }

            2 -> {
                SensorsUtil.trackEvent(
                    "AskAboutTheOperationLogUploadPopupWindowFromDiscoveryPage",
                    hashMapOf("whether_to_upload" to opt)
                )
            }

            3 -> {
                SensorsUtil.trackEvent(
                    "AskAboutTheOperationLogUploadPopupFromProfilePopover",
                    hashMapOf("whether_to_upload" to opt)
                )
            }

            4 -> {
                SensorsUtil.trackEvent(
                    "AskAboutTheOperationLogUploadPopupFromSettingPage",
                    hashMapOf("whether_to_upload" to opt)
                )
            }

            else -> {
                SensorsUtil.trackEvent(
                    "OtherPage",
                    hashMapOf("whether_to_upload" to opt)
                )
            }
        }
    }

    fun updateGender(userId: String, gender: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestUpdateGender(userId, gender)
                .catch { it.printStackTrace() }
                .collect { userLiveData.postValue(it) }
        }
    }

    fun uploadFileToHeaderImage(fileName: String, file: File, url: String) {
        // The avatar is only saved to the profile after the file upload reports success; a failed
        // response is only logged with its code.
        mineRepo.uploadFileImage(file, url)
            .catch { it.printStackTrace() }
            .onEach {
                if (it.isSuccessful) {
                    reqUpdateAvatar(fileName)
                } else {
                    logE(
                        "头像上传文件失败 code=${it.code()}",
                        "AvatarUpload"
                    )
                }
            }.launchIn(BaseApp.mCoroutineScope)
    }

    fun uploadFileToS3(file: File, url: String, fileName: String) {
        logD("上传文件")
        // Loading is shown at once on the calling thread; the success branch does not hide it,
        // while both failure paths do.
        changeStateView(loading = true)
        mineRepo.uploadFile(file, url)
            .catch {
                logE("上传文件失败 $file")
                changeStateView(hide = true)
            }
            .onEach {
                if (it.isSuccessful) {
                    logD("上传文件成功 $it")
                    CoroutineScope(Dispatchers.IO).launch { feedbackUploadSuccess.postValue(fileName) }
                } else {
                    logE("上传文件失败 $it")
                    // The toast text starts with the response code, followed by the network error
                    // string.
                    showToast(
                        "${it.code()}${
                            BaseApp.context()
                                .getString(R.string.common_network_error_check_it)
                        } ad_402()"
                    )
                    changeStateView(hide = true)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * 压缩和拷贝文件
     * 从给定的目录和它的子目录中获取最新的、指定数量的文件，并创建一个新的压缩档案。
     * 结果的压缩文件将保持原始的目录结构。
     *
     * @param directoryPath 要遍历的起始路径。
     * @param outputZipFile 输出的压缩文件的路径。
     * @return 如果创建了压缩文件，则为 true，否则为 false。
     */
    fun zipCachedFile(directoryPath: String, outputZipFile: String): Boolean {
        val directory = File(directoryPath)
        // This is the only case that returns false, and it makes findLog treat the export as
        // empty.
        if (!directory.exists() || !directory.isDirectory) {
            println("指定的路径不是有效的目录！")
            return false
        }
        val subfolderFiles =
            mutableListOf<File>()
        val appLogFiles = mutableListOf<File>()

        // Each subfolder contributes up to 10 newest plain files plus its selected Audio, numeric
        // and BLE contents; top-level files are gathered separately.
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                subfolderFiles.addAll(
                    getLatestFilesFromDirectory(
                        file,
                        10
                    )
                )
            } else {
                appLogFiles.add(file)
            }
        }

        // Only the 10 most recently modified top-level log files are kept, and they are appended
        // after the subfolder results.
        appLogFiles.sortedByDescending { it.lastModified() }.take(10).run {
            subfolderFiles.addAll(this)
        }
        val zipFile = File(outputZipFile)
        // use closes the stream even when an exception escapes the loop, which also finishes the
        // archive.
        ZipOutputStream(zipFile.outputStream()).use { zipOut ->
            subfolderFiles.forEach {
                // Paths are taken relative to the log folder, so the folder structure is kept. For
                // example, ".../Log/x/Audio1/a.log" is stored as "x/Audio1/a.log".
                val relativePath = directory.toPath().relativize(it.toPath()).toString()
                logD("file = $it,relativePath = $relativePath")
                // 单个文件出错时只打印错误并继续压缩其余文件
                try {
                    if (it.isDirectory) {
                        // Directory entries end with a slash
                        zipOut.putNextEntry(ZipEntry("$relativePath/"))
                    } else {
                        // The input stream is opened before putNextEntry, so an unreadable file
                        // throws before an entry is started and leaves no empty entry.
                        FileInputStream(it).use { fis ->
                            zipOut.putNextEntry(ZipEntry(relativePath))
                            fis.copyTo(zipOut)
                        }
                    }
                    // Closes the entry for folders and files alike before the next putNextEntry.
                    zipOut.closeEntry()
                } catch (e: IOException) {
                    println("错误: ${e.message}")
                }
            }
        }
        println("已成功压缩最新的文件并保持目录结构到 $outputZipFile")
        // true is returned even when no files were found or every file failed, so the archive can
        // be empty.
        return true
    }
}
