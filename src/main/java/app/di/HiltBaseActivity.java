/*
 * Declares one abstract activity-level Hilt component type. Its implements clause gathers the
 * injector and component interfaces of activities from many feature modules, together with Hilt's
 * own activity-scope interfaces. The class body is empty, so its only job is the type
 * relationship: anything holding this type can be used as any of those interfaces. Because the
 * class is abstract, every method those interfaces declare is left for a concrete subclass to
 * implement.
 */
package app.di;

import co.rendania.custom_translation.ui.activity.CustomTransComponent;
import co.rendania.custom_translation.ui.activity.CustomTransIntroComponent;
import co.rendania.custom_translation.ui.activity.LabComponent;
import co.rendania.custom_translation.ui.activity.TTSIntroduceComponent;
import co.rendania.module_translate.ui.activity.AiSummaryActivity_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityCollectHistory_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityHistoryDetail_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityHistorySearch_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityHistory_GeneratedInjector;
import co.rendania.app.ui.activity.MusicQuestionActivity_GeneratedInjector;
import co.rendania.app.ui.activity.SimulLCModeActivity_GeneratedInjector;
import co.rendania.app.ui.activity.SimulModeActivity_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityLanSwitchMulti_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityMain_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivitySetting_GeneratedInjector;
// import co.rendania.module_translate.ui.activity.TranslateActivityTest_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityTextTrans_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityZeroPlay_GeneratedInjector;
import co.rendania.new_user.ui.activity.ChooseTranslatorComponent;
import co.rendania.new_user.ui.activity.DownloadComponent;
import co.rendania.new_user.ui.activity.NewUserComponent;
import co.rendania.new_user.ui.activity.NewUserEndComponent;
import co.rendania.new_user.ui.activity.PicturePreviewComponent;
import co.rendania.new_user.ui.activity.TranslatorIntroActivityMarker;
import co.rendania.w4.subscription.AiDomainSelectComponent;
import co.rendania.w4.subscription.PaywallComponent;
import co.rendania.w4.subscription.SubscriptionCallback;
import co.rendania.app.ui.activity.ActivityMarkerThree;
import co.rendania.app.ui.activity.AiSummaryComponent;
import co.rendania.app.ui.activity.IxleFenAiSummaryActivity_GeneratedInjector;
import co.rendania.app.ui.activity.IxleFenSettingActivity_GeneratedInjector;
import co.rendania.app.ui.activity.ListenLCModeComponent;
import co.rendania.app.ui.activity.ListenModeComponent;
import co.rendania.app.ui.activity.MarkerInterface;
import co.rendania.app.ui.activity.MusicModeActivity_GeneratedInjector;
import co.rendania.app.ui.activity.MusicModeLCActivity_GeneratedInjector;
import co.rendania.app.ui.activity.SecondaryMarkerInterfaceA;
import co.rendania.app.ui.activity.SettingActivity_GeneratedInjector;
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity_GeneratedInjector;
import co.rendania.w4.ui.facetoface.FaceToFaceComponent;
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsComponent;
import co.rendania.w4.ui.livelistening.LiveListeningActivityComponent;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallComponent;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubscriptionManagerComponent;

