/*
 * Sorts files newest first by passing the arguments to compareValues in swapped order: a file
 * modified at 200 comes before one at 100.
 */
package com.rendania.module_mine.ui.vm

import java.io.File

class NewestFirstFileComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o2.lastModified(), o1.lastModified())
    }
}
