/*
 * A spacer whose measured size is always 1 px wide and `heightDpValue` dp tall (8 dp by default),
 * whatever the parent's specs say.
 */
package com.rendania.upup.comm.widget

import android.content.Context
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout

class EmptyHeaderView @JvmOverloads constructor(context: Context, private val heightDpValue: Float = 8f) : ConstraintLayout(context, null, 0) {

    private fun dp2px(dpValue: Float): Int {
        // Rounds to the nearest pixel using system density: 8 dp at density 2.75 gives 22.5, which
        // truncates to 22.
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(1, dp2px(heightDpValue))
    }
}
