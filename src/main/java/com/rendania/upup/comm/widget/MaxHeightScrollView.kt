package com.rendania.upup.comm.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A scroll view that grows with its content up to maxHeight pixels (half the screen unless set),
 * then scrolls.
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var maxHeight: Int = context.resources.displayMetrics.heightPixels / 2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
    }
}