import com.rendania.module_home.ui.activity.BaseActivityProvider;
import com.rendania.module_home.ui.activity.CancelAccountWechatListener;
import com.rendania.module_home.ui.activity.ContextMarker;
import com.rendania.module_home.ui.activity.ContextMarkerAlt;
import com.rendania.module_home.ui.activity.FragmentPreferenceListener;
import com.rendania.module_home.ui.activity.HomeActivityHookA;
import com.rendania.module_home.ui.activity.HomeActivityHookB;
import com.rendania.module_home.ui.activity.HomeActivityHookC;
import com.rendania.module_home.ui.activity.HomeActivityHookD;
import com.rendania.module_home.ui.activity.HomeActivityHookE;
import com.rendania.module_home.ui.activity.HomeActivityHookF;
import com.rendania.module_home.ui.activity.HomeActivityHookG;
import com.rendania.module_home.ui.activity.HomeActivityHookH;
import com.rendania.module_home.ui.activity.HomeActivityHookI;
import com.rendania.module_home.ui.activity.HomeActivityMarker;
import com.rendania.module_login.ui.activity.LoginActivityTestMainComponent;
import com.rendania.module_login.ui.activity.LoginActivityWelcomeComponent;
import com.rendania.module_login.ui.activity.LoginCodeComponent;
import com.rendania.module_login.ui.activity.LoginCodeNavigator;
import com.rendania.module_login.ui.activity.LoginForgetNavigator;
import com.rendania.module_login.ui.activity.LoginGuestNavigator;
import com.rendania.module_login.ui.activity.LoginMainNavigator;
import com.rendania.module_login.ui.activity.LoginNameNavigator;
import com.rendania.module_login.ui.activity.LoginPwdNavigator;
import com.rendania.module_login.ui.activity.LoginSetPwdNavigator;
import com.rendania.module_login.ui.activity.LoginWelcomeNavigator;
import com.rendania.module_main.ui.activity.MainTabActivityComponent;
import com.rendania.module_main.ui.activity.SplashActivityComponent;
import com.rendania.module_mine.ui.activity.CancelAccountComponent;
import com.rendania.module_mine.ui.activity.ChargeStateMarker;
import com.rendania.module_mine.ui.activity.DetailStateMarker;
import com.rendania.module_mine.ui.activity.DurationCostDetailComponent;
import com.rendania.module_mine.ui.activity.DurationExpiredComponent;
import com.rendania.module_mine.ui.activity.DurationExpiredDetailsComponent;
import com.rendania.module_mine.ui.activity.DurationIncreaseComponent;
import com.rendania.module_mine.ui.activity.DurationPayComponent;
import com.rendania.module_mine.ui.activity.ExchangeFishMarker;
import com.rendania.module_mine.ui.activity.MineAboutComponent;
import com.rendania.module_mine.ui.activity.MineAccountCallback;
import com.rendania.module_mine.ui.activity.MineAvatarCallback;
import com.rendania.module_mine.ui.activity.MineDialogCallback;
import com.rendania.module_mine.ui.activity.MineDurationCallback;
import com.rendania.module_mine.ui.activity.MineEventListener;
import com.rendania.module_mine.ui.activity.MineFeatureCallback;
import com.rendania.module_mine.ui.activity.MineFeedBackCallback;
import com.rendania.module_mine.ui.activity.MineListCallback;
import com.rendania.module_mine.ui.activity.MineMarker2;
import com.rendania.module_mine.ui.activity.MineMarker5;
import com.rendania.module_mine.ui.activity.MineOfflinePkgCallback;
import com.rendania.module_mine.ui.activity.MinePayCallback;
import com.rendania.module_mine.ui.activity.MinePushSettingCallback;
import com.rendania.module_mine.ui.activity.MineSettingCallback;
import com.rendania.upup.comm.ui.CommControlActivity_GeneratedInjector;
import com.rendania.upup.comm.ui.CommWebActivity_GeneratedInjector;

import lazyMusicHelper.CallTransActivityComponent;
import lazyMusicHelper.MusicModeActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Three of the listed interfaces share the simple name ActivityComponent: one from module_device,
 * one from module_mine and one from dagger.hilt.android.components. Each is written with its full
 * package name because a single-type import can bring in only one of them. Since one class
 * implements every listed interface, any two that declare the same method signature with different
 * return types, or conflicting default methods, stop it from compiling. The last four entries are
 * Hilt's own: the view-model factory entry point, the fragment component builder entry point, the
 * activity component scope and the GeneratedComponent marker.
 */
