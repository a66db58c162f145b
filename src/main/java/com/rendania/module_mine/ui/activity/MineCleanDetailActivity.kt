/*
 * Presents a clean-up screen in one of three modes picked by the "to_activity" extra: offline
 * language packages, translation history, or chat history. In offline mode the package list comes
 * from IntentHelper. Taps and the select-all button toggle per-item selection flags, and
 * refreshSelectedSize sums the chosen sizes into the footer. The clean button opens showCleanTip,
 * whose confirming button calls doClean. doClean deletes files according to the offline engine's
 * version, drops the chosen beans from the list and reports the freed size in a second dialog. The
 * two history modes only edit in-memory lists, and every exit returns RESULT_OK.
 */
package com.rendania.module_mine.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.speech.OfflineManager
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_mine.databinding.ActivityMineCleanDetailBinding
import com.rendania.module_mine.tools.FileSizeUtil
import com.rendania.module_mine.ui.adapter.CleanChatHistoryAdapter
import com.rendania.module_mine.ui.adapter.CleanHistoryAdapter
import com.rendania.module_mine.ui.adapter.CleanOfflinePkgAdapter
import com.rendania.module_mine.ui.bean.CleanChatHistoryBean
import com.rendania.module_mine.ui.bean.CleanHistoryBean
import com.rendania.module_mine.ui.bean.CleanOfflinePkgBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.databinding.CommDialogConfirmBinding
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.widget.CustomDividerItemDecoration

/**
 * Built on BaseActivity with an EmptyViewModel, so all state lives in the activity fields and in
 * the local lists captured by click listeners.
 */
class MineCleanDetailActivity : BaseActivity<ActivityMineCleanDetailBinding, EmptyViewModel>() {
    /**
     * Mode codes read from the "to_activity" extra; initView dispatches on them.
     */
    companion object {
        /**
         * 离线包
         */
        const val CLEAN_OFFLINE_PKG = 0x01

        /**
         * 历史记录
         */
        const val CLEAN_HISTORY = 0x02

        /**
         * 会话历史记录
         */
        const val CLEAN_CHAT_HISTORY = 0x03
    }

    private val TAG = "MineCleanDetailActivity"

    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * Set only in offline mode. doClean, removeCommonPath and refreshSelectedSize check that it is
     * a CleanOfflinePkgAdapter, so in the history modes they do nothing.
     */
    private var mmAdapter: Any? = null
    /**
     * Master list of offline packages. Its beans are the same objects the adapter shows, so
     * selection flags set here are read back through adapter.data, and doClean removes cleaned
     * entries from it.
     */
    private var offlinePkgList: MutableList<CleanOfflinePkgBean> = mutableListOf()

    /**
     * Falls back to offline mode when the extra is missing. Any other value matches no branch in
     * initView, leaving the list empty and the buttons without listeners.
     */
    private val toActivity by lazy { intent.getIntExtra("to_activity", CLEAN_OFFLINE_PKG) }

