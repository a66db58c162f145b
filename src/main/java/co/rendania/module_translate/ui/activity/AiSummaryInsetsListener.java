/*
 * Hands window-inset dispatch for a view to AiSummaryActivity.applyWindowInsets and returns
 * whatever insets that method gives back, so that method decides what is consumed.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class AiSummaryInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return AiSummaryActivity.applyWindowInsets(view, windowInsetsCompat);
    }
}
