package co.rendania.module_translate.ui.activity

import android.view.ViewGroup
import app.di.AppComponentImpl
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.databinding.TranslateActivityHistoryBinding
import co.rendania.module_translate.ui.adapter.HistoryListAdapter
import co.rendania.module_translate.ui.dao.HistoryDao
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import com.rendania.upup.App
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Date

/** The history list, opened by its route, shows the sessions saved for the user's product. */
@RunWith(RobolectricTestRunner::class)
class TranslateActivityHistoryTest {
    private val app = (RuntimeEnvironment.getApplication() as App).also {
        start.StartApp.startProviders(it)
        SpUtils.initMMKV(it)
    }

    @Test
    fun savedSessionShowsInTheHistoryListOpenedByItsRoute() {
        val dao = (app.generatedComponent() as AppComponentImpl).historyDao.get() as HistoryDao
        HomeServiceImplWrap.saveUserProduct(TmkProductType.W4Pro)
        runBlocking {
            dao.deleteAll()
            MsgBeanRepository(dao).insert(HistoryEntity(
                date = Date(1_000L),
                productTypeCode = TmkProductType.W4Pro.code,
                translateModeName = TranslateMode.W4_PRO_DUPLEX_SIMUL.modeName,
                title = "",
                messages = mutableListOf(MsgBean(
                    session = 1L,
                    recognizeResult = RecognizeResultBean(text = "good morning"),
                    translateResult = TranslateResultBean(text = "bonjour"),
                    srcCode = "en-US",
                    dstCode = "fr-FR",
                    currentTranslateMode = TranslateMode.W4_PRO_DUPLEX_SIMUL,
                )),
                startTime = 1_000L,
            ))
        }

        TheRouter.build(RouteUrl.Translate.History).navigation(app)
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TranslateActivityHistory::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(TranslateActivityHistory::class.java, intent).setup().get()
        val binding = TranslateActivityHistoryBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val adapter = binding.vRecycleViewHistory.adapter as HistoryListAdapter
        val deadline = System.currentTimeMillis() + 30_000
        // The list may show an earlier state of the database first: wait for this session
        while (adapter.data.filter { !it.isHeader }.map { it.date.time } != listOf(1_000L) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf(1_000L), adapter.data.filter { !it.isHeader }.map { it.date.time })
        assertTrue(binding.llEmpty.visibility != android.view.View.VISIBLE)
    }
}
