/*
 * When the IS_DEBUG_STATUS preference is true, starts a local web service on port 8888 that offers
 * log folders for transfer. startWebService builds the folder list with the log root first as id
 * 0, followed by the newest lingcast subfolders that contain a 测试反馈.txt file. It then assigns the
 * list to WebService and starts it, and any exception is logged instead of thrown.
 */
package com.rendania.upup.comm.utils

import android.content.Context
import co.rendania.etuner_file.TransferFolder
import co.rendania.etuner_file.TransferFolderCallback
import co.rendania.etuner_file.WebService
import com.tencent.mm.opensdk.utils.Log
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.log.LogUtil
import java.io.File
import java.io.FileFilter

object DebugUtil {

    private fun initBaseDirector(
        folderList: ArrayList<TransferFolder>,
        logDir: File
    ) {
        var index = 0
        val parentData = TransferFolder()
        parentData.id = index
        parentData.folder = logDir
        parentData.describe = "log(根目录)"
        // Every create request is allowed. A delete reports success only when the file is non-null
        // and File.delete succeeds.
        parentData.callback = object : TransferFolderCallback {
            override fun onCreateFile(file: File?): Boolean = true

            override fun onDeleteFile(file: File?): Boolean = file?.delete() == true
        }
        folderList.add(parentData)
    }

    private fun listSubDirectories(
        folderList: ArrayList<TransferFolder>,
        subDirectories: Array<File>?
    ) {
        // Ids start at 2 because index is raised before each use. Skipped folders still use up an
        // id, so ids can have gaps.
        var index = 1
        subDirectories?.forEach { file ->
            index++

            // 过滤掉没有生成反馈的包
            val feedbackFile = File(file, "测试反馈.txt")
            if (!feedbackFile.exists() || feedbackFile.isFile.not()) {
                return@forEach
            }

            val childrenData = TransferFolder()
            childrenData.id = index
            childrenData.folder = file
            // The label is the text after the last hyphen, so a folder named a-b-c shows as c. A
            // name with no hyphen is used whole.
            childrenData.describe = file.name.split("-")[file.name.split("-").lastIndex]
            childrenData.callback = object : TransferFolderCallback {
                override fun onCreateFile(file: File?): Boolean = true

                override fun onDeleteFile(file: File?): Boolean = file?.delete() == true
            }
            folderList.add(childrenData)

            // The root entry counts toward the size of 5, so at most four subfolders are added.
            if (folderList.size >= 5) return
        }
    }

    /**
     * 启动 WebService
     */
    private fun startWebService(context: Context) {
        try {
            val transferFolderList = ArrayList<TransferFolder>()
            // log 根目录
            initBaseDirector(transferFolderList, File(LogUtil.LOG_DIR))

            //子目录，按照最近时间来排序
            val dir = File("${LogUtil.LOG_DIR}/lingcast")
            // listFiles gives null when the folder is missing or unreadable, and
            // listSubDirectories then adds nothing.
            val subDirectories: Array<File>? = dir.listFiles(FileFilter { it.isDirectory })

            // Sorting newest first means the size limit keeps the most recently modified folders.
            if (subDirectories != null && subDirectories.size > 1) {
                subDirectories.sortByDescending { it.lastModified() }
            }
            // 加入到传输文件夹列表上
            listSubDirectories(transferFolderList, subDirectories)

            // 开启WebService
            WebService.transferFolderList = transferFolderList
            WebService.start(
                context,
                8888
            )
        } catch (e: Exception) {
            Log.e("DebugUtil", "Failed to start web service: ${e.message}")
        }
    }

    /**
     * 关闭 WebService
     */
    private fun stopWebService(context: Context) {
        WebService.stop(context)
    }

    fun initFeedbackService(context: Context) {
        // Off by default, so only a stored true starts the service.
        val isDebugStatus = SpUtils.getBoolean("IS_DEBUG_STATUS", false)
        if (isDebugStatus) {
            startWebService(context)
        }
    }
}
