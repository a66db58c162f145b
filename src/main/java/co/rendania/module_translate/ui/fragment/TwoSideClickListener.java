/*
 * Click listener that sends a view click to one of eight TransFragmentTwoSide handlers for the
 * stored fragment, picked by switchPrinter.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

// Routes clicks to TransFragmentTwoSide's click handlers, chosen by switchPrinter.
public final class TwoSideClickListener implements View.OnClickListener {
    public final int switchPrinter;
    public final TransFragmentTwoSide side;

    public TwoSideClickListener(TransFragmentTwoSide side, int i) {
        switchPrinter = i;
        this.side = side;
    }

    @Override
    public final void onClick(View view) {
        // 0 mine language, 1 other language, 2 pause, 3 back, 4 settings, 5 language switch, 6
        // other-side touch; any other value, such as 7, is the self-side touch.
        switch (switchPrinter) {
            case 0:
                TransFragmentTwoSide.access$onMineLanguageClick(side, view);
                return;
            case 1:
                TransFragmentTwoSide.access$onOtherLanguageClick(side, view);
                return;
            case 2:
                TransFragmentTwoSide.access$onPauseClick(side, view);
                return;
            case 3:
                TransFragmentTwoSide.access$onBackClick(side, view);
                return;
            case 4:
                TransFragmentTwoSide.access$onSettingClick(side, view);
                return;
            case 5:
                TransFragmentTwoSide.access$onLanSwitchClick(side, view);
                return;
            case 6:
                TransFragmentTwoSide.access$onOtherTouchClick(side, view);
                return;
            default:
                TransFragmentTwoSide.access$onSelfTouchClick(side, view);
                return;
        }
    }
}
