/*
 * Builds styled text for TextViews. One helper colours and bolds the first occurrence of each
 * keyword. The other puts an 18dp AI icon and a space in front of a view's current text by feeding
 * pieces one after another into a SpanBuilder and then writing the built text back to the view.
 */
package com.rendania.upup.comm.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.utils.SerializableSpannableBuilder
import com.rendania.upup.base.utils.SpanBuilder
import com.rendania.upup.comm.R

object UiUtils {

    /**
     * 修改指定关键词为蓝色字体以及加粗样式
     */
    fun changeBlueFontStyle(text: String, keyWords: List<String>): SpannableString {
        val string = SpannableString(text)
        keyWords.forEach {
            // The check keeps indexOf from returning -1, so missing keywords are skipped rather
            // than styled at a bad range.
            if (text.contains(it)) {
                // Only the first match gets spans; for text "a b a" with keyword "a", only index 0
                // is styled.
                val start = text.indexOf(it, startIndex = 0)
                val end = start + it.length
                string.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
                    start, end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                string.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD), start, end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return string
    }


    /** 在 TextView 原有文本前插入 AI 图标 */
    fun initAiTextView(textView: TextView) {
        val imageBitmap = BitmapFactory.decodeResource(
            BaseApp.context().resources,
            R.mipmap.history_detail_but_icon_ai
        )
        val imageBitmap2 =
            Bitmap.createScaledBitmap(imageBitmap!!, 18f.dp2px, 18f.dp2px, true)
        val sb = SpanBuilder().apply {
            builder = SerializableSpannableBuilder()
            text = ""
            mode = -1
            setDefault()
            this.textView = textView
            applyLast()
            mode = 1
            image = imageBitmap2
            applyLast()

            mode = 0
            text = " "
            // The view's text is captured here, before the built text replaces it below, so the
            // original content is appended after the icon and space.
            val originalText = textView.text
            applyLast()

            mode = 0
            text = originalText
            applyLast()
        }
        val ssb = sb.builder
        sb.textView?.text = ssb
        sb.created = true
        // The same built text is set on the view twice, once through the builder's view reference
        // and once directly.
        textView.text = ssb
    }
}
