/*
 * Draws a thin horizontal line under each list item in RecyclerView, inset by a horizontal margin
 * given in dp. getItemOffsets reserves 1px below each item. onDraw paints into that space using
 * each child's decorated bounds plus its translationY, so lines move with animated items.
 */
package co.rendania.custom_translation.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.rendania.upup.comm.R

import kotlin.math.roundToInt

class CustomDividerItemDecoration(
    context: Context,
    marginHorizontal: Float = 0f
) :
    RecyclerView.ItemDecoration() {
    private val mPaint: Paint = Paint()
    private val mBounds: Rect = Rect()

    // 横向间距
    private val dividerMarginHorizontal: Int = SizeUtils.dp2px(marginHorizontal)

    init {
        // 设置画笔属性
        mPaint.style = Paint.Style.STROKE // 设置为描边模式
        mPaint.strokeWidth = 1f // 设置线宽
        mPaint.strokeCap = Paint.Cap.ROUND // 表示设置线为圆角
        mPaint.color = ContextCompat.getColor(context, R.color.comm_line3)
        mPaint.isAntiAlias = true // 设置抗锯齿
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // 底部留出分隔线的高度
        outRect.bottom = 1
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // The save and restore pair undoes the clipRect below, so later drawing is not clipped.
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding, lines are clipped to the padded area and also inset by the padding;
        // otherwise only the margin applies.
        if (parent.clipToPadding) {
            left = parent.paddingLeft + dividerMarginHorizontal
            right = parent.width - parent.paddingRight  - dividerMarginHorizontal
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = dividerMarginHorizontal
            right = parent.width - dividerMarginHorizontal
        }

        //列表中横线分隔线
        val childCount = parent.childCount
        // Stops before the last attached child, which may not be the adapter's last item; with
        // zero or one child nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
            // With stroke width 1 the rect is 1px tall, matching the reserved offset.
            val top: Int = bottom - mPaint.strokeWidth.toInt()
            mBounds.set(left, top, right, bottom)
            canvas.drawRect(mBounds, mPaint)
        }
        canvas.restore()
    }


}
