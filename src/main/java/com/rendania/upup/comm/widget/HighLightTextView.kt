package com.rendania.upup.comm.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.rendania.upup.comm.R

/**
 * A text view that shows each occurrence of its sign text (a searched word, a speaker's label) in
 * the app's blue.
 */
class HighLightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var signText: String = ""

    /**
     * Applies to the text set from now on and to the text shown now.
     */
    fun setSignText(sign: String) {
        signText = sign
        text = text?.toString()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val sign = signText
        if (text.isNullOrEmpty() || sign.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        val plain = text.toString()
        var start = plain.indexOf(sign)
        while (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(context.getColor(R.color.comm_blue)),
                start, start + sign.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = plain.indexOf(sign, start + sign.length)
        }
        super.setText(spannable, BufferType.SPANNABLE)
    }
}
