/*
 * Shows the AI summary of one history record as a timeline. The record is read from IntentHelper
 * under KEY_HISTORY_DATA. initView sets up a transparent status bar and its spacer, then reads the
 * record and writes the date subtitle. It then parses aiSummaryJson with Gson into SummaryNode
 * objects, flattens them with buildRecapItemList and hands the rows to recapAdapter. A missing
 * record, empty JSON, a parse failure or an empty node list each show tvEmpty and hide the list
 * instead.
 */
package co.rendania.app.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.databinding.ActivityIxleFenAiSummaryBinding
import co.rendania.module_translate.ui.vm.HistoryViewModel
import co.rendania.w4.ui.livelistening.adapter.RecapAdapter
import co.rendania.w4.ui.livelistening.model.RecapItem
import co.rendania.w4.ui.livelistening.model.SummaryNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.comm.utils.IntentHelper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * AI Summary 页面
 */
class IxleFenAiSummaryActivity :
    Hilt_IxleFenAiSummaryActivity<ActivityIxleFenAiSummaryBinding, HistoryViewModel>() {

    private val recapAdapter = RecapAdapter()

    private val mHistoryEntity: HistoryEntity? by lazy {
        // Resolved once, on first access; a missing object or one of another type becomes null,
        // which initView treats as the empty state.
        IntentHelper.getObjectForKey(KEY_HISTORY_DATA) as? HistoryEntity
    }

    override val mViewModel: HistoryViewModel by viewModels()

    override fun ActivityIxleFenAiSummaryBinding.initView() {
        val immersionBar = ImmersionBar.with(this@IxleFenAiSummaryActivity)
        immersionBar.barParams.statusBarColor = 0
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()

        // 设置状态栏占位高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this@IxleFenAiSummaryActivity)
        // Makes the spacer as tall as the status bar, so content starts below the transparent bar
        // instead of under it.
        statusBarSpacer.layoutParams.height = statusBarHeight

        // 初始化 RecyclerView
        rvTimeline.layoutManager = LinearLayoutManager(this@IxleFenAiSummaryActivity)
        rvTimeline.adapter = recapAdapter
        // With no item animator, list changes appear without any animation.
        rvTimeline.itemAnimator = null

        // 解析并展示数据
        val historyEntity = mHistoryEntity
        // Returning here leaves the date subtitle unset as well as the list.
        if (historyEntity == null || historyEntity.aiSummaryJson.isNullOrEmpty()) {
            tvEmpty.visibility = View.VISIBLE
            rvTimeline.visibility = View.GONE
            return
        }

        // 设置日期副标题
        val dateFormat = SimpleDateFormat("EEEE, yyyy/MM/dd", Locale.getDefault())
        tvRecapSubtitle.text = dateFormat.format(historyEntity.date)

        // Any parse exception falls back to an empty list, so malformed JSON shows the empty state
        // rather than crashing the page.
        val nodes = try {
            Gson().fromJson<List<SummaryNode>>(
                historyEntity.aiSummaryJson,
                object : TypeToken<List<SummaryNode>>() {}.type
            )
        } catch (e: Exception) {
            emptyList<SummaryNode>()
        }

        if (nodes.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
            rvTimeline.visibility = View.GONE
            return
        }

        // 构建 RecapItem 扁平列表
        val items = buildRecapItemList(nodes, historyEntity.startTime)
        // Timestamps are measured from the record's startTime, not from the first node.
        recapAdapter.setList(items)

    }

    /**
     * 将 SummaryNode 树展开为扁平的 RecapItem 列表
     */
    private fun buildRecapItemList(
        nodes: List<SummaryNode>,
        sessionStartTime: Long
    ): List<RecapItem> {
        // Each node adds one type 0 header row and then one type 1 row per subtopic. For example,
        // node A with two subtopics and node B with none give [A header, A sub 1, A sub 2
        // (isLastInNode), B header (isLastNode)].
        val list = mutableListOf<RecapItem>()
        nodes.forEachIndexed { nodeIndex, node ->
            val timestamp = formatTimeFromMs(node.occurAtMs, sessionStartTime)
            list.add(
                RecapItem(
                    type = 0,
                    nodeId = node.nodeId,
                    occurAtMs = node.occurAtMs,
                    timeLabel = timestamp,
                    title = node.title,
                    isLastNode = (nodeIndex == nodes.size - 1)
                )
            )
            node.subTopics.forEachIndexed { subIndex, sub ->
                val isLast = (nodeIndex == nodes.size - 1 && subIndex == node.subTopics.size - 1)
                list.add(
                    RecapItem(
                        type = 1,
                        nodeId = node.nodeId,
                        occurAtMs = node.occurAtMs,
                        subTitle = sub.subTitle,
                        subDetail = sub.subDetail,
                        isLastInNode = (subIndex == node.subTopics.size - 1),
                        isLastNode = isLast
                    )
                )
            }
        }
        return list
    }

    /**
     * 将毫秒时间戳转换为 HH:MM:SS 格式 (相对于会话开始时间)
     */
    private fun formatTimeFromMs(occurAtMs: Long, sessionStartTime: Long): String {
        // A 3,725,000 ms offset gives 3725 s and then "01:02:05". Milliseconds are truncated, and
        // a node before the session start is clamped to "00:00:00".
        val offsetSec = ((occurAtMs - sessionStartTime) / 1000).toInt().coerceAtLeast(0)
        val hours = offsetSec / 3600
        val minutes = offsetSec % 3600 / 60
        val seconds = offsetSec % 60
        // Hours are not wrapped at 24, so the label counts total elapsed hours.
        return "%02d:%02d:%02d".format(hours, minutes, seconds)
    }

    override fun initListener() {
        mBinding.vBackIcon.setOnClickListener { finish() }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    companion object {
        /**
         * The caller must store the HistoryEntity in IntentHelper under this same key before
         * opening the page.
         */
        const val KEY_HISTORY_DATA = "IxleFenAiSummaryActivity_history_data"
    }
}
