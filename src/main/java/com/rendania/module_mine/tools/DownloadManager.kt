/*
 * Queues language-pair offline packages and downloads each package's links one at a time through
 * the shared DownloadUtil instance, unzipping each finished archive and reporting group start,
 * progress, finish, failure and cancellation to registered listeners. startGroupDownload asks
 * OfflineManager which links a pair still needs and records the check result in checkResultMap so
 * link sizes can be looked up later. It then either starts the group at once or appends it to
 * mTaskGroupList as waiting. The object itself is the download callback: onDownloadSuccess
 * advances mCurLinkIndex, or after the last link removes the group and calls trigGroupDownload to
 * start the next queued one, while onDownloadFailed drops the current group and moves on the same
 * way. mCurGroup, mCurLinkIndex and mFinishLinks together describe the one active group and are
 * reset between groups.
 */
package com.rendania.module_mine.tools

import co.rendania.speech.OfflineManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.rendania.module_mine.constant.DownloadState
import com.rendania.module_mine.ui.bean.DownloadItem
import com.rendania.module_mine.ui.bean.OfflineUrlsBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showSuccessToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.model.OfflinePkgDownloadFinish
import com.rendania.upup.comm.utils.DownloadUtil
import com.rendania.upup.comm.utils.readAssetsFile
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


/**
 * Visits the check results in iteration order and returns the size of url from the first result
 * whose urls map contains it and whose sizes map has a non-null entry for it, else 0. A result
 * that lists the link without a size is skipped rather than ending the search.
 */
fun findLinkSize(
    checkResults: Collection<OfflineManager.CheckResult>,
    url: String
): Long {
    // First result that lists the link and has a size for it
    return checkResults.firstNotNullOfOrNull { result ->
        if (result.urls?.containsKey(url) == true) result.sizes?.get(url)?.toLong() else null
    } ?: 0L
}


object DownloadManager : DownloadUtil.OnDownloadListener {

    private val tag = DownloadManager::class.java.simpleName

    /**
     * Queue of groups: while a download runs its head is the active group and later entries wait
     * their turn. A group leaves the queue on finish, failure or cancel.
     */
    var mTaskGroupList: MutableList<DownloadItem> = mutableListOf()
    /**
     * Links of the active group already downloaded; onDownloading sums their sizes as completed
     * bytes, and the list is cleared when a group finishes or the next one starts.
     */
    var mFinishLinks: MutableList<String> = mutableListOf()

    /**
     * Group whose links are being downloaded, or null when idle; startGroupDownload starts a new
     * group immediately only when this is null and the queue is empty.
     */
    private var mCurGroup: DownloadItem? = null
    /**
     * Index into mCurGroup.links of the link in flight; it advances after each success and returns
     * to 0 when a group completes and in trigGroupDownload.
     */
    private var mCurLinkIndex = 0
    private val mListeners: MutableList<DownloadListener> = mutableListOf()
    private val downloader = DownloadUtil.get()
    /**
     * Every archive is downloaded into this folder; startGroupDownload creates it before any
     * download begins.
     */
    private val dirPath = "${PathUtils.getInternalAppDataPath()}/cache/AriaDownload/"
    /**
     * Holds each result under both "src2dst" and "dst2src" keys, so either direction of a pair
     * maps to the same result; getLinkSize searches all values rather than one key.
     */
    private val checkResultMap: HashMap<String, OfflineManager.CheckResult> = HashMap()
    lateinit var mOfflineUrlsBean: OfflineUrlsBean
    /**
     * Parses the bundled asset config into OfflineUrlsBean, stores it in mOfflineUrlsBean and
     * returns it; init calls this, so the lateinit property is set once the object is first
     * touched.
     */
    fun loadUrlsFromJSON(): OfflineUrlsBean {
        mOfflineUrlsBean = Gson().fromJson(
            BaseApp.application().assets.readAssetsFile("IflyNiuOfflineConfigT1.json"),
            OfflineUrlsBean::class.java
        )
        return mOfflineUrlsBean
    }

    private val regex by lazy {
        "([^/]+)\\.zip$".toRegex()
    }

