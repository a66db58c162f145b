/*
 * Builds a two-segment toggle as a horizontal LinearLayout holding two equal-width TextViews, an
 * Online item on the left and an Offline item on the right. isChecked is the single piece of
 * state: false selects the left item and true selects the right. Tapping an item writes isChecked,
 * whose setter repaints both items through updateUI and then notifies the listener registered with
 * setOnCheckedChangeListener.
 */
package co.rendania.module_translate.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.rendania.upup.comm.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SegmentSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 对外属性：设置状态
    var isChecked = false
        set(value) {
            // The setter has no equality check, so assigning the current value again, such as by
            // tapping the already selected item, still repaints and still calls the listener.
            field = value
            updateUI()
            listener?.invoke(value)
        }

    private lateinit var leftTextView: TextView
    private lateinit var rightTextView: TextView

    /**
     * Stays null until setOnCheckedChangeListener is called, so changes made before that notify
     * nobody.
     */
    private var listener: ((Boolean) -> Unit)? = null

    private val cornerRadius = SizeUtils.dp2px(8f).toFloat()  // 整体圆角
    private val selectCornerRadius = SizeUtils.dp2px(6f).toFloat() // 内部选中背景圆角
    private val bgColor = Color.parseColor("#F0F0F0")
    private val selectedColor = Color.WHITE
    private val textColorNormal = Color.parseColor("#8C8C8C")
    private val textColorSelected = Color.parseColor("#262626")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // 外层背景（圆角）
        background = GradientDrawable().apply {
            // The label is required because GradientDrawable has its own cornerRadius property,
            // and inside apply an unqualified name would resolve to the drawable's property
            // instead of the view's.
            cornerRadius = this@SegmentSwitchView.cornerRadius
            setColor(bgColor)
        }
        // The 2dp inset leaves a strip of the grey outer background visible around the white
        // selected pill.
        val padding = SizeUtils.dp2px(2f)
        setPadding(padding, padding, padding, padding)

        // createViews must run before updateUI, because updateUI reads the lateinit TextViews and
        // would throw if they were not yet assigned.
        createViews()
        updateUI()
    }

    /**
     * isRight is the value written to isChecked on tap: the left item writes false and the right
     * item writes true. A weight of 1 on both items splits the width equally.
     */
    private fun createItem(text: String, isRight: Boolean): TextView {
        return TextView(context).apply {
            this.text = text
            textSize = 12f
            gravity = Gravity.CENTER
            setPadding(SizeUtils.dp2px(8f), SizeUtils.dp2px(4f), SizeUtils.dp2px(8f), SizeUtils.dp2px(4f))
            setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                isChecked = isRight
            }
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                1f
            )
        }
    }

    private fun createViews() {
        leftTextView = createItem(context.getString(R.string.common_online), false)
        rightTextView = createItem(context.getString(R.string.common_offline), true)

        addView(leftTextView)
        addView(rightTextView)
    }

    /**
     * Builds a fresh drawable for each item on every call. The selected side gets a white 6dp pill
     * and dark text, and the other side gets a transparent background and grey text. For example,
     * isChecked = false highlights Online.
     */
    private fun updateUI() {
        // 左边 Online 项
        leftTextView.setTextColor(if (!isChecked) textColorSelected else textColorNormal)
        leftTextView.background = GradientDrawable().apply {
            cornerRadius = selectCornerRadius
            setColor(if (!isChecked) selectedColor else Color.TRANSPARENT)
        }

        // 右边 Offline 项
        rightTextView.setTextColor(if (isChecked) textColorSelected else textColorNormal)
        rightTextView.background = GradientDrawable().apply {
            cornerRadius = selectCornerRadius
            setColor(if (isChecked) selectedColor else Color.TRANSPARENT)
        }
    }

    // 对外方法：监听变化
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
