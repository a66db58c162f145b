/*
 * Forwards each focus change to the static CommonLengthEditText.handleFocusChange, passing along
 * the edit text and binding captured at construction together with the view and focus flag.
 */
package com.rendania.upup.comm.edittext;

import android.view.View;

import com.rendania.upup.comm.databinding.CommLengthEditTextBinding;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final CommonLengthEditText editText;
    public final CommLengthEditTextBinding binding;

    public EditTextFocusListener(CommLengthEditTextBinding binding, CommonLengthEditText editText) {
        this.editText = editText;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CommonLengthEditText.handleFocusChange(editText, binding, view, hasFocus);
    }
}
