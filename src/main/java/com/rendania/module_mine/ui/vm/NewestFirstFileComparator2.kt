/*
 * Gives the same order as NewestFirstFileComparator: the larger lastModified value sorts first,
 * because o2 is compared against o1.
 */
package com.rendania.module_mine.ui.vm

import java.io.File

/**
 * 最新的优先匹配
 */
class NewestFirstFileComparator2 : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o2.lastModified(), o1.lastModified())
    }
}
