/*
 * Shows the AI output for one saved conversation history in two tabs: a key-points timeline parsed
 * from JSON stored on the history record, and a list of AI minutes loaded from a file stored per
 * session. The history comes lazily from IntentHelper, and the session id, transcript text and
 * language list are all derived from its messages. Generating or regenerating goes through
 * getAiSummaryData to the view model's reqAiSummary. Results come back through aiSummaryLiveData,
 * are appended to aiDataList and saved again under the session id. Then consumeSummaryResult is
 * called so the value is not handled twice.
 */
package co.rendania.module_translate.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.bean.AiReSummaryBean
import co.rendania.module_translate.bean.AiSummaryBean
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.hasValidSummaryContent
import co.rendania.module_translate.databinding.ActivityAiSummaryBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.adapter.AISummaryAdapter
import co.rendania.module_translate.ui.dialog.BottomReSummaryDialog
import co.rendania.module_translate.ui.vm.AiSummaryViewModel
import co.rendania.w4.ui.livelistening.adapter.RecapAdapter
import co.rendania.w4.ui.livelistening.model.RecapItem
import co.rendania.w4.ui.livelistening.model.SummaryNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.IxleFenAnalytics
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.min

class AiSummaryActivity: Hilt_AiSummaryActivity<ActivityAiSummaryBinding, AiSummaryViewModel>() {

    companion object {
        const val KEY_HISTORY_DATA: String = "historyData"
    }

    override val mViewModel: AiSummaryViewModel by viewModels()

    private val adapter: AISummaryAdapter by lazy { AISummaryAdapter() }

    private val recapAdapter = RecapAdapter()

    /**
     * Joins each message's recognized text with newlines; it is empty when there is no history or
     * no messages. This is the text sent for summarising.
     */
    private val proceedText: String by lazy {
        historyData?.messages?.asSequence()?.map { it.recognizeResult.text }?.joinToString("\n") ?: ""
    }

    /**
     * Taken from the first message's session. If there is no history or no message, toString on
     * null gives "null". getAiSummaryData then rejects it because it is shorter than 13
     * characters.
     */
    private val sessionId: String by lazy {
        historyData?.messages?.firstOrNull()?.session.toString()
    }

    /**
     * The safe cast yields null when the stored object is missing or of another type. Every
     * derived field falls back from there.
     */
    private val historyData: HistoryEntity? by lazy {
        IntentHelper.getObjectForKey(KEY_HISTORY_DATA) as? HistoryEntity
    }

    /**
     * dstCode is always first, so startGenerateSummary's firstOrNull picks it. After that, each
     * distinct source and target code from the messages is added once, with null stored as "". For
     * example, dstCode "en" with messages zh→en gives ["en", "zh"].
     */
    private val languageCodeList by lazy {
        ArrayList<String>().apply {
            add(dstCode)
            historyData?.messages?.forEach {
                if (!contains(it.recognizeResult.srcCode ?: "")) add(it.recognizeResult.srcCode ?: "")
                if (!contains(it.recognizeResult.dstCode ?: "")) add(it.recognizeResult.dstCode ?: "")
            } ?: let {
                logE("getAiSummaryData: historyData is null...")
            }
        }
    }

