/*
 * Forwards a single value, together with a wrapped Function1, to one of three static handlers
 * chosen by the index fixed at construction.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import com.android.billingclient.api.u_2;
import com.rendania.upup.base.ktx.LifecycleOwnerKtxKt;

import kotlin.jvm.functions.Function1;

public final class BillingObserverFunction implements Function1 {

    public final int index;

    public final Function1 function;

    public BillingObserverFunction(int index, Function1 function1) {
        this.index = index;
        this.function = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only index 0 casts the value, to u_2, so a wrong type fails there with
        // ClassCastException. Indices 1 and 2 pass the raw object to LifecycleOwnerKtxKt, and any
        // index other than 0 or 1 takes the last branch.
        switch (this.index) {
            case 0:
                return IxleFenSubsBillingHelper.formatInAppPriceStep$lambda$6(this.function, (u_2) obj);
            case 1:
                return LifecycleOwnerKtxKt.invokeObserveLiveData(this.function, obj);
            default:
                return LifecycleOwnerKtxKt.invokeObserveLiveData2(this.function, obj);
        }
    }
}
