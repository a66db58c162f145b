/*
 * Wraps CustomTransFragment callbacks as Kotlin Function1 objects so they can be passed wherever a
 * one-argument function is expected. The caseId picks which static fragment method gets the
 * argument, and that method's result is returned unchanged.
 */
package co.rendania.custom_translation.ui.fragment;

import android.text.Editable;

import kotlin.jvm.functions.Function1;

public final class CustomTransInputCallback implements Function1 {
    public final int caseId;
    public final CustomTransFragment fragment;

    public CustomTransInputCallback(CustomTransFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0 -> {
                // This unboxing cast needs a non-null Integer; otherwise a NullPointerException or
                // ClassCastException is thrown before the fragment is reached.
                int intValue = (int) value;
                return CustomTransFragment.onSourceLangSelected(fragment, intValue);
            }
            case 1 -> {
                String text = (String) value;
                return CustomTransFragment.translateTextForEditAsync(fragment, text);
            }
            case 2 -> {
                int intValue = (int) value;
                return CustomTransFragment.onTargetLangSelected(fragment, intValue);
            }
            case 3 -> {
                Editable editable = (Editable) value;
                return CustomTransFragment.onTargetTextChanged(fragment, editable);
            }
            // Covers caseId 4 and every value outside 0 to 3, and expects an Editable argument.
            default -> {
                Editable editable = (Editable) value;
                return CustomTransFragment.onSourceTextChanged(fragment, editable);
            }
        }
    }
}
