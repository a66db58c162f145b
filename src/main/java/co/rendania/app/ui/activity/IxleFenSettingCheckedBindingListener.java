/*
 * Checked-change listener that captures the settings activity, a label string and the screen's
 * binding, and on each toggle forwards them with the button and its new checked state to the
 * AI-refine handler for index 0 or the AI-model handler for any other index.
 */
package co.rendania.app.ui.activity;

import android.widget.CompoundButton;

import co.rendania.module_translate.databinding.ActivityIxlefenSettingBinding;

public final class IxleFenSettingCheckedBindingListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final IxleFenSettingActivity activity;
    /**
     * The same label string is passed on every toggle; it is fixed at construction and never
     * updated.
     */
    public final String label;
    public final ActivityIxlefenSettingBinding binding;

    public IxleFenSettingCheckedBindingListener(IxleFenSettingActivity ixleFenSettingActivity, String label, ActivityIxlefenSettingBinding activityIxlefenSettingBinding, int index) {
        this.caseIndex = index;
        this.activity = ixleFenSettingActivity;
        this.label = label;
        this.binding = activityIxlefenSettingBinding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int index = this.caseIndex;
        IxleFenSettingActivity ixleFenSettingActivity = this.activity;
        String label = this.label;
        ActivityIxlefenSettingBinding activityIxlefenSettingBinding = this.binding;
        // The listener does nothing with isChecked itself; the handler decides what a checked or
        // unchecked state means.
        switch (index) {
            case 0:
                IxleFenSettingActivity.access$onAiRefineToggled(ixleFenSettingActivity, label, activityIxlefenSettingBinding, compoundButton, isChecked);
                return;
            default:
                IxleFenSettingActivity.access$onAiModelToggled(ixleFenSettingActivity, label, activityIxlefenSettingBinding, compoundButton, isChecked);
                return;
        }
    }
}
