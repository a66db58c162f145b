/*
 * Checked-change listener for PopSelectAiHelper that passes the button and its new checked state
 * to one of three static handlers chosen by which.
 */
package co.rendania.module_translate.ui.uiutil;

import android.widget.CompoundButton;

public final class PopSelectAiCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction; 0 and 1 select the first two handlers, and every other value,
     * negatives too, selects the third.
     */
    public final int which;
    public final PopSelectAiHelper helper;

    /**
     * The helper is handed unchanged to whichever handler runs, so all three work on the same
     * PopSelectAiHelper instance.
     */
    public PopSelectAiCheckedListener(PopSelectAiHelper popSelectAiHelper, int which) {
        this.which = which;
        this.helper = popSelectAiHelper;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.which) {
            case 0:
                PopSelectAiHelper.onFirstCheckedChanged(this.helper, compoundButton, isChecked);
                return;
            case 1:
                PopSelectAiHelper.onSecondCheckedChanged(this.helper, compoundButton, isChecked);
                return;
            default:
                PopSelectAiHelper.onThirdCheckedChanged(this.helper, compoundButton, isChecked);
                return;
        }
    }
}
