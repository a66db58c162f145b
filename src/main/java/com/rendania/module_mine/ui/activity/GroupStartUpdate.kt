/*
 * Switches the item to Downloading and refreshes its row; the stored progress value is left
 * unchanged.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.constant.DownloadState
import com.rendania.module_mine.ui.bean.DownloadItem

internal fun MineOfflinePkgActivity.onGroupStartUpdate(item: DownloadItem) {
    item.downloadState = DownloadState.Downloading
    mAdapter.updateItem(item)
}
