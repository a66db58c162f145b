package app.di;

import co.rendania.custom_translation.ui.activity.FirstCustomTranslationActivityInjector;
import co.rendania.custom_translation.ui.activity.FourthCustomTranslationActivityInjector;
import co.rendania.custom_translation.ui.activity.SecondCustomTranslationActivityInjector;
import co.rendania.custom_translation.ui.activity.ThirdCustomTranslationActivityInjector;
import co.rendania.module_device.ui.activity.DeviceActivityInjector;
import co.rendania.module_translate.ui.activity.AiSummaryActivity_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityCollectHistory_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityHistoryDetail_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityHistorySearch_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityHistory_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityLanSwitchMulti_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityMain_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivitySetting_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityTest_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityTextTrans_GeneratedInjector;
import co.rendania.module_translate.ui.activity.TranslateActivityZeroPlay_GeneratedInjector;
import co.rendania.new_user.ui.activity.FifthNewUserActivityInjector;
import co.rendania.new_user.ui.activity.FirstNewUserActivityInjector;
import co.rendania.new_user.ui.activity.FourthNewUserActivityInjector;
import co.rendania.new_user.ui.activity.SecondNewUserActivityInjector;
import co.rendania.new_user.ui.activity.SixthNewUserActivityInjector;
import co.rendania.new_user.ui.activity.ThirdNewUserActivityInjector;
import co.rendania.w4.subscription.FirstSubscriptionActivityInjector;
import co.rendania.w4.subscription.SecondSubscriptionActivityInjector;
import co.rendania.w4.subscription.ThirdSubscriptionActivityInjector;
import co.rendania.app.ui.activity.EighthUiActivityInjector;
import co.rendania.app.ui.activity.EleventhUiActivityInjector;
import co.rendania.app.ui.activity.FifteenthUiActivityInjector;
import co.rendania.app.ui.activity.FifthUiActivityInjector;
import co.rendania.app.ui.activity.FirstUiActivityInjector;
import co.rendania.app.ui.activity.FourteenthUiActivityInjector;
import co.rendania.app.ui.activity.FourthUiActivityInjector;
import co.rendania.app.ui.activity.NinthUiActivityInjector;
import co.rendania.app.ui.activity.SecondUiActivityInjector;
import co.rendania.app.ui.activity.SeventhUiActivityInjector;
import co.rendania.app.ui.activity.SixthUiActivityInjector;
import co.rendania.app.ui.activity.TenthUiActivityInjector;
import co.rendania.app.ui.activity.ThirdUiActivityInjector;
import co.rendania.app.ui.activity.ThirteenthUiActivityInjector;
import co.rendania.app.ui.activity.TwelfthUiActivityInjector;
import co.rendania.w4.ui.facetoface.FaceToFaceActivityInjector;
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudActivityInjector;
import co.rendania.w4.ui.livelistening.LiveListeningActivityInjector;
import co.rendania.w4.ui.ixlefen.subscription.FirstIxleFenSubscriptionInjector;
import co.rendania.w4.ui.ixlefen.subscription.SecondIxleFenSubscriptionInjector;

