/*
 * InputFilter that removes from each inserted text every character outside Chinese, ASCII letters,
 * the listed Spanish letters, dots and whitespace.
 */
package co.rendania.custom_translation.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class CustomFilter : InputFilter{
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        return Pattern.compile(
            "[^\\u4e00-\\u9fa5.\\sa-z" +
                    "A-ZÑñáéíóú¿¡üÁÍÓÚÜÉ" +
                    "]"
        ).matcher(source).replaceAll("")
    }
}
