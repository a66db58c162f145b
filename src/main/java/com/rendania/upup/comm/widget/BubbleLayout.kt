/*
 * Paints its own background as one path: a rounded rectangle inset by the triangle depth on the
 * arrow side, plus a triangle reaching out to the view's edge. It pads its children by the same
 * depth so they stay inside the body. Changing arrowDirection refreshes both padding and drawing,
 * while the offset changes only the drawing.
 */
package com.rendania.upup.comm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A rounded white card with a small triangle on one side pointing at what it belongs to.
 * arrowDirection: 0 top, 1 left, 2 bottom, 3 right; the triangle sits at the side's centre moved
 * by the triangle offset (pixels).
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The triangle's depth and half-width are both 8dp and the corner radius is 12dp, all
     * converted to pixels once; at density 3 the triangle is 24px.
     */
    private val density = context.resources.displayMetrics.density
    private val triangle = 8 * density
    private val radius = 12 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()
    private var triangleOffset = 0

    var arrowDirection: Int = 0
        set(value) {
            field = value
            updatePadding()
            invalidate()
        }

    init {
        // A FrameLayout skips onDraw by default, so without this the bubble would never be
        // painted.
        setWillNotDraw(false)
        updatePadding()
    }

    fun setTriangleOffset(offset: Int) {
        triangleOffset = offset
        invalidate()
    }

    private fun updatePadding() {
        // The padding is the triangle depth truncated to whole pixels, applied only on the arrow
        // side; for example, 8dp at density 2.625 gives 21px.
        val t = triangle.toInt()
        setPadding(if (arrowDirection == 1) t else 0, if (arrowDirection == 0) t else 0,
            if (arrowDirection == 3) t else 0, if (arrowDirection == 2) t else 0)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val body = RectF(
            if (arrowDirection == 1) triangle else 0f,
            if (arrowDirection == 0) triangle else 0f,
            if (arrowDirection == 3) w - triangle else w,
            if (arrowDirection == 2) h - triangle else h
        )
        path.reset()
        path.addRoundRect(body, radius, radius, Path.Direction.CW)
        // Top and bottom arrows use only cx, and left and right arrows use only cy, so the single
        // offset slides the triangle along whichever side carries it; nothing keeps it inside the
        // body's length.
        val cx = w / 2 + triangleOffset
        val cy = h / 2 + triangleOffset
        when (arrowDirection) {
            0 -> { path.moveTo(cx - triangle, body.top); path.lineTo(cx, 0f); path.lineTo(cx + triangle, body.top) }
            1 -> { path.moveTo(body.left, cy - triangle); path.lineTo(0f, cy); path.lineTo(body.left, cy + triangle) }
            2 -> { path.moveTo(cx - triangle, body.bottom); path.lineTo(cx, h); path.lineTo(cx + triangle, body.bottom) }
            else -> { path.moveTo(body.right, cy - triangle); path.lineTo(w, cy); path.lineTo(body.right, cy + triangle) }
        }
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
