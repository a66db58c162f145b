/*
 * LiveData Observer that forwards each emitted value to one of two reconnect handlers on the
 * stored BaseTranslateActivity, chosen by caseIndex; the value's expected type depends on the
 * branch, a Boolean for index 0 and VMDeviceConnData otherwise.
 */
package co.rendania.app.ui.activity;

import androidx.lifecycle.Observer;

import co.rendania.w4.ui.vm.W4DeviceViewModel;

public final class BaseTranslateObserver implements Observer {
    public final int caseIndex;
    public final BaseTranslateActivity activity;

    public BaseTranslateObserver(BaseTranslateActivity baseTranslateActivity, int index) {
        this.caseIndex = index;
        this.activity = baseTranslateActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int index = this.caseIndex;
        BaseTranslateActivity baseTranslateActivity = this.activity;
        switch (index) {
            case 0:
                // Unboxing throws NullPointerException if the LiveData emits null, so this branch
                // needs a non-null Boolean.
                boolean booleanValue = ((Boolean) value).booleanValue();
                BaseTranslateActivity.forwardDealReconnect(baseTranslateActivity, booleanValue);
                return;
            default:
                BaseTranslateActivity.forwardProcessReConnect(baseTranslateActivity, (W4DeviceViewModel.VMDeviceConnData) value);
                return;
        }
    }
}
