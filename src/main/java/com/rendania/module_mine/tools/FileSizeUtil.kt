/*
 * Formats byte counts for display. One method defers to the platform formatter, and two others
 * pick a KB, MB or GB unit by binary thresholds and divide. A lookup returns fixed byte counts for
 * language-pair strings, ignoring case.
 */
package com.rendania.module_mine.tools

import android.text.format.Formatter
import com.rendania.upup.base.BaseApp
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.Pair
import kotlin.math.pow

object FileSizeUtil {

    /**
     * 获取文件大小, 格式化文件字符串
     */
    fun getFormatFileSize(size: Long): String {
        return Formatter.formatFileSize(BaseApp.context(), size)
    }

    /**
     * 获取非4舍5入的数字字符串
     */
    fun getRoundingNumber(sizeNumber: Double): String {
        // Pattern "0.#" with FLOOR keeps at most one decimal and truncates, e.g. 1.99 gives "1.9"
        // and 2.0 gives "2".
        val df = DecimalFormat("0.#")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(sizeNumber)
    }

    /**
     * Lookup ignores case and maps both directions of a pair to the same value; an unlisted pair
     * gives 0.
     */
    fun getFakeOfflineResourceSize(couple: String): Long {
        return when (couple.lowercase()) {
            "zh-ko"      -> 373995221
            "ko-zh"      -> 373995221
            "zh-fr"      -> 452737583
            "fr-zh"      -> 452737583
            "zh-de"      -> 456598297
            "de-zh"      -> 456598297
            "zh-ja"      -> 474005673
            "ja-zh"      -> 474005673
            "zh-es"      -> 453193719
            "es-zh"      -> 453193719
            "zh-ru"      -> 462289389L
            "ru-zh"      -> 462289389L

            "en-fr"      -> 356765479
            "fr-en"      -> 356765479
            "en-zh"      -> 409604495
            "zh-en"      -> 409604495
            "en-ko"      -> 362077635
            "ko-en"      -> 362077635
            "en-ja"      -> 370972330
            "ja-en"      -> 370972330
            "de-en"      -> 358763686
            "en-de"      -> 358763686
            "en-es"      -> 361051536
            "es-en"      -> 361051536
            "en-ru"      -> 359092480
            "ru-en"      -> 359092480
            else         -> 0L
        }

    }

    /**
     * Below 1024 bytes the result is (0.0, "KB"); negative sizes fall into the KB branch; 2^40
     * bytes and above also give (0.0, "KB"). Example: 1572864 bytes is under 2^30, so it gives
     * (1.5, "MB").
     */
    fun getSizeAndUnit(byteSize: Long): Pair<Double, String> {
        val sizeNumber = byteSize.toDouble()
        return when {
            byteSize in 0..1023 -> Pair(0.0, "KB")

            byteSize < 2.0.pow(10 * 2).toLong() ->
                Pair(sizeNumber / 1024, "KB")

            byteSize < 2.0.pow(10 * 3).toLong() ->
                Pair(sizeNumber / (2.0.pow(10 * 2)
                    .toLong()), "MB")

            byteSize < 2.0.pow(10 * 4).toLong() ->
                Pair(sizeNumber / (2.0.pow(10 * 3)
                    .toLong()), "GB")
            else -> Pair(0.0, "KB")
        }
    }

    /**
     * Same ranges as getSizeAndUnit, with the number truncated to one decimal by
     * getRoundingNumber; 2^40 bytes and above give an empty string. Example: 1610612736 bytes
     * gives "1.5 GB".
     */
    fun getSizeWithUnit(byteSize: Long): String {

        val sizeNumber = byteSize.toDouble()
        return when {
            byteSize in 0..1023 -> "0.0 KB"
            byteSize < 2.0.pow(10 * 2).toLong() -> {
                "${getRoundingNumber((sizeNumber / 1024))} KB"
            }

            byteSize < 2.0.pow(10 * 3).toLong() -> {
                "${getRoundingNumber((sizeNumber / (2.0.pow(10 * 2).toLong())))} MB"
            }

            byteSize < 2.0.pow(10 * 4).toLong() -> {
                "${getRoundingNumber((sizeNumber / (2.0.pow(10 * 3).toLong())))} GB"
            }
            else -> ""
        }
    }
}