public abstract class HiltBaseActivity // waits for TranslateActivityTest_GeneratedInjector to come into the build:
        // implements CustomTransComponent, CustomTransIntroComponent,
        // LabComponent, TTSIntroduceComponent,
        // co.rendania.module_device.ui.activity.ActivityComponent,
        // AiSummaryActivity_GeneratedInjector, TranslateActivityCollectHistory_GeneratedInjector,
        // TranslateActivityHistoryDetail_GeneratedInjector,
        // TranslateActivityHistorySearch_GeneratedInjector,
        // TranslateActivityHistory_GeneratedInjector,
        // TranslateActivityLanSwitchMulti_GeneratedInjector, TranslateActivityMain_GeneratedInjector,
        // TranslateActivitySetting_GeneratedInjector, TranslateActivityTest_GeneratedInjector,
        // TranslateActivityTextTrans_GeneratedInjector, TranslateActivityZeroPlay_GeneratedInjector,
        // ChooseTranslatorComponent, DownloadComponent, NewUserComponent, NewUserEndComponent,
        // PicturePreviewComponent, TranslatorIntroActivityMarker, AiDomainSelectComponent,
        // PaywallComponent, SubscriptionCallback, ActivityMarkerThree, AiSummaryComponent,
        // IxleFenAiSummaryActivity_GeneratedInjector, IxleFenSettingActivity_GeneratedInjector,
        // ListenLCModeComponent, ListenModeComponent, MarkerInterface,
        // MusicModeActivity_GeneratedInjector, MusicModeLCActivity_GeneratedInjector,
        // MusicQuestionActivity_GeneratedInjector, SecondaryMarkerInterfaceA,
        // SettingActivity_GeneratedInjector, SimulLCModeActivity_GeneratedInjector,
        // SimulModeActivity_GeneratedInjector, TranslateHistoryDetailActivity_GeneratedInjector,
        // FaceToFaceComponent, DualEarbudsComponent, LiveListeningActivityComponent,
        // IxleFenPaywallComponent, IxleFenSubscriptionManagerComponent, BaseActivityProvider,
        // CancelAccountWechatListener, ContextMarker, ContextMarkerAlt,
        // FragmentPreferenceListener, HomeActivityHookA, HomeActivityHookB, HomeActivityHookC,
        // HomeActivityHookD, HomeActivityHookE, HomeActivityHookF, HomeActivityHookG,
        // HomeActivityHookH, HomeActivityHookI, HomeActivityMarker, LoginActivityTestMainComponent,
        // LoginActivityWelcomeComponent, LoginCodeComponent, LoginCodeNavigator, LoginForgetNavigator,
        // LoginGuestNavigator, LoginMainNavigator, LoginNameNavigator, LoginPwdNavigator,
        // LoginSetPwdNavigator, LoginWelcomeNavigator, MainTabActivityComponent,
        // SplashActivityComponent, CancelAccountComponent, ChargeStateMarker, DetailStateMarker,
        // DurationCostDetailComponent, DurationExpiredComponent, DurationExpiredDetailsComponent,
        // DurationIncreaseComponent, DurationPayComponent, ExchangeFishMarker, MineAboutComponent,
        // MineAccountCallback, MineAvatarCallback, MineDialogCallback, MineDurationCallback,
        // MineEventListener, MineFeatureCallback, MineFeedBackCallback, MineListCallback, MineMarker2,
        // MineMarker5, MineOfflinePkgCallback, MinePayCallback, MinePushSettingCallback,
        // MineSettingCallback, CommControlActivity_GeneratedInjector,
        // CommWebActivity_GeneratedInjector, CallTransActivityComponent, MusicModeActivityComponent,
        // DefaultViewModelFactories.ActivityEntryPoint,
        // FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        // dagger.hilt.android.components.ActivityComponent, GeneratedComponent {
        implements CustomTransComponent,
                CustomTransIntroComponent,
                TranslateActivityHistorySearch_GeneratedInjector,
                TranslateActivityHistory_GeneratedInjector,
                TranslateActivityMain_GeneratedInjector,
                TranslateActivitySetting_GeneratedInjector,
                TranslateActivityLanSwitchMulti_GeneratedInjector,
                MusicQuestionActivity_GeneratedInjector,
                MusicModeLCActivity_GeneratedInjector,
                MusicModeActivity_GeneratedInjector,
                SimulLCModeActivity_GeneratedInjector,
                SimulModeActivity_GeneratedInjector,
                TranslateActivityHistoryDetail_GeneratedInjector,
                TranslateActivityCollectHistory_GeneratedInjector,
                TranslateActivityZeroPlay_GeneratedInjector,
                AiSummaryActivity_GeneratedInjector,
                TranslateActivityTextTrans_GeneratedInjector,
                LabComponent,
                TTSIntroduceComponent,
                co.rendania.module_device.ui.activity.ActivityComponent,
                ChooseTranslatorComponent,
                DownloadComponent,
                NewUserComponent,
                NewUserEndComponent,
                PicturePreviewComponent,
                TranslatorIntroActivityMarker,
                AiDomainSelectComponent,
                PaywallComponent,
                SubscriptionCallback,
                ActivityMarkerThree,
                AiSummaryComponent,
                IxleFenAiSummaryActivity_GeneratedInjector,
                TranslateHistoryDetailActivity_GeneratedInjector,
                SettingActivity_GeneratedInjector,
                IxleFenSettingActivity_GeneratedInjector,
                ListenLCModeComponent,
                ListenModeComponent,
                co.rendania.w4.ui.activity.FreeTalkLCActivityComponent,
                co.rendania.w4.ui.activity.ListenLiveActivityComponent,
                co.rendania.w4.ui.activity.W4LiteMusicModeActivity_GeneratedInjector,
                MarkerInterface,
                SecondaryMarkerInterfaceA,
                FaceToFaceComponent,
                DualEarbudsComponent,
                LiveListeningActivityComponent,
                IxleFenPaywallComponent,
                IxleFenSubscriptionManagerComponent,
                BaseActivityProvider,
                CancelAccountWechatListener,
                ContextMarker,
                ContextMarkerAlt,
                FragmentPreferenceListener,
                HomeActivityHookA,
                HomeActivityHookB,
                HomeActivityHookC,
                HomeActivityHookD,
                HomeActivityHookE,
                HomeActivityHookF,
                HomeActivityHookG,
                HomeActivityHookH,
                HomeActivityHookI,
                HomeActivityMarker,
                LoginActivityTestMainComponent,
                LoginActivityWelcomeComponent,
                LoginCodeComponent,
                LoginCodeNavigator,
                LoginForgetNavigator,
                LoginGuestNavigator,
                LoginMainNavigator,
                LoginNameNavigator,
                LoginPwdNavigator,
                LoginSetPwdNavigator,
                LoginWelcomeNavigator,
                MainTabActivityComponent,
                SplashActivityComponent,
                CancelAccountComponent,
                ChargeStateMarker,
                DetailStateMarker,
                DurationCostDetailComponent,
                DurationExpiredComponent,
                DurationExpiredDetailsComponent,
                DurationIncreaseComponent,
                DurationPayComponent,
                ExchangeFishMarker,
                com.rendania.module_mine.ui.activity.ActivityComponent,
                MineAboutComponent,
                MineAccountCallback,
                MineAvatarCallback,
                MineDialogCallback,
                MineDurationCallback,
                MineEventListener,
                MineFeatureCallback,
                MineFeedBackCallback,
                MineListCallback,
                MineMarker2,
                MineMarker5,
                MineOfflinePkgCallback,
                MinePayCallback,
                MinePushSettingCallback,
                MineSettingCallback,
                CommControlActivity_GeneratedInjector,
                CommWebActivity_GeneratedInjector,
                CallTransActivityComponent,
                MusicModeActivityComponent,
                DefaultViewModelFactories.ActivityEntryPoint,
                FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                dagger.hilt.android.components.ActivityComponent,
                GeneratedComponent {

}
