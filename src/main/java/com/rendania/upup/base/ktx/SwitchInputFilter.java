/*
 * Routes InputFilter calls to one of two static filter functions, chosen by the kind fixed at
 * construction.
 */
package com.rendania.upup.base.ktx;

import android.text.InputFilter;
import android.text.Spanned;

import com.rendania.upup.comm.ui.CommControlActivity;

public final class SwitchInputFilter implements InputFilter {
    public final int kind;

    public SwitchInputFilter(int kind) {
        this.kind = kind;
    }

    // Kind 0 delegates to the edit text filter, any other kind to the control screen's filter.
    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int destStart, int destEnd) {
        switch (this.kind) {
            case 0:
                // The result goes straight back to the framework, where null keeps the typed text
                // and any other value replaces the range from start to end.
                return EditTextKtxKt.filterPowerfulString(charSequence, start, end, spanned, destStart, destEnd);
            default:
                return CommControlActivity.filterInput(charSequence, start, end, spanned, destStart, destEnd);
        }
    }
}
