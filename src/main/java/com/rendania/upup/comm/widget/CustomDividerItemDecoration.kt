/*
 * Draws a 0.5 dp line under each attached child except the last, inset horizontally by a dp
 * margin. `getItemOffsets` reserves 0.5 dp below every item. `onDraw` then paints the line into
 * that space before the items are drawn. It honours `clipToPadding` by clipping to the padded area
 * and shifting the line ends inward by the padding.
 */
package com.rendania.upup.comm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.rendania.upup.comm.AppResources

/**
 * a line divider item decoration of RecyclerView.
 */
class CustomDividerItemDecoration(context: Context, dividerMarginHorizontal: Float = 16f) :
    RecyclerView.ItemDecoration() {

    private val mPaint: Paint
    private val mBounds: Rect
    /**
     * Converted to pixels once, at construction.
     */
    private val dividerMarginHorizontal: Int = SizeUtils.dp2px(dividerMarginHorizontal)

    init {
        mPaint = Paint()
        mPaint.style = Paint.Style.STROKE // 空心
        mPaint.strokeWidth = SizeUtils.dp2px(0.5f).toFloat()
        mPaint.strokeCap = Paint.Cap.ROUND // 线段为圆点
        mPaint.color =
            ContextCompat.getColor(context, AppResources.color.comm_line3)
        mPaint.isAntiAlias = true
        mBounds = Rect()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // `super` zeroes `outRect` first. Every item, the last included, gets the bottom gap.
        outRect.bottom = SizeUtils.dp2px(0.5f)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Save and restore bracket the clip, so the clip does not leak into later drawing on this
        // canvas.
        c.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft + dividerMarginHorizontal
            right = parent.width - parent.paddingRight - dividerMarginHorizontal
            // Only applied when the list clips to padding, so lines never draw into the padding
            // there.
            c.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = dividerMarginHorizontal
            right = parent.width - dividerMarginHorizontal
        }
        // Skips the last attached child, which is the last visible one on screen rather than the
        // adapter's last item. With 0 or 1 children the loop does not run.
        val childCount = parent.childCount - 1 // 最后一个item不需要绘制Divider
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adds `translationY` so the line moves with items that are animating.
            val top = mBounds.bottom + Math.round(child.translationY)
            val bottom = top - mPaint.strokeWidth.toInt()
            // `bottom` is above `top` here (smaller y), so the values are passed in that order to
            // keep the rect ordered. It spans one stroke width up from the decorated bottom.
            mBounds[left, bottom, right] = top
            c.drawRect(mBounds, mPaint)
        }
        c.restore() // 释放
    }
}
