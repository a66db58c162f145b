/*
 * Click listener capturing an IxleFenSettingActivity and an ActivityIxlefenSettingBinding; each
 * click forwards both, plus the clicked view, to one of two voice-selection accessors, the one for
 * index 0 or the one for every other index.
 */
package co.rendania.app.ui.activity;

import android.view.View;

import co.rendania.module_translate.databinding.ActivityIxlefenSettingBinding;

public final class IxleFenSettingBindingClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final IxleFenSettingActivity activity;
    public final ActivityIxlefenSettingBinding binding;

    public IxleFenSettingBindingClickListener(IxleFenSettingActivity ixleFenSettingActivity, ActivityIxlefenSettingBinding activityIxlefenSettingBinding, int index) {
        this.caseIndex = index;
        this.activity = ixleFenSettingActivity;
        this.binding = activityIxlefenSettingBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.caseIndex;
        IxleFenSettingActivity ixleFenSettingActivity = this.activity;
        ActivityIxlefenSettingBinding activityIxlefenSettingBinding = this.binding;
        // The branch is fixed per instance, so reaching both handlers takes two listeners with
        // different indexes.
        switch (index) {
            case 0:
                IxleFenSettingActivity.access$openSelfVoiceSelect(ixleFenSettingActivity, activityIxlefenSettingBinding, view);
                return;
            default:
                IxleFenSettingActivity.access$openOtherVoiceSelect(ixleFenSettingActivity, activityIxlefenSettingBinding, view);
                return;
        }
    }
}
