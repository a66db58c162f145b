/*
 * Turns date strings and prices into display text using DateUtils and DecimalFormat.
 */
package com.rendania.module_mine.util

import com.rendania.upup.base.utils.DateUtils
import java.text.DecimalFormat

object ConvertUtil {
    fun convertTime(timeString: String): String {
        // Both branches parse with "yyyy-MM-dd". Inputs longer than ten characters are shown with
        // slashes, and all others with dashes.
        val timeShowText: String =
            if (timeString.length > 10) {
                DateUtils.getTimeShowText(
                    DateUtils.getDateFromDateString(timeString, "yyyy-MM-dd"),
                    "yyyy/MM/dd"
                )
            } else {
                DateUtils.getTimeShowText(
                    DateUtils.getDateFromDateString(timeString, "yyyy-MM-dd"),
                    "yyyy-MM-dd"
                )
            }
        return timeShowText
    }


    fun formatPrice(number: Double): String {
        // "0.00" always gives two decimals with no grouping, so 3.5 gives "3.50" and 1234.5 gives
        // "1234.50".
        val decimalFormat = DecimalFormat("0.00")
        return decimalFormat.format(number)
    }
}
