/*
 * Sorts download items newest first by gmtCreate, since b is compared against a.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.ui.bean.DownloadItem

internal class GmtCreateDescending : Comparator<DownloadItem> {
    override fun compare(a: DownloadItem, b: DownloadItem): Int = compareValues(b.gmtCreate, a.gmtCreate)
}
