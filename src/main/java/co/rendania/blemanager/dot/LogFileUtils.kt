/*
 * Keeps log files on disk: it prunes old files and folders by last-modified time, reads and writes
 * whole files, and rewrites a log so its first line carries the average of every 耗时:<n>ms value.
 * Failures are caught and printed, so callers get no error signal. writeLogLine rereads and
 * rewrites the whole file on each call.
 */
package co.rendania.blemanager.dot

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object LogFileUtils {

    /**
     * 只保留max个文件
     */
    fun deleteDirFirstFile(
        directoryPath: String,
        startName: String,
        max: Int,
    ) {
        try {
            val directory = File(directoryPath)
            // Files are matched by substring. listFiles gives null when the path is not a
            // directory, which counts as zero files. Each call deletes at most one file: with max
            // 3 and five matches, only the oldest goes, leaving four.
            val files = directory.listFiles { file ->
                file.isFile && file.name.contains(startName)
            }?.sortedBy { it.lastModified() }
            if((files?.size ?: 0) <= max) return
            // 最早生成的文件
            files?.firstOrNull()?.let {
                it.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 只保留keepCount个最新文件夹，keepFolderName 为需要保留的文件夹
     */
    fun deleteOldestFolders(
        directoryPath: String,
        keepCount: Int,
        keepFolderName: String,
    ) {
        try {
            val directory = File(directoryPath)
            if (!directory.exists() || !directory.isDirectory) {
                // 指定的路径不存在或不是文件夹
                return
            }
            // The kept folder is left out of both the count and the deletions.
            val folders = directory.listFiles { file ->
                file.isDirectory && file.name != keepFolderName
            }?.sortedBy { it.lastModified() }

            if (folders == null || folders.size <= keepCount) {
                // 文件夹数量未达到要删除的数量，不需要删除
                return
            }

            // Deletes the oldest size minus keepCount folders: seven folders with keepCount 5
            // removes indexes 0 and 1.
            for (i in 0 until folders.size - keepCount) {
                folders[i].deleteRecursively()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 读取文件
     * @param fileName
     */
    fun readFile(fileName: String): String {
        val s: StringBuilder = StringBuilder()
        try {
            val file = File(fileName)
            if (file.exists()) {
                // Every line, the last included, gets a trailing newline. An IOException midway
                // returns what was read so far.
                file.forEachLine { s.append(it+ "\n") }
            } else {
                return ""
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return s.toString()
    }

    /**
     * 创建文件，写入数据，计算平均耗时
     * @param fileName 文件路径
     * @param newFirstLine
     * @param newLine
     */
    fun writeLogLine(fileName: String, newFirstLine: String, newLine: String) {
        try {
            val file = File(fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            val lines = file.readLines().toMutableList()
            if (lines.isNotEmpty()) {
                lines[0] = newFirstLine
            } else {
                lines.add(newFirstLine)
            }
            lines.add(newLine)
            // Example: lines with 耗时:100ms and 耗时:300ms give [200.0ms]. With no match, the average
            // of the empty list is NaN.
            lines[0] += "  >>>>>>>>平均耗时[${getAvgTime(lines)}ms]"
            file.writeText(lines.joinToString("\n"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建文件，写入数据
     * @param fileName 文件路径
     * @param content
     * @param append
     */
    fun writeToFile(fileName: String, content: String, append: Boolean = true) {
        try {
            val file = File(fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            FileOutputStream(file, append).use {
                it.write(content.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取文件中耗时平均值
     * lines 文件中加入的日志行
     */
    private fun getAvgTime(lines: List<String>): Double {
        val nums = mutableListOf<Int>()
        // Takes only the first match per line. Digit strings too large for Int fail toInt and are
        // skipped.
        val regex = Regex("耗时:(\\d+)ms")
        lines.forEach {
            val matchResult = regex.find(it)
            matchResult?.let {
                val numStr = matchResult.groupValues[1]
                try {
                    nums.add(numStr.toInt())
                } catch (e: Exception) {
                    // 不符合格式丢掉即可
                }
            }
        }
        return nums.average()
    }

}
