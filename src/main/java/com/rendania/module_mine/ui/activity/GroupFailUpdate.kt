/*
 * Handles a failed group download exactly like a cancel: the state goes back to NotDownload,
 * progress resets to zero, and the row is redrawn.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.constant.DownloadState
import com.rendania.module_mine.ui.bean.DownloadItem

internal fun MineOfflinePkgActivity.onGroupFailUpdate(item: DownloadItem) {
    item.downloadState = DownloadState.NotDownload
    item.downloadProgress = 0
    mAdapter.updateItem(item)
}
