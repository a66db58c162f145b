/*
 * Paints a filled rectangle with the progress paint before the text view draws itself, so the text
 * lands on top of the fill. Colours are read once from XML attributes at construction, and both
 * setters trigger a redraw.
 */
package com.rendania.upup.comm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.rendania.upup.comm.R

/**
 * A button that fills from the left with its progress (0 to 100) behind its text. Mode 0 is a
 * plain button; mode 1 shows the progress. The fill is pbColor, the text pbTextColor.
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressRect = RectF()
    private var buttonMode = 0
    private var currentProgress = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton)
        progressPaint.color = a.getColor(R.styleable.ProgressButton_ProgressButton_pbColor, Color.parseColor("#2979FF"))
        setTextColor(a.getColor(R.styleable.ProgressButton_ProgressButton_pbTextColor, Color.WHITE))
        a.recycle()
        gravity = Gravity.CENTER
    }

    fun setButtonMode(mode: Int) {
        buttonMode = mode
        invalidate()
    }

    fun setCurrentProgress(progress: Int) {
        // Out-of-range values are clamped, so 150 draws a full fill and -5 draws none.
        currentProgress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // In any mode other than 1 nothing extra is drawn, though setCurrentProgress still stores
        // the value for a later switch.
        if (buttonMode == 1) {
            // The fill width is a proportion of the view width; for example, 37 on a 300px button
            // gives 111px.
            progressRect.set(0f, 0f, width * currentProgress / 100f, height.toFloat())
            canvas.drawRect(progressRect, progressPaint)
        }
        super.onDraw(canvas)
    }
}
