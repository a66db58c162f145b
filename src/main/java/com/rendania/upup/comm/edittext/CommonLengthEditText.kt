/*
 * A FrameLayout that inflates a layout holding an edit field, a length counter, an edit button and
 * a disable overlay, and caps the field's text at a character limit. XML attributes set the limit,
 * the border background and target mode, and initData then wires the filter, the counter, a text
 * watcher and a focus listener. Each text change updates the counter, switches to the error look
 * at the limit, and then hands the text to the caller's callback. Each setter keeps a single
 * callback, so a later call replaces the earlier one.
 */
package com.rendania.upup.comm.edittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.CommLengthEditTextBinding
import com.rendania.upup.comm.utils.showSoftInput

class CommonLengthEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by disableInput and never cleared by enableInput, so once it is set, every later loss of
     * focus disables the field again.
     */
    private var needDisableEditStatus = false
    private lateinit var mBinding: CommLengthEditTextBinding
    /**
     * Defaults to 30 and is replaced by the max_length attribute or by setMaxLength; target mode
     * forces 100.
     */
    private var mMaxLength = 30
    private var isTargetView = false
    private var backgroundSource = 0
    private var mAfterTextChangedListener: ((Editable?) -> Unit)? = null
    private var onEditClickListener: (() -> Unit)? = null
    private var mOnFocusChangedListener: ((Boolean) -> Unit)? = null

    /**
     * The layout is inflated only when attrs is non-null, so the view must get attributes before
     * any method reads the lateinit mBinding.
     */
    init {
        attrs?.let {
            initAttrs(it)
            init()
        }
    }

    private fun init() {
        mBinding = CommLengthEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        initData()
    }

    private fun initAttrs(attrs: AttributeSet) {
        // The typed array must be recycled after reading; absent attributes fall back to the
        // defaults, e.g. no border_background gives shape_common_length_edit_text.
        context.obtainStyledAttributes(attrs, R.styleable.CommonLengthEditText).run {
            isTargetView = getBoolean(R.styleable.CommonLengthEditText_is_target_view, false)
            mMaxLength = getInt(R.styleable.CommonLengthEditText_max_length, 30)
            backgroundSource =
                getResourceId(
                    R.styleable.CommonLengthEditText_border_background,
                    R.drawable.shape_common_length_edit_text
                )
            recycle()
        }
        // Target mode overrides any max_length from XML.
        if (isTargetView) {
            mMaxLength = 100
        }
    }

    private fun initData() {
        mBinding.root.setBackgroundResource(backgroundSource)
        mBinding.tvCounter.isVisible = isTargetView.not()
        mBinding.tvCounter.text = "${mBinding.etContent.text.toString().length}/${mMaxLength}"
        // LengthFilter stops input past the limit, including text from setText, so the watcher's
        // length can reach mMaxLength but never exceed it.
        mBinding.etContent.filters = arrayOf(InputFilter.LengthFilter(mMaxLength))
        mBinding.tvEdit.isVisible = mBinding.etContent.text.toString().isNotEmpty() && isTargetView
        mBinding.etContent.apply {
            doAfterTextChanged {
                val textLength = it?.length ?: 0
                mBinding.tvCounter.text = "${textLength}/${mMaxLength}"
                // Example: with a limit of 30, a 30-character text shows 30/30 with the error
                // background and red counter; deleting one character restores backgroundSource and
                // grey.
                if (textLength == mMaxLength) {
                    mBinding.root.setBackgroundResource(R.drawable.shape_common_length_edit_text_error)
                    mBinding.tvCounter.setTextColor(ContextCompat.getColor(BaseApp.context(), R.color.comm_text_red))
                } else {
                    mBinding.root.setBackgroundResource(backgroundSource)
                    mBinding.tvCounter.setTextColor(ContextCompat.getColor(BaseApp.context(), R.color.comm_text_grey))
                }
                // Compares against the literal 100 rather than mMaxLength, so in target mode the
                // toast appears exactly when the limit is hit.
                if (textLength == 100) {
                    val string = BaseApp.context().getString(R.string.custom_trans_translation_over_limit)
                    showToast(string)
                }
                // The edit button is shown only in target mode, when there is text, while the
                // field lacks focus.
                mBinding.tvEdit.isVisible = isTargetView && textLength > 0 && mBinding.etContent.hasFocus().not()
                // The caller's callback runs after the view has updated its own counter and
                // background.
                mAfterTextChangedListener?.invoke(it)
            }
        }
        mBinding.etContent.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && needDisableEditStatus) {
                disableInput()
            }
            // In target mode the counter and the edit button swap places: the counter while
            // focused, the edit button otherwise.
            if (isTargetView) {
                mBinding.tvCounter.isVisible = hasFocus
                mBinding.tvEdit.isVisible = hasFocus.not()
            }
            if (hasFocus) {
                logD("length = ${mBinding.etContent.text.length}")
                // Places the cursor after the last character on every focus gain.
                mBinding.etContent.setSelection(mBinding.etContent.text.length)
            }
            logD("hasFocus = $hasFocus,isTargetView = $isTargetView")
            mOnFocusChangedListener?.invoke(hasFocus)
        }
        mBinding.tvEdit.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            onEditClickListener?.invoke()
            // Input is enabled before requestFocus because a disabled view cannot take focus.
            enableInput()
            mBinding.etContent.requestFocus()
        }
        // Every setup pass ends with the field enabled and the overlay hidden.
        enableInput()
    }

    /**
     * Despite its name, this keeps only one callback; a second call replaces the first.
     */
    fun addTextChangedListener(action: (Editable?) -> Unit) {
        mAfterTextChangedListener = action
    }

    fun showInputKeyboard() {
        showSoftInput(mBinding.etContent, 0)
    }

    fun disableInput() {
        needDisableEditStatus = true
        mBinding.etContent.isEnabled = false
        mBinding.vDisableBg.visible()
    }

    fun enableInput() {
        mBinding.etContent.isEnabled = true
        mBinding.vDisableBg.gone()
    }

    fun moveToLast() {
        mBinding.etContent.setSelection(mBinding.etContent.text.length)
    }

    fun getEditText(): EditText {
        return mBinding.etContent
    }

    fun getText(): String {
        return mBinding.etContent.text.toString()
    }

    // The glossary editor and the summary dialog read the text as a property.
    @get:JvmName("textValue")
    val text: String
        get() = getText()

    fun setOnFocusChangedListener(action: (Boolean) -> Unit) {
        mOnFocusChangedListener = action
    }

    /**
     * Passes through the length filter and fires the text watcher, so the counter and callback
     * update as well.
     */
    fun setText(text: String) {
        mBinding.etContent.setText(text)
    }

    fun setEnableStatus(enabled: Boolean) {
        // Only shows or hides the vEnableBg overlay; it does not change whether etContent accepts
        // input.
        mBinding.vEnableBg.isVisible = enabled
    }

    fun setHintText(text: String) {
        mBinding.etContent.hint = text
    }

    fun setOnEditClickListener(action: () -> Unit) {
        this.onEditClickListener = action
    }

    fun setMaxLength(maxLength: Int) {
        mMaxLength = maxLength
        // Re-runs initData so the filter and counter text match the new limit.
        initData()
    }

    fun setInitialText(text: String) {
        mBinding.etContent.setText(text)
    }
}
