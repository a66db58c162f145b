/*
 * Second click dispatcher for the test screen, with four handlers, onSecondaryTestClick0 through
 * onSecondaryTestClick3, selected by the action code stored at construction.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

public final class TestSecondaryClickListener implements View.OnClickListener {
    public final int action;
    public final TranslateActivityTest target;

    public TestSecondaryClickListener(TranslateActivityTest translateActivityTest, int i) {
        this.action = i;
        this.target = translateActivityTest;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TranslateActivityTest.onSecondaryTestClick0(this.target, view);
                return;
            case 1:
                TranslateActivityTest.onSecondaryTestClick1(this.target, view);
                return;
            case 2:
                TranslateActivityTest.onSecondaryTestClick2(this.target, view);
                return;
            // Code 3 and any unmatched code land here, so a code of 7 behaves exactly like 3.
            default:
                TranslateActivityTest.onSecondaryTestClick3(this.target, view);
                return;
        }
    }
}
