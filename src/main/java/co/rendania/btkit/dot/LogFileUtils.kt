/*
 * Helpers for log files on disk that prune old files and folders by last-modified time, read and
 * write text, and rewrite a timing log whose first line carries a running average. writeLogLine
 * passes every line to getAvgTime, which takes the number from each "耗时:Nms" fragment, the format
 * ConsumeData.toString emits.
 */
package co.rendania.btkit.dot

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object LogFileUtils {

    /**
     * Lines without a match, or whose number does not fit an Int, are skipped; with no matches,
     * average() of the empty list yields NaN.
     */
    private fun getAvgTime(lines: List<String>): Double {
        val timeList = mutableListOf<Int>()
        val pattern = Regex("耗时:(\\d+)ms")
        lines.forEach { str ->
            val matcher = pattern.find(str)
            matcher?.let {
                try {
                    val value = it.groupValues[1].toInt()
                    timeList.add(value)
                } catch (_: Exception) {
                }
            }
        }
        return timeList.average()
    }

    /**
     * 方法描述: 日志文件数量超过上限时，删除指定目录下最早的一个日志文件。
     * @param directoryPath 日志文件存放的父目录。
     * @param startName     日志文件以 startName 参数开头。如 /log/time.log ，传入的 startName 为 time
     * @param max           日志文件数量的上限
     */
    fun deleteDirFirstFile(
        directoryPath: String,
        startName: String,
        max: Int
    ) {
        val directory = File(directoryPath)
        // Only plain files directly in the directory whose names start with startName are counted;
        // a missing directory gives null, and nothing is deleted.
        val files = directory.listFiles { file ->
            file.isFile && file.name.startsWith(startName)
        }?.sortedBy { file ->
            file.lastModified()
        }
        if (files != null && files.size > max) {
            // Only index 0 is ever deleted, so one call removes just the oldest file even when the
            // count exceeds max by several.
            for (i in files.indices) {
                if (i == 0) {
                    //删除最早的日志文件
                    files[i].delete()
                    break
                }
            }
        }
    }

    fun deleteOldestFolders(
        directoryPath: String,
        keepCount: Int,
        keepFolderName: String
    ) {
        val directory = File(directoryPath)
        // 判断目录是否存在
        if (!directory.exists() || !directory.isDirectory) {
            return
        }
        // 获取所有的子文件夹
        val folders = directory.listFiles { file ->
            file.isDirectory && file.name != keepFolderName
        } ?: return
        // 如果文件夹数量小于等于保留数量，则不删除任何文件夹
        if (folders.size <= keepCount) {
            return
        }
        // 按最后修改时间排序，最早的在前
        val sortedFolders = folders.sortedBy { it.lastModified() }
        // 删除多余的文件夹
        for (i in 0 until (folders.size - keepCount)) {
            val folderToDelete = sortedFolders[i]
            folderToDelete.deleteRecursively() // 递归删除文件夹及其内容
        }
    }

    fun readFile(fileName: String): String {
        val file = File(fileName)
        if (!file.exists()) {
            return ""
        }
        val strBuilder = StringBuilder()
        try {
            file.forEachLine {
                strBuilder.append(it + "\n")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return strBuilder.toString()
    }

    fun writeLogLine(fileName: String, newFirstLine: String, newLine: String) {
        val file = File(fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        // 读取所有行
        val lines = file.readLines().toMutableList()
        // 修改第一行（如果文件非空）
        if (lines.isNotEmpty()) {
            // The old header is replaced, so the average is recomputed over all lines on every
            // call; e.g. lines holding 100ms and 300ms append [200.0ms] to the header.
            lines[0] = newFirstLine
        } else {
            // 如果文件为空，则添加第一行
            lines.add(newFirstLine)
        }
        // 添加新行
        lines.add(newLine)
        lines[0] += "  >>>>>>>>平均耗时[${getAvgTime(lines)}ms]"
        // 将修改后的内容写回文件
        file.writeText(lines.joinToString("\n"))
    }

    fun writeToFile(fileName: String, content: String, append: Boolean = true) {
        val file = File(fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        try {
            // append defaults to true; false truncates the file before writing.
            val fos = FileOutputStream(file, append)
            fos.use {
                it.write(content.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
