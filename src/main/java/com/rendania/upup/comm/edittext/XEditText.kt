package com.rendania.upup.comm.edittext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's text field for names, e-mail addresses and passwords: an EditText that reports edits
 * to one OnXTextChangeListener and reads and sets its text as a plain string (textEx).
 */
class XEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnXTextChangeListener {
        fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
        fun afterTextChanged(s: Editable)
    }

    private var xTextChangeListener: OnXTextChangeListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                xTextChangeListener?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                xTextChangeListener?.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable) {
                xTextChangeListener?.afterTextChanged(s)
            }
        })
    }

    /**
     * A second listener replaces the first.
     */
    fun setOnXTextChangeListener(listener: OnXTextChangeListener?) {
        xTextChangeListener = listener
    }

    var textEx: String
        get() = text?.toString().orEmpty()
        set(value) {
            setText(value)
            setSelection(value.length)
        }
}
