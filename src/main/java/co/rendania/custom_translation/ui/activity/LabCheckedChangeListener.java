/*
 * A checked-change listener shared by four unrelated owners. The type fixed at construction says
 * what the owner is and which static handler receives the owner, the toggled button and its new
 * checked state.
 */
package co.rendania.custom_translation.ui.activity;

import android.widget.CompoundButton;

import co.rendania.module_translate.ui.fragment.setting.BottomCallTtsSettingFragment;

import com.google.android.material.chip.Chip;
import com.rendania.upup.comm.adapter.IpRouteAdapter;
import com.rendania.upup.comm.ui.CommControlActivity;

public final class LabCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int type;

    public LabCheckedChangeListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Type 0 expects a LabActivity, 1 a BottomCallTtsSettingFragment, 2 a Chip, and any other
        // value an IpRouteAdapter. The IpRouteAdapter is handed to CommControlActivity rather than
        // to its own class. An owner of the wrong class fails at the cast.
        switch (this.type) {
            case 0:
                LabActivity labActivity = (LabActivity) this.owner;
                LabActivity.onLabSwitchChanged(labActivity, compoundButton, isChecked);
                return;
            case 1:
                BottomCallTtsSettingFragment fragment = (BottomCallTtsSettingFragment) this.owner;
                BottomCallTtsSettingFragment.onTtsSwitchChange(fragment, compoundButton, isChecked);
                return;
            case 2:
                Chip chip = (Chip) this.owner;
                Chip.a(chip, compoundButton, isChecked);
                return;
            default:
                IpRouteAdapter adapter = (IpRouteAdapter) this.owner;
                CommControlActivity.onIpRouteCheckedChanged(adapter, compoundButton, isChecked);
                return;
        }
    }
}
