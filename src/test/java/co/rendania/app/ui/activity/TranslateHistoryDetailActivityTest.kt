package co.rendania.app.ui.activity

import com.rendania.module_main.AppStartKit
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.rendania.module_translate.databinding.TranslateActivityHistoryBinding
import co.rendania.module_translate.databinding.TranslateHistoryDetailActivityBinding
import co.rendania.module_translate.ui.activity.TranslateActivityHistory
import co.rendania.module_translate.ui.adapter.HistoryListAdapter
import com.rendania.upup.App
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A saved W4 record, tapped in the history list, opens in the W4 detail screen with its messages. */
@RunWith(RobolectricTestRunner::class)
class TranslateHistoryDetailActivityTest {
    private val app = (RuntimeEnvironment.getApplication() as App).also {
        start.StartApp.startProviders(it)
        SpUtils.initMMKV(it)
    }

    @Test
    fun savedW4RecordOpensFromTheHistoryListWithItsMessages() {
        HomeServiceImplWrap.saveUserProduct(TmkProductType.W4Pro)
        AppStartKit.seedHistory(TmkProductType.W4Pro, TranslateMode.W4_PRO_DUPLEX_SIMUL, 4_000L, "good morning", "bonjour", title = "Meeting")

        TheRouter.build(RouteUrl.Translate.History).navigation(app)
        ShadowLooper.idleMainLooper()
        val history = Robolectric.buildActivity(TranslateActivityHistory::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = TranslateActivityHistoryBinding.bind(history.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).vRecycleViewHistory
        val adapter = list.adapter as HistoryListAdapter
        // The list can show an earlier state of the database first: wait for this record
        waitFor { adapter.data.any { !it.isHeader && it.date.time == 4_000L } }
        val row = adapter.data.indexOfFirst { !it.isHeader && it.date.time == 4_000L }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row + adapter.headerLayoutCount)!!.itemView.performClick()
        var opened: android.content.Intent? = null
        waitFor { shadowOf(history).nextStartedActivity?.also { opened = it } != null }
        assertEquals(TranslateHistoryDetailActivity::class.java.name, opened!!.component?.className)

        val detail = Robolectric.buildActivity(TranslateHistoryDetailActivity::class.java, opened).setup().get()
        val binding = TranslateHistoryDetailActivityBinding.bind(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals("Meeting", binding.vTitleTv.text.toString())
        binding.vRecycleView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.vRecycleView.layout(0, 0, 1080, 1920)
        val texts = textsIn(binding.vRecycleView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(texts.toString(), texts.containsAll(listOf("good morning", "bonjour")))
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