import com.rendania.module_home.ui.activity.EighthHomeActivityInjector;
import com.rendania.module_home.ui.activity.EleventhHomeActivityInjector;
import com.rendania.module_home.ui.activity.FifteenthHomeActivityInjector;
import com.rendania.module_home.ui.activity.FifthHomeActivityInjector;
import com.rendania.module_home.ui.activity.FirstHomeActivityInjector;
import com.rendania.module_home.ui.activity.FourteenthHomeActivityInjector;
import com.rendania.module_home.ui.activity.FourthHomeActivityInjector;
import com.rendania.module_home.ui.activity.NinthHomeActivityInjector;
import com.rendania.module_home.ui.activity.SecondHomeActivityInjector;
import com.rendania.module_home.ui.activity.SeventhHomeActivityInjector;
import com.rendania.module_home.ui.activity.SixthHomeActivityInjector;
import com.rendania.module_home.ui.activity.TenthHomeActivityInjector;
import com.rendania.module_home.ui.activity.ThirdHomeActivityInjector;
import com.rendania.module_home.ui.activity.ThirteenthHomeActivityInjector;
import com.rendania.module_home.ui.activity.TwelfthHomeActivityInjector;
import com.rendania.module_login.ui.activity.EighthLoginActivityInjector;
import com.rendania.module_login.ui.activity.EleventhLoginActivityInjector;
import com.rendania.module_login.ui.activity.FifthLoginActivityInjector;
import com.rendania.module_login.ui.activity.FirstLoginActivityInjector;
import com.rendania.module_login.ui.activity.FourthLoginActivityInjector;
import com.rendania.module_login.ui.activity.NinthLoginActivityInjector;
import com.rendania.module_login.ui.activity.SecondLoginActivityInjector;
import com.rendania.module_login.ui.activity.SeventhLoginActivityInjector;
import com.rendania.module_login.ui.activity.SixthLoginActivityInjector;
import com.rendania.module_login.ui.activity.TenthLoginActivityInjector;
import com.rendania.module_login.ui.activity.ThirdLoginActivityInjector;
import com.rendania.module_main.ui.activity.FirstMainActivityInjector;
import com.rendania.module_main.ui.activity.SecondMainActivityInjector;
import com.rendania.module_mine.ui.activity.EighteenthMineActivityInjector;
import com.rendania.module_mine.ui.activity.EighthMineActivityInjector;
import com.rendania.module_mine.ui.activity.EleventhMineActivityInjector;
import com.rendania.module_mine.ui.activity.FifteenthMineActivityInjector;
import com.rendania.module_mine.ui.activity.FifthMineActivityInjector;
import com.rendania.module_mine.ui.activity.FirstMineActivityInjector;
import com.rendania.module_mine.ui.activity.FourteenthMineActivityInjector;
import com.rendania.module_mine.ui.activity.FourthMineActivityInjector;
import com.rendania.module_mine.ui.activity.NineteenthMineActivityInjector;
import com.rendania.module_mine.ui.activity.NinthMineActivityInjector;
import com.rendania.module_mine.ui.activity.SecondMineActivityInjector;
import com.rendania.module_mine.ui.activity.SeventeenthMineActivityInjector;
import com.rendania.module_mine.ui.activity.SeventhMineActivityInjector;
import com.rendania.module_mine.ui.activity.SixteenthMineActivityInjector;
import com.rendania.module_mine.ui.activity.SixthMineActivityInjector;
import com.rendania.module_mine.ui.activity.TenthMineActivityInjector;
import com.rendania.module_mine.ui.activity.ThirdMineActivityInjector;
import com.rendania.module_mine.ui.activity.ThirteenthMineActivityInjector;
import com.rendania.module_mine.ui.activity.TwelfthMineActivityInjector;
import com.rendania.module_mine.ui.activity.TwentiethMineActivityInjector;
import com.rendania.module_mine.ui.activity.TwentyFirstMineActivityInjector;
import com.rendania.module_mine.ui.activity.TwentyFourthMineActivityInjector;
import com.rendania.module_mine.ui.activity.TwentySecondMineActivityInjector;
import com.rendania.module_mine.ui.activity.TwentyThirdMineActivityInjector;
import com.rendania.upup.comm.ui.CommControlActivity_GeneratedInjector;
import com.rendania.upup.comm.ui.CommWebActivity_GeneratedInjector;

import component.ComponentMarker;

import injection.FirstSharedActivityInjector;
import injection.SecondSharedActivityInjector;

import scope.ActivityComponentMarker;

/**
 * This gathers the injector interface of every activity into one type, so a single activity-level
 * component can inject any of them. An activity whose injector is not listed here has no inject
 * method on this type. Each new activity's injector has to be added to this list. The class is
 * abstract and has no body, so every declared method is left to a concrete subclass.
 */
