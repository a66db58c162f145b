package com.rendania.upup.comm.utils

import android.text.InputFilter
import android.text.Spanned
import com.rendania.upup.comm.constant.CommonRegex

/**
 * Password input filter: every character that CommonRegex.regexIllegalPasswordInput names (all but
 * digits, letters and . - _ @ # & *) is dropped from what is typed or pasted.
 */
class PasswordFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        return CommonRegex.regexIllegalPasswordInput.replace(source.subSequence(start, end), "")
    }
}