    init {
        loadUrlsFromJSON()
    }

    /**
     * onDownloadFailed passes null as err, so listeners must handle a missing DownloadError.
     */
    interface DownloadListener {

        /**
         * Each constant carries a user-facing reason message.
         */
        enum class DownloadError(val reason: String) {
            NetworkError("网络错误！"),
            StorageNotEnough("空间不够！"),
            Unknown("未知错误！")
        }

        fun onGroupWaiting(item: DownloadItem)
        fun onGroupCancel(item: DownloadItem)
        fun onGroupStart(item: DownloadItem)
        fun onSingleLinkFinish(item: DownloadItem, link: String, filePath: String)
        fun onGroupProgress(item: DownloadItem, process: Float)
        fun onGroupFinish(item: DownloadItem)
        fun onGroupFail(item: DownloadItem, err: DownloadError?)
    }

    fun addListener(item: DownloadListener) {
        mListeners.add(item)
    }

    fun removeListener(item: DownloadListener) {
        mListeners.remove(item)
    }

    fun clearListeners() {
        mListeners.clear()
    }

    /**
     * links and totalSize are written to the item before the empty check, so an already complete
     * pair ends up with an empty list and size 0. With nothing active and an empty queue the group
     * starts now; with a non-empty queue it is marked waiting and appended; if mCurGroup is set
     * but the queue is empty the request is only logged.
     */
    fun startGroupDownload(item: DownloadItem) {
        logE("语言对：${item.brief} 开始组下载任务", tag)
        val links = getOfflineDownloadLinks(item)
        item.links = links

        // Sizes come from checkResultMap, which the getOfflineDownloadLinks call above has just
        // filled, so this sum must follow that call.
        val totalSize = links.sumOf { getLinkSize(it) }
        item.totalSize = totalSize
        logD("下载任务组总大小：$totalSize", tag)

        if(links.isEmpty()){
            showDebugToast("语言对：${item.brief} 已经下载完成了")
            logE("语言对：${item.brief} 已经下载完了，不需要下载", tag)
            return
        }
        FileUtils.createOrExistsDir("$dirPath")

        if (mCurGroup == null && mTaskGroupList.isEmpty()) { // 说明没有正在下载的任务组 ，直接开始下载任务组
            logD("当前有没有下载任务了，任务组也是空的", tag)
            mTaskGroupList.add(item)
            mCurGroup = item
            mListeners.forEach { listener ->
                listener.onGroupStart(item)
            }
            downloadSingleLink(mCurGroup)
        } else if(mTaskGroupList.isNotEmpty()) { //有任务组等待下载，将当前任务组插入到队列末尾，等待下载
            logD("当前有下载任务在，先将任务加入等待队列", tag)
            item.downloadState = DownloadState.WaitingForDownload
            mTaskGroupList.add(item)
            mListeners.forEach {listener->
                listener.onGroupWaiting(item)
            }
        } else {
            logD("当前有下载任务在 mCurGroup 不为空", tag)
        }
    }
    /**
     * cur is captured first because mCurGroup may be cleared by the brief match; the downloader is
     * cancelled only when the cancelled group was the active one by downloadIdentifier.
     */
    fun cancelDownloadGroup(item: DownloadItem) {
        val cur = mCurGroup
        mTaskGroupList.remove(item)
        if (mCurGroup?.brief == item.brief) mCurGroup = null
        mListeners.forEach { listener ->
            listener.onGroupCancel(item)
        }
        if (cur != null && item.downloadIdentifier == cur.downloadIdentifier) {
            downloader.cancel()
        }
    }

    /**
     * Downloads the link at mCurLinkIndex into dirPath with this object as listener; a null group,
     * null links or an out-of-range index only logs.
     */
    private fun downloadSingleLink(item: DownloadItem?) {
        item?.links?.getOrNull(mCurLinkIndex)?.let { url ->
            logD("下载单任务 $url")
            downloader.download(url, dirPath, this)
        } ?: logD("无法找到index对应的下载链接")
    }

