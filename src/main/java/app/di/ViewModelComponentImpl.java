/*
 * Serves one view model scope: it keeps the application component and the scope's
 * SavedStateHandle, creates one ViewModelSwitchProvider per view model class with ids 0 to 56, and
 * publishes them in a map keyed by fully qualified class name. When a view model is requested, the
 * provider found in that map builds it, calling back into this class's static create methods.
 * Those methods make a fresh repository each time around a service cached in the application
 * component. The map is rebuilt on each getHiltViewModelMap call, but the providers it holds are
 * created once, in the constructor.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import co.rendania.module_translate.ui.dao.HistoryDao;
import co.rendania.module_translate.ui.repo.MsgBeanRepository;
import co.rendania.new_user.net.TranslateApiService;
import co.rendania.new_user.repo.TranslateRepo;

import com.rendania.module_mine.net.MineApiService;
import com.rendania.module_mine.ui.repo.MineRepository;
import com.rendania.upup.comm.net.CommApiService;
import com.rendania.upup.comm.repo.CommRepository;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

/**
 * Supplies the two maps HiltBaseViewModelFactory asks for. Each instance carries exactly one
 * SavedStateHandle, fixed at construction.
 */
public final class ViewModelComponentImpl extends HiltBaseViewModelFactory {
    /**
     * The application component this view model component was created under. The static create
     * methods read its cached providers, so repositories built here share the app's single service
     * instances.
     */
    public final AppComponentImpl appComponent;
    /**
     * Among all the providers, only id 29 reads this, passing it to the module_main MainViewModel.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * One unscoped provider per view model class: each get() on it constructs a new view model.
     * The id fixed in the constructor is the only link between a field and the switch case in
     * ViewModelSwitchProvider that builds its class.
     */
    public final ViewModelSwitchProvider aiSummaryViewModelProvider;
    public final ViewModelSwitchProvider callTransLcViewModelProvider;
    public final ViewModelSwitchProvider callTransViewModelProvider;
    public final ViewModelSwitchProvider chooseTranslatorViewModelProvider;
    public final ViewModelSwitchProvider commControlViewModelProvider;
    public final ViewModelSwitchProvider discoveryViewModelProvider;
    public final ViewModelSwitchProvider downloadViewModelProvider;
    public final ViewModelSwitchProvider mineDownloadViewModelProvider;
    public final ViewModelSwitchProvider dualEarbudsViewModelProvider;
    public final ViewModelSwitchProvider durationExpiredViewModelProvider;
    public final ViewModelSwitchProvider durationIncreaseViewModelProvider;
    public final ViewModelSwitchProvider durationPayViewModelProvider;
    public final ViewModelSwitchProvider earbudsConnectGuideViewModelProvider;
    public final ViewModelSwitchProvider emptyViewModelProvider;
    public final ViewModelSwitchProvider faceToFaceViewModelProvider;
    public final ViewModelSwitchProvider historyViewModelProvider;
    public final ViewModelSwitchProvider homeProductionIntroViewModelProvider;
    public final ViewModelSwitchProvider labViewModelProvider;
    public final ViewModelSwitchProvider listenLcViewModelProvider;
    /**
     * Declared among the listen providers but given id 55, after wSeriesViewModelProvider's 54,
     * and the next field gets 56. Declaration order has no effect; only the id passed in the
     * constructor decides what get() builds.
     */
    public final ViewModelSwitchProvider freeTalkLcViewModelProvider;
    public final ViewModelSwitchProvider w4LiteMusicViewModelProvider;
    public final ViewModelSwitchProvider listenLiveViewModelProvider;
    public final ViewModelSwitchProvider listenSettingViewModelProvider;
    public final ViewModelSwitchProvider listenViewModelProvider;
    public final ViewModelSwitchProvider liveListeningViewModelProvider;
    public final ViewModelSwitchProvider ixleFenManageViewModelProvider;
    public final ViewModelSwitchProvider ixleFenPaywallViewModelProvider;
    public final ViewModelSwitchProvider loginViewModelProvider;
    public final ViewModelSwitchProvider m2ViewModelProvider;
    public final ViewModelSwitchProvider m3ViewModelProvider;
    public final ViewModelSwitchProvider mainViewModelProvider;
    public final ViewModelSwitchProvider mainSavedViewModelProvider;
    public final ViewModelSwitchProvider mineDurationDetailsViewModelProvider;
    public final ViewModelSwitchProvider mineViewModelProvider;
    public final ViewModelSwitchProvider musicLcViewModelProvider;
    public final ViewModelSwitchProvider musicViewModelProvider;
    public final ViewModelSwitchProvider newUserEndViewModelProvider;
    public final ViewModelSwitchProvider newUserViewModelProvider;
    public final ViewModelSwitchProvider orderViewModelProvider;
    public final ViewModelSwitchProvider payViewModelProvider;
    public final ViewModelSwitchProvider pushSettingViewModelProvider;
    public final ViewModelSwitchProvider settingViewModelProvider;
    public final ViewModelSwitchProvider simulLcViewModelProvider;
    public final ViewModelSwitchProvider simulViewModelProvider;
    public final ViewModelSwitchProvider ttsIntroduceViewModelProvider;
    public final ViewModelSwitchProvider transDeviceViewModelProvider;
    public final ViewModelSwitchProvider transViewModelProvider;
    public final ViewModelSwitchProvider translatorIntroViewModelProvider;
    public final ViewModelSwitchProvider vmCancelAccountProvider;
    public final ViewModelSwitchProvider vmCustomTranslationProvider;
    public final ViewModelSwitchProvider vmProductUsageProvider;
    public final ViewModelSwitchProvider vmTextTransProvider;
    public final ViewModelSwitchProvider w4DeviceViewModelProvider;
    public final ViewModelSwitchProvider w4PlusPaywallViewModelProvider;
    public final ViewModelSwitchProvider w4PlusSubscriptionManagerViewModelProvider;
    public final ViewModelSwitchProvider w4ViewModelProvider;
    public final ViewModelSwitchProvider wSeriesViewModelProvider;

