/*
 * Shows how much storage four categories take (offline language packages, history, chat records
 * and app cache), animates the total, and lets the user clean them. initView builds itemList
 * first, because every other method writes sizes into it by fixed index. The offline and cache
 * sizes are measured at once on the calling thread; the history size arrives later from an IO
 * coroutine. Each size change calls startAnimation, which recounts the total and sets which rows
 * are enabled, counts the number up, and passes itemList to the adapter when the count ends.
 * Cleanups and the result from the offline detail screen write new sizes and restart the same
 * animation.
 */
package com.rendania.module_mine.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.speech.OfflineManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ActivityMineStorageSpaceBinding
import com.rendania.module_mine.tools.DownloadManager
import com.rendania.module_mine.tools.FileSizeUtil
import com.rendania.module_mine.ui.adapter.StorageSpaceAdapter
import com.rendania.module_mine.ui.bean.CleanOfflinePkgBean
import com.rendania.module_mine.ui.bean.StorageSpaceBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.FileUtils
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.RichTextUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineStorageSpaceActivity : BaseActivity<ActivityMineStorageSpaceBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    private val mAdapter = StorageSpaceAdapter()
    /**
     * Empty until initView runs getItemData, so any indexed write before then would throw. Rows
     * are found by position: 0 offline, 1 history, 2 chat, 3 cache.
     */
    private var itemList: List<StorageSpaceBean> = ArrayList()
    /**
     * Rebuilt by countOfflineSize with one entry per language pair that has a non-zero counted
     * size. Handed to the detail screen through IntentHelper.
     */
    private val mOfflineCacheBeanList: MutableList<CleanOfflinePkgBean> = ArrayList()

    private val mHistoryDirList: MutableList<String> = ArrayList()
    /**
     * Holds only the most recently started animator, so onStop can cancel it.
     */
    private var mValueAnimator: ValueAnimator? = null
    /**
     * Both totals are written only by reCountAllSize, from the sizeByte of every row.
     */
    private var totalBytes: Long = 0
    private var totalSizeStr: String = ""

    /**
     * Registered as a field so it exists before the activity starts. A RESULT_OK return makes the
     * activity measure the offline packages again.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        forwardStartForResult(result)
    }

    override fun ActivityMineStorageSpaceBinding.initView() {
        itemList = getItemData()
        // Placeholder shown until the first animation starts counting.
        tvTotalSize.text = "0.0"
        tvUnit.text = "MB"
        // 读取离线包大小
        countOfflineSize()
        // 读取历史记录大小
        calculateHistorySize()

        // Walks both cache directories synchronously. Its size is ready for the first
        // startAnimation below, but the history size is not.
        getCacheSize()
        initAdapter()
        rvItem.adapter = mAdapter
        rvItem.layoutManager = LinearLayoutManager(this@MineStorageSpaceActivity)

        // The first pass counts offline and cache sizes only. calculateHistorySize starts a second
        // pass once its coroutine has finished.
        startAnimation()
    }

    private fun calculateHistorySize() {
        lifecycleScope.launch(Dispatchers.IO) {
            val count = TransServiceImplWrap.countHistories()
            logD("count= $count")
            // Each history record is estimated at 1 KiB rather than measured; for example, 50
            // records give 51,200 bytes before the four directories are added.
            val historySize = count * 1024L
            var allHistorySize = historySize + FileUtils.getDirSize(File("${BaseApp.context().getExternalFilesDir(null)}/simul_mode"))
            allHistorySize = allHistorySize + FileUtils.getDirSize(File("${BaseApp.context().getExternalFilesDir(null)}/listen_mode"))
            allHistorySize = allHistorySize + FileUtils.getDirSize(File("${BaseApp.context().getExternalFilesDir(null)}/call_mode"))
            allHistorySize = allHistorySize + FileUtils.getDirSize(File("${BaseApp.context().getExternalFilesDir(null)}/music_mode"))
            // Sizes are measured on the IO dispatcher; sizeByte is set on the main thread, which
            // then recounts the total and the enabled flags and refreshes the list.
            withContext(Dispatchers.Main) {
                // Index 1 is the history row defined in getItemData.
                itemList[1].sizeByte = allHistorySize
                startAnimation()
            }
        }
    }

    private fun countOfflineSize() {
        logD("计算离线空间")
        mOfflineCacheBeanList.clear()
        OfflineManager.getInstance().init(BaseApp.context())
        // The list begins with an empty-string entry and then adds each pair code, with "<->"
        // turned into "-", so "zh<->en" is checked as "zh-en".
        val list = mutableListOf("")
        DownloadManager.mOfflineUrlsBean.languagePairUrl.forEach {
            list.add(it.code.replace("<->", "-"))
        }
        var allSize = 0L // 总大小
        list.iterator().forEach { langPairCode ->
            if (OfflineManager.getInstance().isReadyOffline(langPairCode).vaild) {
                val languagePairCodeList = OfflineManager.getInstance().getSpecificResourcePaths(langPairCode)
                var eachLangSize = 0L
                languagePairCodeList.forEach { resourcePath->
                    if (resourcePath.contains("mt")) {
                        val size = getFolderSize(File(resourcePath))
                        eachLangSize += size
                        allSize += size

                    }
                }
                // Pairs whose counted size is zero are left out of the clean list, though their
                // size has already been added to allSize, which is zero for them too.
                if (eachLangSize > 0) {
                    mOfflineCacheBeanList.add(CleanOfflinePkgBean(lanPair = langPairCode,
                        filePaths = languagePairCodeList,
                        fileSize = eachLangSize
                    ))
                }
            }
        }
        // This only sets the field. The callers run startAnimation to refresh the totals and the
        // list.
        itemList[0].sizeByte = allSize
        logD("所有的需要删除的bean(${mOfflineCacheBeanList.size}) $mOfflineCacheBeanList ，总共大小：$allSize")
    }

    private fun forwardItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions match the row order in getItemData, because the adapter always receives
        // itemList.
        when (position) {
            0 -> {
                // 语言
                IntentHelper.addObjectForKey(mOfflineCacheBeanList, "OfflineCacheList")
                // Launched for a result, so a RESULT_OK return triggers a recount through
                // forwardStartForResult.
                startForResult.launch(Intent(this, MineCleanDetailActivity::class.java).also {
                    it.putExtra("to_activity", 1)
                })
            }

            1 -> {
                // 历史记录
                val stringRes = getString(CommR.string.hestory_delete_dialog_content_2)
                // replace XXX with size
                val string = stringRes.replace("XXX", mAdapter.data[position].sizeStr)
                val word = mAdapter.data[position].sizeStr
                val spannableString = RichTextUtils.getHighLightWordsArray(
                    string, mutableListOf(word), Color.parseColor("#0A85FF"))
                val title = getString(CommR.string.mine_clean_cache_title)
                val ok = getString(CommR.string.common_ok)
                val cancel = getString(CommR.string.common_cancel)
                val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(true)
                val binding = CommDialogConfirmCancelHorizontalBinding.inflate(dialog.layoutInflater)
                binding.vTitleTv.text = title
                if (title.isEmpty()) {
                    binding.vTitleTv.gone()
                }
                binding.vContentTv.text = spannableString
                binding.vCancelTv.text = cancel
                binding.vCloseIv.visibility = View.GONE
                binding.vConfirmTv.text = ok
                // Confirming starts the history cleanup before the dialog closes. The cleanup
                // itself runs asynchronously.
                binding.vConfirmTv.setOnClickListener {
                    doCleanHistory()
                    dialog.dismiss()
                }
                binding.vCancelTv.setOnClickListener {
                    dialog.dismiss()
                }
                binding.vCloseIv.setOnClickListener {
                    dialog.dismiss()
                }
                // align the content to the start once it is laid out
                binding.vContentTv.post {
                    binding.vContentTv.gravity = Gravity.START
                }
                dialog.setContentView(binding.root)
                dialog.show()
            }

            2 -> {
                // 交流消息 详情
                startActivity(Intent(this, MineCleanDetailActivity::class.java).also {
                    it.putExtras(bundleOf("to_activity" to 3))
                })
            }

            3 -> {
                // 缓存
                val stringRes = getString(CommR.string.mine_clean_cache_content)
                // replace XXX with size
                val string = stringRes.replace("XXX", mAdapter.data[position].sizeStr)
                val word = mAdapter.data[position].sizeStr
                val spannableString = RichTextUtils.getHighLightWordsArray(
                    string, mutableListOf(word), Color.parseColor("#0A85FF"))
                val title = getString(CommR.string.mine_clean_cache_title)
                val cancel = getString(CommR.string.common_cancel)
                val ok = getString(CommR.string.common_ok)
                val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(true)
                val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
                binding.vTitleTv.text = title
                if (title.isEmpty()) {
                    binding.vTitleTv.gone()
                }
                binding.vContentTv.text = spannableString
                // In this layout the labels are swapped against the view ids: vCancelTv shows OK
                // and runs the cleanup, while vConfirmTv shows Cancel and only dismisses.
                binding.vCancelTv.text = ok
                binding.vCloseIv.visibility = View.GONE
                binding.vConfirmTv.text = cancel
                binding.vConfirmTv.setOnClickListener {
                    dialog.dismiss()
                }
                binding.vCancelTv.setOnClickListener {
                    doCleanCache()
                    dialog.dismiss()
                }
                binding.vCloseIv.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.setContentView(binding.root)
                dialog.show()
            }
        }
    }

    private fun doCleanCache() {
        val cacheDir = this.cacheDir
        // deleteRecursively also removes the cache directory itself. The external cache directory
        // may be null, so that call is null-safe.
        cacheDir.deleteRecursively()
        val externalCacheDir = this.externalCacheDir
        externalCacheDir?.deleteRecursively()

        // The cache size is set to zero rather than measured again.
        itemList[3].sizeByte = 0
        // Refreshes the rows at once. startAnimation sets the list again when its count ends.
        mAdapter.setList(itemList)
        showToast(getString(CommR.string.mine_clean_up_completed))
        startAnimation()
    }

    private fun forwardStartForResult(result: ActivityResult) {
        // Any other result code, such as backing out, leaves every size unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            logD("页面返回，重新计算大小")
            countOfflineSize()
            startAnimation()
        }
    }

    private fun doCleanHistory() {
        lifecycleScope.launch(Dispatchers.IO) {
            TransServiceImplWrap.clearAllHistories()
            // Written on the IO thread before switching to Main, where the list and totals read
            // it.
            itemList[1].sizeByte = 0
            withContext(Dispatchers.Main) {
                mAdapter.setList(itemList)
                showToast(getString(CommR.string.mine_clean_up_completed))
                startAnimation()
            }
        }
    }

    private fun getCacheSize() {
        var cacheSize = 0L
        val cacheDir = this.cacheDir
        (cacheDir.walkBottomUp().forEach {
            if (it.isFile) {
                cacheSize += it.length()
            }
        })
        var externalCacheSize = 0L
        val externalCacheDir = this.externalCacheDir
        // A null external cache directory gives a size of 0.
        externalCacheDir?.walkBottomUp()?.forEach {
            if (it.isFile) {
                externalCacheSize += it.length()
            }
        }
        itemList[3].sizeByte = cacheSize + externalCacheSize

    }

    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // listFiles returns null for a non-directory or unreadable path. The resulting
            // exception is caught, and the size gathered so far is returned, which is 0 at this
            // point.
            val fileList = file.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                size = if (fileList[i].isDirectory) {
                    size + getFolderSize(fileList[i])
                } else {
                    size + fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    private fun getItemData(): List<StorageSpaceBean> {
        // The order of these four beans fixes the indices that every size method and
        // forwardItemClick use.
        return arrayListOf(
            StorageSpaceBean(R.mipmap.set_clear_icon_offline,
                getString(CommR.string.mine_offline_pkg),
                getString(CommR.string.mine_offline_pkg_desc)),
            StorageSpaceBean(R.mipmap.set_clear_icon_history,
                getString(CommR.string.mine_history),
                getString(CommR.string.mine_history_desc)),
            StorageSpaceBean(R.mipmap.set_clear_icon_chat,
                getString(CommR.string.im_chat_records),
                getString(CommR.string.mine_chat_history_desc)),
            StorageSpaceBean(R.mipmap.set_clear_icon_storage,
                getString(CommR.string.mine_cache),
                getString(CommR.string.mine_cache_desc)),
        )
    }

    private fun initAdapter() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            forwardItemClick(adapter, view, position)
        }
    }


    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    private fun reCountAllSize() {
        totalBytes = 0
        itemList.forEach {
            // A row is enabled only when its size is non-zero, so a row just cleaned to 0 turns
            // disabled on the next pass.
            it.isEnabled = it.sizeByte != 0L
            totalBytes+=it.sizeByte
        }
        totalSizeStr = FileSizeUtil.getSizeWithUnit(totalBytes)
    }

    private fun startAnimation() {
        reCountAllSize()
        // Assumes the formatted size ends in a two-character unit, such as "MB" in "3.5MB"; the
        // number itself comes from getSizeAndUnit below.
        mBinding.tvUnit.text = totalSizeStr.takeLast(2)
        logD("总大小：$totalSizeStr")

        val pair = FileSizeUtil.getSizeAndUnit(totalBytes)
        // Counts from 0 up to the numeric part each time, so every recount restarts from zero over
        // 2000 ms and slows down near the end.
        val animator = ValueAnimator.ofFloat(0f, pair.first.toFloat())
        animator.duration = 2000
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            // 将数值转为字符串并设置到 TextView 中
            mBinding.tvTotalSize.text = String.format("%.1f", animatedValue)
        }

        // 动画监听类，这里是个匿名内部类
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Cancelling an Animator also calls onAnimationEnd, so a cancelled count still stops
            // the calculating animation, shifts the header up 20 dp and loads the rows.
            override fun onAnimationEnd(animation: Animator) {
                mBinding.lavCalculating.cancelAnimation()
                mBinding.tvMsg.text = getString(CommR.string.mine_cleanable_storage_space)
                ObjectAnimator.ofFloat(mBinding.clCalculating, "translationY", com.blankj.utilcode.util.SizeUtils.dp2px(-20f).toFloat()).setDuration(500).start()
                val layoutAnimator: LayoutAnimationController =
                    AnimationUtils.loadLayoutAnimation(this@MineStorageSpaceActivity, R.anim.layout_animation_from_bottom)
                // Set before setList so the new rows come in with the bottom-up layout animation.
                mBinding.rvItem.layoutAnimation = layoutAnimator
                mAdapter.setList(itemList)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
        // Each call makes a new animator, and only the newest is kept for onStop.
        mValueAnimator = animator
    }

    override fun onStop() {
        super.onStop()
        // Because cancel leads to onAnimationEnd, the list is still filled in. The number text
        // keeps whatever frame it had reached.
        mValueAnimator?.cancel()
    }

    override fun setStatusBar() {
        // Makes the status bar and navigation bar the same light colour, gives the status bar dark
        // icons, and keeps content clear of the system bars.
        com.gyf.immersionbar.ImmersionBar.with(this).apply {
            statusBarAlpha(0.2f)
            statusBarColor("#F6F6F7")
            statusBarDarkFont(true)
            navigationBarColor("#F6F6F7")
            fitsSystemWindows(true)
            init()
        }
    }


}
