/*
 * One Function1 type shared by two unrelated callbacks; each constructor fixes the index and the
 * type of the stored source, and invoke casts source back by that index.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import co.rendania.w4.ui.vm.BaseW4LingCastViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RecoveryResultFunction implements Function1 {

    public final int index;
    public final Object source;
    public final long token;

    /**
     * Sets index 0, so invoke treats source as the billing client and the argument as the list of
     * queried purchases.
     */
    public RecoveryResultFunction(com.android.billingclient.api.g_2 billingClient, long token) {
        this.index = 0;
        this.token = token;
        this.source = billingClient;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast in each branch depends on the constructor used: index 0 expects a List
        // argument, and index 1 expects a Boolean that is unboxed.
        switch (this.index) {
            case 0:
                return IxleFenSubsRecovery.onQueryAndRecoverResult$lambda$67(this.token, (com.android.billingclient.api.g_2) this.source, (List) obj);
            default:
                return BaseW4LingCastViewModel.notifyCaptureConnectionResult$lambda$57((BaseW4LingCastViewModel) this.source, this.token, ((Boolean) obj).booleanValue());
        }
    }

    /**
     * Sets index 1, so invoke treats source as the view model and passes the token and the boolean
     * result to it.
     */
    public RecoveryResultFunction(BaseW4LingCastViewModel baseW4LingCastViewModel, long token) {
        this.index = 1;
        this.source = baseW4LingCastViewModel;
        this.token = token;
    }
}
