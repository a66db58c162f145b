/*
 * Serves as both the change listener and the click listener for preferences of one
 * BleSettingFragment. Changes go to the max-count handler for mode 1 and to the direction handler
 * for every other mode. Clicks ignore mode and always go to the signal-strength handler.
 */
package co.rendania.blemanager.sample;

import androidx.preference.Preference;

public final class BleSettingPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final int mode;
    public final BleSettingFragment fragment;

    public BleSettingPreferenceListener(BleSettingFragment bleSettingFragment, int mode) {
        this.mode = mode;
        this.fragment = bleSettingFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.mode) {
            case 1:
                return BleSettingFragment.onMaxCountChange(this.fragment, preference, newValue);
            default:
                // Mode 0, and any value other than 1, reaches this handler.
                return BleSettingFragment.onDirectionChange(this.fragment, preference, newValue);
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        return BleSettingFragment.onSignalStrengthClick(this.fragment, preference);
    }
}
