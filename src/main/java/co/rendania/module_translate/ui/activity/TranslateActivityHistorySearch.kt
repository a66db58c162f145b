package co.rendania.module_translate.ui.activity

import com.rendania.upup.base.utils.logD

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.databinding.TranslateActivityHistorySearchBinding
import co.rendania.module_translate.ui.adapter.HistoryListAdapter
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.module_translate.ui.vm.HistoryViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import dagger.hilt.android.AndroidEntryPoint
import java.util.IdentityHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 搜索页既需要展示列表，也需要维护“结果项 -> 定位结果”的映射，
 * 才能在搜到消息内容时进入详情页并自动跳转。
 */
@AndroidEntryPoint
class TranslateActivityHistorySearch : Hilt_TranslateActivityHistorySearch<TranslateActivityHistorySearchBinding, HistoryViewModel>() {

    override val mViewModel: HistoryViewModel by viewModels()
    /**
     * Maps each displayed result entity to its search hit by reference identity, so a lookup only
     * matches the exact objects returned by the latest searchHistories call, not equal-looking
     * copies.
     */
    private val searchTargets = IdentityHashMap<HistoryEntity, MsgBeanRepository.SearchHit>()
    /**
     * Insertion-ordered and cumulative set of every history id deleted while this page is alive;
     * it is saved across recreation and returned as the result.
     */
    private val deletedHistoryIds = linkedSetOf<Long>()
    lateinit var mHistoryAdapter: HistoryListAdapter
    /**
     * Search source, copied from TranslateActivityHistory in onCreate and pruned as histories are
     * deleted.
     */
    private lateinit var mHistoryEntities: MutableList<HistoryEntity>
    /**
     * The same list instance is handed to the adapter in initView, and every search rewrites it in
     * place.
     */
    var mFilterHistoryEntities = mutableListOf<HistoryEntity>()
    /**
     * Registered as a field initializer because the result API requires registration before the
     * activity starts; the detail page can return the ids it deleted, which are removed here as
     * well.
     */
    private val historyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getLongArrayExtra("deleted_history_ids")?.toSet()?.let { ids ->
                removeDeletedHistories(ids)
            }
        }
    private var searchJob: Job? = null

    override fun TranslateActivityHistorySearchBinding.initView() {

        // Transparent-tinted status bar with dark icons, matching the page background colour.
        val ib: ImmersionBar = ImmersionBar.with(this@TranslateActivityHistorySearch);
        ib.barParams.statusBarColor = 0;
        ib.statusBarAlpha(0.2f);
        ib.statusBarColor("#F6F6F7");
        ib.statusBarDarkFont(true);
        ib.navigationBarColor("#F6F6F7");
        ib.init();
        mHistoryAdapter = HistoryListAdapter(mFilterHistoryEntities)
        vRecycleView.adapter = mHistoryAdapter
        vRecycleView.layoutManager = LinearLayoutManager(this@TranslateActivityHistorySearch)
        // Waits 300ms so the layout is attached before the soft keyboard is shown and the search
        // box is focused.
        lifecycleScope.launch {
            delay(300L)
            KeyboardUtils.showSoftInput(mBinding.vEditText)
            mBinding.vEditText.requestFocus()
        }
    }
    override fun initListener() {
        mBinding.vEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The search icon and hint are shown only while the box is empty.
                if (s != null && s.isNotEmpty()) {
                    mBinding.vSearchImg.gone()
                    mBinding.vTipSearchText.gone()
                } else {
                    mBinding.vSearchImg.visible()
                    mBinding.vTipSearchText.visible()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Any pending search is cancelled and results cleared first, so stale hits never
                // stay on screen while the keyword changes.
                searchJob?.cancel()
                mFilterHistoryEntities.clear()
                searchTargets.clear()
                mHistoryAdapter.setList(mFilterHistoryEntities)
                val serachKeyWord = s.toString().trim()
                if(serachKeyWord.isEmpty()){
                    mFilterHistoryEntities.clear()
                    mHistoryAdapter.setList(mFilterHistoryEntities)
                }else{
                    logD("搜索关键字：" + serachKeyWord)
                    // The adapter highlights the trimmed keyword in the rows it shows.
                    mHistoryAdapter.setHighLightText(serachKeyWord)
                    doSearchByKeyWord(serachKeyWord)
                }
            }
        })

        mHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            val historyEntity = (adapter as HistoryListAdapter).data[position]
            // Header rows are not openable. A row with no recorded hit opens nothing either.
            if (historyEntity.isHeader) return@setOnItemClickListener
            val intent = Intent(
                this@TranslateActivityHistorySearch,
                historyDetailActivityClass(historyEntity.translateModeName)
            )
            val hit = searchTargets[historyEntity] ?: return@setOnItemClickListener
            // The detail page receives the matched message index so it can scroll to the hit.
            intent.putExtra("LocateToIndex", hit.messageIndex)
            // Opens the history through the launcher so deletions made in the detail page flow
            // back. If the history is gone, it is removed locally.
            openHistory(
                viewModel = mViewModel,
                historyId = hit.historyId,
                intent = intent,
                launchDetail = { historyLauncher.launch(it) },
                onMissing = { removeDeletedHistories(setOf(it)) },
            )
        }
    }

    override fun initObserve() {
    }

    /**
     * 延迟 250ms 再搜索，输入过程中旧的搜索任务会被取消。
     */
    private fun doSearchByKeyWord(keyWord: String) {
        // The job is kept so later keystrokes, onResume or a deletion can cancel it. Example:
        // typing "a" then "b" within 250ms cancels the "a" search, so only "ab" runs.
        searchJob = lifecycleScope.launch {
            delay(250L)
            val hits = mViewModel.searchHistories(mHistoryEntities, keyWord)
            searchTargets.clear()
            // The map and the list are rebuilt from the same hit objects, so identity lookups in
            // click and delete handling succeed.
            hits.forEach { searchTargets[it.history] = it }
            mFilterHistoryEntities.clear()
            mFilterHistoryEntities.addAll(hits.map { it.history })
            mHistoryAdapter.setList(mFilterHistoryEntities)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 先复制一份历史列表页当前的历史数据，作为搜索的数据源。
        mHistoryEntities = TranslateActivityHistory.mHistoryEntities.toMutableList()
        super.onCreate(savedInstanceState)
        // Ids deleted before recreation are reapplied after super.onCreate, since removal touches
        // the adapter and the binding.
        savedInstanceState?.getLongArray("deleted_history_ids")?.let { ids ->
            removeDeletedHistories(ids.toSet())
        }
    }

    override fun initRequestData() {
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(window)
    }

    override fun onResume() {
        super.onResume()
        // Clears the view model's opening flag on return. If a keyword is present, the search is
        // rerun from scratch.
        mViewModel.openingHistory = false
        if (!::mHistoryAdapter.isInitialized) return
        val keyWord = mBinding.vEditText.text.toString().trim()
        if (keyWord.isEmpty()) return
        searchJob?.cancel()
        searchTargets.clear()
        mFilterHistoryEntities.clear()
        mHistoryAdapter.setList(mFilterHistoryEntities)
        doSearchByKeyWord(keyWord)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the whole cumulative set, not only the latest batch.
        outState.putLongArray("deleted_history_ids", deletedHistoryIds.toLongArray())
        super.onSaveInstanceState(outState)
    }

    /**
     * Cancels the running search, then removes the ids everywhere: from the source by date.time,
     * and from the filtered list, adapter selection and hit map by the hit's historyId.
     */
    private fun removeDeletedHistories(historyIds: Set<Long>) {
        searchJob?.cancel()
        deletedHistoryIds += historyIds
        mHistoryEntities.removeAll { it.date.time in historyIds }
        mFilterHistoryEntities.removeAll { entity -> searchTargets[entity]?.historyId in historyIds }
        mHistoryAdapter.selectedList.removeAll { entity -> searchTargets[entity]?.historyId in historyIds }
        searchTargets.entries.removeAll { (_, hit) -> hit.historyId in historyIds }
        // The adapter receives a fresh copy of the filtered list rather than the list object
        // itself.
        mHistoryAdapter.setList(mFilterHistoryEntities.toMutableList())
        // The result always carries every id deleted so far. Example: deleting {5} and later {7}
        // yields [5, 7].
        setResult(
            RESULT_OK,
            Intent().putExtra(
                "deleted_history_ids",
                deletedHistoryIds.toLongArray(),
            )
        )

        val keyWord = mBinding.vEditText.text.toString().trim()
        // Re-searches with the current keyword so the pruned source is reflected.
        if (keyWord.isNotEmpty()) {
            doSearchByKeyWord(keyWord)
        }
    }
}
