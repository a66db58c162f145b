/*
 * Handles a cancelled group download by putting the item back to NotDownload with zero progress,
 * then redrawing its row through the adapter.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.constant.DownloadState
import com.rendania.module_mine.ui.bean.DownloadItem

internal fun MineOfflinePkgActivity.onGroupCancelUpdate(item: DownloadItem) {
    item.downloadState = DownloadState.NotDownload
    item.downloadProgress = 0
    mAdapter.updateItem(item)
}
