/*
 * Click listener bound to one IxleFenSettingActivity; each click passes the clicked view to one of
 * two activity accessors, chosen by the caseIndex fixed at construction.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class IxleFenSettingActivityClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final IxleFenSettingActivity activity;

    public IxleFenSettingActivityClickListener(IxleFenSettingActivity ixleFenSettingActivity, int index) {
        this.caseIndex = index;
        this.activity = ixleFenSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.caseIndex;
        IxleFenSettingActivity ixleFenSettingActivity = this.activity;
        switch (index) {
            case 0:
                IxleFenSettingActivity.access$openCustomTransSheet(ixleFenSettingActivity, view);
                return;
            // Every index other than 0 reaches this branch, so only index 0 selects the first
            // handler.
            default:
                IxleFenSettingActivity.access$onSpeechIntervalTipClicked(ixleFenSettingActivity, view);
                return;
        }
    }
}