    override fun ActivityMineCleanDetailBinding.initView() {
        // Initial footer before any selection. Later refreshes replace XXX with the formatted size
        // padded by a space on each side.
        tvSelectedSize.text = getString(R.string.mine_selected_size).replace("XXX", "0.0 MB")
        when (toActivity) {
            CLEAN_OFFLINE_PKG -> initCleanOfflinePkg()           // 离线包
            CLEAN_HISTORY -> initHistory()
            CLEAN_CHAT_HISTORY -> initChatHistory()
        }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    /**
     * Chat history mode: ten locally built entries, toggled by tap, bulk-selected by the
     * select-all button and removed from memory by the clean button; nothing on disk is touched.
     */
    private fun initChatHistory() {
        // A var captured by all three listeners. Once the clean button reassigns it to the
        // filtered list, later taps index into the shortened list the adapter now shows.
        var chatHistoryList: List<CleanChatHistoryBean> = getChatHistoryData()
        val chatAdapter = CleanChatHistoryAdapter()
        chatAdapter.setList(chatHistoryList)
        chatAdapter.setOnItemClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            chatHistoryList[position].isSelected = !chatHistoryList[position].isSelected
            chatAdapter.setList(chatHistoryList)
        }
        mBinding.vTitleBar.vTitleTv.text = getString(R.string.mine_clean_chat_history)
        val rvClean = mBinding.rvClean
        rvClean.adapter = chatAdapter
        rvClean.layoutManager = LinearLayoutManager(this)
        rvClean.addItemDecoration(CustomDividerItemDecoration(this))

        // Only sets selection to true; unlike offline mode, pressing it again does not clear the
        // selection.
        mBinding.tvSelectAll.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            chatHistoryList.forEach {
                it.isSelected = true
            }
            chatAdapter.setList(chatHistoryList )
        }
        mBinding.tvClean.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Keeps the unselected entries. For example, with items 2 and 5 selected, ten entries
            // become eight and later positions shift down.
            chatHistoryList = chatHistoryList.filter { !it.isSelected }.toMutableList()
            chatAdapter.setList(chatHistoryList)
        }
    }

    /**
     * Offline package mode. It wires per-item toggling, select-all and the clean confirmation, and
     * it is the only mode that stores its adapter in mmAdapter.
     */
    private fun initCleanOfflinePkg() {
        // Must be filled before any listener fires, since they index offlinePkgList by adapter
        // position.
        offlinePkgList = getOfflinePkgData()
        val adapter = CleanOfflinePkgAdapter()
        adapter.setOnItemClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            offlinePkgList[position].isSelected = !offlinePkgList[position].isSelected
            logD("点击了第$position 个,item = ${offlinePkgList[position].toString()}", TAG)
            adapter.setList(offlinePkgList)
            // Each toggle recomputes the footer from the adapter's selected beans.
            refreshSelectedSize()
        }
        adapter.setList(offlinePkgList)
        mmAdapter = adapter
        mBinding.vTitleBar.vTitleTv.text = getString(R.string.mine_clean_offline_pkg)
        mBinding.rvClean.adapter = adapter
        mBinding.rvClean.layoutManager = LinearLayoutManager(this)

        mBinding.tvSelectAll.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Acts as a toggle: if every package is already selected it clears them all, otherwise
            // it selects them all. With an empty list all() is true, so it takes the clearing
            // branch.
            val isAllSelected = offlinePkgList.all { it.isSelected }
            if (!isAllSelected) {
                offlinePkgList.forEach {
                    it.isSelected = true
                }
                adapter.setList(offlinePkgList)
            } else {
                offlinePkgList.forEach {
                    it.isSelected = false
                }
                adapter.setList(offlinePkgList)
            }

            refreshSelectedSize()
        }
        mBinding.tvClean.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Reads the selection from adapter.data; with nothing selected the button does nothing
            // and no dialog appears.
            val selectedList = adapter.data.filter { it.isSelected }.toMutableList()
            if (selectedList.isNotEmpty()) {
                showCleanTip()
            }
        }
    }

    /**
     * Translation history mode, built like initChatHistory but without a divider decoration;
     * changes stay in memory.
     */
    private fun initHistory() {
        // Captured var shared by the listeners, reassigned by the clean button as in chat history
        // mode.
        var chatHistoryList: List<CleanHistoryBean> = getHistoryData()
        val chatAdapter = CleanHistoryAdapter()
        chatAdapter.setList(chatHistoryList)
        chatAdapter.setOnItemClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            chatHistoryList[position].isSelected = !chatHistoryList[position].isSelected
            chatAdapter.setList(chatHistoryList)
        }
        mBinding.vTitleBar.vTitleTv.text = getString(R.string.mine_clean_history)
        val rvClean = mBinding.rvClean
        rvClean.adapter = chatAdapter
        rvClean.layoutManager = LinearLayoutManager(this)

        // Select-only, same as in chat history mode.
        mBinding.tvSelectAll.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            chatHistoryList.forEach {
                it.isSelected = true
            }
            chatAdapter.setList(chatHistoryList )
        }
        mBinding.tvClean.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            chatHistoryList = chatHistoryList.filter { !it.isSelected }.toMutableList()
            chatAdapter.setList(chatHistoryList)
        }
    }

    private fun getOfflinePkgData(): MutableList<CleanOfflinePkgBean> {
        // Unchecked cast of the object stored under "OfflineCacheList". If the key yields null or
        // a non-list value, the cast throws; a list of another element type fails only later, when
        // items are read.
        var mutableListOfCleanOfflinePkgBean = IntentHelper.getObjectForKey("OfflineCacheList") as MutableList<CleanOfflinePkgBean>
        mutableListOfCleanOfflinePkgBean.forEach {
            it.title = it.lanPair
        }

        return mutableListOfCleanOfflinePkgBean
    }

    /**
     * Builds ten entries labelled "item 0" to "item 9", each with an empty first field and a "0.0
     * MB" size string.
     */
    private fun getChatHistoryData(): MutableList<CleanChatHistoryBean> {
        val mutableListOfCleanChatHistoryBean = mutableListOf<CleanChatHistoryBean>()
        repeat(10) {
            mutableListOfCleanChatHistoryBean.add(CleanChatHistoryBean("", "item $it", "0.0 MB"))
        }
        return mutableListOfCleanChatHistoryBean
    }

    /**
     * Builds ten history entries labelled "item 0" to "item 9", all carrying the same fixed source
     * and target sentences.
     */
    private fun getHistoryData(): MutableList<CleanHistoryBean> {
        val mutableListOfCleanHistoryBean = mutableListOf<CleanHistoryBean>()
        repeat(10) {
            mutableListOfCleanHistoryBean.add(
                CleanHistoryBean(
                    "item $it",
                    "这里是记录里面被翻译的内容的原文，只显示第一句话。",
                    "Here is the original text of the translated content in the record, only the first sentence is displayed."
                )
            )
        }
        return mutableListOfCleanHistoryBean
    }

    /**
     * Deletes the selected offline packages using the method chosen by the engine version from
     * OfflineManager, then clears the language-pair cache, updates the list and shows the result
     * dialog. The body acts only when mmAdapter is a CleanOfflinePkgAdapter, but the footer is
     * refreshed in every case.
     */
    private fun doClean() {
        val adapter = mmAdapter
        if (adapter is CleanOfflinePkgAdapter) {
            val currentVersion = OfflineManager.getInstance().getUseVersion(BaseApp.context())
            logD("当前离线版本号：$currentVersion", TAG)
            val selectedList = adapter.data.filter { it.isSelected }.toMutableList()
            var removeSize = 0L
            // Version 1: the size shown is the sum of the selected beans' declared fileSize, not a
            // measurement of what was deleted. The deleted set comes from removeCommonPath.
            if(currentVersion == 1) {
                selectedList.forEach {
                    removeSize += it.fileSize
                }
                logD("选择的列表：$selectedList", TAG)
                // removeCommonPath reads the selection from adapter.data again, so it sees the
                // same selected set as selectedList.
                val needRemovePaths = removeCommonPath()
                logD("真实删除的路径：$needRemovePaths", TAG)

                needRemovePaths.forEach {
                    logD("即将删除目录 $it", TAG)
                    FileUtils.delete(it)
                    logD("目录删除完成 $it ", TAG)
                }
            }else if(currentVersion == 2) {
                // Versions 2 and 3 share this logic: only paths containing "mt" are measured and
                // deleted, and the package's other paths stay on disk.
                logD("选择的列表：$selectedList", TAG)
                selectedList.forEach {
                    it.filePaths.forEach {
                        if(it.contains("mt")) {
                            // Length is read before deletion, since afterwards the path no longer
                            // exists and would add nothing.
                            removeSize += FileUtils.getLength(it)
                            FileUtils.delete(it)
                        }
                    }
                }
            }else if(currentVersion == 3) {
                logD("选择的列表：$selectedList", TAG)
                selectedList.forEach {
                    it.filePaths.forEach {
                        if(it.contains("mt")) {
                            removeSize += FileUtils.getLength(it)
                            FileUtils.delete(it)
                        }
                    }
                }
            }
            //清除缓存
            TransServiceImplWrap.clearOfflineLanPairCache()

            // Runs for every version. For a version matched by no branch above, nothing was
            // deleted and removeSize stays 0, yet the selected beans are still removed here and
            // the adapter refreshed.
            offlinePkgList.removeAll(selectedList)
            adapter.setList(offlinePkgList)

            // The XXX placeholder in the tip string is replaced by the freed size as formatted by
            // FileSizeUtil.
            val message = getString(R.string.mine_clean_offline_clean_success_tip).replace("XXX", FileSizeUtil.getSizeWithUnit(removeSize))
            val confirmText = getString(R.string.common_confirm)
            val title = BaseApp.context().getString(R.string.common_alert_tip)
            val dialog = Dialog(this, R.style.comm_transparent_dialog)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            val binding = CommDialogConfirmBinding.inflate(dialog.layoutInflater)
            binding.vCloseIv.gone()
            // An empty title collapses the title view to zero height rather than hiding it.
            if (title.isEmpty()) {
                binding.vTitleTv.setHeight(0)
            }
            binding.vTitleTv.text = title
            binding.vContentTv.text = message
            binding.vContentTv.gravity = Gravity.START
            binding.vConfirmTv.text = confirmText
            binding.vConfirmTv.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                // When no packages remain, the activity closes after the tip and returns RESULT_OK
                // through finish; otherwise the user stays on the shortened list.
                if (offlinePkgList.isEmpty()) {
                    finish()
                }
                dialog.dismiss()
            }
            binding.vCloseIv.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                dialog.dismiss()
            }
            dialog.setContentView(binding.root)
            dialog.show()
        }
        refreshSelectedSize()
    }

    //对比待删除列表，提出需要删除的目录列表
    private fun removeCommonPath(): MutableList<String> {
        // Builds the deletion path list for version 1: the union of the selected packages'
        // filePaths, minus any asr path for a language that an unselected package still uses.
        val adapter = mmAdapter
        if (adapter is CleanOfflinePkgAdapter) {
            val needRemovePkgList = adapter.data.filter { it.isSelected }.toMutableList()
            val allPkgList = adapter.data.filter { !it.isSelected }.toMutableList()
            var needRemovePathList = mutableListOf<String>()
            needRemovePkgList.forEach {
                needRemovePathList.addAll(it.filePaths)
            }
            // Several packages can share a directory, so duplicates are dropped before deletion.
            needRemovePathList = needRemovePathList.distinct().toMutableList()
            logD("所有删除的路径：$needRemovePathList")
            // Example: selecting "en-zh" while "zh-ja" stays unselected gives the common language
            // zh. Every path containing "asr/zh" is kept, and the "asr/en" paths are deleted.
            val commonLanList = getCommonLan(needRemovePkgList, allPkgList)
            // 仍被未选中的包使用的语言，保留其 asr 目录
            commonLanList.forEach { lanCode ->
                needRemovePathList.removeIf {
                    it.contains("asr/$lanCode")
                }
            }
            logD("所有删除的路径，去重后：$needRemovePathList")
            return needRemovePathList
        }
        return mutableListOf()
    }

    /**
     * Returns the languages of the packages being removed that also appear among the remaining
     * packages. Duplicates can stay in the result, which only drives removeIf.
     */
    private fun getCommonLan(it: MutableList<CleanOfflinePkgBean>, allPkgList: MutableList<CleanOfflinePkgBean>): MutableList<String> {
        val needRemovePkgLanList = mutableListOf<String>()
        it.forEach {
            // Each lanPair must split on "-" into at least two parts, otherwise index 1 throws;
            // only the first two parts are used.
            needRemovePkgLanList.add(it.lanPair.split("-")[0])
            needRemovePkgLanList.add(it.lanPair.split("-")[1])
        }
        it.distinct()
        val allPkgLanList = mutableListOf<String>()
        allPkgList.forEach {
            allPkgLanList.add(it.lanPair.split("-")[0])
            allPkgLanList.add(it.lanPair.split("-")[1])
        }
        allPkgLanList.distinct()
        val commonList = mutableListOf<String>()
        needRemovePkgLanList.forEach {
            if(allPkgLanList.contains(it)) {
                commonList.add(it)
            }
        }
        return commonList.toMutableList()
    }

    /**
     * Sums fileSize over the selected beans in adapter.data. In the history modes mmAdapter is
     * null, so the footer always shows a zero size.
     */
    private fun refreshSelectedSize() {
        var removeSize = 0L
        val adapter = mmAdapter
        if (adapter is CleanOfflinePkgAdapter) {
            adapter.data.filter { it.isSelected }.forEach {
                removeSize += it.fileSize
            }
        }
        // Unlike initView, the formatted size is padded with a space on each side.
        mBinding.tvSelectedSize.text = getString(R.string.mine_selected_size).replace("XXX", " ${FileSizeUtil.getSizeWithUnit(removeSize)} ")
    }

    /**
     * Confirmation before cleaning. The title view is hidden when the title is empty, and
     * dismissing or choosing the cancel-labelled button leaves all selections and files untouched.
     */
    private fun showCleanTip() {
        val message = getString(R.string.mine_clean_offline_cache_content)
        val title = getString(R.string.common_alert_tip)
        val cancelText = getString(R.string.common_cancel)
        val confirmText = getString(R.string.common_confirm)
        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
        binding.vTitleTv.text = title
        if (title.isEmpty()) {
            binding.vTitleTv.gone()
        }
        binding.vContentTv.text = message
        // 左右按钮文案互换：vCancelTv 显示“确认”并执行清理
        binding.vCancelTv.text = confirmText
        binding.vCloseIv.visibility = View.GONE
        binding.vConfirmTv.text = cancelText
        binding.vConfirmTv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            dialog.dismiss()
        }
        binding.vCancelTv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // doClean runs before dismissal, so its result dialog opens while this one is still
            // showing.
            doClean()
            dialog.dismiss()
        }
        binding.vCloseIv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * Every exit, including back navigation and the finish after an emptied list, reports
     * RESULT_OK with an empty Intent, so a caller cannot tell from the result whether anything was
     * cleaned.
     */
    override fun finish() {
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }
}
