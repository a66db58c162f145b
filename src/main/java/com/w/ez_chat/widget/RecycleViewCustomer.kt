/*
 * RecyclerView that keeps only the default top fading edge. Bottom, left and right strengths are
 * fixed at 0, so only the top edge can show a fade when fading edges are enabled.
 */
package com.w.ez_chat.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class RecycleViewCustomer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null

) : RecyclerView(context, attrs) {
    override fun getTopFadingEdgeStrength(): Float = super.getTopFadingEdgeStrength()

    override fun getBottomFadingEdgeStrength(): Float = 0f

    override fun getLeftFadingEdgeStrength(): Float = 0f

    override fun getRightFadingEdgeStrength(): Float = 0f
}