    /**
     * Ids run 0 to 56 with no gaps, one per provider, and must match the case numbers in
     * ViewModelSwitchProvider.get(). Every provider returns Object, so swapping two ids would
     * compile and the map would then hand out the wrong class for those two keys.
     */
    public ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponentImpl;
        this.savedStateHandle = savedStateHandle;
        // Every provider receives the same appComponentImpl that is stored in this.appComponent.
        // Code that reaches the application component through either path therefore sees one
        // object.
        this.aiSummaryViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 0);
        this.callTransLcViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 1);
        this.callTransViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 2);
        this.chooseTranslatorViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 3);
        this.commControlViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 4);
        this.discoveryViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 5);
        this.downloadViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 6);
        this.mineDownloadViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 7);
        this.dualEarbudsViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 8);
        this.durationExpiredViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 9);
        this.durationIncreaseViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 10);
        this.durationPayViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 11);
        this.earbudsConnectGuideViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 12);
        this.emptyViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 13);
        this.faceToFaceViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 14);
        this.historyViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 15);
        this.homeProductionIntroViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 16);
        this.labViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 17);
        this.listenLcViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 18);
        this.listenLiveViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 19);
        this.listenSettingViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 20);
        this.listenViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 21);
        this.liveListeningViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 22);
        this.ixleFenManageViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 23);
        this.ixleFenPaywallViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 24);
        this.loginViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 25);
        this.m2ViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 26);
        this.m3ViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 27);
        this.mainViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 28);
        this.mainSavedViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 29);
        this.mineDurationDetailsViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 30);
        this.mineViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 31);
        this.musicLcViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 32);
        this.musicViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 33);
        this.newUserEndViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 34);
        this.newUserViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 35);
        this.orderViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 36);
        this.payViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 37);
        this.pushSettingViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 38);
        this.settingViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 39);
        this.simulLcViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 40);
        this.simulViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 41);
        this.ttsIntroduceViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 42);
        this.transDeviceViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 43);
        this.transViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 44);
        this.translatorIntroViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 45);
        this.vmCancelAccountProvider = new ViewModelSwitchProvider(appComponentImpl, this, 46);
        this.vmCustomTranslationProvider = new ViewModelSwitchProvider(appComponentImpl, this, 47);
        this.vmProductUsageProvider = new ViewModelSwitchProvider(appComponentImpl, this, 48);
        this.vmTextTransProvider = new ViewModelSwitchProvider(appComponentImpl, this, 49);
        this.w4DeviceViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 50);
        this.w4PlusPaywallViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 51);
        this.w4PlusSubscriptionManagerViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 52);
        this.w4ViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 53);
        this.wSeriesViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 54);
        this.freeTalkLcViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 55);
        this.w4LiteMusicViewModelProvider = new ViewModelSwitchProvider(appComponentImpl, this, 56);
    }

    /**
     * HiltViewModelFactory looks the requested view model class up here, by its name, and calls
     * get() on the provider it finds; the keys are those ActivityComponent hands the factory.
     */
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are fully qualified class names held as strings, and LazyClassKeyMap answers a
        // Class lookup by that class's name. Full names keep same-named classes apart: the
        // new_user and module_mine DownloadViewModel map to ids 6 and 7, and the module_home and
        // module_main MainViewModel map to 28 and 29. For example, a request for the module_mine
        // DownloadViewModel finds mineDownloadViewModelProvider, and its id 7 makes get() build
        // that class around a fresh MineRepository. The builder is presized for the 57 entries.
        return LazyClassKeyMap.of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(57)
                .put("co.rendania.module_translate.ui.vm.AiSummaryViewModel", aiSummaryViewModelProvider)
                .put("co.rendania.w4.ui.vm.CallTransLCViewModel", callTransLcViewModelProvider)
                .put("co.rendania.w4.ui.vm.CallTransViewModel", callTransViewModelProvider)
                .put("co.rendania.new_user.ui.vm.ChooseTranslatorViewModel", chooseTranslatorViewModelProvider)
                .put("com.rendania.upup.comm.helper.CommControlViewModel", commControlViewModelProvider)
                .put("com.rendania.module_home.ui.vm.DiscoveryViewModel", discoveryViewModelProvider)
                .put("co.rendania.new_user.ui.vm.DownloadViewModel", downloadViewModelProvider)
                .put("com.rendania.module_mine.ui.vm.DownloadViewModel", mineDownloadViewModelProvider)
                .put("co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsViewModel", dualEarbudsViewModelProvider)
                .put("com.rendania.module_mine.ui.vm.DurationExpiredViewModel", durationExpiredViewModelProvider)
                .put("com.rendania.module_mine.ui.vm.DurationIncreaseViewModel", durationIncreaseViewModelProvider)
                .put("com.rendania.module_mine.ui.vm.DurationPayViewModel", durationPayViewModelProvider)
                .put("com.rendania.module_home.ui.vm.EarbudsConnectGuideViewModel", earbudsConnectGuideViewModelProvider)
                .put("com.rendania.upup.base.mvvm.vm.EmptyViewModel", emptyViewModelProvider)
                .put("co.rendania.w4.ui.facetoface.vm.FaceToFaceViewModel", faceToFaceViewModelProvider)
                .put("co.rendania.module_translate.ui.vm.HistoryViewModel", historyViewModelProvider)
                .put("com.rendania.module_home.ui.vm.HomeProductionIntroViewModel", homeProductionIntroViewModelProvider)
                .put("co.rendania.custom_translation.ui.vm.LabViewModel", labViewModelProvider)
                .put("co.rendania.w4.ui.vm.ListenLCViewModel", listenLcViewModelProvider)
                .put("co.rendania.w4.ui.vm.FreeTalkLCViewModel", freeTalkLcViewModelProvider)
                .put("co.rendania.w4.ui.vm.ListenLiveViewModel", listenLiveViewModelProvider)
                .put("co.rendania.w4.ui.vm.ListenSettingViewModel", listenSettingViewModelProvider)
                .put("co.rendania.w4.ui.vm.ListenViewModel", listenViewModelProvider)
                .put("co.rendania.w4.ui.livelistening.vm.LiveListeningViewModel", liveListeningViewModelProvider)
                .put("com.rendania.module_home.ui.vm.IxleFenManageViewModel", ixleFenManageViewModelProvider)
                .put("co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel", ixleFenPaywallViewModelProvider)
                .put("com.rendania.module_login.ui.vm.LoginViewModel", loginViewModelProvider)
                .put("com.rendania.module_home.ui.vm.M2ViewModel", m2ViewModelProvider)
                .put("com.rendania.module_home.ui.vm.M3ViewModel", m3ViewModelProvider)
                .put("com.rendania.module_home.ui.vm.MainViewModel", mainViewModelProvider)
                .put("com.rendania.module_main.ui.vm.MainViewModel", mainSavedViewModelProvider)
                .put("com.rendania.module_mine.ui.vm.MineDurationDetailsViewModel", mineDurationDetailsViewModelProvider)
                .put("com.rendania.module_mine.ui.vm.MineViewModel", mineViewModelProvider)
                .put("co.rendania.w4.ui.vm.MusicLCViewModel", musicLcViewModelProvider)
                .put("co.rendania.w4.ui.vm.MusicViewModel", musicViewModelProvider)
                .put("co.rendania.w4.ui.vm.W4LiteMusicViewModel", w4LiteMusicViewModelProvider)
                .put("co.rendania.new_user.ui.vm.NewUserEndViewModel", newUserEndViewModelProvider)
                .put("co.rendania.new_user.ui.vm.NewUserViewModel", newUserViewModelProvider)
                .put("com.rendania.module_mine.ui.vm.OrderViewModel", orderViewModelProvider)
                .put("com.rendania.module_mine.ui.vm.PayViewModel", payViewModelProvider)
                .put("com.rendania.module_mine.ui.vm.PushSettingViewModel", pushSettingViewModelProvider)
                .put("co.rendania.w4.ui.vm.SettingViewModel", settingViewModelProvider)
                .put("co.rendania.w4.ui.vm.SimulLCViewModel", simulLcViewModelProvider)
                .put("co.rendania.w4.ui.vm.SimulViewModel", simulViewModelProvider)
                .put("co.rendania.custom_translation.ui.vm.TTSIntroduceViewModel", ttsIntroduceViewModelProvider)
                .put("co.rendania.module_translate.ui.vm.TransDeviceViewModel", transDeviceViewModelProvider)
                .put("co.rendania.module_translate.ui.vm.TransViewModel", transViewModelProvider)
                .put("co.rendania.new_user.ui.vm.TranslatorIntroViewModel", translatorIntroViewModelProvider)
                .put("com.rendania.module_mine.ui.vm.VMCancelAccount", vmCancelAccountProvider)
                .put("co.rendania.custom_translation.ui.vm.VMCustomTranslation", vmCustomTranslationProvider)
                .put("com.rendania.module_home.ui.vm.VMProductUsage", vmProductUsageProvider)
                .put("co.rendania.module_translate.ui.vm.VMTextTrans", vmTextTransProvider)
                .put("co.rendania.w4.ui.vm.W4DeviceViewModel", w4DeviceViewModelProvider)
                .put("co.rendania.w4.subscription.vm.W4PlusPaywallViewModel", w4PlusPaywallViewModelProvider)
                .put("co.rendania.w4.subscription.vm.W4PlusSubscriptionManagerViewModel", w4PlusSubscriptionManagerViewModelProvider)
                .put("com.rendania.module_home.ui.vm.W4ViewModel", w4ViewModelProvider)
                .put("com.rendania.module_home.ui.vm.WSeriesViewModel", wSeriesViewModelProvider)
                .build());
    }

    /**
     * No view model here is built through an assisted factory.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Builds a new CommRepository per call around the single cached CommApiService. Cases 4, 17,
     * 28, 29, 40 and 53 call this, so no two view models share a CommRepository instance, though
     * they share its service.
     */
    public static CommRepository createCommRepository(ViewModelComponentImpl viewModelComponentImpl) {
        return new CommRepository((CommApiService) viewModelComponentImpl.appComponent.commApiService.get());
    }

    /**
     * The service is passed to the constructor and then written to mApi again. Both get() calls
     * return the instance DoubleCheck cached, so mApi holds the same object the constructor
     * received. Cases 7, 9, 10, 11, 30, 31, 36, 38 and 46 use this factory.
     */
    public static MineRepository createMineRepository(ViewModelComponentImpl viewModelComponentImpl) {
        MineRepository mineRepository = new MineRepository((MineApiService) viewModelComponentImpl.appComponent.mineApiService.get());
        mineRepository.mApi = (MineApiService) viewModelComponentImpl.appComponent.mineApiService.get();
        return mineRepository;
    }

    /**
     * Each call wraps the app-wide HistoryDao in a new MsgBeanRepository. A view model taking both
     * repositories, as in cases 1, 19 and 32, gets one fresh MsgBeanRepository and one fresh
     * TranslateRepo per construction.
     */
    public static MsgBeanRepository createMsgBeanRepository(ViewModelComponentImpl viewModelComponentImpl) {
        return new MsgBeanRepository((HistoryDao) viewModelComponentImpl.appComponent.historyDao.get());
    }

    /**
     * Uses the same constructor-then-field pattern as createMineRepository, over the cached
     * TranslateApiService. Each TranslateRepo built here costs two get() calls on that provider,
     * and both calls return the one cached instance.
     */
    public static TranslateRepo createTranslateRepo(ViewModelComponentImpl viewModelComponentImpl) {
        TranslateRepo translateRepo = new TranslateRepo((TranslateApiService) viewModelComponentImpl.appComponent.translateApiService.get());
        translateRepo.mApi = (TranslateApiService) viewModelComponentImpl.appComponent.translateApiService.get();
        return translateRepo;
    }
}
