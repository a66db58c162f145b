/*
 * Click listener that sends a view click to one of three TranslateFragment handlers for the stored
 * fragment.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

// Routes clicks to TranslateFragment's click handlers, chosen by switchPrinter.
public final class TranslateClickListener implements View.OnClickListener {
    public final int switchPrinter;
    public final TranslateFragment fragment;

    public TranslateClickListener(TranslateFragment fragment, int i) {
        switchPrinter = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 runs the BLE scan handler, 1 the mode handler; any other value, such as 2, runs the
        // sample handler.
        switch (switchPrinter) {
            case 0:
                TranslateFragment.access$onBleScanClick(fragment, view);
                return;
            case 1:
                TranslateFragment.access$onModeClick(fragment, view);
                return;
            default:
                TranslateFragment.access$onSampleClick(fragment, view);
                return;
        }
    }
}
