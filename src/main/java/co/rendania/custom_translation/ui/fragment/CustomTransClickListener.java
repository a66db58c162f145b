/*
 * Sends a click to one of four static handlers on CustomTransFragment. The handler is picked by
 * the caseId fixed at construction, so one listener class can serve several views of the same
 * fragment.
 */
package co.rendania.custom_translation.ui.fragment;

import android.view.View;

public final class CustomTransClickListener implements View.OnClickListener {
    public final int caseId;
    public final CustomTransFragment fragment;

    public CustomTransClickListener(CustomTransFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0 -> CustomTransFragment.onTargetLangClick(fragment, view);
            case 1 -> CustomTransFragment.onSubmitClick(fragment, view);
            case 2 -> CustomTransFragment.clearFocusAndHideKeyboard(fragment, view);
            // Any caseId other than 0, 1 or 2, including negative ones, lands on the
            // source-language handler.
            default -> CustomTransFragment.onSourceLangClick(fragment, view);
        }
    }
}
