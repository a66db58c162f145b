/*
 * TextWatcher that rewrites the edited text after each change so that any run of two or more
 * whitespace characters becomes one space, then passes the result to an optional listener.
 */
package co.rendania.custom_translation.util

import android.text.Editable
import android.text.TextWatcher
import java.util.regex.Pattern

class CustomTextWatcher : TextWatcher {
    private var mDoAfterTextChangedListener: ((Editable?) -> Unit)? = null
    private var mSelfChange: Boolean = false

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The replace below fires afterTextChanged again; this flag makes that nested call return
        // without looping or calling the listener twice.
        if (mSelfChange) {
            return
        }
        mSelfChange = true
        s?.replace(0, s.length, replaceByRegex(s ?: ""))
        mSelfChange = false
        mDoAfterTextChangedListener?.invoke(s)
    }

    fun setDoAfterTextChangedListener(listener: (s: Editable?) -> Unit) {
        mDoAfterTextChangedListener = listener
    }

    private fun replaceByRegex(inputNewStr: CharSequence): String {
        //过滤连续空格，换行空格等情况，将2个以上空格（不限空格类型）替换为一个半角空格
        val regex  = "\\s{2,}"
        val p = Pattern.compile(regex)
        // For example, "a \n b" becomes "a b", while a single newline or tab is kept.
        return p.matcher(inputNewStr).replaceAll(" ")
    }
}
