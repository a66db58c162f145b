/*
 * Sorts files newest first by last-modified time, so a file stamped 200 ms comes before one
 * stamped 100 ms, and files that do not exist read as 0 and sort last.
 */
package com.rendania.module_mine.ui.vm

import java.io.File
import kotlin.comparisons.compareValues

// 定义一个比较器，用于根据文件的最后修改时间来排序文件
class LastModifiedComparator : Comparator<File> {
    override fun compare(file1: File, file2: File): Int {
        // 比较两个文件的最后修改时间，并返回正负数或零
        // 倒序
        return compareValues(file2.lastModified(), file1.lastModified())
    }
}
