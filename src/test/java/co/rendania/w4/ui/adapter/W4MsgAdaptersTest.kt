/*
 * Binds the W4 call and listen message adapters the way their lists do and checks the text and
 * font size of the bound rows. msg builds a MsgBean with a session from System.nanoTime, a
 * direction and the recognized and translated texts. bind attaches the adapter to a RecyclerView,
 * sets the items and creates and binds a holder for row 0. Each test starts from a fresh install
 * and closes the app afterward.
 */
package co.rendania.w4.ui.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.bean.TranslateResultBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_main.AppStartKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The call and listen screens' message rows, bound as their lists bind them. */
@RunWith(RobolectricTestRunner::class)
class W4MsgAdaptersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppStartKit.freshInstall()

    @After
    fun tearDown() = AppStartKit.close()

    private fun msg(direction: MsgDirection, recognized: String, translated: String) = MsgBean().apply {
        session = System.nanoTime()
        this.direction = direction
        recognizeResult = RecognizeResultBean(text = recognized)
        translateResult = TranslateResultBean(text = translated)
    }

    /** A holder for row 0 of [items], made and bound as the list does. */
    private fun <VH : BaseViewHolder> bind(adapter: BaseQuickAdapter<MsgBean, VH>, vararg items: MsgBean): VH {
        // Attaching the adapter to a RecyclerView sets adapter.recyclerView, which
        // createViewHolder below uses as the parent.
        RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
        adapter.setList(items.toList())
        // The view type of row 0 is used, so the holder is inflated with the layout for that row.
        val holder = adapter.createViewHolder(adapter.recyclerView, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        return holder
    }

    @Test
    fun theCallFloatShowsTheOpeningNoticeOnARowThatShowedTheOtherPartysWords() {
        val adapter = CallTransFloatAdapter()
        val holder = bind(adapter, msg(MsgDirection.Left, "how much", "多少钱"))
        // The opening notice takes the recycled row
        adapter.data[0] = msg(MsgDirection.Up, "Translating, please wait", "翻译中，请稍候")
        adapter.bindViewHolder(holder, 0)
        assertEquals("Translating, please wait", holder.binding.tvText.text.toString())
    }

    @Test
    fun theListenPhoneListTakesTheListenFontSize() {
        val adapter = ListenLivePhoneAdapter()
        adapter.setFontSize(SettingEnum.W4ListenFontSize.Big)
        val holder = bind(adapter, msg(MsgDirection.Left, "hello", "你好"))
        // textSize is in pixels; dividing by scaledDensity gives sp, so Big must come out at
        // exactly 18 sp (delta 0).
        assertEquals(18f, holder.getView<TextView>(R.id.tv_data).textSize / app.resources.displayMetrics.scaledDensity, 0f)
    }

    @Test
    fun theCallListTakesTheFontSize() {
        val adapter = W4CallTransAdapter(ArrayList(), false)
        adapter.setFont(20)
        val holder = bind(adapter, msg(MsgDirection.Left, "hello", "你好"))
        val density = app.resources.displayMetrics.scaledDensity
        // Both the upper and lower text lines must take the 20 sp font.
        assertEquals(20f, holder.getView<TextView>(R.id.vTextUp).textSize / density, 0f)
        assertEquals(20f, holder.getView<TextView>(R.id.vTextBottom).textSize / density, 0f)
    }
}
