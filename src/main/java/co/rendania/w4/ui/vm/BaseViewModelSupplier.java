/*
 * Wraps a BaseViewModel and a selector index as a Kotlin Function0. Each invoke call goes to one
 * of seven static methods spread over several view model classes. Each branch first casts the
 * stored model to the concrete view model that its method expects, so the index and the model's
 * runtime type must agree or the cast throws ClassCastException.
 */
package co.rendania.w4.ui.vm;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class BaseViewModelSupplier implements Function0 {
    public final int index;
    public final BaseViewModel model;

    public BaseViewModelSupplier(BaseViewModel baseViewModel, int index) {
        this.index = index;
        this.model = baseViewModel;
    }

    @Override
    public final Object invoke() {
        // Index 1 casts to BaseW4ViewModel, and every other known index needs the more specific
        // type named in its cast. Any index outside 0 to 5 reaches the SettingViewModel branch.
        switch (this.index) {
            case 0:
                return SimulViewModel$playText$1.prepareTextPlayback$lambda$52((SimulViewModel) this.model);
            case 1:
                return BaseW4ViewModel.historyEntityOf$lambda$4((BaseW4ViewModel) this.model);
            case 2:
                return CallTransLCViewModel.createModeUtil$lambda$23((CallTransLCViewModel) this.model);
            case 3:
                return CallTransViewModel.createModeUtil$lambda$20((CallTransViewModel) this.model);
            case 4:
                return MusicLCViewModel.newModeUtil$lambda$0((MusicLCViewModel) this.model);
            case 5:
                return MusicViewModel.createModeUtil$lambda$14((MusicViewModel) this.model);
            default:
                return SettingViewModel.showDownloadFailure$lambda$20((SettingViewModel) this.model);
        }
    }
}
