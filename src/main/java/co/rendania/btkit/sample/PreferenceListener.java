/*
 * A single listener handles clicks and changes for a BleSettingFragment. A click calls
 * showSignalStrengthDialog, and a change calls updateMaxCountSummary for type 1 or
 * updateDirectionSummary for any other type. Each result returns to the preference framework,
 * which keeps a changed value only on true.
 */
package co.rendania.btkit.sample;

import androidx.preference.Preference;

public final class PreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final int type;
    public final BleSettingFragment fragment;

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.type) {
            case 1:
                return BleSettingFragment.updateMaxCountSummary(this.fragment, preference, newValue);
            default:
                return BleSettingFragment.updateDirectionSummary(this.fragment, preference, newValue);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return BleSettingFragment.showSignalStrengthDialog(this.fragment, preference);
    }

    public PreferenceListener(BleSettingFragment bleSettingFragment, int type) {
        this.type = type;
        this.fragment = bleSettingFragment;
    }
}
