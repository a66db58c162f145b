/*
 * Draws a row of digit boxes and lays an invisible, cursorless number field of the same height
 * over it. Typing goes to the field, and the boxes mirror its text one character each. The field's
 * length filter caps input at number. Its watcher repaints every box, calls onInput and, at full
 * length, calls onComplete. clearCode empties the field, which runs the same watcher.
 */
package com.rendania.upup.comm.edittext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.rendania.upup.comm.AppResources

/**
 * The verification code field: one box per digit (verify_code_number, 6 by default) over a
 * transparent CodeEditText that takes the input. The listener hears of every change and, once
 * each box holds a digit, of the whole code.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Both callbacks run from the field's watcher. onComplete comes after onInput, on any edit
     * that leaves the text at full length.
     */
    interface OnInputListener {
        fun onComplete(code: String)
        fun onInput()
    }

    /**
     * Read once in init; it sets both how many boxes there are and the length filter's cap, so the
     * two always agree.
     */
    private val number: Int
    private val boxes = mutableListOf<TextView>()
    private val editText = CodeEditText(context)
    private var onInputListener: OnInputListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, AppResources.styleable.VerificationCodeView)
        val density = resources.displayMetrics.density
        // The defaults are 6 boxes, 44 dp square, with an 8 dp gap. At density 3, for example, a
        // box is 132 px and the gap 24 px.
        number = a.getInt(AppResources.styleable.VerificationCodeView_verify_code_number, 6)
        val size = a.getDimensionPixelSize(AppResources.styleable.VerificationCodeView_verify_code_width, (44 * density).toInt())
        val margin = a.getDimensionPixelSize(AppResources.styleable.VerificationCodeView_verify_code_margin, (8 * density).toInt())
        val boxColor = a.getColor(AppResources.styleable.VerificationCodeView_verify_code_bg_color, Color.parseColor("#F1F2F4"))
        val strokeColor = a.getColor(AppResources.styleable.VerificationCodeView_verify_code_stroke_color, Color.parseColor("#2F6BFF"))
        val textColor = a.getColor(AppResources.styleable.VerificationCodeView_verify_text_color, Color.BLACK)
        a.recycle()
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
        repeat(number) {
            val box = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                background = GradientDrawable().apply {
                    cornerRadius = 8 * density
                    setColor(boxColor)
                    setStroke((1 * density).toInt(), strokeColor)
                }
            }
            // Half the margin on each side gives the full margin between neighbours (12 + 12 = 24
            // px at density 3) and half of it at each end of the row.
            row.addView(box, LinearLayout.LayoutParams(size, size).apply { setMargins(margin / 2, 0, margin / 2, 0) })
            boxes.add(box)
        }
        // The row and the field are both size tall and fill the width, so the field covers the row
        // exactly.
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, size))
        editText.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // The filter cuts longer input, such as a pasted code, to its first number characters.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(number))
            setTextColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            isCursorVisible = false
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Each box takes the character at its index or is blanked, so a deletion
                    // clears the trailing boxes. With 6 boxes and the text "12", boxes 2 to 5 are
                    // emptied.
                    boxes.forEachIndexed { i, box -> box.text = if (i < s.length) s[i].toString() else "" }
                    onInputListener?.onInput()
                    // onComplete fires on every edit that leaves the text at full length, not just
                    // the first time.
                    if (s.length == number) onInputListener?.onComplete(s.toString())
                }
            })
        }
        // The field is added after the row, so it is drawn on top and takes the touches.
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, size))
    }

    fun setOnInputListener(listener: OnInputListener) {
        onInputListener = listener
    }

    fun clearCode() {
        // Setting empty text runs afterTextChanged, so the boxes clear and onInput fires as well.
        editText.setText("")
    }
}
