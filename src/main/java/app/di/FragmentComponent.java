/*
 * Serves fragments and dialogs as their per-fragment component. It takes the application graph and
 * its parent ActivityComponent, hands view model factory requests up to that parent, and performs
 * member injection for each fragment type named in its interfaces. Only two inject methods do any
 * work, and each gives a dialog a freshly built adapter; the rest have empty bodies. Because
 * getHiltInternalFactoryFactory delegates, a fragment and its activity draw view models from the
 * same key set and the same pair of graphs. The parent ActivityComponent must exist before this
 * one, since it is a constructor argument and is read on every factory request.
 */
package app.di;

import co.rendania.custom_translation.ui.fragment.CustomTransUiContract;
import co.rendania.custom_translation.ui.fragment.CustomTransUiEvents;
import co.rendania.custom_translation.ui.fragment.CustomTransUiState;
import co.rendania.module_translate.ui.adapter.OfflineAccentAdapter;
import co.rendania.module_translate.ui.adapter.OfflineDownloadLanAdapter;
import co.rendania.module_translate.ui.dialog.BottomAccentDialog;
import co.rendania.module_translate.ui.dialog.BottomAccentDialog_GeneratedInjector;
import co.rendania.module_translate.ui.dialog.BottomAccentDialog_MembersInjector;
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog;
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog_GeneratedInjector;
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog_MembersInjector;
import co.rendania.module_translate.ui.fragment.HomeAITabFragment;
import co.rendania.module_translate.ui.fragment.HomeAITabFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.ModeFragmentOffline;
import co.rendania.module_translate.ui.fragment.ModeFragmentOffline_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.ModeIxleFenFragment;
import co.rendania.module_translate.ui.fragment.ModeIxleFenFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.ModeMSeriesFragment;
import co.rendania.module_translate.ui.fragment.ModeMSeriesFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.ModeSubMSeriesFragment;
import co.rendania.module_translate.ui.fragment.ModeSubMSeriesFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.ModeW4Fragment;
import co.rendania.module_translate.ui.fragment.ModeW4Fragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.ModeW4OfflineFragment;
import co.rendania.module_translate.ui.fragment.ModeW4OfflineFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.ModeW4PlusFragment;
import co.rendania.module_translate.ui.fragment.ModeW4PlusFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.ModeWSeriesFragment;
import co.rendania.module_translate.ui.fragment.ModeWSeriesFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.ModeZeroFragment;
import co.rendania.module_translate.ui.fragment.ModeZeroFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.TransFragmentCosplay;
import co.rendania.module_translate.ui.fragment.TransFragmentCosplay_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.TransFragmentListen;
import co.rendania.module_translate.ui.fragment.TransFragmentListen_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.TransFragmentSameSide;
import co.rendania.module_translate.ui.fragment.TransFragmentSameSide_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.TransFragmentTwoSide;
import co.rendania.module_translate.ui.fragment.TransFragmentTwoSide_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.TransFragmentZeroMeeting;
import co.rendania.module_translate.ui.fragment.TransFragmentZeroMeeting_GeneratedInjector;
// import co.rendania.module_translate.ui.fragment.TranslateFragment;
// import co.rendania.module_translate.ui.fragment.TranslateFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.other.ModifyNicknameFragment;
import co.rendania.module_translate.ui.fragment.other.ModifyNicknameFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.other.TransIntroductionFragment;
import co.rendania.module_translate.ui.fragment.other.TransIntroductionFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.setting.BottomCallTtsSettingFragment;
import co.rendania.module_translate.ui.fragment.setting.BottomCallTtsSettingFragment_GeneratedInjector;
import co.rendania.module_translate.ui.fragment.setting.BottomCustomTransSettingFragment;
import co.rendania.module_translate.ui.fragment.setting.BottomCustomTransSettingFragment_GeneratedInjector;

import co.rendania.w4.ui.fragment.ListenModeFragmentComponent;
import co.rendania.w4.ui.fragment.SpeakModeFragmentComponent;
import co.rendania.w4.ui.livelistening.RecapFragmentComponent;

import com.rendania.module_home.ui.fragment.ChooseProductComponent;
import com.rendania.module_home.ui.fragment.BottomDeviceM2Component;
import com.rendania.module_home.ui.fragment.BottomDeviceW3Component;
import com.rendania.module_home.ui.fragment.DeviceHeaderIxleFenComponent;
import com.rendania.module_home.ui.fragment.DeviceHeaderM3Component;
import com.rendania.module_home.ui.fragment.DeviceHeaderW3Component;
import com.rendania.module_home.ui.fragment.DeviceHeaderW4Component;
import com.rendania.module_home.ui.fragment.DeviceHeaderWT2Component;
import com.rendania.module_home.ui.fragment.DeviceW4Component;
import com.rendania.module_home.ui.fragment.HomeFragmentHookA;
import com.rendania.module_home.ui.fragment.HomeNewMainDeviceComponent;
import com.rendania.module_home.ui.fragment.MineDiscoveryComponent;

