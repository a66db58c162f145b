package com.rendania.upup.comm.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.rendania.upup.comm.AppResources

/**
 * The app's rounded action button: white text on the theme blue while enabled, on grey while
 * disabled.
 */
class CommonButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable().apply {
        cornerRadius = 24f * context.resources.displayMetrics.density
    }

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        isClickable = true
        isFocusable = true
        background = shape
        updateShape()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateShape()
    }

    private fun updateShape() {
        // init runs after the super constructor, which may already call setEnabled.
        @Suppress("SENSELESS_COMPARISON")
        if (shape == null) return
        val color = if (isEnabled) AppResources.color.comm_btn_blue else AppResources.color.comm_btn_grey
        shape.setColor(ContextCompat.getColor(context, color))
    }
}