public abstract class HiltBaseActivity implements FirstCustomTranslationActivityInjector,
        SecondCustomTranslationActivityInjector, ThirdCustomTranslationActivityInjector,
        FourthCustomTranslationActivityInjector, DeviceActivityInjector,
        AiSummaryActivity_GeneratedInjector, TranslateActivityCollectHistory_GeneratedInjector,
        TranslateActivityHistoryDetail_GeneratedInjector, TranslateActivityHistorySearch_GeneratedInjector,
        TranslateActivityHistory_GeneratedInjector, TranslateActivityLanSwitchMulti_GeneratedInjector,
        TranslateActivityMain_GeneratedInjector, TranslateActivitySetting_GeneratedInjector,
        TranslateActivityTest_GeneratedInjector, TranslateActivityTextTrans_GeneratedInjector,
        TranslateActivityZeroPlay_GeneratedInjector, FirstNewUserActivityInjector,
        SecondNewUserActivityInjector, ThirdNewUserActivityInjector, FourthNewUserActivityInjector,
        FifthNewUserActivityInjector, SixthNewUserActivityInjector,
        FirstSubscriptionActivityInjector, SecondSubscriptionActivityInjector, ThirdSubscriptionActivityInjector,
        FirstUiActivityInjector, SecondUiActivityInjector, ThirdUiActivityInjector,
        FourthUiActivityInjector, FifthUiActivityInjector, SixthUiActivityInjector, SeventhUiActivityInjector,
        EighthUiActivityInjector, NinthUiActivityInjector, TenthUiActivityInjector, EleventhUiActivityInjector,
        TwelfthUiActivityInjector, ThirteenthUiActivityInjector, FourteenthUiActivityInjector,
        FifteenthUiActivityInjector, FaceToFaceActivityInjector,
        DualEarbudActivityInjector, LiveListeningActivityInjector, FirstSharedActivityInjector,
        SecondSharedActivityInjector, FirstIxleFenSubscriptionInjector, SecondIxleFenSubscriptionInjector,
        FirstHomeActivityInjector, SecondHomeActivityInjector, ThirdHomeActivityInjector,
        FourthHomeActivityInjector, FifthHomeActivityInjector, SixthHomeActivityInjector,
        SeventhHomeActivityInjector, EighthHomeActivityInjector, NinthHomeActivityInjector,
        TenthHomeActivityInjector, EleventhHomeActivityInjector, TwelfthHomeActivityInjector,
        ThirteenthHomeActivityInjector, FourteenthHomeActivityInjector, FifteenthHomeActivityInjector,
        FirstLoginActivityInjector, SecondLoginActivityInjector, ThirdLoginActivityInjector,
        FourthLoginActivityInjector, FifthLoginActivityInjector, SixthLoginActivityInjector,
        SeventhLoginActivityInjector, EighthLoginActivityInjector, NinthLoginActivityInjector,
        TenthLoginActivityInjector, EleventhLoginActivityInjector,
        FirstMainActivityInjector, SecondMainActivityInjector,
        FirstMineActivityInjector, SecondMineActivityInjector, ThirdMineActivityInjector,
        FourthMineActivityInjector, FifthMineActivityInjector, SixthMineActivityInjector,
        SeventhMineActivityInjector, EighthMineActivityInjector, NinthMineActivityInjector,
        TenthMineActivityInjector, EleventhMineActivityInjector, TwelfthMineActivityInjector,
        ThirteenthMineActivityInjector, FourteenthMineActivityInjector, FifteenthMineActivityInjector,
        SixteenthMineActivityInjector, SeventeenthMineActivityInjector, EighteenthMineActivityInjector,
        NineteenthMineActivityInjector, TwentiethMineActivityInjector, TwentyFirstMineActivityInjector,
        TwentySecondMineActivityInjector, TwentyThirdMineActivityInjector, TwentyFourthMineActivityInjector,
        CommControlActivity_GeneratedInjector, CommWebActivity_GeneratedInjector, ActivityComponentMarker,
        dagger.hilt.android.internal.managers.i_2, ComponentMarker {

}
