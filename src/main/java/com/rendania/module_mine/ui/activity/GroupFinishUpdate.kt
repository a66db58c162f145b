/*
 * Marks the item DownloadDone and refreshes its row, leaving downloadProgress at whatever value it
 * last held.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.constant.DownloadState
import com.rendania.module_mine.ui.bean.DownloadItem

internal fun MineOfflinePkgActivity.onGroupFinishUpdate(item: DownloadItem) {
    item.downloadState = DownloadState.DownloadDone
    mAdapter.updateItem(item)
}
