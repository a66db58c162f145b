/*
 * Applies a text gradient to a TextView through one of four screens' helpers, chosen by mode. str
 * and string are passed through in that order to whichever helper runs.
 */
package ixlefen.usage;

import android.widget.TextView;

import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubscriptionDurationDialog;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubscriptionManagerActivity;

import com.rendania.module_home.ui.dialog.IxleFenDurationDetailDialog;
import com.rendania.module_home.ui.ixlefen.IxleFenPlanUsageBarBinder;

public final class UsageDialogRunnable implements Runnable {

    public final TextView textView;
    public final String str, string;
    /**
     * Mode 0 uses the plan usage bar binder, 1 the duration dialog and 2 the subscription manager
     * activity. Any other value uses the duration detail dialog.
     */
    public final int mode;

    public UsageDialogRunnable(TextView textView, String str, String string, int mode) {
        this.mode = mode;
        this.textView = textView;
        this.str = str;
        this.string = string;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                IxleFenPlanUsageBarBinder.applyGradient(textView, str, string);
                break;
            }
            case 1: {
                IxleFenSubscriptionDurationDialog.applyTextGradient(textView, str, string);
                break;
            }
            case 2: {
                IxleFenSubscriptionManagerActivity.setGradientText(textView, str, string);
                break;
            }
            default: {
                IxleFenDurationDetailDialog.applyGradientToView(textView, str, string);
                break;
            }
        }
    }
}
