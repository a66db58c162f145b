package co.rendania.module_translate.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import co.rendania.module_translate.R

/**
 * The ruler slider of the settings sheets: one stop per entry of the ruler's labels, shown under
 * the bar. seekBarValue is the index of the stop the thumb stands on; a move to another stop is
 * reported through the SeekBarChangeListener, a value set by setSeekBarValue is not.
 */
class MyRuleSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface SeekBarChangeListener {
        fun onIndexChange(index: Int)
    }

    private val seekBar = SeekBar(context)
    private val rulerLayout = LinearLayout(context)
    private var indexChangeListener: SeekBarChangeListener? = null
    private var settingValue = false

    val seekBarValue: Int
        get() = seekBar.progress

    init {
        orientation = VERTICAL
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRuleSeekBarStyle)
        seekBar.max = (typedArray.getInt(R.styleable.MyRuleSeekBarStyle_seekBarCount, 2) - 1).coerceAtLeast(1)
        typedArray.recycle()
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(rulerLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!settingValue) indexChangeListener?.onIndexChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * One stop per label, in the list's order.
     */
    fun setRulerDataList(list: MutableList<String>) {
        rulerLayout.removeAllViews()
        list.forEach { text ->
            rulerLayout.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        seekBar.max = (list.size - 1).coerceAtLeast(1)
    }

    fun setSeekBarValue(index: Int) {
        settingValue = true
        seekBar.progress = index
        settingValue = false
    }

    fun setIndexChangeListener(listener: SeekBarChangeListener) {
        indexChangeListener = listener
    }

    fun setTextVisible(visible: Boolean) {
        rulerLayout.visibility = if (visible) VISIBLE else GONE
    }
}
