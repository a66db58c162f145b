/*
 * Replaces an EditText's whole content with the given string, wrapped through the shared Editable
 * factory.
 */
package com.nordatec.mybase.utils

import android.text.Editable
import android.widget.EditText

object EditTextUtils {
    fun editTextStr(content: String, ed: EditText) {
        val factory = Editable.Factory.getInstance()
        val editable = factory.newEditable(content)
        ed.setText(editable)
    }
}
