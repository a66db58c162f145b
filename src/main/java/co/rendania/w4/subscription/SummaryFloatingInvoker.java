/*
 * A zero-argument callback bound to a W4PlusAiSummaryFloatingView that forwards to one of four of
 * its static methods and returns the result.
 */
package co.rendania.w4.subscription;

import kotlin.jvm.functions.Function0;

public final class SummaryFloatingInvoker implements Function0 {
    public final int switching_field;
    public final W4PlusAiSummaryFloatingView view;

    public SummaryFloatingInvoker(W4PlusAiSummaryFloatingView w4PlusAiSummaryFloatingView, int i) {
        this.switching_field = i;
        this.view = w4PlusAiSummaryFloatingView;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 reaches the collapsed-view target. Selectors 1 and 2, and every other
        // value, reach the three createExpandedView targets.
        switch (switching_field) {
            case 0:
                return W4PlusAiSummaryFloatingView.createCollapsedView$lambda0(this.view);
            case 1:
                return W4PlusAiSummaryFloatingView.createExpandedView$lambda1(this.view);
            case 2:
                return W4PlusAiSummaryFloatingView.createExpandedView$lambda2(this.view);
            default:
                return W4PlusAiSummaryFloatingView.createExpandedView$lambda3(this.view);
        }
    }
}
