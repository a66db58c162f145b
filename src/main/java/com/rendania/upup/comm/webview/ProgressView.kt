package com.rendania.upup.comm.webview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * The thin bar across the top of the web page: filled to the load progress, gone at 100.
 */
class ProgressView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLUE }
    private var progress = 0

    fun setDefaultColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     * Progress in percent, 0 to 100.
     */
    fun setProgress(newProgress: Int) {
        progress = newProgress.coerceIn(0, 100)
        visibility = if (progress >= 100) GONE else VISIBLE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}
