/*
 * Serves three unrelated screens with one CompoundButton listener class. The which index picks a
 * static handler and decides how the untyped references first and second are cast. Case 0 handles
 * the TTS switch in BottomTransTtsSettingFragment, case 1 a peripheral switch in
 * HomeActivityProductDetail, and any other value an IP route switch in CommControlActivity.
 */
package co.rendania.module_translate.ui.fragment.setting;

import android.widget.CompoundButton;

import co.rendania.btkit.bean.M2BlePeripheral;
import co.rendania.module_translate.databinding.LayoutTtsSettingBinding;

import com.rendania.module_home.ui.activity.HomeActivityProductDetail;
import com.rendania.upup.comm.adapter.IpRouteAdapter;
import com.rendania.upup.comm.ui.CommControlActivity;

public final class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int which;
    public final Object first;
    public final Object second;

    /**
     * Callers must pass first and second in the order their case casts them; a mismatch only shows
     * as a ClassCastException when the switch is toggled, not here.
     */
    public SettingCheckedChangeListener(Object obj, Object obj2, int which) {
        this.which = which;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.which) {
            case 0:
                BottomTransTtsSettingFragment.onTtsSwitchChanged((BottomTransTtsSettingFragment) this.first, (LayoutTtsSettingBinding) this.second, compoundButton, isChecked);
                return;
            case 1:
                // The order is reversed against case 0: first holds the data item and second the
                // screen.
                HomeActivityProductDetail.onPeripheralSwitchChanged((M2BlePeripheral) this.first, (HomeActivityProductDetail) this.second, compoundButton, isChecked);
                return;
            default:
                IpRouteAdapter ipRouteAdapter = (IpRouteAdapter) this.second;
                CommControlActivity.onIpRouteSwitchChanged((CommControlActivity) this.first, ipRouteAdapter, compoundButton, isChecked);
                return;
        }
    }
}
