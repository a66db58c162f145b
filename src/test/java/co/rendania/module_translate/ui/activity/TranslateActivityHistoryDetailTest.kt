/*
 * Checks that a saved W3 session opens its detail from the history list. It seeds one record,
 * reaches the list through its router route and clicks that record's row. The detail screen is
 * built from the intent this click started, and it must show exactly the seeded text pair. The
 * stored user product is set to W3 for the run and restored in a finally block.
 */
package co.rendania.module_translate.ui.activity

import com.rendania.module_main.AppStartKit
import android.view.ViewGroup
import co.rendania.module_translate.databinding.TranslateActivityHistoryBinding
import co.rendania.module_translate.databinding.TranslateActivityHistoryDetailBinding
import co.rendania.module_translate.ui.adapter.HistoryListAdapter
import co.rendania.module_translate.ui.adapter.MsgAdapterSameSide
import co.rendania.speech.SpeechTestKit
import com.rendania.upup.App
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A saved session, tapped in the history list, opens its detail with its messages. */
@RunWith(RobolectricTestRunner::class)
class TranslateActivityHistoryDetailTest {
    /**
     * Done once for each test instance. Starting the providers and MMKV on the application before
     * the test body runs lets HomeServiceImplWrap and SpUtils read and write settings.
     */
    private val app = (RuntimeEnvironment.getApplication() as App).also {
        start.StartApp.startProviders(it)
        SpUtils.initMMKV(it)
    }

    @Test
    fun tappedSessionOpensItsDetail() {
        val product = HomeServiceImplWrap.getUserProduct()
        HomeServiceImplWrap.saveUserProduct(TmkProductType.W3)
        try {
            openDetail()
        } finally {
            // the user's product is kept across the tests of this process
            HomeServiceImplWrap.saveUserProduct(product)
        }
    }

    private fun openDetail() {
        // One W3 record at time 2000 holds the pair "good morning" / "bonjour". The final
        // assertion expects exactly that single pair.
        AppStartKit.seedHistory(TmkProductType.W3, TranslateMode.WTX_DUPLEX_SIMUL, 2_000L, "good morning", "bonjour")
        TheRouter.build(RouteUrl.Translate.History).navigation(app)
        ShadowLooper.idleMainLooper()
        // The router only records the started intent on the shadow application. Robolectric builds
        // the list activity from that intent and takes it off the queue.
        val list = Robolectric.buildActivity(TranslateActivityHistory::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val adapter = TranslateActivityHistoryBinding.bind(list.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            .vRecycleViewHistory.adapter as HistoryListAdapter
        // Header rows carry no session, so only non-header rows with the W3 code count. The rows
        // load asynchronously, so this waits up to 30 s.
        SpeechTestKit.await({ adapter.data.any { !it.isHeader && it.productTypeCode == TmkProductType.W3.code } }, 30000, "the saved session in the list")

        val row = adapter.data.indexOfFirst { !it.isHeader && it.productTypeCode == TmkProductType.W3.code }
        // Calls the adapter's click listener directly with the row's index. The window's decor
        // view is passed as the clicked view.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list.window.decorView, row)
        SpeechTestKit.await({ shadowOf(app).peekNextStartedActivity() != null }, 30000, "the detail to open")
        // peekNextStartedActivity on the previous line leaves the intent queued, so it can still
        // be taken here.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TranslateActivityHistoryDetail::class.java.name, intent.component?.className)

        val detail = Robolectric.buildActivity(TranslateActivityHistoryDetail::class.java, intent).setup().get()
        val messages = TranslateActivityHistoryDetailBinding.bind(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            .vRecycleView.adapter as MsgAdapterSameSide
        assertEquals(listOf("good morning" to "bonjour"), messages.data.map { it.recognizeResult.text to it.translateResult.text })
    }
}
