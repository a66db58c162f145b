/*
 * Paints its bounds as two solid halves, sharing one Paint whose color is switched before each
 * rectangle, so alpha and color filter apply to both halves alike.
 */
package co.rendania.w4.ui.facetoface.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The side-by-side background: the left half in [leftColor], the right half in [rightColor].
 */
class HorizontalSplitDrawable(private val leftColor: Int, private val rightColor: Int) : Drawable() {
    /**
     * One Paint serves both halves; its color is set just before each drawRect, so the two calls
     * must keep their order.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val b = bounds
        // exactCenterX returns a float, so odd widths split exactly: bounds 0 to 101 give mid
        // 50.5, and both rectangles meet there without a gap or overlap.
        val mid = b.exactCenterX()
        paint.color = leftColor
        canvas.drawRect(b.left.toFloat(), b.top.toFloat(), mid, b.bottom.toFloat(), paint)
        paint.color = rightColor
        canvas.drawRect(mid, b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
