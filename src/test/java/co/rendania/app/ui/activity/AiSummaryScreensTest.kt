/*
 * Opens the two AI summary screens with their data handed over through IntentHelper's object
 * store, lays out each timeline list, and compares the titles and subtitles it shows. Each test
 * starts with emptied MMKV storage and a fresh stub backend whose address is stored as BASE_URL,
 * and the backend is stopped afterwards. The live screen gets a summary snapshot plus a session
 * start time, then a newer summary posted on the event bus. An IxleFen record gets its summary
 * from HistoryEntity.aiSummaryJson, and a record without one must show the empty view.
 */
package co.rendania.app.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.HistoryEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.utils.IntentHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.util.Date

/**
 * The AI summary screens (the W4 Plus live summary, an IxleFen record's summary), opened as the
 * mode and history screens open them.
 */
@RunWith(RobolectricTestRunner::class)
class AiSummaryScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        start.StartApp.startProviders(app)
        // The shadow store is reset before MMKV is initialised, so no values carry over from an
        // earlier test.
        stubs.shadows.ShadowMMKV.reset()
        SpUtils.initMMKV(app)
        SpUtils.put("BASE_URL", BackendServer.start())
    }

    @After
    fun tearDown() {
        BackendServer.stop()
    }

    /**
     * Builds one node per title, with nodeId "n0", "n1" and so on, and occurAtMs at 60,000 × (i +
     * 1). For ("Greetings", "Prices") that gives 60,000 and 120,000. Each node has one sub-topic
     * titled "<title> detail". Titles are inserted unescaped, so they must not contain quotes.
     */
    private fun summaryJson(vararg titles: String) = titles.mapIndexed { i, title ->
        """{"nodeId":"n$i","title":"$title","occurAtMs":${60_000L * (i + 1)},"locale":"en",
            "subTopics":[{"subTitle":"$title detail","subDetail":"said at minute ${i + 1}"}]}"""
    }.joinToString(",", "[", "]")

    /** The timeline's shown texts, after laying it out. */
    private fun timelineTexts(list: RecyclerView): List<String> {
        // Exact 1080×4000 specs force a measure and layout pass. Without it the list has no child
        // views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Each row yields its title and then its subtitle, in row order. Rows missing either view
        // simply contribute less.
        return (0 until list.childCount).flatMap { i ->
            listOf(R.id.tvNodeTitle, R.id.tvSubTitle).mapNotNull { list.getChildAt(i).findViewById<TextView>(it)?.text?.toString() }
        }
    }

    @Test
    fun theLiveSummaryShowsTheSnapshotAndFollowsTheModesUpdates() {
        // as the W4 Plus mode hands over its summary so far
        IntentHelper.addObjectForKey(summaryJson("Greetings"), W4PlusLiveAiSummaryActivity.KEY_SUMMARY_SNAPSHOT)
        IntentHelper.addObjectForKey(System.currentTimeMillis(), W4PlusLiveAiSummaryActivity.KEY_SESSION_START_TIME)
        val page = Robolectric.buildActivity(W4PlusLiveAiSummaryActivity::class.java).setup().get()
        assertEquals(listOf("Greetings", "Greetings detail"), timelineTexts(page.mBinding.rvTimeline))

        // the mode posts each new summary on the bus
        LiveEventBus.get<String>("W4PLUS_AI_SUMMARY_UPDATED").post(summaryJson("Greetings", "Prices"))
        // Runs the bus delivery posted to the main looper before the list is read.
        ShadowLooper.idleMainLooper()
        // Greetings appears only once, so the posted summary must replace the shown list rather
        // than be appended to it.
        assertEquals(listOf("Greetings", "Greetings detail", "Prices", "Prices detail"), timelineTexts(page.mBinding.rvTimeline))
    }

    @Test
    fun anIxleFenRecordShowsItsSummaryAndARecordWithoutOneShowsTheEmptyState() {
        IntentHelper.addObjectForKey(HistoryEntity(Date(), aiSummaryJson = summaryJson("Directions")), IxleFenAiSummaryActivity.KEY_HISTORY_DATA)
        val page = Robolectric.buildActivity(IxleFenAiSummaryActivity::class.java).setup().get()
        assertEquals(listOf("Directions", "Directions detail"), timelineTexts(page.mBinding.rvTimeline))

        // The same key is reused for a record built without aiSummaryJson.
        IntentHelper.addObjectForKey(HistoryEntity(Date()), IxleFenAiSummaryActivity.KEY_HISTORY_DATA)
        val empty = Robolectric.buildActivity(IxleFenAiSummaryActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, empty.mBinding.tvEmpty.visibility)
    }
}
