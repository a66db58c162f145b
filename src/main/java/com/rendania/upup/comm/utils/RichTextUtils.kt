/*
 * Builds SpannableStrings whose matched parts are coloured with ForegroundColorSpan.
 * getBlueRichText quotes the whole text and hands it to getHighLightWordsArray. That method
 * colours only the first case-sensitive regex match of each keyword. highlightText and
 * highlightTextQuote colour every case-insensitive match, the first treating the keyword as a
 * regex and the second as literal text. No state is kept between calls, and each call returns a
 * new SpannableString.
 */
package com.rendania.upup.comm.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import java.util.regex.Pattern

object RichTextUtils {

    /**
     * 蓝色高亮
     */
    fun getBlueRichText(rawText: String): SpannableString {
        // The whole text, quoted, serves as its own literal pattern, so all of it is
        // coloured.
        val keywordsList = ArrayList<String>()
        keywordsList.add(Pattern.quote(rawText))
        return getHighLightWordsArray(
            rawText, keywordsList,
            Color.parseColor("#0A85FF")
        )
    }

    /**
     * keyword 动态设置颜色替换列表
     * @param originString 原始文本
     * @param keyWords 需要识别的列表（按正则匹配，每项只高亮第一处）
     * @param highLightColor 高亮的颜色
     */
    fun getHighLightWordsArray(
        originString: String,
        keyWords: List<String>,
        highLightColor: Int,
    ): SpannableString {

        // Spans are set on this copy, so originString itself is left unchanged.
        val spannable = SpannableString(originString)
        val size = keyWords.size
        for (i in 0 until size) {
            // Each entry is compiled as a regular expression, so callers must quote literal text;
            // an invalid pattern makes Pattern.compile throw PatternSyntaxException.
            val pattern = Pattern.compile(keyWords[i])
            val matcher = pattern.matcher(spannable)
            // Only the first match counts: keyword "a" in "banana" colours index 1 to 2 only, and
            // the match is case-sensitive.
            if (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                spannable.setSpan(
                    ForegroundColorSpan(highLightColor), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable

    }


    /**
     * keyWord is used as a raw regex with CASE_INSENSITIVE, so "up" colours both "Up" and "UP"
     * everywhere in the text.
     */
    fun highlightText(keyWord: String, originalString: String): SpannableString {
        val spannableString = SpannableString(originalString)
        val pattern = Pattern.compile(keyWord, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(originalString)

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // A fresh span is made per match because setting one span object again would move it
            // rather than add a second range.
            val highlightSpan = ForegroundColorSpan(Color.parseColor("#0A85FF"))
            spannableString.setSpan(
                highlightSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }
    /**
     * color defaults to the same blue used by the other methods.
     */
    fun highlightTextQuote(keyWord: String, originalString: String,color : Int = Color.parseColor("#0A85FF")): SpannableString {
        val spannableString = SpannableString(originalString)
        // Pattern.quote makes the keyword literal: "a.b" matches "a.b" or "A.B" but not "axb".
        val pattern = Pattern.compile(Pattern.quote(keyWord), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(originalString)

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val highlightSpan = ForegroundColorSpan(color)
            spannableString.setSpan(
                highlightSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }
}
