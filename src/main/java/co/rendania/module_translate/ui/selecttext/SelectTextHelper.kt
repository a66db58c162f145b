/*
 * Each helper wraps one TextView and keeps the Builder it was made from, reading the builder's
 * settings again at every long press, so a setter called after build() still takes effect. The
 * long-press listener set in init drives select(). select() marks a prefix of the text with one
 * shared highlight span and either hands off to the listener or schedules showPop(). reset() later
 * removes that same span and closes the popup held in the popup field.
 */
package co.rendania.module_translate.ui.selecttext

import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Text selection on a message's text view: a long press selects the text (all of it where the
 * builder says so), reports it to the select listener and opens a popup of the builder's items
 * above the view; an item's click runs its listener. reset() closes the popup and clears the
 * selection.
 */
class SelectTextHelper private constructor(private val builder: Builder) {

    private val textView: TextView = builder.textView
    /**
     * Until setSelectListener is called, every callback is skipped through the null-safe calls.
     */
    private var listener: OnSelectListener? = null
    private var popup: PopupWindow? = null
    /**
     * One span instance serves every selection, which is why reset can remove it by reference. An
     * alpha of 0x66 out of 0xFF makes it about 40% opaque.
     */
    private val highlight = BackgroundColorSpan(Color.argb(0x66, 0x2F, 0x80, 0xED))

    init {
        textView.setOnLongClickListener {
            listener?.onLongClick(it)
            select()
            // Returning true consumes the long press, so the TextView's own handling of it does
            // not run.
            true
        }
    }

    fun setSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    private fun select() {
        // A null text becomes empty, which then fails the length check unless the length setting
        // is zero or below.
        val text = textView.text?.toString().orEmpty()
        // Texts shorter than the builder's length are not selected.
        if (text.length < builder.selectTextLength) return
        // With the default length 2 and selectAll off, "hello" gets end 2 and "he" is reported;
        // with selectAll on, end is 5 and all of it is reported.
        val end = if (builder.selectAll) text.length else builder.selectTextLength
        // Text that is not already Spannable is set again as a SPANNABLE buffer with the same
        // characters, so the span and the selection can be attached.
        val spannable = textView.text as? Spannable ?: textView.run {
            setText(this.text, TextView.BufferType.SPANNABLE)
            this.text as Spannable
        }
        spannable.setSpan(highlight, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        Selection.setSelection(spannable, 0, end)
        listener?.onTextSelected(text.substring(0, end))
        // With both select-all and no-pop set, the listener shows its own popup and showPop is not
        // scheduled for this press.
        if (builder.selectAll && builder.selectedAllNoPop) {
            listener?.onSelectAllShowCustomPop()
        } else {
            // showPop runs on the view's thread after popDelay milliseconds, 100 by default.
            textView.postDelayed({ showPop() }, builder.popDelay.toLong())
        }
    }

    private fun showPop() {
        // Closing any earlier popup keeps one open at a time; its dismiss listener still reports
        // onDismiss.
        popup?.dismiss()
        val row = LinearLayout(textView.context).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundResource(builder.popBgResource)
        }
        // Only the first popSpanCount items are shown; with the default 5 and seven items added,
        // the last two are left out.
        builder.items.take(builder.popSpanCount).forEach { item ->
            row.addView(TextView(textView.context).apply {
                setText(item.textId)
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, item.drawableId, 0, 0)
                // These padding values are pixels, not dp.
                setPadding(24, 16, 24, 16)
                setOnClickListener { item.listener.onClick() }
            })
        }
        popup = PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            setOnDismissListener { listener?.onDismiss() }
            // showAsDropDown anchors below the view; for a 40 px tall view the offset is -80,
            // which puts the popup's top 40 px above the view's top.
            showAsDropDown(textView, 0, -textView.height * 2)
        }
    }

    fun reset() {
        popup?.dismiss()
        popup = null
        (textView.text as? Spannable)?.let {
            it.removeSpan(highlight)
            Selection.removeSelection(it)
        }
        listener?.onReset()
    }

    interface OnSelectListener {
        fun onTextSelected(content: String?)
        fun onSelectAllShowCustomPop()
        fun onDismissCustomPop()
        fun onClickUrl(url: String?)
        fun onScrolling()
        fun onDismiss()
        fun onClick(v: View?, originalContent: String?)
        fun onLongClick(v: View?)
        fun onReset()
    }

    class Builder(val textView: TextView) {
        /**
         * Holds resource ids, which are resolved only when showPop builds the popup.
         */
        internal class Item(val drawableId: Int, val textId: Int, val listener: onSeparateItemClickListener)

        internal val items = mutableListOf<Item>()
        internal var selectAll = true
        internal var selectedAllNoPop = false
        /**
         * The minimum text length to select, and also the selected length when selectAll is off.
         */
        internal var selectTextLength = 2
        internal var popDelay = 100
        internal var popSpanCount = 5
        /**
         * With 0, setBackgroundResource leaves the popup row with no background.
         */
        internal var popBgResource = 0
        internal var popArrowResource = 0
        internal var cursorHandleSizeInDp = 24f
        internal var scrollShow = true
        internal var magnifierShow = true
        internal var reversed = false
        internal var recognize = false

        interface onSeparateItemClickListener {
            fun onClick()
        }

        fun setCursorHandleSizeInDp(size: Float) = apply { cursorHandleSizeInDp = size }
        fun setSelectAll(all: Boolean) = apply { selectAll = all }
        fun setScrollShow(show: Boolean) = apply { scrollShow = show }
        fun setSelectedAllNoPop(noPop: Boolean) = apply { selectedAllNoPop = noPop }
        fun setMagnifierShow(show: Boolean) = apply { magnifierShow = show }
        fun setSelectTextLength(length: Int) = apply { selectTextLength = length }
        fun setPopDelay(delay: Int) = apply { popDelay = delay }
        fun isReversed(reversed: Boolean) = apply { this.reversed = reversed }
        fun isRecognize(recognize: Boolean) = apply { this.recognize = recognize }
        fun setPopSpanCount(count: Int) = apply { popSpanCount = count }
        fun setPopStyle(bgResource: Int, arrowResource: Int) = apply {
            popBgResource = bgResource
            popArrowResource = arrowResource
        }

        /**
         * Items appear in the popup in the order they were added.
         */
        fun addItem(drawableId: Int, textId: Int, listener: onSeparateItemClickListener) = apply {
            items.add(Item(drawableId, textId, listener))
        }

        fun build() = SelectTextHelper(this)
    }
}
