/*
 * Adapts a switch's checked-state change into a call on one of two fragment handlers, picked once
 * by switchPrinter at construction.
 */
package co.rendania.module_translate.ui.fragment;

import android.widget.CompoundButton;

import com.rendania.upup.comm.base.BaseFragment;

// Forwards checked changes to the switch handler of the fragment type chosen by switchPrinter.
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchPrinter;
    public final BaseFragment fragment;

    public CheckedChangeListener(BaseFragment fragment, int i) {
        switchPrinter = i;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // 0 reaches ModeFragmentOffline; any other value, such as 1 or -1, reaches
        // ModeW4OfflineFragment, so the stored fragment must be that type or the cast throws
        // ClassCastException.
        switch (switchPrinter) {
            case 0:
                ModeFragmentOffline.access$onSwitchCheckedChanged((ModeFragmentOffline) fragment, compoundbutton, flag);
                return;
            default:
                ModeW4OfflineFragment.access$onW4ProSwitchChanged((ModeW4OfflineFragment) fragment, compoundbutton, flag);
                return;
        }
    }
}
