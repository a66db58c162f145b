/*
 * Provides an EditText for code entry that hides both selection handles. A collapsed cursor is
 * always moved to the end of the text. A paste replaces the whole content with the clipboard text.
 */
package com.rendania.upup.comm.edittext

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * selection手柄的颜色为透明色
 */
class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatEditText(context, attrs) {


    override fun getTextSelectHandleLeft(): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun getTextSelectHandleRight(): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    // 光标始终保持在末尾
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Only a collapsed cursor is moved, and range selections are left as they are; tapping at
        // index 2 of "1234" puts the cursor at 4.
        if (selStart == selEnd)
            setSelection(text?.length ?: 0)
    }

    override fun onTextContextMenuItem( id: Int): Boolean {
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> {// 粘贴
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (clipboardManager.text != null) {
                    // This runs after the default paste, so the field ends up holding only the
                    // clipboard text rather than the text with the paste inserted.
                    setText(clipboardManager.text.toString())
                }
            }
        }
        return consumed
    }

}
