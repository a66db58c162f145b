/*
 * Adapts a one-argument Kotlin callback so a value picked in the UI reaches one of three fragment
 * handlers, and returns that handler's result to the caller.
 */
package co.rendania.module_translate.ui.fragment;

import co.rendania.module_translate.bean.SettingEnum;
import co.rendania.w4.ui.facetoface.model.IxleFenFaceToFaceConversationMode;

import com.rendania.upup.comm.base.BaseFragment;

import kotlin.jvm.functions.Function1;

// Forwards a selected value to the handler of the fragment type chosen by switchPrinter.
public final class FragmentValueCallback implements Function1 {
    public final int switchPrinter;
    public final BaseFragment fragment;

    public FragmentValueCallback(BaseFragment fragment, int i) {
        switchPrinter = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mapping: 0 to ModeIxleFenFragment with a face-to-face mode, 1 to ModeW4OfflineFragment
        // with a Boolean, and any other value to TransFragmentZeroMeeting with a font size; both
        // fragment and argument must fit the chosen case or a cast fails.
        switch (switchPrinter) {
            case 0:
                return ModeIxleFenFragment.access$handleFaceToFaceModeSelected((ModeIxleFenFragment) fragment, (IxleFenFaceToFaceConversationMode) obj);
            case 1: {
                // Unboxing means a null argument here throws NullPointerException instead of
                // reaching the handler.
                boolean flag = (Boolean) obj;
                return ModeW4OfflineFragment.access$onOfflineSwitchChanged((ModeW4OfflineFragment) fragment, flag);
            }
            default:
                return TransFragmentZeroMeeting.access$onFontSizeChanged((TransFragmentZeroMeeting) fragment, (SettingEnum.FontSize) obj);
        }
    }
}
