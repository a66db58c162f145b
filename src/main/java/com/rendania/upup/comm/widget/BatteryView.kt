/*
 * Draws a battery gauge: a rounded fill whose width follows `batteryLevel` (0 to 100), with a
 * frame image drawn on top of it. Setting `batteryLevel` clamps the value and sets `isLowBattery`.
 * That setter swaps the background image and replaces both colours. The `infillColor` setter
 * rebuilds the paint that `onDraw` uses, and every visible change ends in `invalidate()`. XML
 * attributes are read once during construction, with the level read first so that explicit colours
 * override the ones the level chose.
 */
package com.rendania.upup.comm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.rendania.upup.comm.AppResources

/**
 * 简单的设置电量 View
 */
class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    @ColorInt
    var borderColor = Color.BLACK

    // 打开是否为低电量状态
    var isLowBattery = false
        set(lowBattery) {
            field = lowBattery
            // Each branch sets a matching pair of background image and colours. The `infillColor`
            // assignment also rebuilds the fill paint. So a colour set earlier through
            // `infillColor` or `setInfillColorRes` is lost whenever this flag is assigned, even to
            // its current value.
            if (lowBattery) {
                borderColor = "#FF4040".toColorInt()
                super.setImageResource(AppResources.mipmap.home_product_icon_lowbattery_bg)
                infillColor = "#FF4040".toColorInt()
            } else {
                borderColor = "#00C9B3".toColorInt()
                super.setImageResource(AppResources.mipmap.home_product_icon_battery_bg)
                infillColor = "#00C9B3".toColorInt()
            }
            invalidate()
        }

    var batteryLevel: Int = 50
        set(value) {
            field = value.limit(0, 100)
            // Uses the unclamped value. Only 1 to 19 counts as low: 15 is low, while 0, -5, 20 and
            // 100 are not.
            isLowBattery = !(value < 1 || value >= 20)
        }
    private var batteryLevelPaint = Paint().apply {
        color = "#00C9B3".toColorInt()
        isAntiAlias = true
    }

    // 内部填充部分的颜色
    @ColorInt
    var infillColor = "#00C9B3".toColorInt()
        set(color) {
            field = color
            // A new Paint is built on each change, so the Paint created at declaration only lasts
            // until the first assignment.
            batteryLevelPaint = Paint().apply {
                setColor(color)
                isAntiAlias = true
            }
            invalidate()
        }

    var internalSpacing: Float = DEFAULT_INTERNAL_SPACING
        set(value) {
            field = value
            invalidate()
        }

    //边框宽度
    private val borderThicknessPercent: Float = 0.06f

    private val rect: RectF = RectF(0f, 0f, 0f, 0f)

    //电量区域圆角
    private var batteryLevelCornerRadius: Float = 0.0f

    //边框实际宽度
    private var borderThickness: Float = 0.0f

    init {
        if (attrs != null) {
            obtainAttributes(attrs)
        }
        scaleType = ImageView.ScaleType.FIT_XY
        // Without attributes, `batteryLevel` keeps its initializer value 50 and its setter never
        // runs, so the normal (not low) image is chosen here.
        super.setImageResource(if (isLowBattery) AppResources.mipmap.home_product_icon_lowbattery_bg else AppResources.mipmap.home_product_icon_battery_bg)
        // Lets `onDraw` run, so the fill is painted even if the view is treated as having nothing
        // of its own to draw.
        setWillNotDraw(false)
    }

    /**
     * 从属性集中获取值
     *
     * @param attributeSet 属性集
     */
    private fun obtainAttributes(attributeSet: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, AppResources.styleable.BatteryView, 0, 0)
        try {
            // Must stay before the colour reads, because the batteryLevel setter runs the
            // isLowBattery setter, which replaces both colours; a colour the layout leaves out keeps
            // that setter's.
            batteryLevel = typedArray.getInteger(AppResources.styleable.BatteryView_bv_percent, 50)
            borderColor = typedArray.getColor(AppResources.styleable.BatteryView_bv_borderColor, borderColor)
            infillColor = typedArray.getColor(AppResources.styleable.BatteryView_bv_infillColor, infillColor)
            // Falls back to the constant, not to the current value. This matches, since the field
            // starts at that constant.
            internalSpacing = typedArray.getDimension(AppResources.styleable.BatteryView_bv_internalSpacing, DEFAULT_INTERNAL_SPACING)
        } finally {
            // The TypedArray must be returned after use; `finally` does this even if a read
            // throws.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        batteryLevelCornerRadius = 4.5f
        var viewHeight = height.toFloat()
        // 电量区域与背景图边框之间的留白（上下两侧）
        val inset = 2 * 4.8f
        val rectTop = 4.8f
        val batteryLevelLeft = 5.2000003f
        // The offsets are raw pixels with no density scaling. Example: width 100 and level 50 give
        // (100 − 9.6 − 8.4 − 0.7) × 0.5 + 5.2 = 45.85. Level 0 gives a zero-width rect at x 5.2.
        val batteryLevelRight =
            (width - inset - 8.4f - 0.7f) * batteryLevel / 100f + batteryLevelLeft
        // Equals `height − 4.8`, which mirrors the 4.8 top inset.
        val batteryLevelBottom = viewHeight - inset + 4.8f
        rect.set(batteryLevelLeft, rectTop, batteryLevelRight, batteryLevelBottom)
        canvas.drawRoundRect(
            RectF(batteryLevelLeft, rectTop, batteryLevelRight, batteryLevelBottom),
            batteryLevelCornerRadius,
            batteryLevelCornerRadius,
            batteryLevelPaint
        )

        // Called after the fill, so the frame image is painted over it.
        super.onDraw(canvas)
    }

    /**
     * 在XML中使用wrap_content或match_parent确定BatteryView的尺寸
     *
     * @param widthMeasureSpec 宽的测量标准
     * @param heightMeasureSpec 高的测量标准
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    /**
     * 将边框颜色作为资源ID设置。
     *
     * @param borderColorResource 边框颜色资源
     */
    fun setBorderColorRes(@ColorRes borderColorResource: Int) {
        // `ContextCompat` resolves the colour for this view's context.
        borderColor = ContextCompat.getColor(context, borderColorResource)
    }

    /**
     * 将填充颜色作为资源ID设置。
     *
     * @param infillColorResource 填充颜色资源
     */
    fun setInfillColorRes(@ColorRes infillColorResource: Int) {
        // Goes through the `infillColor` setter, which rebuilds the paint and redraws.
        infillColor = ContextCompat.getColor(context, infillColorResource)
    }

    companion object {

        // 默认边框宽度
        const val DEFAULT_BORDER_WIDTH = .06f
        // Internal Padding Value For Battery Level
        // 电池盈余 Padding值
        const val DEFAULT_INTERNAL_SPACING = .5f
    }

}

private fun Float.limit(min: Float, max: Float): Float {
    return if (this < min) {
        min
    } else if (this > max) {
        max
    } else {
        this
    }
}

/**
 * Inclusive clamp: with 0..100, the value 130 becomes 100, -3 becomes 0, and 42 stays 42.
 */
private fun Int.limit(min: Int, max: Int): Int {
    return if (this < min) {
        min
    } else if (this > max) {
        max
    } else {
        this
    }
}
