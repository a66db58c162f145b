/*
 * Function1 over a focus flag. It forwards the flag, together with the view binding captured at
 * construction, to CustomTransFragment's source or target focus handler. caseId 0 selects the
 * source handler and any other value selects the target one.
 */
package co.rendania.custom_translation.ui.fragment;

import co.rendania.module_translate.databinding.FragmentCustomTransBinding;

import kotlin.jvm.functions.Function1;

public final class CustomTransToggleCallback implements Function1 {
    public final int caseId;
    public final CustomTransFragment fragment;
    public final FragmentCustomTransBinding binding;


    public CustomTransToggleCallback(CustomTransFragment fragment, FragmentCustomTransBinding binding, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0 -> {
                // A null argument fails the boolean unboxing with a NullPointerException.
                boolean hasFocus = (boolean) value;
                return CustomTransFragment.onSourceFocusChanged(fragment, binding, hasFocus);
            }
            default -> {
                boolean hasFocus = (boolean) value;
                return CustomTransFragment.onTargetFocusChanged(fragment, binding, hasFocus);
            }
        }
    }
}
