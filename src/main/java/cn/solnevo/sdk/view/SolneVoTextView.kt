/*
 * Presents a free-text question as a bordered input box themed from the configuration. Through the
 * changeButton callback, it reports whether the answer may be submitted. Required questions start
 * with the button disabled and enable it whenever the text becomes non-empty; optional ones enable
 * it at once. answer() returns the box's current text.
 */
package cn.solnevo.sdk.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.EditText
import cn.solnevo.sdk.R
import cn.solnevo.sdk.api.ConfigResponseModel.ConfigModel
import cn.solnevo.sdk.api.QuestionResponseModel.QuestionModel

class SolneVoTextView(question: QuestionModel, context: Context, config: ConfigModel, changeButton: (Boolean) -> Unit) : SolneVoQuestionView(question, context, config) {

    private lateinit var editText: EditText

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_question_text, this)
        editText = findViewById(R.id.edit)
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        // Border width of 2 dp in pixels, e.g. 6 at density 3; the corner radius set below is a
        // raw pixel value.
        val width: Int = (2 * displayMetrics.density).toInt()
        // Border and hint use the text colour with its alpha byte masked, so an opaque colour
        // becomes translucent while keeping its hue.
        val color = config.textColor() and 0x4DFFFFFF
        val backColor = config.backgroundColor()
        val drawable = GradientDrawable()
        drawable.setColor(backColor)
        drawable.cornerRadius = 15f
        drawable.setStroke(width, color)
        editText.background = drawable
        editText.setTextColor(config.textColor())
        editText.setHintTextColor(config.textColor() and 0x4CFFFFFF)
        if (question.is_required() == 1) {
            changeButton(false)
            // Checked after every edit, so deleting all text disables the button again; a null
            // Editable leaves the button state unchanged.
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    p0?.let {
                        if (it.isNotEmpty()) {
                            changeButton(true)
                        } else {
                            changeButton(false)
                        }
                    }
                }
            })
        } else {
            changeButton(true)
        }
    }

    /**
     * Can be an empty string when the question is optional and nothing was typed.
     */
    override fun answer(): Any {
       return editText.text.toString()
    }
}