    /**
     * Group progress is finished-link bytes plus the current link's share, over totalSize.
     * Example: links of 100 and 300 bytes, the first done and the second at 50, give (100 + 150) /
     * 400 = 0.625. A totalSize of 0 makes the float division yield NaN or Infinity instead of
     * throwing.
     */
    override fun onDownloading(url: String, progress: Int) {
        logD("下载单任务${url}进度：$progress", tag)
        val curGroup = mCurGroup ?: return
        val taskReadyCurSize = (progress/100f) * getLinkSize(url).toFloat()
        val alreadySize = mFinishLinks.sumOf { getLinkSize(it) }
        val curTotalSize = alreadySize + taskReadyCurSize
        logD("下载 curTotalSize $curTotalSize,alreadySize = $alreadySize, taskReadySize = $taskReadyCurSize 总大小 ${curGroup.totalSize} ",tag)
        // The queue head is marked Downloading on every progress callback.
        mTaskGroupList.firstOrNull()?.downloadState = DownloadState.Downloading
        val groupProgress: Float = curTotalSize / curGroup.totalSize
        logD("下载任务组总进度：$groupProgress", tag)
        mListeners.forEach { listener ->
            listener.onGroupProgress(curGroup, groupProgress)
        }
    }

    /**
     * The connection toast is extra and only shown offline; after a 200 ms delay in the app scope,
     * the current group is reported failed, removed from the queue, and the next queued group
     * starts.
     */
    override fun onDownloadFailed(e: Exception) {
        logE("任务组下载失败了！！$e")

        if (!NetworkUtils.isConnected()) { // 无网络单独提示
            showToast(BaseApp.context().getString(R.string.mine_net_err_download_fail))
        }
        BaseApp.mCoroutineScope.launch {
            delay(200)
            mListeners.forEach { listener ->
                mCurGroup?.let { listener.onGroupFail(it, null) }
            }
            mCurGroup?.let { mTaskGroupList.remove(it) }
            mCurGroup = null
            trigGroupDownload()
        }
    }

    /**
     * Records the link, unzips it synchronously and notifies listeners, then in the app scope
     * either finishes the group or moves to the next link. Both steps run only when the queue has
     * a head, and onGroupFinish receives that head.
     */
    override fun onDownloadSuccess(url: String, filePath: String) {
        logD("单链接下载完成 $filePath")
        mFinishLinks.add(url)
        startUnZip(mCurGroup!!, url, filePath)
        mListeners.forEach { listener ->
            listener.onSingleLinkFinish(mCurGroup!!, url, filePath)
        }
        mTaskGroupList.firstOrNull()?.let {
            BaseApp.mCoroutineScope.launch {
                // Example: with 3 links, indices 0 and 1 move on to the next link and index 2
                // finishes the group.
                if (mCurLinkIndex == mCurGroup?.links?.size!! - 1) { //当前任务组的最后一个链接下载完了
                    logD("所有链接都下载完了，任务组完成")

                    // 离线包下载成功
                    EventBusUtils.postEvent(OfflinePkgDownloadFinish(mCurGroup!!.brief))

                    showSuccessToast(BaseApp.context().getString(R.string.profile_download_successfully))
                    mListeners.forEach { listener ->
                        listener.onGroupFinish(it)
                    }
                    // State is reset before trigGroupDownload so the next group starts at index 0
                    // with no finished links.
                    mCurGroup?.let { mTaskGroupList.remove(it) }
                    mCurGroup = null
                    mFinishLinks.clear()
                    mCurLinkIndex = 0
                    trigGroupDownload()
                } else {
                    logD("第${mCurLinkIndex + 1}个链接下载完了，下载第${mCurLinkIndex + 2}个")
                    mCurLinkIndex++
                    downloadSingleLink(mCurGroup)
                }
            }
        }
    }

