/*
 * Routes a view click to one of two static handlers on BottomCustomTransSettingFragment, passing
 * along the fragment and the clicked view; the which index chosen at construction decides which
 * handler runs.
 */
package co.rendania.module_translate.ui.fragment.setting;

import android.view.View;

public final class BottomCustomTransClickListener implements View.OnClickListener {
    public final int which;
    public final BottomCustomTransSettingFragment fragment;

    public BottomCustomTransClickListener(BottomCustomTransSettingFragment bottomCustomTransSettingFragment, int which) {
        this.which = which;
        this.fragment = bottomCustomTransSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches onPrimaryClick; every other value, negatives included, falls to
        // onSecondaryClick.
        switch (this.which) {
            case 0:
                BottomCustomTransSettingFragment.onPrimaryClick(this.fragment, view);
                return;
            default:
                BottomCustomTransSettingFragment.onSecondaryClick(this.fragment, view);
                return;
        }
    }
}