    /**
     * W4 and W4Pro users have their own last-used mother language, so the target language is read
     * from that field for those products.
     */
    private val dstCode: String by lazy {
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro) {
            TransManager.w4LastlyUseLanguageMother
        } else {
            TransManager.lastlyUseLanguageMother
        }
    }

    /**
     * Loaded once from the session file. Every stored entry is reset to non-initial, and succeed
     * stays true only if the content is still valid. This way no stored entry reappears as loading
     * or as a false success.
     */
    private val aiDataList: MutableList<AiSummaryBean> by lazy {
        val temp = TransManager.getAiSummaryFile(sessionId).toMutableList()
        temp.forEach { item ->
            item.isInitialStatus = false
            item.succeed = item.succeed && item.hasValidSummaryContent()
        }
        temp
    }

    /**
     * Evaluated on every access rather than cached. It is false when there is no history.
     */
    private val hasKeyPoints: Boolean
        get() = !historyData?.aiSummaryJson.isNullOrEmpty()

    /**
     * The insets listener replaces only the bottom padding with the navigation bar height and
     * keeps the other paddings.
     */
    override fun ActivityAiSummaryBinding.initView() {
        //沉浸式状态栏
        statusBarSpacer.layoutParams.height = ImmersionBar.getStatusBarHeight(this@AiSummaryActivity)
        initHeader()
        initAdapter()
        initKeyPoints()
        // Opens on the key-points tab when key points exist, otherwise on AI minutes.
        if (hasKeyPoints) selectTab(true) else selectTab(false)
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            insets
        }
    }

    override fun finish() {
        //置空上次选择的记录
        com.rendania.upup.comm.bean.lastSelectBean = null
        super.finish()
    }

    private fun initHeader() {
        mBinding.vTitleTv.text = getString(R.string.history_ai_minutes_tab)
        // With key points, the tabs replace the title; invisible keeps the title's space in the
        // layout.
        if (hasKeyPoints) {
            mBinding.vTitleTv.invisible()
            mBinding.llTabs.visible()
        } else {
            mBinding.vTitleTv.visible()
            mBinding.llTabs.gone()
        }
    }

    private fun initAdapter() {
        mBinding.rvAiSummary.setAdapter(adapter)
        mBinding.rvTimeline.layoutManager = LinearLayoutManager(this)
        mBinding.rvTimeline.adapter = recapAdapter
        mBinding.rvTimeline.itemAnimator = null
    }

    private fun initKeyPoints() {
        val history = historyData
        if (!hasKeyPoints || history == null) return

        mBinding.tvKeyPointsTitle.text = history.title ?: ""
        val dateFormat = SimpleDateFormat("MMMM d, yyyy HH:mm", Locale.getDefault())
        // Uses startTime when it is positive and falls back to the record's date otherwise. The
        // same value is also the zero point for the timeline labels.
        val displayTime = if (history.startTime > 0L) history.startTime else history.date.time
        mBinding.tvKeyPointsSubtitle.text = dateFormat.format(Date(displayTime))

        // Malformed JSON yields an empty list, which shows the empty key-points view instead of
        // crashing.
        val summaryNodes = try {
            Gson().fromJson<List<SummaryNode>>(
                history.aiSummaryJson,
                object : TypeToken<List<SummaryNode>>() {}.type
            )
        } catch (e: Exception) {
            emptyList()
        }

        if (summaryNodes.isEmpty()) {
            mBinding.tvKeyPointsEmpty.visibility = View.VISIBLE
            mBinding.rvTimeline.visibility = View.GONE
            return
        }
        // The timeline offsets are computed against the same time shown in the subtitle above.
        recapAdapter.setList(buildRecapItemList(summaryNodes, displayTime))
    }

    /**
     * Flattens the tree into rows: a type 0 row for each topic, followed by a type 1 row for each
     * of its subtopics, and the subtopic rows carry the parent's nodeId and occurAtMs. For two
     * topics where the second has two subtopics, the rows are T1, T2, S1, S2. T2 and S2 get
     * isLastNode, and S2 also gets isLastInNode.
     */
    private fun buildRecapItemList(
        nodes: List<SummaryNode>,
        sessionStartTime: Long
    ): List<RecapItem> {
        val result = mutableListOf<RecapItem>()
        nodes.forEachIndexed { topicIdx, topic ->
            result += RecapItem(
                type = 0,
                nodeId = topic.nodeId,
                occurAtMs = topic.occurAtMs,
                timeLabel = formatTimeFromMs(topic.occurAtMs, sessionStartTime),
                title = topic.title,
                isLastNode = topicIdx == nodes.lastIndex
            )
            topic.subTopics.forEachIndexed { subIdx, sub ->
                result += RecapItem(
                    type = 1,
                    nodeId = topic.nodeId,
                    occurAtMs = topic.occurAtMs,
                    subTitle = sub.subTitle,
                    subDetail = sub.subDetail,
                    isLastInNode = subIdx == topic.subTopics.lastIndex,
                    isLastNode = topicIdx == nodes.lastIndex && subIdx == topic.subTopics.lastIndex
                )
            }
        }
        return result
    }

    // 根据录音会话开始时间的差值转 00:00:00
    private fun formatTimeFromMs(occurAtMs: Long, sessionStartTime: Long): String {
        // For example, a difference of 3,725,000 ms is 3725 s, which gives 01:02:05. Negative
        // offsets clamp to 00:00:00.
        val sec = ((occurAtMs - sessionStartTime) / 1000).toInt().coerceAtLeast(0)
        val h = sec / 3600
        val m = (sec % 3600) / 60
        val s = sec % 60
        return "%02d:%02d:%02d".format(h, m, s)
    }

    /**
     * Disables the regenerate button while a request is running so a second request cannot start.
     * The other branch restores its text and default tint.
     */
    private fun changeButtonStatus(isProcessing: Boolean) {
        if (isProcessing) {
            mBinding.tvAiSummary.text = getString(R.string.generating_status)
            mBinding.tvAiSummary.isEnabled = false
            mBinding.tvAiSummary.backgroundTintList = ContextCompat.getColorStateList(this, R.color.FFCCCED0)
        } else {
            mBinding.tvAiSummary.text = getString(R.string.regenerate_button)
            mBinding.tvAiSummary.isEnabled = true
            mBinding.tvAiSummary.backgroundTintList = null
        }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.aiSummaryLiveData, ::dealAiSummaryData)
    }

    private fun dealAiSummaryData(result: StateData<AiSummaryBean>?) {
        // consumeSummaryResult clears the value once a result is handled
        if (result == null) return
        logD("dealAiSummaryData: ${result.status}")
        // LOADING appends a placeholder row. SUCCESS with valid content replaces that row via
        // updateResult. SUCCESS without valid content, and any other status, shows the error in
        // the adapter instead.
        when (result.status) {
            StateData.DataStatus.LOADING -> {
                showAiMinutesResult(true)
                adapter.addData(AiSummaryBean(isInitialStatus = true))
                changeButtonStatus(true)
                mBinding.rvAiSummary.smoothScrollBy(0, Int.MAX_VALUE)
            }

            StateData.DataStatus.SUCCESS -> {
                val data = result.data
                if (data.hasValidSummaryContent()) {
                    // The flags are set on a copy, so the object held by the LiveData is not
                    // modified.
                    val copy = requireNotNull(data).copy()
                    copy.isInitialStatus = false
                    copy.succeed = true
                    aiDataList.add(copy)
                    // The whole list is rewritten to the session file on each success.
                    TransManager.saveAiSummaryFile(sessionId, aiDataList)
                    adapter.updateResult(copy)
                    mBinding.rvAiSummary.smoothScrollBy(0, Int.MAX_VALUE)
                } else {
                    adapter.updateErrorMsg()
                }
                changeButtonStatus(false)
                mViewModel.consumeSummaryResult()
            }

            else -> {
                adapter.updateErrorMsg()
                changeButtonStatus(false)
                mViewModel.consumeSummaryResult()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.vBackIv.setOnClickListener {
            finish()
        }
        mBinding.tvAiSummary.clickDelay {
            showReSummaryDialog()
        }
        mBinding.tvGenerateNow.clickDelay {
            IxleFenAnalytics.track(SensorsCustomEvent.IxleFenAIMinutesGenerate)
            startGenerateSummary()
        }
        mBinding.tvTabKeyPoints.setOnClickListener { selectTab(true) }
        mBinding.tvTabAiMinutes.setOnClickListener { selectTab(false) }
    }

    override fun initRequestData() {
        // Closes the screen when login fails. Otherwise it fetches the user's summary count and
        // shows the cached minutes, or the empty state if there are none.
        if (!requireAiSummaryLogin()) {
            finish()
            return
        }
        //请求用户 AI 总结次数
        mViewModel.reqUserAiSummaryCount()
        if (aiDataList.isNotEmpty()) {
            adapter.setList(aiDataList)
            showAiMinutesResult(true)
        } else {
            showAiMinutesResult(false)
        }
    }

    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.statusBarColor = 0
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    override var statusBarColorString: String = "#00000000"

    /**
     * The empty state and the list with its regenerate button are always shown in opposite states.
     */
    private fun showAiMinutesResult(hasContent: Boolean) {
        mBinding.clEmptyState.setVisibility(if (!hasContent) {
            View.VISIBLE
        } else {
            View.GONE
        })
        mBinding.rvAiSummary.setVisibility(if (hasContent) {
            View.VISIBLE
        } else {
            View.GONE
        })
        mBinding.tvAiSummary.setVisibility(if (hasContent) {
            View.VISIBLE
        } else {
            View.GONE
        })
    }

    /**
     * The dialog is offered the same language list. Its completion callback forwards the chosen
     * options and closes the dialog.
     */
    private fun showReSummaryDialog() {
        if (!requireAiSummaryLogin()) return
        val dialog = BottomReSummaryDialog.newInstance(languageCodeList)
        dialog.setReSummaryCompleteCallback { bean ->
            handleReSummaryResult(dialog, bean)
        }
        dialog.show(supportFragmentManager, "CustomTranslateEditDialog")
    }

    private fun handleReSummaryResult(dialog: BottomReSummaryDialog, bean: AiReSummaryBean) {
        logD("showReSummaryDialog data callback: $bean")
        // Regeneration passes tips as true along with the user's count, sector, topic and
        // language.
        getAiSummaryData(
            true,
            bean.numbers,
            bean.sector,
            bean.topic,
            bean.languageCode
        )
        dialog.dismissAllowingStateLoss()
    }

    private fun startGenerateSummary() {
        if (!requireAiSummaryLogin()) return
        // The count is refreshed first, and generation runs in the callback. It uses the defaults
        // 2, an empty sector and topic, and the first language, which is dstCode.
        mViewModel.reqUserAiSummaryCount {
            val languageCode = languageCodeList.firstOrNull() ?: ""
            logD("startGenerateSummary language code = $languageCode")
            //触发 AI minutes 数据生成
            getAiSummaryData(
                false,
                2,
                "",
                "",
                languageCode
            )
        }
    }

    /**
     * When there are no key points, AI minutes is selected whatever the argument is, so key points
     * can never show empty.
     */
    private fun selectTab(showKeyPoints: Boolean) {
        mBinding.tvTabKeyPoints.isSelected = hasKeyPoints && showKeyPoints
        mBinding.tvTabAiMinutes.isSelected = !showKeyPoints || !hasKeyPoints
        mBinding.tvTabKeyPoints.paint.isFakeBoldText = hasKeyPoints && showKeyPoints
        mBinding.tvTabAiMinutes.paint.isFakeBoldText = !showKeyPoints || !hasKeyPoints
        mBinding.clKeyPoints.visibility = if (hasKeyPoints && showKeyPoints) View.VISIBLE else View.GONE
        mBinding.clAiMinutes.visibility = if (!showKeyPoints || !hasKeyPoints) View.VISIBLE else View.GONE
    }

    /**
     * Reads the first 13 characters of the session id as a millisecond timestamp and formats it as
     * the date sent with the request. Ids shorter than 13 characters, or ones whose prefix is not
     * numeric, end the call silently with no request.
     */
    private fun getAiSummaryData(
        tips: Boolean,
        numbers: Int,
        sector: String,
        topic: String,
        languageCode: String
    ) {
        if (!requireAiSummaryLogin()) return
        sessionId.let {
            logD("getAiSummaryData sessionId == $it")
            if (it.isEmpty() || it.length < 13) return
            // 会话 id 的前 13 位为毫秒时间戳
            val sessionLong = try {
                // After the length check, min always resolves to 13.
                it.substring(0, min(it.length, 13)).toLong()
            } catch (e: NumberFormatException) {
                return
            }
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = df.format(Date(sessionLong))
            mViewModel.reqAiSummary(
                languageCode,
                tips,
                proceedText,
                numbers,
                sector,
                topic,
                languageCodeList,
                sessionId,
                date
            )
        }
    }

}
