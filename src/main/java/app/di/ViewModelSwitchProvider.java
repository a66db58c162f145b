/*
 * Constructs view models on demand: there is one instance per view model class, and get() switches
 * on the id given by ViewModelComponentImpl to pick which class to build. Dependencies come from
 * three sources. The first is the static repository factories on ViewModelComponentImpl and
 * AppComponentImpl, which return new repositories. The second is inline construction of
 * SubscriptionRepository, LoginRepository and LoginUseCase. The third is cached services or
 * repositories read from the application component's providers. Cases needing an Android Context
 * take it from the ApplicationContextModule held by the application component. Nothing is cached
 * here, so each get() yields a new view model.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import co.rendania.custom_translation.repo.CustomTranslationRepo;
import co.rendania.custom_translation.ui.vm.LabViewModel;
import co.rendania.custom_translation.ui.vm.TTSIntroduceViewModel;
import co.rendania.custom_translation.ui.vm.VMCustomTranslation;
import co.rendania.module_translate.ui.vm.AiSummaryViewModel;
import co.rendania.module_translate.ui.vm.HistoryViewModel;
import co.rendania.module_translate.ui.vm.TransDeviceViewModel;
import co.rendania.module_translate.ui.vm.TransViewModel;
import co.rendania.module_translate.ui.vm.VMTextTrans;
import co.rendania.new_user.ui.vm.ChooseTranslatorViewModel;
import co.rendania.new_user.ui.vm.DownloadViewModel;
import co.rendania.new_user.ui.vm.NewUserEndViewModel;
import co.rendania.new_user.ui.vm.NewUserViewModel;
import co.rendania.new_user.ui.vm.TranslatorIntroViewModel;
import co.rendania.w4.subscription.vm.W4PlusPaywallViewModel;
import co.rendania.w4.subscription.vm.W4PlusSubscriptionManagerViewModel;
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsViewModel;
import co.rendania.w4.ui.facetoface.vm.FaceToFaceViewModel;
import co.rendania.w4.ui.livelistening.vm.LiveListeningViewModel;
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel;
import co.rendania.w4.ui.vm.CallTransLCViewModel;
import co.rendania.w4.ui.vm.CallTransViewModel;
import co.rendania.w4.ui.vm.ListenLCViewModel;
import co.rendania.w4.ui.vm.FreeTalkLCViewModel;
import co.rendania.w4.ui.vm.ListenLiveViewModel;
import co.rendania.w4.ui.vm.ListenSettingViewModel;
import co.rendania.w4.ui.vm.ListenViewModel;
import co.rendania.w4.ui.vm.MusicLCViewModel;
import co.rendania.w4.ui.vm.MusicViewModel;
import co.rendania.w4.ui.vm.W4LiteMusicViewModel;
import co.rendania.w4.ui.vm.SettingViewModel;
import co.rendania.w4.ui.vm.SimulLCViewModel;
import co.rendania.w4.ui.vm.SimulViewModel;
import co.rendania.w4.ui.vm.W4DeviceViewModel;

// import com.rendania.module_home.HomeUseCase;
import com.rendania.module_home.ui.vm.DiscoveryViewModel;
import com.rendania.module_home.ui.vm.EarbudsConnectGuideViewModel;
import com.rendania.module_home.ui.vm.HomeProductionIntroViewModel;
import com.rendania.module_home.ui.vm.IxleFenManageViewModel;
// import com.rendania.module_home.ui.vm.M2ViewModel;
// import com.rendania.module_home.ui.vm.M3ViewModel;
import com.rendania.module_home.ui.vm.MainViewModel;
import com.rendania.module_home.ui.vm.VMProductUsage;
import com.rendania.module_home.ui.vm.W4ViewModel;
// import com.rendania.module_home.ui.vm.WSeriesViewModel;
import com.rendania.module_login.LoginUseCase;
import com.rendania.module_login.net.LoginApiService;
import com.rendania.module_login.ui.repo.LoginRepository;
import com.rendania.module_login.ui.vm.LoginViewModel;
import com.rendania.module_mine.ui.vm.DurationExpiredViewModel;
import com.rendania.module_mine.ui.vm.DurationIncreaseViewModel;
import com.rendania.module_mine.ui.vm.DurationPayViewModel;
import com.rendania.module_mine.ui.vm.MineDurationDetailsViewModel;
import com.rendania.module_mine.ui.vm.MineViewModel;
import com.rendania.module_mine.ui.vm.OrderViewModel;
import com.rendania.module_mine.ui.vm.PayViewModel;
import com.rendania.module_mine.ui.vm.PushSettingViewModel;
import com.rendania.module_mine.ui.vm.VMCancelAccount;
import com.rendania.upup.base.mvvm.vm.EmptyViewModel;
import com.rendania.upup.comm.helper.CommControlViewModel;
import com.rendania.upup.comm.net.SubscriptionApiService;
import com.rendania.upup.comm.repo.SubscriptionRepository;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

// Builds the view model selected by id
public final class ViewModelSwitchProvider implements Provider {
    /**
     * Chosen by ViewModelComponentImpl's constructor, in the range 0 to 56, and read on every
     * get(). An id with no matching case ends in the default branch.
     */
    public final int id;
    /**
     * Same object as viewModelComponent.appComponent, and the cases use either path: case 24 goes
     * through viewModelComponent, while case 47 uses this field.
     */
    public final AppComponentImpl appComponent;
    /**
     * Needed for the static repository factories on ViewModelComponentImpl and for the
     * SavedStateHandle read by case 29.
     */
    public final ViewModelComponentImpl viewModelComponent;

    public ViewModelSwitchProvider(AppComponentImpl appComponentImpl, ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponent = appComponentImpl;
        this.viewModelComponent = viewModelComponentImpl;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Two get() calls on one provider return two distinct view models, each with its own
        // freshly built repositories.
        switch (this.id) {
            case 0:
                // Gets a fresh TranslateRepo from createTranslateRepo, which reads the cached
                // TranslateApiService.
                return new AiSummaryViewModel(ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent));
            case 1:
                // Argument order follows each constructor: here MsgBeanRepository comes first,
                // while cases 19 and 41 put TranslateRepo first. The two types differ, so a
                // swapped order fails to compile.
                return new CallTransLCViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent), ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent));
            case 2:
                return new CallTransViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent), ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent));
            case 3:
                // The cases with no constructor arguments, ids 3, 6, 13, 20, 23, 37, 42, 43, 45,
                // 49 and 50, touch neither component.
                return new ChooseTranslatorViewModel();
            case 4:
                return new CommControlViewModel(ViewModelComponentImpl.createCommRepository(this.viewModelComponent));
            case 5:
                // createHomeRepository is the one repository factory on AppComponentImpl, so it
                // takes this.appComponent rather than the view model component. Cases 16, 48 and
                // 53 call it the same way.
                return new DiscoveryViewModel(AppComponentImpl.createHomeRepository(this.appComponent));
            case 6:
                return new DownloadViewModel();
            case 7:
                // Written with its full name because the simple name DownloadViewModel is the
                // imported new_user class built by case 6.
                return new com.rendania.module_mine.ui.vm.DownloadViewModel(ViewModelComponentImpl.createMineRepository(this.viewModelComponent));
            case 8:
                return new DualEarbudsViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent));
            case 9:
                return new DurationExpiredViewModel(ViewModelComponentImpl.createMineRepository(this.viewModelComponent));
            case 10:
                return new DurationIncreaseViewModel(ViewModelComponentImpl.createMineRepository(this.viewModelComponent));
            case 11:
                return new DurationPayViewModel(ViewModelComponentImpl.createMineRepository(this.viewModelComponent));
            case 12:
                // Unwraps the application Context held by ApplicationContextModule to its
                // Application. The null check throws before construction, so
                // EarbudsConnectGuideViewModel never receives null.
                Application findApplication = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextHolder));
                Preconditions.checkNotNull(findApplication);
                return new EarbudsConnectGuideViewModel(findApplication);
            case 13:
                return new EmptyViewModel();
            case 14:
                return new FaceToFaceViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent));
            case 15:
                return new HistoryViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent));
            case 16:
                return new HomeProductionIntroViewModel(AppComponentImpl.createHomeRepository(this.appComponent));
            case 17:
                return new LabViewModel(ViewModelComponentImpl.createCommRepository(this.viewModelComponent));
            case 18:
                return new ListenLCViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent));
            case 19:
                return new ListenLiveViewModel(ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent), ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent));
            case 20:
                return new ListenSettingViewModel();
            case 21:
                return new ListenViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent));
            case 22:
                return new LiveListeningViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent));
            case 23:
                return new IxleFenManageViewModel();
            case 24:
                // SubscriptionRepository has no factory method and is built inline, new on each
                // call, around the one cached SubscriptionApiService. Cases 51 and 52 repeat this.
                return new IxleFenPaywallViewModel(new SubscriptionRepository((SubscriptionApiService) this.viewModelComponent.appComponent.subscriptionApiService.get()));
            case 25:
                // Only a plain Context is needed here, unlike case 12, which unwraps to the
                // Application.
                Context loginContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextHolder);
                Preconditions.checkNotNull(loginContext);
                AppComponentImpl loginComponent = this.viewModelComponent.appComponent;
                // Two separate LoginRepository objects are built: this one goes straight to the
                // view model, and the second only inside LoginUseCase. The view model and its use
                // case therefore share no repository object, though both use the one cached
                // LoginApiService. mApi is set after construction to that same instance.
                LoginRepository loginRepository = new LoginRepository((LoginApiService) loginComponent.loginApiService.get());
                loginRepository.mApi = (LoginApiService) loginComponent.loginApiService.get();
                AppComponentImpl useCaseComponent = this.viewModelComponent.appComponent;
                LoginRepository useCaseRepository = new LoginRepository((LoginApiService) useCaseComponent.loginApiService.get());
                useCaseRepository.mApi = (LoginApiService) useCaseComponent.loginApiService.get();
                LoginUseCase loginUseCase = new LoginUseCase(useCaseRepository);
                return new LoginViewModel(loginContext, loginRepository, loginUseCase);
            // waits for HomeUseCase, M2ViewModel to come into the build:
            // case 26:
                // M2ViewModel m2ViewModel = new M2ViewModel();
                // // M2ViewModel has no constructor argument, so its HomeUseCase is set on the field
                // // after creation. Cases 27 and 54 do the same, and all three take the HomeUseCase
                // // from the same application provider.
                // m2ViewModel.homeUseCase = (HomeUseCase) this.viewModelComponent.appComponent.homeUseCase.get();
                // return m2ViewModel;
            // waits for HomeUseCase, M3ViewModel to come into the build:
            // case 27:
                // M3ViewModel m3ViewModel = new M3ViewModel();
                // m3ViewModel.homeUseCase = (HomeUseCase) this.viewModelComponent.appComponent.homeUseCase.get();
                // return m3ViewModel;
            case 28:
                // The simple name MainViewModel is the imported module_home class; case 29 builds
                // the module_main one.
                return new MainViewModel(ViewModelComponentImpl.createCommRepository(this.viewModelComponent));
            case 29:
                // The only case that reads the SavedStateHandle, which belongs to the view model
                // component that created this provider.
                return new com.rendania.module_main.ui.vm.MainViewModel(this.viewModelComponent.savedStateHandle, ViewModelComponentImpl.createCommRepository(this.viewModelComponent));
            case 30:
                return new MineDurationDetailsViewModel(ViewModelComponentImpl.createMineRepository(this.viewModelComponent));
            case 31:
                return new MineViewModel(ViewModelComponentImpl.createMineRepository(this.viewModelComponent));
            case 32:
                return new MusicLCViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent), ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent));
            case 33:
                return new MusicViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent), ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent));
            case 34:
                return new NewUserEndViewModel(ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent));
            case 35:
                return new NewUserViewModel(ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent));
            case 36:
                return new OrderViewModel(ViewModelComponentImpl.createMineRepository(this.viewModelComponent));
            case 37:
                return new PayViewModel();
            case 38:
                return new PushSettingViewModel(ViewModelComponentImpl.createMineRepository(this.viewModelComponent));
            case 39:
                return new SettingViewModel(ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent));
            case 40:
                return new SimulLCViewModel(ViewModelComponentImpl.createCommRepository(this.viewModelComponent), ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent));
            case 41:
                return new SimulViewModel(ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent), ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent));
            case 42:
                return new TTSIntroduceViewModel();
            case 43:
                return new TransDeviceViewModel();
            case 44:
                return new TransViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent), ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent));
            case 45:
                return new TranslatorIntroViewModel();
            case 46:
                return new VMCancelAccount(ViewModelComponentImpl.createMineRepository(this.viewModelComponent));
            case 47:
                Context translationContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationContextHolder);
                Preconditions.checkNotNull(translationContext);
                // Unlike the other repositories, CustomTranslationRepo comes from a DoubleCheck
                // provider on the application component, so every VMCustomTranslation shares one
                // instance.
                return new VMCustomTranslation(translationContext, (CustomTranslationRepo) this.appComponent.customTranslationRepo.get());
            case 48:
                return new VMProductUsage(AppComponentImpl.createHomeRepository(this.appComponent));
            case 49:
                return new VMTextTrans();
            case 50:
                return new W4DeviceViewModel();
            case 51:
                return new W4PlusPaywallViewModel(new SubscriptionRepository((SubscriptionApiService) this.viewModelComponent.appComponent.subscriptionApiService.get()));
            case 52:
                return new W4PlusSubscriptionManagerViewModel(new SubscriptionRepository((SubscriptionApiService) this.viewModelComponent.appComponent.subscriptionApiService.get()));
            case 53:
                // Draws on both factory sources: the home repository comes from the application
                // component and the comm repository from the view model component.
                return new W4ViewModel(AppComponentImpl.createHomeRepository(this.appComponent), ViewModelComponentImpl.createCommRepository(this.viewModelComponent));
            // waits for HomeUseCase, WSeriesViewModel to come into the build:
            // case 54:
                // WSeriesViewModel wSeriesViewModel = new WSeriesViewModel();
                // wSeriesViewModel.homeUseCase = (HomeUseCase) this.viewModelComponent.appComponent.homeUseCase.get();
                // return wSeriesViewModel;
            case 55:
                return new FreeTalkLCViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent));
            case 56:
                // Takes MsgBeanRepository then TranslateRepo, the same order as cases 32 and 33.
                return new W4LiteMusicViewModel(ViewModelComponentImpl.createMsgBeanRepository(this.viewModelComponent), ViewModelComponentImpl.createTranslateRepo(this.viewModelComponent));
            default:
                // Reached only for an id outside 0 to 56; the error carries the id so the bad
                // mapping can be traced.
                throw new AssertionError(this.id);
        }
    }
}
