/*
 * Lays out a question's text options in a two-column grid, optionally shuffled, and sizes the list
 * before it is shown. Each option's text height is measured with a StaticLayout. On wide screens,
 * options whose height is the same at half and full width share rows in pairs, while the rest take
 * a full row. The summed row heights, capped by the maximum height, set the list height. The
 * adapter receives the models, the highlight flag and both callbacks, and answer() later reads the
 * select flag on the same models.
 */
package cn.solnevo.sdk.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.solnevo.sdk.R
import cn.solnevo.sdk.api.ConfigResponseModel.ConfigModel
import cn.solnevo.sdk.api.QuestionResponseModel.QuestionModel
import kotlin.math.min
import kotlin.random.Random

@RequiresApi(Build.VERSION_CODES.Q)
class SolneVoSelectView(
    question: QuestionModel,
    context: Context,
    config: ConfigModel,
    isWide: Boolean,
    width: Int,
    maxHeight: Int,
    highlight: Boolean,
    val changeButton: (Boolean) -> Unit,
    val selectResult: (String) -> Unit
) : SolneVoQuestionView(question, context, config) {

    private lateinit var recyclerView: RecyclerView

    /**
     * One model per option in display order; the span lookup, the adapter and answer() all work on
     * this same list instance.
     */
    private val list = ArrayList<NpsSelectModel>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_question_select, this)
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        var height = 0F
        val rating_list = ArrayList<String>()
        // Options are shuffled only when the question's random flag is 1; the question's list is
        // copied first, so it keeps its own order.
        if (question.is_option_random() == 1) {
            val tempList = ArrayList<String>()
            tempList.addAll(question.rating_list)
            while (tempList.isNotEmpty()) {
                // Each pass moves one randomly chosen remaining option to the output, giving a
                // random permutation; an empty list yields no options.
                val index = (0..tempList.lastIndex).random(Random)
                rating_list.add(tempList[index])
                tempList.removeAt(index)
            }
        } else {
            rating_list.addAll(question.rating_list)
        }
        var double = false
        if (isWide) {
            // Options that fit in half the width are paired two per row
            for (str in rating_list) {
                // Widths are in dp and converted to pixels by the density; measured heights are
                // already pixels, so each row also adds a fixed 32 dp converted the same way.
                val width1 = width - 18 - 18 - 12
                val subWidth = width1 / 2 - 12
                val singleHeight =
                    getHeight(str, (subWidth * displayMetrics.density).toInt()) + 24 * displayMetrics.density + 8 * displayMetrics.density
                val doubleHeight =
                    getHeight(str, ((width1 - 12) * displayMetrics.density).toInt()) + 24 * displayMetrics.density + 8 * displayMetrics.density
                // Equal heights mean the text wraps identically at half width, so it can share a
                // row; text that needs an extra line only at half width gets a full row and ends
                // any pending pair.
                if (singleHeight != doubleHeight) {
                    height += doubleHeight
                    double = false
                    list.add(
                        NpsSelectModel(
                            str,
                            width * displayMetrics.density,
                            doubleHeight,
                            false,
                            false
                        )
                    )
                } else {
                    // Height is added only for the first item of a pair: with short options A, B,
                    // C, A adds a row and sets double, B adds nothing and clears it, and C starts
                    // a new row.
                    if (!double) {
                        height += singleHeight
                    }
                    double = !double
                    list.add(
                        NpsSelectModel(
                            str,
                            width / 2 * displayMetrics.density,
                            singleHeight,
                            true,
                            double
                        )
                    )
                }
            }
        } else {
            // On narrow screens every option gets its own full-width row, and the total height is
            // the plain sum.
            for (str in rating_list) {
                val widthContext =
                    getHeight(
                        str,
                        ((width - 40 - 24) * displayMetrics.density).toInt()
                    ) + 24 * displayMetrics.density + 8 * displayMetrics.density
                height += widthContext
                list.add(
                    NpsSelectModel(
                        str,
                        width * displayMetrics.density,
                        widthContext,
                        false,
                        false
                    )
                )
            }
        }
        recyclerView = findViewById(R.id.recycler)
        val layoutManager = GridLayoutManager(context, 2)
        // Items whose double flag is set take one of the two columns; all others span both.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (list[position].double) {
                    1
                } else {
                    2
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = SelectNpsAdapter(
            list,
            config,
            highlight,
            displayMetrics,
            isWide,
            { changeButton(it) },
            { selectResult(it) }
        )
        val layoutParams = recyclerView.layoutParams
        layoutParams.width = (width * displayMetrics.density).toInt()
        // Taller content scrolls inside the cap: e.g. 500 px of rows with maxHeight 200 dp at
        // density 2 gives a 400 px list.
        layoutParams.height = min(height, maxHeight * displayMetrics.density).toInt()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val gradientDrawable = GradientDrawable()
            // Masking the alpha byte with 0x5F makes an opaque text colour a translucent thumb of
            // the same hue.
            gradientDrawable.setColor(config.textColor() and 0x5FFFFFFF)
            recyclerView.verticalScrollbarThumbDrawable = gradientDrawable
        }
        // With fading off and a zero fade duration, the scrollbar thumb stays visible at all
        // times.
        recyclerView.setScrollbarFadingEnabled(false)
        recyclerView.scrollBarFadeDuration = 0
        recyclerView.layoutParams = layoutParams
    }

    /**
     * Returns the texts of options whose select flag is set, in display order, or an empty list
     * when none is set.
     */
    override fun answer(): Any {
        val list = ArrayList<String>()
        this.list.forEach {
            if (it.select) {
                list.add(it.str)
            }
        }
        return list
    }

    /**
     * Returns the pixel height of the text wrapped at the given pixel width, using a 16 dp text
     * size and an extra 1 dp added between lines.
     */
    private fun getHeight(str: String, width: Int): Int {
        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.textSize = 16 * resources.displayMetrics.density
        val staticLayout =
            StaticLayout.Builder.obtain(str, 0, str.length, textPaint, width)
                .setLineSpacing(1 * resources.displayMetrics.density.toDouble().toFloat(), 1f)
                .build()
        return staticLayout.height
    }
}
