/*
 * Acts as the activity-level component of a Dagger Hilt graph. It keeps the application graph and
 * the retained-activity graph it was built with, hands out fragment component builders, and
 * assembles the view model factory that activities use. Every inject method here has an empty
 * body, so activities receive no members from this class. The working output is
 * getHiltInternalFactoryFactory, which pairs a class-keyed map of view model names with a
 * ViewModelCBuilder carrying both graphs. FragmentComponent hands its own factory requests back to
 * this object, so fragments and their activity draw on the same key set.
 */
package app.di;

import co.rendania.app.ui.activity.IxleFenAiSummaryActivity;
import co.rendania.app.ui.activity.IxleFenSettingActivity;
import co.rendania.app.ui.activity.MusicModeActivity;
import co.rendania.app.ui.activity.MusicModeLCActivity;
import co.rendania.app.ui.activity.MusicQuestionActivity;
import co.rendania.app.ui.activity.SettingActivity;
import co.rendania.app.ui.activity.SimulLCModeActivity;
import co.rendania.app.ui.activity.SimulModeActivity;
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity;
import co.rendania.module_translate.ui.activity.AiSummaryActivity;
import co.rendania.module_translate.ui.activity.TranslateActivityCollectHistory;
import co.rendania.module_translate.ui.activity.TranslateActivityHistory;
import co.rendania.module_translate.ui.activity.TranslateActivityHistoryDetail;
import co.rendania.module_translate.ui.activity.TranslateActivityHistorySearch;
import co.rendania.module_translate.ui.activity.TranslateActivityLanSwitchMulti;
import co.rendania.module_translate.ui.activity.TranslateActivityMain;
import co.rendania.module_translate.ui.activity.TranslateActivitySetting;
// import co.rendania.module_translate.ui.activity.TranslateActivityTest;
import co.rendania.module_translate.ui.activity.TranslateActivityTextTrans;
import co.rendania.module_translate.ui.activity.TranslateActivityZeroPlay;
import co.rendania.module_translate.ui.vm.AiSummaryViewModel_HiltModules;
import co.rendania.module_translate.ui.vm.HistoryViewModel_HiltModules;
import co.rendania.module_translate.ui.vm.TransDeviceViewModel_HiltModules;
import co.rendania.module_translate.ui.vm.TransViewModel_HiltModules;
import co.rendania.module_translate.ui.vm.VMTextTrans_HiltModules;
import co.rendania.w4.ui.activity.W4LiteMusicModeActivity;

