/*
 * Kotlin no-argument action that runs one of two owner-specific handlers and returns that
 * handler's result.
 */
package co.rendania.module_translate.ui.fragment;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

// Runs the action of the owner type chosen by switchPrinter.
public final class OwnerSupplier implements Function0 {
    public final int switchPrinter;
    public final LifecycleOwner owner;

    public OwnerSupplier(LifecycleOwner owner, int i) {
        switchPrinter = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // 0 retries loading in a HomeAITabFragment; any other value builds VoiceSelectFragment's
        // custom view, so owner must match or the cast throws.
        switch (switchPrinter) {
            case 0:
                return HomeAITabFragment.access$retryLoad((HomeAITabFragment) owner);
            default:
                return VoiceSelectFragment.access$createCustomView((VoiceSelectFragment) owner);
        }
    }
}
