/*
 * Paints a dark background with soft colour glows by drawing five full-bounds layers in a fixed
 * order, so each later layer blends over the earlier ones. The layers are an opaque base fill,
 * three radial glows (left blue, right purple, centre blend) and a vertical linear fade that
 * darkens the top and bottom edges. Every centre and radius is a fraction of the current bounds,
 * and the shaders are rebuilt on each draw, so the effect follows any size change. setAlpha and
 * setColorFilter push the same value to all five paints.
 */
package com.rendania.module_home.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * 极光渐变背景 Drawable
 * 
 * 包含5层渐变：
 * 1. 基础黑色背景
 * 2. 左侧蓝色光晕
 * 3. 右侧紫色光晕  
 * 4. 中心蓝紫混合
 * 5. 上下边缘暗角
 */
class AuroraBackgroundDrawable : Drawable() {

    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radialPaint1 = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radialPaint2 = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radialPaint3 = Paint(Paint.ANTI_ALIAS_FLAG)
    private val vignettePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val baseColor = Color.parseColor("#0D0D0F")

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        // Empty bounds draw nothing. This also avoids building a RadialGradient with a zero
        // radius, which Android rejects.
        if (width == 0f || height == 0f) return

        // 1. 基础背景
        basePaint.color = baseColor
        canvas.drawRect(bounds, basePaint)

        // 2. 左侧蓝色光晕
        radialPaint1.shader = RadialGradient(
            width * 0.25f,
            height * 0.5f,
            width * 0.7f,
            intArrayOf(
                Color.argb(51, 59, 130, 246),   // #3B82F6 20%
                Color.argb(20, 59, 130, 246),   // #3B82F6 8%
                Color.TRANSPARENT
            ),
            floatArrayOf(0f, 0.4f, 1f),
            Shader.TileMode.CLAMP
        )
        // The paints are drawn with the whole bounds as the rectangle. Outside the gradient
        // radius, CLAMP repeats the transparent edge colour, so those areas stay unchanged.
        canvas.drawRect(bounds, radialPaint1)

        // 3. 右侧紫色光晕
        radialPaint2.shader = RadialGradient(
            width * 0.7f,
            height * 0.55f,
            width * 0.6f,
            intArrayOf(
                Color.argb(89, 139, 92, 246),   // #8B5CF6 35%
                Color.argb(25, 139, 92, 246),   // #8B5CF6 10%
                Color.TRANSPARENT
            ),
            floatArrayOf(0f, 0.35f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(bounds, radialPaint2)

        // 4. 中心蓝紫混合
        radialPaint3.shader = RadialGradient(
            width * 0.45f,
            height * 0.48f,
            width * 0.5f,
            intArrayOf(
                Color.argb(30, 91, 110, 246),   // #5B6EF6 12%
                Color.TRANSPARENT
            ),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(bounds, radialPaint3)

        // 5. 上下边缘暗角
        vignettePaint.shader = LinearGradient(
            0f, 0f, 0f, height,
            intArrayOf(
                Color.parseColor("#CC0D0D0F"),
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.parseColor("#CC0D0D0F")
            ),
            floatArrayOf(0f, 0.3f, 0.7f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(bounds, vignettePaint)
    }

    /**
     * One alpha is applied to every layer so they fade together. invalidateSelf asks the host to
     * redraw with the new value.
     */
    override fun setAlpha(alpha: Int) {
        basePaint.alpha = alpha
        radialPaint1.alpha = alpha
        radialPaint2.alpha = alpha
        radialPaint3.alpha = alpha
        vignettePaint.alpha = alpha
        invalidateSelf()
    }

    /**
     * All five paints get the same filter, so one filter tints the whole composed background.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        basePaint.colorFilter = colorFilter
        radialPaint1.colorFilter = colorFilter
        radialPaint2.colorFilter = colorFilter
        radialPaint3.colorFilter = colorFilter
        vignettePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
