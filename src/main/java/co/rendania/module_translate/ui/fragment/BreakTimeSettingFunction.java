/*
 * One-argument callback shared by two fragments: it hands a newly picked break-time setting, with
 * the setting fragment and TransViewModel, to either the listen or the zero-meeting fragment's
 * handler and returns that result.
 */
package co.rendania.module_translate.ui.fragment;

import co.rendania.module_translate.bean.SettingEnum;
import co.rendania.module_translate.ui.fragment.setting.BottomBreakTimeSettingFragment;
import co.rendania.module_translate.ui.vm.TransViewModel;

import kotlin.jvm.functions.Function1;

public final class BreakTimeSettingFunction implements Function1
{
    /**
     * 0 targets TransFragmentListen; every other value targets TransFragmentZeroMeeting.
     */
    public final int kind;
    public final BottomBreakTimeSettingFragment fragment;
    public final TransViewModel viewModel;
    
    public BreakTimeSettingFunction(final BottomBreakTimeSettingFragment fragment, final TransViewModel viewModel, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        // Cast before dispatch, so anything other than a SettingEnum.BreakTime throws
        // ClassCastException whatever the kind.
        final SettingEnum.BreakTime p1 = (SettingEnum.BreakTime)o;
        switch (kind) {
            default: {
                return TransFragmentZeroMeeting.onBreakTimeChanged(this.fragment, this.viewModel, p1);
            }
            case 0: {
                return TransFragmentListen.onBreakTimeChanged(this.fragment, this.viewModel, p1);
            }
        }
    }
}
