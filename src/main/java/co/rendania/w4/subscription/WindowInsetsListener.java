package co.rendania.w4.subscription;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallActivity;

/**
 * The offset comes first in the constructor and the selector second. Selector 0 uses the W4Plus
 * paywall, and any other value uses the IxleFen paywall.
 */
public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final int switching_field;
    public final int offset;

    public WindowInsetsListener(int i, int i2) {
        this.switching_field = i2;
        this.offset = i;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (switching_field) {
            case 0:
                return W4PlusPaywallActivity.applyWindowInsets(this.offset, view, windowInsets);
            default:
                return IxleFenPaywallActivity.applyWindowInsets(this.offset, view, windowInsets);
        }
    }
}
