/*
 * Forwards a preference change to a summary-updating static method, passing the ListPreference
 * captured at construction, the preference that changed and its new value. Mode 0 uses this
 * package's BleSettingFragment, any other mode btkit's.
 */
package co.rendania.blemanager.sample;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

public final class BleSettingListListener implements Preference.OnPreferenceChangeListener {
    public final int mode;
    public final ListPreference preference;

    public BleSettingListListener(ListPreference listPreference, int mode) {
        this.mode = mode;
        this.preference = listPreference;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.mode) {
            case 0:
                // The returned boolean tells the framework whether to store newValue.
                return BleSettingFragment.onListSummaryChange(this.preference, preference, newValue);
            default:
                return co.rendania.btkit.sample.BleSettingFragment.updateListSummary(this.preference, preference, newValue);
        }
    }
}
