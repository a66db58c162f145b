/*
 * Confirm-button handler for a download dialog. On click it records the tap for auto-tracking,
 * starts a group download of the held item through DownloadManager, and sets MineManager's shared
 * 4G notice flag to true before closing the dialog.
 */
package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.module_mine.tools.DownloadManager
import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.ui.bean.DownloadItem

internal class DownloadConfirmListener(
    private val dialog: Dialog,
    private val downloadItem: DownloadItem,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        DownloadManager.startGroupDownload(downloadItem)
        MineManager.ALREADY_NOTICE_4G_DOWNLOAD = true
        dialog.dismiss()
    }
}
