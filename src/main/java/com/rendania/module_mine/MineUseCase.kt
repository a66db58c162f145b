/*
 * Uploads a user's log files in the background and then files a feedback record that points to
 * them. silentUploadLog asks the repository for an upload URL, zips the files through zipAllFile,
 * and hands the archive to uploadFileToS3. When that upload succeeds, reqUploadFeedback runs with
 * the archive name. Every failure along the chain is only logged, so callers never see an error.
 */
package com.rendania.module_mine

import com.blankj.utilcode.util.ZipUtils
import com.rendania.module_mine.ui.repo.MineRepository
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MineUseCase(private val mineRepo: MineRepository) {

    /**
     * A missing user falls back to id -1. Repository errors are logged and swallowed.
     */
    suspend fun reqUploadFeedback(
        userEmail: String,
        topic: String,
        content: String,
        fileName : String
    ) {
        (LoginServiceImplWrap.userInfo?.id ?: -1).let { userId ->
            mineRepo.requestUploadFeedback(userId, userEmail, topic, content,fileName)
                .catch {
                    logE("提交反馈异常 $it")
                }.collect {
                    logD("静默提交反馈成功！$it")
                }
        }
    }

    /**
     * Returns null both when ZipUtils reports false and when it throws, so callers skip the upload
     * in either case.
     */
    private fun zipAllFile(files: List<File>): File? {
        logD("正在打包压缩日志文件")
        val filePaths = arrayListOf<File>()
        filePaths.addAll(files)
        // Every call targets the same fixed archive path in the app cache directory.
        val zipFile = BaseApp.context().cacheDir.absolutePath + "/allFeedBack.zip"

        try {
            return if (ZipUtils.zipFiles(filePaths, File(zipFile))) {
                logD("压缩日志成功 $zipFile")
                File(zipFile)
            } else {
                logE("压缩日志失败")
                null
            }
        } catch (e: Exception) {
            logE("压缩所有文件异常：$e 文件列表：$filePaths")
        }

        return null
    }

    /**
     * The name joins user id and epoch millis with no separator, e.g. id 42 at 1000 ms gives
     * "421000_android.zip"; that same name is later sent as the feedback file name.
     */
    suspend fun silentUploadLog(files: List<File>) {
        logD("静默上传用户日志")
        val name =
            (LoginServiceImplWrap.userInfo?.id ?: -1).toString() + System.currentTimeMillis() + "_android.zip"

        mineRepo.requestUploadFileUrl(
            name,
            0
        )
            .catch {
                logD("获取上传url失败 " + it.message)
            }.collect {

                logD("获取到了上传url")
                //开始直接上传文件并且进行静默提交log
                zipAllFile(files)?.let { zipFile ->

                    uploadFileToS3(zipFile, it.url, name)

                }
            }
    }

    /**
     * Returns at once, because the upload flow is collected in BaseApp.mCoroutineScope via
     * launchIn.
     */
    fun uploadFileToS3(
        file: File,
        url: String,
        fileName : String
    ) {
        logD("上传文件")
        mineRepo.uploadFile(
            file, url
        ).catch {
            logE(it, "上传文件失败 file=${file.name}, size=${file.length()} bytes")
        }.onEach {
            // Feedback is filed only when the raw response reports success. A null user gives the
            // email string "null".
            if (it.raw().isSuccessful) {
                logD("上传文件成功 $it")
                CoroutineScope(Dispatchers.IO).launch {
                    reqUploadFeedback(
                        LoginServiceImplWrap.userInfo?.email.toString(),
                        "",
                        "",
                        fileName
                    )
                }
            } else {
                logE("上传文件失败 $it")
            }
        }.launchIn(BaseApp.mCoroutineScope)
    }
}
