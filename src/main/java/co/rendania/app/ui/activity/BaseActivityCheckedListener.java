package co.rendania.app.ui.activity;

import android.widget.CompoundButton;

import com.rendania.upup.comm.base.BaseActivity;

/**
 * Shared toggle listener for two activities. Index 0 needs a IxleFenSettingActivity and every
 * other index a SettingActivity. A mismatched pair throws ClassCastException on the first toggle.
 */
public final class BaseActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final BaseActivity activity;

    public BaseActivityCheckedListener(BaseActivity baseActivity, int index) {
        this.caseIndex = index;
        this.activity = baseActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int index = this.caseIndex;
        BaseActivity baseActivity = this.activity;
        switch (index) {
            case 0:
                IxleFenSettingActivity.access$onGreetingToggled((IxleFenSettingActivity) baseActivity, compoundButton, isChecked);
                return;
            default:
                SettingActivity.access$onTtsSwitchChanged((SettingActivity) baseActivity, compoundButton, isChecked);
                return;
        }
    }
}
