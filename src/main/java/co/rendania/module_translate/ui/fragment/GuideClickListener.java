/*
 * Turns a view click into a call on one of five handlers spread over dialogs and fragments, picked
 * once by switchPrinter; the owner passed in must be the type that case casts to.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.kongzue.dialogx.dialogs.CustomDialog;

// Routes clicks to the handler of the owner type chosen by switchPrinter.
public final class GuideClickListener implements View.OnClickListener {
    public final int switchPrinter;
    public final LifecycleOwner owner;

    public GuideClickListener(LifecycleOwner owner, int i) {
        switchPrinter = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Mapping: 0 BottomAboveInputDialog, 1 ModeFragmentOffline guide, 2
        // ModeSubMSeriesFragment, 3 a CustomDialog, any other value VoiceSelectFragment; a
        // mismatched owner throws ClassCastException.
        switch (switchPrinter) {
            case 0:
                BottomAboveInputDialog.access$onContinueClick((BottomAboveInputDialog) owner, view);
                return;
            case 1:
                ModeFragmentOffline$showOfflineGuideDialog$1$customView$1.onNextButtonClick((ModeFragmentOffline) owner, view);
                return;
            case 2:
                ModeSubMSeriesFragment.access$onMaskTeacherClick((ModeSubMSeriesFragment) owner, view);
                return;
            case 3:
                // Only this case needs owner to be a CustomDialog instead of a fragment.
                ModeWSeriesFragment$showNewUserCompleteGuide$1$customView$1.dismissOnClick((CustomDialog) owner, view);
                return;
            default:
                VoiceSelectFragment.access$onCloseClick((VoiceSelectFragment) owner, view);
                return;
        }
    }
}
