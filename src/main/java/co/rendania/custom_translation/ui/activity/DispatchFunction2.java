/*
 * A two-argument Kotlin function whose type code selects one of four handlers in different
 * classes: an adapter operation on CustomTransActivity, a mode callback on TransViewModel, a price
 * result on the paywall activity, or a billing error report. The delegate is the object the chosen
 * handler works on. Both arguments are cast to the types that handler expects, and its result is
 * returned.
 */
package co.rendania.custom_translation.ui.activity;

import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.custom_translation.ui.adapter.CustomTranslateAdapter;
import co.rendania.custom_translation.ui.bean.CustomTranslateBean;
import co.rendania.module_translate.ui.vm.TransViewModel;
import co.rendania.w4.subscription.W4PlusPaywallActivity;
import co.rendania.w4.subscription.W4PlusSubsBillingHelper;

import kotlin.jvm.functions.Function2;

public final class DispatchFunction2 implements Function2 {
    /**
     * Its class must match the type: CustomTransActivity for 0, TransViewModel for 1,
     * W4PlusPaywallActivity for 2, and W4PlusSubsBillingHelper for any other value.
     */
    public final Object delegate;
    public final int type;

    public DispatchFunction2(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.type) {
            case 0:
                CustomTranslateAdapter.OperationType operation = (CustomTranslateAdapter.OperationType) first;
                CustomTranslateBean item = (CustomTranslateBean) second;
                CustomTransActivity activity = (CustomTransActivity) this.delegate;
                return CustomTransActivity.dispatchAdapterOperation(activity, operation, item);
            case 1:
                RawBlePeripheral.Role role = (RawBlePeripheral.Role) first;
                String deviceMac = (String) second;
                TransViewModel vm = (TransViewModel) this.delegate;
                return TransViewModel.startModeCallback(vm, role, deviceMac);
            case 2:
                String price = (String) first;
                // Unboxing a null Boolean here, or a null Integer in the default case, throws
                // NullPointerException.
                boolean isMonthly = (Boolean) second;
                W4PlusPaywallActivity activity2 = (W4PlusPaywallActivity) this.delegate;
                return W4PlusPaywallActivity.onGooglePriceQueried(activity2, price, isMonthly);
            default:
                int code = (Integer) first;
                String msg = (String) second;
                W4PlusSubsBillingHelper helper = (W4PlusSubsBillingHelper) this.delegate;
                return W4PlusSubsBillingHelper.reportBillingError(helper, code, msg);
        }
    }
}
