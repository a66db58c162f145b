/*
 * Dispatches clicks from the test screen to thirty TranslateActivityTest handlers, onTestClick0
 * through onTestClick29, through a single listener class keyed by an action code. The code is
 * fixed when the listener is built, and each click calls exactly one handler with the clicked
 * view, then returns.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

public final class TestClickListener implements View.OnClickListener {
    /**
     * Selects the handler; for 0 to 28 the value equals the numeric suffix of the handler it runs.
     */
    public final int action;
    /**
     * Passed to every handler as its first argument and referenced for as long as the listener is
     * attached.
     */
    public final TranslateActivityTest target;

    public TestClickListener(TranslateActivityTest translateActivityTest, int i) {
        this.action = i;
        this.target = translateActivityTest;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns directly, so there is no fall-through and only one handler runs per
        // click.
        switch (this.action) {
            case 0:
                TranslateActivityTest.onTestClick0(this.target, view);
                return;
            case 1:
                TranslateActivityTest.onTestClick1(this.target, view);
                return;
            case 2:
                TranslateActivityTest.onTestClick2(this.target, view);
                return;
            case 3:
                TranslateActivityTest.onTestClick3(this.target, view);
                return;
            case 4:
                TranslateActivityTest.onTestClick4(this.target, view);
                return;
            case 5:
                TranslateActivityTest.onTestClick5(this.target, view);
                return;
            case 6:
                TranslateActivityTest.onTestClick6(this.target, view);
                return;
            case 7:
                TranslateActivityTest.onTestClick7(this.target, view);
                return;
            case 8:
                TranslateActivityTest.onTestClick8(this.target, view);
                return;
            case 9:
                TranslateActivityTest.onTestClick9(this.target, view);
                return;
            case 10:
                TranslateActivityTest.onTestClick10(this.target, view);
                return;
            case 11:
                TranslateActivityTest.onTestClick11(this.target, view);
                return;
            case 12:
                TranslateActivityTest.onTestClick12(this.target, view);
                return;
            case 13:
                TranslateActivityTest.onTestClick13(this.target, view);
                return;
            case 14:
                TranslateActivityTest.onTestClick14(this.target, view);
                return;
            case 15:
                TranslateActivityTest.onTestClick15(this.target, view);
                return;
            case 16:
                TranslateActivityTest.onTestClick16(this.target, view);
                return;
            case 17:
                TranslateActivityTest.onTestClick17(this.target, view);
                return;
            case 18:
                TranslateActivityTest.onTestClick18(this.target, view);
                return;
            case 19:
                TranslateActivityTest.onTestClick19(this.target, view);
                return;
            case 20:
                TranslateActivityTest.onTestClick20(this.target, view);
                return;
            case 21:
                TranslateActivityTest.onTestClick21(this.target, view);
                return;
            case 22:
                TranslateActivityTest.onTestClick22(this.target, view);
                return;
            case 23:
                TranslateActivityTest.onTestClick23(this.target, view);
                return;
            case 24:
                TranslateActivityTest.onTestClick24(this.target, view);
                return;
            case 25:
                TranslateActivityTest.onTestClick25(this.target, view);
                return;
            case 26:
                TranslateActivityTest.onTestClick26(this.target, view);
                return;
            case 27:
                TranslateActivityTest.onTestClick27(this.target, view);
                return;
            case 28:
                TranslateActivityTest.onTestClick28(this.target, view);
                return;
            // The default covers 29 and any unmatched value, such as 30 or -1, so an out-of-range
            // code still runs onTestClick29 rather than doing nothing.
            default:
                TranslateActivityTest.onTestClick29(this.target, view);
                return;
        }
    }
}
