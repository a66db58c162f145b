/*
 * A click listener for the download dialog: it records the click, cancels the whole download group
 * of the given item through DownloadManager, logs it, and closes the dialog.
 */
package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.module_mine.tools.DownloadManager
import com.rendania.module_mine.ui.bean.DownloadItem
import com.rendania.upup.base.utils.logD

class CancelDownloadClickListener(
    private val dialog: Dialog,
    private val item: DownloadItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // The cancel request goes out before the dialog closes, so it happens even though the
        // dialog disappears.
        DownloadManager.cancelDownloadGroup(item)
        logD("取消下载任务")
        dialog.dismiss()
    }
}
