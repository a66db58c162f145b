/*
 * Converts a fractional progress to a truncated whole percent, so 0.456 becomes 45, then redraws
 * the row.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.ui.bean.DownloadItem

internal fun MineOfflinePkgActivity.onGroupProgressUpdate(item: DownloadItem, process: Float) {
    item.downloadProgress = (process * 100).toInt()
    mAdapter.updateItem(item)
}