    // 开始下载队列中的第一个任务组
    private fun trigGroupDownload() {
        // Resetting here lets both the finish and the failure path start the next group cleanly;
        // the queue head becomes mCurGroup and its first link starts.
        mFinishLinks.clear()
        mCurLinkIndex = 0
        if (mTaskGroupList.isNotEmpty()) {
            mCurGroup = mTaskGroupList.first()
            mListeners.forEach { listener ->
                listener.onGroupStart(mTaskGroupList.first())
            }
            downloadSingleLink(mCurGroup)
        } else {
            logD("没有需要下载的任务组了")
        }
    }
    /**
     * Returns the size recorded for url in any stored check result, or 0 when no result lists it.
     */
    private fun getLinkSize(url: String): Long {
        logD("url = $url", tag)
        val linkSize = findLinkSize(checkResultMap.values, url)
        logD(" size = $linkSize ", tag)
        return linkSize ?: 0
    }
    /**
     * Splits a "src-dst" pair and queries OfflineManager anew, returning the result only while it
     * is not yet valid; a string without "-" gives null.
     */
    private fun getCheckResult(lanPairStr:String): OfflineManager.CheckResult? {
        return if (lanPairStr.contains("-") && !lanPairStr.isNullOrEmpty()) {
            val srcLan = lanPairStr.split("-")[0]
            val dstLan = lanPairStr.split("-")[1]
            OfflineManager.getInstance().isReadyOffline(srcLan, dstLan).takeIf { !it.vaild }
        } else null
    }
    /**
     * Returns the keys of the result's urls map as the links still needed, or an empty list when
     * the brief lacks "-", the result is null or it reports valid. The result is stored under both
     * direction keys first, which getLinkSize relies on.
     */
    fun getOfflineDownloadLinks(item: DownloadItem): MutableList<String> {
        if (!item.brief.contains("-") || item.brief.isNullOrEmpty()) return mutableListOf()
        val sourceLanCode: String = item.brief.split("-")[0]
        val targetLanCode: String = item.brief.split("-")[1]
        val checkResult =
            OfflineManager.getInstance().isReadyOffline(sourceLanCode, targetLanCode)
        checkResultMap["${sourceLanCode}2$targetLanCode"] = checkResult
        checkResultMap["${targetLanCode}2$sourceLanCode"] = checkResult
        logD("检查结果checkResultMap = ：$checkResultMap", tag)
        return if (checkResult?.vaild == true) {
            logD("都下载完了，不需要下载")
            mutableListOf()
        } else {
            (checkResult?.urls?.takeIf { !checkResult.vaild }?.keys?.toMutableList() ?: mutableListOf()).apply {
                logD("所有需要下载的链接：$this")
            }
        }
    }

    /**
     * Sums every value in sizes of a not-yet-valid result; any exception, including reduce on an
     * empty sizes map, is swallowed and yields 0.
     */
    fun getOfflineDownloadLinksSize(item: DownloadItem):Long {
        try {

            if (!item.brief.contains("-") || item.brief.isNullOrEmpty()) return 0
            val sourceLanCode: String = item.brief.split("-")[0]
            val targetLanCode: String = item.brief.split("-")[1]
            val checkResult: OfflineManager.CheckResult? =
                OfflineManager.getInstance().isReadyOffline(sourceLanCode, targetLanCode)
            return checkResult?.takeIf { !it.vaild }?.sizes?.values?.asSequence()?.map { it.toInt().toLong() }?.reduce { acc, size -> acc + size } ?: 0
        }catch (e:Exception){

        }
        return 0
    }
    /**
     * Queries the pair again and, if it is still not valid, unzips the archive to the trimmed path
     * mapped to url and then deletes the archive. An IOException keeps the archive and shows a
     * debug toast; if the pair now reports valid nothing happens.
     */
    fun startUnZip(item: DownloadItem, url:String, filePath: String) {
        logD("解压 | 开始解压 $url")
        getCheckResult(item.brief)?.let {
            val toPath = it.urls[url]?.trim()
            logD("解压 | 解压目的地路径：$toPath")
            try {
                ZipUtils.unzipFile(filePath, toPath)
                logD("$url 解压成功")
                FileUtils.delete(filePath)
            } catch (e: IOException) {
                showDebugToast("解压失败！")
                logE("解压失败！！！$e")
            }
        }
    }
}
