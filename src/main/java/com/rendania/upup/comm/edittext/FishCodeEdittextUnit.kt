/*
 * A single-line, centered edit field that accepts at most four letters or digits and shows them in
 * capitals.
 */
package com.rendania.upup.comm.edittext

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

class FishCodeEdittextUnit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private val maxLength = 4

    init { initView() }

    fun initView() {
        maxLines = 1
        // Leaves room for one more em than the four-character limit.
        maxEms = maxLength + 1
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER

        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        // The filters run in order, so pasting "a-bcd1" into the empty field becomes "A-BCD1", is
        // cut to "A-BC", and then the disallowed '-' is dropped, leaving "ABC".
        filters = arrayOf(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(maxLength),
            DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")
        )
    }
}
