/*
 * Five-box code entry view: it inflates a layout with five text fields, joins their texts with
 * hyphens into totalString after every edit and passes the result to an optional listener. Text
 * watchers restyle a box and move focus forward once it holds four or more characters. Key
 * listeners move focus back when delete is pressed in an empty box. Once the joined string reaches
 * 24 characters, the soft keyboard is hidden.
 */
package com.rendania.upup.comm.edittext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.log.Logger2
import com.blankj.utilcode.util.KeyboardUtils
import com.rendania.upup.comm.R

class FishCodeInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs){
    companion object{
        private const val TAG = "FishCodeInput"
    }

    lateinit var etCode1 : AppCompatEditText
    lateinit var etCode2 : AppCompatEditText
    lateinit var etCode3 : AppCompatEditText
    lateinit var etCode4 : AppCompatEditText
    lateinit var etCode5 : AppCompatEditText
    /**
     * Empty until the first edit; after that it always holds four hyphens, for example "----" when
     * every box is empty.
     */
    var totalString : String = ""

    /**
     * Null until setInputChangeListener is called, so earlier edits are only logged.
     */
    private var mInputChangeListener : OnInputChangeListener? = null

    /**
     * The lateinit fields are assigned here before any watcher can run, because the watchers read
     * all five of them.
     */
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.comm_fish_input, this)
        etCode1 = root.findViewById(R.id.etCode1)
        etCode2 = root.findViewById(R.id.etCode2)
        etCode3 = root.findViewById(R.id.etCode3)
        etCode4 = root.findViewById(R.id.etCode4)
        etCode5 = root.findViewById(R.id.etCode5)

        // 添加监听
        etCode1.addTextChangedListener(MyTextWatcher(etCode1))
        etCode2.addTextChangedListener(MyTextWatcher(etCode2))
        etCode3.addTextChangedListener(MyTextWatcher(etCode3))
        etCode4.addTextChangedListener(MyTextWatcher(etCode4))
        etCode5.addTextChangedListener(MyTextWatcher(etCode5))

        // 添加回退键监听
        etCode1.setOnKeyListener(MyKeyListener())
        etCode2.setOnKeyListener(MyKeyListener())
        etCode3.setOnKeyListener(MyKeyListener())
        etCode4.setOnKeyListener(MyKeyListener())
        etCode5.setOnKeyListener(MyKeyListener())
    }

    /**
     * Each setText("") fires that field's watcher, so the listener is called five times, ending
     * with "----", and every box returns to the black-border style.
     */
    fun clear(){
        clear(etCode1)
        clear(etCode2)
        clear(etCode3)
        clear(etCode4)
        clear(etCode5)
    }

    private fun clear(editText : EditText){
        editText.setText("")
        editText.clearFocus()
    }

    fun setInputChangeListener(listener : OnInputChangeListener){
        mInputChangeListener = listener
    }

    /**
     * With "ABCD" in every box this gives "ABCD-ABCD-ABCD-ABCD-ABCD". The check looks only at
     * total length, so any split whose field lengths add up to 20 also hides the keyboard.
     */
    fun updateTotalString(){
        totalString = "${etCode1.text}-${etCode2.text}-${etCode3.text}-${etCode4.text}-${etCode5.text}"
        Logger2.log(TAG, "totalString: $totalString")
        mInputChangeListener?.onInputChange(totalString)

        // 24 = five groups of four characters plus four separators
        if(totalString.length == 24){
            KeyboardUtils.hideSoftInput(etCode1)
            KeyboardUtils.hideSoftInput(etCode2)
            KeyboardUtils.hideSoftInput(etCode3)
            KeyboardUtils.hideSoftInput(etCode4)
            KeyboardUtils.hideSoftInput(etCode5)
        }
    }

    /**
     * One watcher per field. editText is compared by reference with the five fields to decide
     * where focus goes next.
     */
    inner class MyTextWatcher(val editText : AppCompatEditText) : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            updateTotalString()
            // At four or more characters the box turns blue with white text and focus moves to the
            // next box; etCode5 has no next box, so focus stays there.
            if(s.length >= 4){
                editText.background = ContextCompat.getDrawable(context, R.drawable.comm_et_blue_bg)
                editText.setTextColor(ContextCompat.getColor(context, R.color.comm_white))
                // 切换输入框
                if(editText == etCode1){
                    etCode2.requestFocus()
                }else if(editText == etCode2){
                    etCode3.requestFocus()
                }else if(editText == etCode3){
                    etCode4.requestFocus()
                }else if(editText == etCode4){
                    etCode5.requestFocus()
                }
            }else{
                editText.background = ContextCompat.getDrawable(context, R.drawable.comm_et_black_border)
                editText.setTextColor(ContextCompat.getColor(context, R.color.comm_text_black))
            }
        }
    }

    /**
     * A separate instance is set on each field; the pressed field is found by comparing v with the
     * five fields.
     */
    inner class MyKeyListener : OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
            // 是否按了退格键
            if(keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN){
                if(v == etCode2){
                    if(etCode2.text?.isEmpty() == true){
                        etCode1.requestFocus()
                    }
                } else if(v == etCode3){
                    if(etCode3.text?.isEmpty() == true){
                        etCode2.requestFocus()
                    }
                } else if(v == etCode4){
                    if(etCode4.text?.isEmpty() == true){
                        etCode3.requestFocus()
                    }
                } else if(v == etCode5){
                    if(etCode5.text?.isEmpty() == true){
                        etCode4.requestFocus()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the default delete handling still
            // runs.
            return false
        }
    }

    /**
     * Receives the full hyphen-joined string after each edit in any box, including the edits made
     * by clear().
     */
    interface OnInputChangeListener{
        fun onInputChange(totalString :  String)
    }



}
