/*
 * Shows offline language packages in a sectioned list, with one row per source-target pair and a
 * panel picked by the row's download state. Before handing a list to the library, setList settles
 * each item's state: purchased packages get a local readiness check, and then any state held in
 * the download queue is applied. During binding, every state panel is hidden and only the one that
 * matches downloadState is shown. Rows with no category code show an empty placeholder instead of
 * the card. updateItem and updateDownloadStatusByOfflineConfig change the loaded data in place and
 * trigger a redraw.
 */
package com.rendania.module_mine.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView

import co.rendania.speech.OfflineManager

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_mine.R
import com.rendania.module_mine.constant.DownloadState
import com.rendania.module_mine.tools.DownloadManager
import com.rendania.module_mine.tools.FileSizeUtil
import com.rendania.module_mine.ui.bean.DownloadItem
import com.rendania.module_mine.ui.widget.TextRoundProgress
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.utils.InternationalUtil
import com.rendania.upup.comm.utils.LanguageUtil

import java.util.Locale

/**
 * @describe： 下载 离线包管理 适配器
 */
class DownloadAdapter(data: MutableList<DownloadItem>) : BaseSectionQuickAdapter<DownloadItem, BaseViewHolder>(
    R.layout.item_offline_trans_header,
    R.layout.item_offline_trans, data
) {

    override fun convert(holder: BaseViewHolder, item: DownloadItem) {
        if (item.pkgCategoryCode.isNullOrEmpty()) {
            holder.getView<LinearLayout>(R.id.llEmpty).visible()
            holder.getView<LinearLayout>(R.id.llCard).gone()
        } else {
            //只有存在类型的情况下才显示，否则展示空内容
            holder.getView<LinearLayout>(R.id.llCard).visible()
            holder.getView<LinearLayout>(R.id.llEmpty).gone()
        }

        // Rows are recycled, so all state panels are hidden first; without this a row could keep a
        // panel left over from its earlier state.
        invisibleRightLayout(holder)

        // brief must contain a hyphen: "en-zh" gives source code en and target code zh, while a
        // brief with no hyphen makes urlBrief[1] throw.
        val urlBrief = item.brief.split("-")
        val fromLanCode = urlBrief[0]
        val toLanCode = urlBrief[1]
        var fromLan = getShowTextByLanCode(fromLanCode)
        var toLan = getShowTextByLanCode(toLanCode)

        holder.getView<TextView>(R.id.tvFromLanName).text = fromLan
        holder.getView<TextView>(R.id.tvToLanName).text = toLan

        holder.getView<TextView>(R.id.tvFromLanCode).text = fromLanCode.uppercase()
        holder.getView<TextView>(R.id.tvToLanCode).text = toLanCode.uppercase()

        holder.getView<TextView>(R.id.tvPrice).text = item.points.toString()
        // Each of the five branches shows a single panel, and only Downloading also passes
        // downloadProgress to the round progress view.
        when (item.downloadState) {
            DownloadState.NotBuy -> {
                holder.getView<LinearLayout>(R.id.llNotBuy).visible()
                holder.getView<TextView>(R.id.tvPrice).text = item.points.toString()
            }

            DownloadState.NotDownload -> {//未下载
                holder.getView<LinearLayout>(R.id.llNotDownload).visible()
                holder.getView<TextView>(R.id.tvPkgSizeNotDownload).text = FileSizeUtil.getSizeWithUnit(item.totalSize)
            }

            DownloadState.Downloading -> {//下载中
                holder.getView<LinearLayout>(R.id.llDownloading).visible()
                holder.getView<TextView>(R.id.tvPkgSizeDownloading).text = FileSizeUtil.getSizeWithUnit(item.totalSize)
                holder.getView<TextRoundProgress>(R.id.vTextRoundProgress).setProgress(item.downloadProgress)
            }

            DownloadState.WaitingForDownload -> {//等待下载
                holder.getView<LinearLayout>(R.id.llWaitDownload).visible()
            }

            DownloadState.DownloadDone -> {//下载完成
                holder.getView<LinearLayout>(R.id.llDownloadDone).visible()
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: DownloadItem) {
        helper.getView<TextView>(R.id.tvHeader).text = item.headerLangText
    }

    private fun invisibleRightLayout(holder: BaseViewHolder) {
        holder.getView<LinearLayout>(R.id.llDownloadDone).gone()
        holder.getView<LinearLayout>(R.id.llNotBuy).gone()
        holder.getView<LinearLayout>(R.id.llNotDownload).gone()
        holder.getView<LinearLayout>(R.id.llDownloading).gone()
        holder.getView<LinearLayout>(R.id.llWaitDownload).gone()
    }

    /**
     * The code id gets its Chinese name from LanguageUtil only when the device language is
     * Chinese; every other code and locale goes through InternationalUtil.
     */
    fun getShowTextByLanCode(code: String): String {
        if(code == "id" && Locale.getDefault().language == "zh"){
            return LanguageUtil.getChineseNameISO_639(code)
        }else{
            return InternationalUtil.getShowTextByLanCode(code, context)
        }
    }

    /**
     * This runs before the library stores the list, so the states it writes are the ones first
     * bound; a null list skips the loop and is passed on as it is.
     */
    override fun setList(list: Collection<DownloadItem>?) {
        list?.forEach { downloadItem ->
            if (downloadItem.isPurchased) {
                val urlBrief = downloadItem.brief.split("-")
                val fromLanCode = urlBrief[0]
                val toLanCode = urlBrief[1]
                //已购买的离线包需确认本地资源是否可用
                val isReadyOfflineResult = OfflineManager.getInstance().isReadyOffline(fromLanCode, toLanCode)
                // A purchased package counts as downloaded only when the offline engine reports
                // its language pair as ready; otherwise it becomes NotDownload.
                if (isReadyOfflineResult.vaild) {
                    downloadItem.downloadState = DownloadState.DownloadDone
                } else if (!isReadyOfflineResult.vaild) {
                    downloadItem.downloadState = DownloadState.NotDownload
                }
            }

            //队列中存在的话，就设置成队列中缓存起来的状态
            DownloadManager.mTaskGroupList.forEach {
                // This check runs after the local readiness result, so the state of a matching
                // queued task overrides it.
                if (it.downloadIdentifier == downloadItem.downloadIdentifier) {
                    downloadItem.downloadState = it.downloadState
                }
            }
        }
        super.setList(list)
    }

    //根据当前商品是否免费 更新本地的 下载状态
    fun updateDownloadStatusByOfflineConfig(isCurrentProductFree: Boolean) {
        // For a free product, every NotBuy package becomes NotDownload and all header rows are
        // removed; a paid product leaves the data unchanged but still redraws it.
        if (isCurrentProductFree) {
            data.forEach {
                if (it.downloadState == DownloadState.NotBuy) {
                    it.downloadState = DownloadState.NotDownload
                }
            }

            //移除对应的分类header
            data.removeIf {
                it.isHeader
            }
        }
        notifyDataSetChanged()
    }

    // 状态更新
    fun updateItem(item:DownloadItem) {
        //更新UI
        val index =
            data.indexOfFirst { !it.downloadIdentifier.isNullOrEmpty() && (it.downloadIdentifier == item.downloadIdentifier) }
        // Only rows with a non-empty downloadIdentifier can match, and only the first match is
        // replaced and redrawn; with no match the update is dropped.
        if (index == -1) return
        data[index] = item
        notifyItemChanged(index)
    }
}
