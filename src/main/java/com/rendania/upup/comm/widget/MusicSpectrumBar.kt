package com.rendania.upup.comm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of bars showing the sound level (MusicSpectrumHelper feeds it). Each bar is 1 to 10 steps
 * high and drawn in the colour of its step in the current colour list.
 */
class MusicSpectrumBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** One height (1..10) per bar. */
    val highD = IntArray(BAR_COUNT) { 1 }

    var colorGrayList: List<String>? = List(MAX_STEP) { "#BFBFBF" }
    var blackColorList: List<String>? = List(MAX_STEP) { "#262626" }
    var blueColorList: List<String>? = List(MAX_STEP) { "#0A85FF" }
    var colorBeautifulList: List<String>? = List(MAX_STEP) { i -> if (i < 5) "#0A85FF" else "#7B61FF" }

    private var heights: IntArray = highD.copyOf()
    private var colors: List<String> = colorGrayList!!
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bars = mutableListOf<SpectrumData>()

    /** Bars before this one are the played part of a recording, drawn in the data colours, the rest grey; all until set. */
    var current = Int.MAX_VALUE
        private set

    fun setData(heights: IntArray, colors: List<String>) {
        this.heights = heights.copyOf()
        this.colors = colors
        invalidate()
    }

    /** The bar that a recording's playback has reached (the bar as a progress bar). */
    fun setCurrent(current: Int) {
        this.current = current
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (heights.isEmpty() || colors.isEmpty()) return
        val slot = width.toFloat() / heights.size
        val step = height.toFloat() / MAX_STEP
        bars.clear()
        heights.forEachIndexed { i, h ->
            val level = h.coerceIn(1, MAX_STEP)
            val shown = if (i < current) colors else colorGrayList!!
            val color = shown[(level - 1).coerceAtMost(shown.size - 1)]
            bars += SpectrumData(i * slot + slot / 4, (i + 1) * slot - slot / 4, height - level * step, height.toFloat(), color)
        }
        bars.forEach {
            paint.color = Color.parseColor(it.color)
            canvas.drawRect(it.left, it.top, it.right, it.bottom, paint)
        }
    }

    companion object {
        private const val BAR_COUNT = 20
        private const val MAX_STEP = 10
    }
}
