/*
 * A Runnable that passes its stored TextView to one of two static methods, on the summary floating
 * view or the paywall.
 */
package co.rendania.w4.subscription;

import android.widget.TextView;

public final class TextViewRunnable implements Runnable {
    public final int switching_field;
    public final TextView textView;

    public TextViewRunnable(TextView textView, int i) {
        this.switching_field = i;
        this.textView = textView;
    }

    @Override
    public final void run() {
        // Selector 0 picks W4PlusAiSummaryFloatingView, and any other value picks
        // W4PlusPaywallActivity.
        switch (switching_field) {
            case 0:
                W4PlusAiSummaryFloatingView.showExpandedView$lambda99(this.textView);
                return;
            default:
                W4PlusPaywallActivity.setupViews$lambda10$lambda9(this.textView);
                return;
        }
    }
}
