/*
 * Kotlin Function0 that lets one class stand for two no-argument callbacks on a
 * ListenModeFragment. The mode chosen at construction decides which adapter factory invoke()
 * calls.
 */
package co.rendania.w4.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class ListenModeFragmentSupplier implements Function0 {
    public final ListenModeFragment owner;
    public final int mode;

    public ListenModeFragmentSupplier(ListenModeFragment listenModeFragment, int mode) {
        this.mode = mode;
        this.owner = listenModeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 builds the phone adapter. Any other value builds the earbuds adapter; for
        // example, mode 1 or mode -3 both do.
        switch (this.mode) {
            case 0:
                return ListenModeFragment.createPhoneAdapter(this.owner);
            default:
                return ListenModeFragment.createEarbudsAdapter(this.owner);
        }
    }
}