import com.rendania.upup.comm.helper.CommControlViewModel_HiltModules;
import com.rendania.upup.comm.ui.CommControlActivity;
import com.rendania.upup.comm.ui.CommWebActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityComponent extends HiltBaseActivity {

    /**
     * Application-wide graph. This same reference is passed unchanged to every FragmentCBuilder
     * and ViewModelCBuilder this component creates.
     */
    public final AppComponentImpl singletonImpl;
    /**
     * Retained graph for this activity. Of the two builders created here, only ViewModelCBuilder
     * receives it; FragmentCBuilder does not.
     */
    public final ActivityRetainedComponent retainedImpl;
    /**
     * Always refers to this same object, and it is set before the other two fields in the
     * constructor.
     */
    public final ActivityComponent selfRef;

    /**
     * Both arguments are stored as given, with no null check. getHiltInternalFactoryFactory later
     * passes them on to the ViewModelCBuilder.
     */
    public ActivityComponent(AppComponentImpl singletonImpl, ActivityRetainedComponent retainedImpl) {
        this.selfRef = this;
        this.singletonImpl = singletonImpl;
        this.retainedImpl = retainedImpl;
    }

    /**
     * Empty body: calling it leaves the activity untouched. The method is kept because it
     * overrides a declared inject method. The inject methods below follow the same pattern, so any
     * member an activity needs from this component must be set in its method body.
     */
    @Override
    public final void injectAiSummaryActivity(AiSummaryActivity aiSummaryActivity) {}

    @Override
    public final void injectCommControlActivity(CommControlActivity commControlActivity) {}

    @Override
    public final void injectCommWebActivity(CommWebActivity commWebActivity) {}

    @Override
    public final void injectTranslateActivityCollectHistory(
            TranslateActivityCollectHistory translateActivityCollectHistory) {}

    @Override
    public final void injectTranslateActivityHistory(TranslateActivityHistory translateActivityHistory) {}

    @Override
    public final void injectTranslateActivityHistoryDetail(
            TranslateActivityHistoryDetail translateActivityHistoryDetail) {}

    @Override
    public final void injectTranslateActivityHistorySearch(
            TranslateActivityHistorySearch translateActivityHistorySearch) {}

    @Override
    public final void injectTranslateActivityLanSwitchMulti(
            TranslateActivityLanSwitchMulti translateActivityLanSwitchMulti) {}

    @Override
    public final void injectTranslateActivityMain(TranslateActivityMain translateActivityMain) {}

    @Override
    public final void injectTranslateActivitySetting(TranslateActivitySetting translateActivitySetting) {}

    // waits for TranslateActivityTest to come into the build:
    // @Override
    // public final void injectTranslateActivityTest(TranslateActivityTest translateActivityTest) {}

    @Override
    public final void injectTranslateActivityTextTrans(
            TranslateActivityTextTrans translateActivityTextTrans) {}

    @Override
    public final void injectTranslateActivityZeroPlay(
            TranslateActivityZeroPlay translateActivityZeroPlay) {}

    /**
     * The app-package activities from here on are handled like the translate-module ones above:
     * the inject method exists but sets nothing.
     */
    @Override
    public final void injectIxleFenAiSummaryActivity(IxleFenAiSummaryActivity ixleFenAiSummaryActivity) {}

    @Override
    public final void injectIxleFenSettingActivity(IxleFenSettingActivity ixleFenSettingActivity) {}

    @Override
    public final void injectMusicModeActivity(MusicModeActivity musicModeActivity) {}

    @Override
    public final void injectMusicModeLCActivity(MusicModeLCActivity musicModeLCActivity) {}

    @Override
    public final void injectW4LiteMusicModeActivity(W4LiteMusicModeActivity w4LiteMusicModeActivity) {}

    @Override
    public final void injectMusicQuestionActivity(MusicQuestionActivity musicQuestionActivity) {}

    @Override
    public final void injectSettingActivity(SettingActivity settingActivity) {}

    @Override
    public final void injectSimulLCModeActivity(SimulLCModeActivity simulLCModeActivity) {}

    @Override
    public final void injectSimulModeActivity(SimulModeActivity simulModeActivity) {}

    /**
     * Takes the app-package TranslateHistoryDetailActivity, which is a different class from the
     * translate module's TranslateActivityHistoryDetail handled above, so each needs its own
     * method.
     */
    @Override
    public final void injectTranslateHistoryDetailActivity(
            TranslateHistoryDetailActivity translateHistoryDetailActivity) {}

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder that is given the application graph and this component
        // as parent. FragmentComponent's constructor takes the same pair of types, and its view
        // model factory calls come back to this object.
        return new FragmentCBuilder(singletonImpl, this);
    }

    /**
     * Builds a fresh key map and view model component builder on every call. Nothing is cached,
     * so two calls return two distinct factories.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Insertion order is kept for iteration, and the entries below run in simple class name
        // order; add new keys in that order.
        // Class names of the injectable view models
        Map<String, Boolean> viewModelKeys = new LinkedHashMap<>();
        // One of six entries whose value comes from that view model's KeyModule.provide() instead
        // of the constant TRUE. The others are CommControlViewModel, HistoryViewModel,
        // TransDeviceViewModel, TransViewModel and VMTextTrans.
        viewModelKeys.put("co.rendania.module_translate.ui.vm.AiSummaryViewModel",
                AiSummaryViewModel_HiltModules.KeyModule.provide());
        // Keys are full class names written as plain strings, so nothing at compile time links
        // them to the classes. A renamed or moved view model needs its string updated here to keep
        // a matching key.
        viewModelKeys.put("co.rendania.w4.ui.vm.CallTransLCViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.CallTransViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.new_user.ui.vm.ChooseTranslatorViewModel", Boolean.TRUE);
        // This value comes from a KeyModule imported from the comm helper package, so this file
        // needs that package on its classpath to compile.
        viewModelKeys.put("com.rendania.upup.comm.helper.CommControlViewModel",
                CommControlViewModel_HiltModules.KeyModule.provide());
        viewModelKeys.put("com.rendania.module_home.ui.vm.DiscoveryViewModel", Boolean.TRUE);
        // Two DownloadViewModel classes from different packages appear here, and they stay
        // separate keys because their full names differ; the same holds for the two MainViewModel
        // entries further down. Putting an already present full name again would replace its value
        // but keep its first position in the LinkedHashMap.
        viewModelKeys.put("co.rendania.new_user.ui.vm.DownloadViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_mine.ui.vm.DownloadViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_mine.ui.vm.DurationExpiredViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_mine.ui.vm.DurationIncreaseViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_mine.ui.vm.DurationPayViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_home.ui.vm.EarbudsConnectGuideViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.upup.base.mvvm.vm.EmptyViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.facetoface.vm.FaceToFaceViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.module_translate.ui.vm.HistoryViewModel",
                HistoryViewModel_HiltModules.KeyModule.provide());
        viewModelKeys.put("com.rendania.module_home.ui.vm.HomeProductionIntroViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.custom_translation.ui.vm.LabViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.ListenLCViewModel", Boolean.TRUE);
        // Placement in this map affects only iteration order, not lookup. A key is found by its
        // name wherever it sits, so an entry out of sequence still resolves.
        viewModelKeys.put("co.rendania.w4.ui.vm.FreeTalkLCViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.ListenLiveViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.ListenSettingViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.ListenViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.livelistening.vm.LiveListeningViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_home.ui.vm.IxleFenManageViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_login.ui.vm.LoginViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_home.ui.vm.M2ViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_home.ui.vm.M3ViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_home.ui.vm.MainViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_main.ui.vm.MainViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_mine.ui.vm.MineDurationDetailsViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_mine.ui.vm.MineViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.MusicLCViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.MusicViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.W4LiteMusicViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.new_user.ui.vm.NewUserEndViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.new_user.ui.vm.NewUserViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_mine.ui.vm.OrderViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_mine.ui.vm.PayViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_mine.ui.vm.PushSettingViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.SettingViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.SimulLCViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.ui.vm.SimulViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.custom_translation.ui.vm.TTSIntroduceViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.module_translate.ui.vm.TransDeviceViewModel",
                TransDeviceViewModel_HiltModules.KeyModule.provide());
        viewModelKeys.put("co.rendania.module_translate.ui.vm.TransViewModel",
                TransViewModel_HiltModules.KeyModule.provide());
        viewModelKeys.put("co.rendania.new_user.ui.vm.TranslatorIntroViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_mine.ui.vm.VMCancelAccount", Boolean.TRUE);
        viewModelKeys.put("co.rendania.custom_translation.ui.vm.VMCustomTranslation", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_home.ui.vm.VMProductUsage", Boolean.TRUE);
        viewModelKeys.put("co.rendania.module_translate.ui.vm.VMTextTrans",
                VMTextTrans_HiltModules.KeyModule.provide());
        viewModelKeys.put("co.rendania.w4.ui.vm.W4DeviceViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.subscription.vm.W4PlusPaywallViewModel", Boolean.TRUE);
        viewModelKeys.put("co.rendania.w4.subscription.vm.W4PlusSubscriptionManagerViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_home.ui.vm.W4ViewModel", Boolean.TRUE);
        viewModelKeys.put("com.rendania.module_home.ui.vm.WSeriesViewModel", Boolean.TRUE);
        // 57 keys are put above, so the read-only wrapper is what reaches LazyClassKeyMap, which
        // matches a view model class to its key by the class name.
        Map<String, Boolean> map = viewModelKeys.isEmpty()
                ? Collections.emptyMap()
                : Collections.unmodifiableMap(viewModelKeys);
        // LazyClassKeyMap.of turns the string-keyed map into one looked up by Class<?>. The
        // factory below consults that result, so a view model class whose full name is not among
        // these strings has no entry in it.
        Map<Class<?>, Boolean> mapFactory = LazyClassKeyMap.of(map);
        // The view model component builder receives the same singletonImpl and retainedImpl that
        // this component holds.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(mapFactory,
                new ViewModelCBuilder(singletonImpl, retainedImpl));
    }
}
