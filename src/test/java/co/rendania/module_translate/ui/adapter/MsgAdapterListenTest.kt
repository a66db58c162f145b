/*
 * Puts one listen-page row into a real RecyclerView under Robolectric and reads back which parts
 * of each text view carry an UnderlineSpan. Both results get the same CustomTranslateBean, so the
 * assertions require the adapter to underline the heard term in the top view and its translation
 * in the bottom view.
 */
package co.rendania.module_translate.ui.adapter

import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.CustomTranslateBean
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The listen page's rows: the user's custom terms are underlined where they stand. */
@RunWith(RobolectricTestRunner::class)
class MsgAdapterListenTest {
    @Test
    fun eachTextUnderlinesItsOwnSideOfTheCustomTerms() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the engine hands both results the heard words and their custom translations
        val terms = CustomTranslateBean(mutableListOf("latte"), mutableListOf("拿铁"))
        val row = MsgBean(
            recognizeResult = RecognizeResultBean(text = "one latte please", customTranslateBean = terms),
            translateResult = TranslateResultBean(text = "请来一杯拿铁", customTranslateBean = terms)
        )
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = MsgAdapterListen(mutableListOf(row))
        }
        activity.setContentView(list)
        // A RecyclerView creates its view holders only during layout, so without this measure and
        // layout call the lookup below returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        // A plain String is not Spanned, so a view with no spans yields an empty list instead of a
        // cast error; "请来一杯拿铁" with a span over its last two characters gives ["拿铁"].
        val underlined = { id: Int ->
            val text = item.findViewById<TextView>(id).text
            (text as? Spanned)?.getSpans(0, text.length, UnderlineSpan::class.java)
                ?.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }.orEmpty()
        }
        // The translation sits in the bottom view and the heard text in the top view.
        assertEquals(listOf("拿铁"), underlined(R.id.vTextBottom))
        assertEquals(listOf("latte"), underlined(R.id.vTextTop))
    }
}
