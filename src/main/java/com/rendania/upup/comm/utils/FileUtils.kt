/*
 * Deletes files or whole directory trees and measures their size on disk, walking directories
 * recursively.
 */
package com.rendania.upup.comm.utils

import java.io.File

object FileUtils {

    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     *
     * @param path 要删除的目录或文件
     * @return 刪除成功返回 true, 刪除失败返回 false
     */
    fun deleteDir(path: String?): Boolean {
        // A null or empty path counts as nothing to delete, so it reports success.
        if (path.isNullOrEmpty()) return true
        return deleteDir(File(path))
    }

    /**
     * 删除指定的目录或文件，无论存在与否
     *
     * @param dir 要删除的目录或文件
     * @return 刪除成功返回 true, 刪除失败返回 false
     */
    fun deleteDir(dir: File?): Boolean {
        // A missing target is treated as already deleted.
        if (null == dir || !dir.exists()) {
            return true
        }
        if (dir.isFile) {
            return dir.delete()
        }
        // listFiles can return null, for example on an I/O error, so children are skipped in that
        // case.
        val files = dir.listFiles()
        if (files != null) {
            for (f in files) {
                // Child results are ignored; if any child survives, the final delete of the
                // non-empty directory fails and returns false.
                deleteDir(f)
            }
        }
        return dir.delete()
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true, 否则返回false
     */
    fun deleteSingleFile(filePath: String?): Boolean {
        // Returns false for null or empty paths, missing paths, directories, and any exception.
        var file: File?
        try {
            if (!filePath.isNullOrEmpty()) {
                file = File(filePath)
                // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
                return file.exists() && file.isFile && file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * Sums file lengths recursively: a directory holding files of 10 and 20 bytes plus a subfolder
     * with a 5-byte file gives 35. Null or missing input gives 0.
     */
    fun getDirSize(dir: File?): Long {
        //判断文件是否存在
        var size = 0L
        if (dir?.exists() == true) {
            //如果是文件则直接返回其大小
            if (dir.isFile) {
                size = dir.length()
            } else {
                //如果是目录则遍历其下的文件(包括文件夹)进行累加
                val fl = dir.listFiles()
                // An unreadable directory contributes 0.
                if (fl != null) {
                    fl.forEach {
                        //递归
                        size += getDirSize(it)
                    }
                }
            }
        } else {
            size = 0
        }
        return size
    }


}
