/*
 * Function0 that captures a CallTransModeActivity together with a W4CallTransAdapter and, on
 * invoke, passes both to either the scroll accessor or the refresh accessor, chosen by caseIndex.
 */
package co.rendania.app.ui.activity;

import co.rendania.w4.ui.adapter.W4CallTransAdapter;

import kotlin.jvm.functions.Function0;

public final class CallTransModeFunction implements Function0 {
    public final int caseIndex;
    public final CallTransModeActivity activity;
    public final W4CallTransAdapter adapter;

    public CallTransModeFunction(CallTransModeActivity callTransModeActivity, W4CallTransAdapter w4CallTransAdapter, int index) {
        this.caseIndex = index;
        this.activity = callTransModeActivity;
        this.adapter = w4CallTransAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.caseIndex;
        CallTransModeActivity callTransModeActivity = this.activity;
        switch (index) {
            case 0:
                return CallTransModeActivity.access$scrollToLatest(callTransModeActivity, this.adapter);
            default:
                // The adapter is captured at construction, so this branch acts on that instance
                // even if the activity later holds another.
                W4CallTransAdapter adapter = this.adapter;
                return CallTransModeActivity.access$refreshAdapterItems(callTransModeActivity, adapter);
        }
    }
}
