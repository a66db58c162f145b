/*
 * Paints a 0.5 dp grey bar starting at each child's bottom edge, across the list's padded width
 * minus a horizontal dp margin. Drawing happens in `onDrawOver`, after the items. No item offsets
 * are added, so the bar covers the top of whatever lies below, including the last child.
 */
package com.rendania.upup.comm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GrayDividerItemDecoration(
    context: Context,
    private val marginHorizontal: Float = 16f
) : RecyclerView.ItemDecoration() {
    private val dividerHeight: Float = dpToPx(context, 0.5f) // 线高 0.5dp
    private val dividerPaint = Paint().apply {
        color = Color.parseColor("#FFD9D9D9") // 线颜色
        style = Paint.Style.FILL
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val left: Float = parent.paddingLeft.toFloat() + dpToPx(parent.context, marginHorizontal)
        // The margin is converted on every draw, using the RecyclerView's context.
        val right: Float = (parent.width - parent.paddingRight).toFloat() - dpToPx(parent.context, marginHorizontal)
        for (i in 0 until parent.childCount) {
            val view: View = parent.getChildAt(i)
            // Uses the layout bottom, so translation and decoration offsets are not taken into
            // account.
            val top = (view.bottom).toFloat()
            val bottom = top + dividerHeight
            canvas.drawRect(left, top, right, bottom, dividerPaint)
        }
    }
}
