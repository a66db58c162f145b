/*
 * Stand-in for armcha's AutoLinkTextView (not served): a TextView that, when its text is set,
 * makes every match of its custom modes' patterns a clickable span in the custom colour with the
 * extra spans given for the mode, and hands the clicked match to onAutoLinkClick.
 */
package io.github.armcha.autolink

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class MODE_CUSTOM(vararg val regex: String)

class AutoLinkItem(val startPoint: Int, val endPoint: Int, val originalText: String, val mode: MODE_CUSTOM)

class AutoLinkTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val modes = mutableListOf<MODE_CUSTOM>()
    private val spans = mutableMapOf<MODE_CUSTOM, Array<out CharacterStyle>>()
    private var onClick: ((AutoLinkItem) -> Unit)? = null
    var customModeColor: Int = currentTextColor

    fun addAutoLinkMode(vararg modes: MODE_CUSTOM) {
        this.modes.addAll(modes)
    }

    fun addSpan(mode: MODE_CUSTOM, vararg spans: CharacterStyle) {
        this.spans[mode] = spans
    }

    fun onAutoLinkClick(body: (AutoLinkItem) -> Unit) {
        onClick = body
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // The superclass constructor sets the text before this class's fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (text.isNullOrEmpty() || modes == null || modes.isEmpty()) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        for (mode in modes) {
            for (pattern in mode.regex) {
                for (match in Regex(pattern).findAll(text)) {
                    val item = AutoLinkItem(match.range.first, match.range.last + 1, match.value, mode)
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onClick?.invoke(item)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = customModeColor
                        }
                    }, item.startPoint, item.endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spans[mode]?.forEach {
                        spannable.setSpan(CharacterStyle.wrap(it), item.startPoint, item.endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        super.setText(spannable, BufferType.SPANNABLE)
        // After the spannable text is in: TextView sets its text again when it gets a movement
        // method while its text is not spannable, which would come back here.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
