/*
 * Shows an AI summary as a scrolling timeline. initView sets up the status bar and list, shows
 * today's date and renders a JSON snapshot taken from IntentHelper. After that, each string posted
 * on the "W4PLUS_AI_SUMMARY_UPDATED" bus key replaces the whole list. Rendering parses the JSON
 * into SummaryNode objects and flattens them into RecapItem rows. Each node's header row is
 * labelled with the time elapsed since a session start that is also read from IntentHelper.
 */
package co.rendania.app.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.databinding.ActivityW4plusLiveAiSummaryBinding
import co.rendania.module_translate.ui.vm.HistoryViewModel
import co.rendania.w4.ui.livelistening.adapter.RecapAdapter
import co.rendania.w4.ui.livelistening.model.RecapItem
import co.rendania.w4.ui.livelistening.model.SummaryNode
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.comm.utils.IntentHelper
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class W4PlusLiveAiSummaryActivity : Hilt_W4PlusLiveAiSummaryActivity<ActivityW4plusLiveAiSummaryBinding, HistoryViewModel>()  {
    companion object {
        const val KEY_SUMMARY_SNAPSHOT = "W4PlusLiveAiSummaryActivity_summary_snapshot"
        const val KEY_SESSION_START_TIME = "W4PlusLiveAiSummaryActivity_session_start_time"
    }

    override val mViewModel: HistoryViewModel by viewModels()

    private val recapAdapter = RecapAdapter()

    /**
     * Read once, on first use during rendering. A missing or non-Long value gives 0, so labels
     * then show occurAtMs itself as hours:minutes:seconds.
     */
    private val sessionStartTime by lazy { readSessionStartTime() }

    override fun ActivityW4plusLiveAiSummaryBinding.initView() {

        val bar = ImmersionBar.with(this@W4PlusLiveAiSummaryActivity)
        bar.barParams.statusBarColor = 0
        bar.transparentStatusBar()
        bar.statusBarDarkFont(false)
        bar.init()

        val statusBarHeight = ImmersionBar.getStatusBarHeight(this@W4PlusLiveAiSummaryActivity)
        // The status bar is transparent and content draws beneath it, so this spacer pushes the
        // header below the bar.
        statusBarSpacer.layoutParams.height = statusBarHeight

        rvTimeline.layoutManager = LinearLayoutManager(this@W4PlusLiveAiSummaryActivity)
        rvTimeline.adapter = recapAdapter
        // The list is fully replaced on every update, so this turns off the item change
        // animations.
        rvTimeline.itemAnimator = null

        val dateFormat = SimpleDateFormat("EEEE, yyyy/MM/dd", Locale.getDefault())
        tvRecapSubtitle.text = dateFormat.format(Date())
        // A missing or non-String snapshot becomes null, which shows the empty view.
        renderJson(IntentHelper.getObjectForKey(KEY_SUMMARY_SNAPSHOT) as? String)
    }

    private fun readSessionStartTime(): Long =
        (IntentHelper.getObjectForKey(KEY_SESSION_START_TIME) as? Long) ?: 0L

    override fun initListener() {
        mBinding.vBackIcon.setOnClickListener { finish() }
    }

    override fun initRequestData() {

    }

    override fun initObserve() {
        // The observer is tied to this activity's lifecycle. Each event is a complete JSON array,
        // not a delta.
        LiveEventBus.get<String>("W4PLUS_AI_SUMMARY_UPDATED")
            .observe(this, Observer { json ->
                renderJson(json)
            })
    }

    /**
     * 将 AI 摘要 JSON 渲染到列表
     */
    private fun renderJson(json: String?) {
        // Null, empty or unparseable JSON all lead to the empty state rather than an error.
        val nodes = if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            try {
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic List<SummaryNode> type, so
                // Gson builds SummaryNode elements instead of maps.
                val type = object : TypeToken<List<SummaryNode>>() {}.type
                gson.fromJson<List<SummaryNode>>(json, type)
            } catch (e: Exception) {
                emptyList()
            }
        }
        if (nodes.isEmpty()) {
            mBinding.tvEmpty.visibility = View.VISIBLE
            mBinding.rvTimeline.visibility = View.GONE
        } else {
            mBinding.tvEmpty.visibility = View.GONE
            mBinding.rvTimeline.visibility = View.VISIBLE

            val data = buildRecapItemList(nodes, sessionStartTime)
            recapAdapter.setList(data)
            // 滚动到底部，显示最新总结
            if (data.isNotEmpty()) {
                // Posting waits until the new list has been laid out, so the last position exists
                // when the scroll runs.
                mBinding.rvTimeline.post {
                    mBinding.rvTimeline.scrollToPosition(data.size - 1)
                }
            }
        }
    }

    /**
     * Example: node A with two subtopics and node B with none give the rows A header, A sub1, A
     * sub2 (isLastInNode), then B header (isLastNode). Only the final node's header and its final
     * subtopic carry isLastNode.
     */
    private fun buildRecapItemList(nodes: List<SummaryNode>, sessionStart: Long): List<RecapItem> {
        val list = mutableListOf<RecapItem>()
        nodes.forEachIndexed { nodeIndex, node ->
            val isLastNode = nodeIndex == nodes.size - 1
            val timeStr = formatTimeFromMs(node.occurAtMs, sessionStart)
            list.add(RecapItem(
                type = 0,
                nodeId = node.nodeId,
                occurAtMs = node.occurAtMs,
                timeLabel = timeStr,
                title = node.title,
                isLastNode = isLastNode
            ))
            node.subTopics.forEachIndexed { subIndex, sub ->
                val isLastSub = subIndex == node.subTopics.size - 1
                list.add(RecapItem(
                    type = 1,
                    nodeId = node.nodeId,
                    occurAtMs = node.occurAtMs,
                    subTitle = sub.subTitle,
                    subDetail = sub.subDetail,
                    isLastInNode = isLastSub,
                    isLastNode = isLastNode && isLastSub
                ))
            }
        }
        return list
    }

    private fun formatTimeFromMs(occurAtMs: Long, sessionStart: Long): String {
        // Example: occurAtMs 3,725,400 ms after the start gives 3725 s, shown as 01:02:05.
        // Leftover milliseconds are dropped, and events before the start show 00:00:00.
        val totalSeconds = ((occurAtMs - sessionStart) / 1000).toInt().coerceAtLeast(0)
        val h = totalSeconds / 3600
        val m = (totalSeconds % 3600) / 60
        val s = totalSeconds % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }
}
