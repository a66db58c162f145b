/*
 * Caps the height measure spec that ScrollView's own measurement receives whenever mhsv_max_height
 * is positive; the width spec passes through unchanged.
 */
package com.rendania.upup.comm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.rendania.upup.comm.R

/**
 * A ScrollView that grows with its content up to mhsv_max_height, then scrolls.
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    private val maxHeight: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // A missing attribute reads as 0, which turns the cap off and leaves plain ScrollView
        // behaviour.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_mhsv_max_height, 0)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (maxHeight > 0) {
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            val size = View.MeasureSpec.getSize(heightMeasureSpec)
            when (mode) {
                // An exact height from the parent, such as a fixed layout_height, is kept even
                // when it exceeds the cap.
                View.MeasureSpec.EXACTLY -> heightMeasureSpec
                // With AT_MOST 800px and a 300px cap the content may grow to 300px, with AT_MOST
                // 200px it stays at 200px, and an unbounded parent gets the cap itself.
                View.MeasureSpec.AT_MOST ->
                    View.MeasureSpec.makeMeasureSpec(minOf(size, maxHeight), View.MeasureSpec.AT_MOST)
                else -> View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            }
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