import com.rendania.module_login.ui.fragment.LoginFragmentMarker;
import com.rendania.module_mine.ui.fragment.MineMarker6;
import com.rendania.module_mine.ui.fragment.MineMarker7;
import com.rendania.module_mine.ui.fragment.MineMarker8;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponent
        // waits for TranslateFragment_GeneratedInjector to come into the build:
        // implements BottomAccentDialog_GeneratedInjector,
        // BottomOfflineLanChooseDialog_GeneratedInjector,
        // HomeAITabFragment_GeneratedInjector,
        // ModeFragmentOffline_GeneratedInjector,
        // ModeIxleFenFragment_GeneratedInjector,
        // ModeMSeriesFragment_GeneratedInjector,
        // ModeSubMSeriesFragment_GeneratedInjector,
        // ModeW4Fragment_GeneratedInjector,
        // ModeW4OfflineFragment_GeneratedInjector,
        // ModeW4PlusFragment_GeneratedInjector,
        // ModeWSeriesFragment_GeneratedInjector,
        // ModeZeroFragment_GeneratedInjector,
        // TransFragmentCosplay_GeneratedInjector,
        // TransFragmentListen_GeneratedInjector,
        // TransFragmentSameSide_GeneratedInjector,
        // TransFragmentTwoSide_GeneratedInjector,
        // TransFragmentZeroMeeting_GeneratedInjector,
        // TranslateFragment_GeneratedInjector,
        // ModifyNicknameFragment_GeneratedInjector,
        // TransIntroductionFragment_GeneratedInjector,
        // BottomCallTtsSettingFragment_GeneratedInjector,
        // BottomCustomTransSettingFragment_GeneratedInjector,
        // CustomTransUiContract,
        // CustomTransUiEvents,
        // CustomTransUiState,
        // co.rendania.module_device.ui.fragment.FragmentComponent,
        // ListenModeFragmentComponent,
        // SpeakModeFragmentComponent,
        // RecapFragmentComponent,
        // DeviceHeaderIxleFenComponent,
        // DeviceHeaderM3Component,
        // DeviceHeaderW3Component,
        // ChooseProductComponent,
        // DeviceHeaderWT2Component,
        // BottomDeviceW3Component,
        // BottomDeviceM2Component,
        // DeviceW4Component,
        // DeviceHeaderW4Component,
        // HomeFragmentHookA,
        // HomeNewMainDeviceComponent,
        // MineDiscoveryComponent,
        // LoginFragmentMarker,
        // MineMarker6,
        // MineMarker7,
        // MineMarker8,
        // DefaultViewModelFactories.FragmentEntryPoint,
        // dagger.hilt.android.components.FragmentComponent,
        // GeneratedComponent {
        implements BottomAccentDialog_GeneratedInjector,
                BottomOfflineLanChooseDialog_GeneratedInjector,
                ModeIxleFenFragment_GeneratedInjector,
                ModeW4Fragment_GeneratedInjector,
                ModeW4OfflineFragment_GeneratedInjector,
                ModeW4PlusFragment_GeneratedInjector,
                CustomTransUiContract,
                TransIntroductionFragment_GeneratedInjector,
                ModifyNicknameFragment_GeneratedInjector,
                BottomCallTtsSettingFragment_GeneratedInjector,
                BottomCustomTransSettingFragment_GeneratedInjector,
                ModeFragmentOffline_GeneratedInjector,
                ModeMSeriesFragment_GeneratedInjector,
                ModeSubMSeriesFragment_GeneratedInjector,
                ModeZeroFragment_GeneratedInjector,
                ModeWSeriesFragment_GeneratedInjector,
                TransFragmentCosplay_GeneratedInjector,
                TransFragmentListen_GeneratedInjector,
                TransFragmentSameSide_GeneratedInjector,
                TransFragmentTwoSide_GeneratedInjector,
                TransFragmentZeroMeeting_GeneratedInjector,
                HomeAITabFragment_GeneratedInjector,
                CustomTransUiEvents,
                CustomTransUiState,
                co.rendania.module_device.ui.fragment.FragmentComponent,
                ListenModeFragmentComponent,
                SpeakModeFragmentComponent,
                co.rendania.w4.ui.fragment.TalkFragmentComponent,
                co.rendania.w4.ui.fragment.ListenTranslateFragmentComponent,
                RecapFragmentComponent,
                DeviceHeaderIxleFenComponent,
                DeviceHeaderM3Component,
                DeviceHeaderW3Component,
                ChooseProductComponent,
                DeviceHeaderWT2Component,
                BottomDeviceW3Component,
                BottomDeviceM2Component,
                DeviceW4Component,
                DeviceHeaderW4Component,
                HomeFragmentHookA,
                HomeNewMainDeviceComponent,
                MineDiscoveryComponent,
                LoginFragmentMarker,
                MineMarker6,
                MineMarker7,
                MineMarker8,
                DefaultViewModelFactories.FragmentEntryPoint,
                dagger.hilt.android.components.FragmentComponent,
                GeneratedComponent {

    public final AppComponentImpl singletonImpl;
    // Parent activity component. Every view model factory request from a fragment goes through it.
    public final ActivityComponent activityImpl;

    // Both references are stored as given, with no null checks.
    public FragmentComponent(AppComponentImpl singletonImpl, ActivityComponent activityImpl) {
        this.singletonImpl = singletonImpl;
        this.activityImpl = activityImpl;
    }

    /**
     * A fragment's view models come from the same keys and builder as its activity's.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call yields a new factory, because the parent builds one per request, so calling
        // twice from one fragment gives two distinct objects over equal key sets. A null
        // activityImpl throws NullPointerException here rather than at construction.
        return activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectBottomAccentDialog(BottomAccentDialog bottomAccentDialog) {
        // Gives each dialog its own new OfflineAccentAdapter through the MembersInjector, so
        // adapters are never shared between dialogs. A second inject on the same dialog replaces
        // the first adapter with another new one.
        BottomAccentDialog_MembersInjector.injectMAdapter(bottomAccentDialog,
                new OfflineAccentAdapter());
    }

    @Override
    public final void injectBottomOfflineLanChooseDialog(
            BottomOfflineLanChooseDialog bottomOfflineLanChooseDialog) {
        // Same pattern with OfflineDownloadLanAdapter: one new adapter per inject call, built with
        // its no-argument constructor, so it takes nothing from either graph.
        BottomOfflineLanChooseDialog_MembersInjector.injectMAdapter(bottomOfflineLanChooseDialog,
                new OfflineDownloadLanAdapter());
    }

    // Empty body: HomeAITabFragment gets no members here. The method is required because
    // HomeAITabFragment_GeneratedInjector declares it, and the mode and trans fragment methods
    // below follow the same pattern.
    @Override
    public final void injectHomeAITabFragment(HomeAITabFragment homeAITabFragment) {}

    // ModeFragmentOffline is a separate type from ModeW4OfflineFragment. Each has its own injector
    // interface and its own empty method.
    @Override
    public final void injectModeFragmentOffline(ModeFragmentOffline modeFragmentOffline) {}

    @Override
    public final void injectModeIxleFenFragment(ModeIxleFenFragment modeIxleFenFragment) {}

    @Override
    public final void injectModeMSeriesFragment(ModeMSeriesFragment modeMSeriesFragment) {}

    @Override
    public final void injectModeSubMSeriesFragment(ModeSubMSeriesFragment modeSubMSeriesFragment) {}

    // The three W4 mode fragments (plain, offline and plus) each have their own injector
    // interface, so each needs its own method even though all three are empty.
    @Override
    public final void injectModeW4Fragment(ModeW4Fragment modeW4Fragment) {}

    @Override
    public final void injectModeW4OfflineFragment(ModeW4OfflineFragment modeW4OfflineFragment) {}

    @Override
    public final void injectModeW4PlusFragment(ModeW4PlusFragment modeW4PlusFragment) {}

    @Override
    public final void injectModeWSeriesFragment(ModeWSeriesFragment modeWSeriesFragment) {}

    @Override
    public final void injectModeZeroFragment(ModeZeroFragment modeZeroFragment) {}

    // The TransFragment methods are empty like the mode ones. Any member one of these fragments
    // needs from the graph has to be set in its body here.
    @Override
    public final void injectTransFragmentCosplay(TransFragmentCosplay transFragmentCosplay) {}

    @Override
    public final void injectTransFragmentListen(TransFragmentListen transFragmentListen) {}

    @Override
    public final void injectTransFragmentSameSide(TransFragmentSameSide transFragmentSameSide) {}

    @Override
    public final void injectTransFragmentTwoSide(TransFragmentTwoSide transFragmentTwoSide) {}

    @Override
    public final void injectTransFragmentZeroMeeting(
            TransFragmentZeroMeeting transFragmentZeroMeeting) {}

    // waits for TranslateFragment to come into the build:
    // @Override
    // public final void injectTranslateFragment(TranslateFragment translateFragment) {}

    @Override
    public final void injectModifyNicknameFragment(ModifyNicknameFragment modifyNicknameFragment) {}

    // TransIntroductionFragment and ModifyNicknameFragment come from the fragment.other package.
    // Their injectors are listed beside the mode ones, and their methods are empty as well.
    @Override
    public final void injectTransIntroductionFragment(
            TransIntroductionFragment transIntroductionFragment) {}

    // The setting-sheet fragments' inject methods are empty, unlike the two bottom dialogs near
    // the top, which receive adapters.
    @Override
    public final void injectBottomCallTtsSettingFragment(
            BottomCallTtsSettingFragment bottomCallTtsSettingFragment) {}

    // Last inject method. Its interface, BottomCustomTransSettingFragment_GeneratedInjector, is in
    // the implements list, so removing this method breaks compilation.
    @Override
    public final void injectBottomCustomTransSettingFragment(
            BottomCustomTransSettingFragment bottomCustomTransSettingFragment) {}
}
