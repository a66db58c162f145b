/*
 * Adapts a single-argument Kotlin function to twenty-seven callbacks, so one class can serve as
 * the lambda for guide dialogs, view models, language pickers, subscription screens, back-press
 * handling and state layouts. The creator fixes site and kind. invoke switches on kind, casts site
 * and the incoming argument to the types that branch expects, and returns whatever the target
 * static method returns. Because Function1 is used raw, the argument and result are plain Object.
 * A wrong pairing therefore shows up as a ClassCastException only when the callback fires.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import co.rendania.custom_translation.ui.bean.CustomTranslateBean;
import co.rendania.custom_translation.ui.dialog.CustomTranslateEditDialog;
import co.rendania.module_translate.bean.CommonLanguageBean;
import co.rendania.module_translate.bean.Language;
import co.rendania.module_translate.bean.TextTransHistoryBean;
import co.rendania.module_translate.ui.fragment.guide.ListenGuide1Dialog;
import co.rendania.module_translate.ui.fragment.guide.ListenGuide2Dialog;
import co.rendania.module_translate.ui.fragment.guide.ManualGuide1Dialog;
import co.rendania.module_translate.ui.fragment.guide.ManualSpeakerGuide2Dialog;
import co.rendania.module_translate.ui.fragment.guide.ManualSpeakerGuide3Dialog;
import co.rendania.module_translate.ui.fragment.guide.ManualSpeakerGuide4Dialog;
import co.rendania.module_translate.ui.fragment.guide.SimulGuide2Dialog;
import co.rendania.module_translate.ui.fragment.guide.SimulGuide3Dialog;
import co.rendania.module_translate.ui.fragment.guide.SpeakerGuide1Dialog;
import co.rendania.module_translate.ui.vm.TransViewModel;
import co.rendania.module_translate.ui.vm.VMTextTrans;
import co.rendania.module_translate.ui.widget.LanguageChooseDialog;
import co.rendania.module_translate.ui.widget.LanguageChoosePop;
import co.rendania.module_translate.ui.widget.TwoSideWidget;
import co.rendania.w4.ui.facetoface.vm.FaceToFaceViewModel;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsRecovery;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubscriptionManagerActivity;

import com.android.billingclient.api.g_2;
import com.rendania.module_home.ui.activity.HomeActivityChooseProduct;
import com.rendania.module_home.ui.dialog.IxleFenDurationDetailDialog;
import com.rendania.module_login.ui.activity.LoginActivityCode;
import com.rendania.module_login.ui.activity.LoginActivityWelcome;
import com.rendania.module_main.ui.activity.AppUpgradeActivity;
import com.rendania.module_mine.ui.fragment.guide.MineGuide1Fragment;
import com.rendania.module_mine.ui.fragment.guide.MineGuide2Fragment;
import com.rendania.upup.base.ktx.LifecycleOwnerKtxKt;
import com.rendania.upup.base.utils.StateLayoutEnum;
import com.rendania.upup.base.widget.StateLayout;
import com.rendania.upup.comm.constant.TmkProductType;
import com.rendania.upup.comm.model.Route;
import com.rendania.upup.comm.model.subscription.DurationDetail;
import com.rendania.upup.comm.model.subscription.EntitlementsSummary;
import com.rendania.upup.comm.ui.CommControlActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * 单参数回调，按 kind 分发
 *
 */
public final class DialogArgHandler implements Function1
{
    /**
     * Chooses the branch in invoke. Values 0 to 25 are explicit, and anything else goes to
     * CommControlActivity.handleRoute.
     */
    public final int kind;
    /**
     * The captured value handed to the target as its first argument. It is not always a screen:
     * some branches expect a List, Set, Language, Context or StateLayout.
     */
    public final Object site;

    /**
     * Site comes first and kind second, the reverse of the field order.
     */
    public DialogArgHandler
        (
            Object $site,
            int $kind
        )
    {
        kind = $kind;
        site = $site;
    }

    @Override
    public Object invoke
        (
            Object $ary1
        )
    {
        // Example: kind 12 with a LanguageChooseDialog site and the string "en" calls
        // LanguageChooseDialog.handleSelection(dialog, "en") and returns its result to the caller.
        switch (kind)
        {
            case 0:
                return CustomTranslateEditDialog.
                    setupSounds((CustomTranslateEditDialog)site, (CustomTranslateBean)$ary1);
            case 1:
                // Kinds 1 to 9 expect the clicked View as the argument and forward it to each
                // guide dialog's onViewClick.
                return ListenGuide1Dialog.
                    onViewClick((ListenGuide1Dialog)site, (View)$ary1);
            case 2:
                return ListenGuide2Dialog.
                    onViewClick((ListenGuide2Dialog)site, (View)$ary1);
            case 3:
                return ManualGuide1Dialog.
                    onViewClick((ManualGuide1Dialog)site, (View)$ary1);
            case 4:
                return ManualSpeakerGuide2Dialog.
                    onViewClick((ManualSpeakerGuide2Dialog)site, (View)$ary1);
            case 5:
                return ManualSpeakerGuide3Dialog.
                    onViewClick((ManualSpeakerGuide3Dialog)site, (View)$ary1);
            case 6:
                return ManualSpeakerGuide4Dialog.
                    onViewClick((ManualSpeakerGuide4Dialog)site, (View)$ary1);
            case 7:
                return SimulGuide2Dialog.
                    onViewClick((SimulGuide2Dialog)site, (View)$ary1);
            case 8:
                return SimulGuide3Dialog.
                    onViewClick((SimulGuide3Dialog)site, (View)$ary1);
            case 9:
                return SpeakerGuide1Dialog.
                    onViewClick((SpeakerGuide1Dialog)site, (View)$ary1);
            case 10:
                // Kinds 10 and 14 expect an Integer. Any other boxed number type, such as a Long,
                // fails the cast.
                return TransViewModel.
                    handleValue((TransViewModel)site, (Integer)$ary1);
            case 11:
                // Here site is a List, not a VMTextTrans instance, and the argument is one
                // TextTransHistoryBean.
                return VMTextTrans.
                    handleHistoryItem((List)site, (TextTransHistoryBean)$ary1);
            case 12:
                return LanguageChooseDialog.
                    handleSelection((LanguageChooseDialog)site, (String)$ary1);
            case 13:
                return LanguageChoosePop.
                    handleCommonLanguage((Language)site, (CommonLanguageBean)$ary1);
            case 14:
                return TwoSideWidget.
                    handleValue((TwoSideWidget)site, (Integer)$ary1);
            case 15:
                // Site is a Set and the argument a single Map.Entry. Both are cast raw, so their
                // element types are not checked here.
                return FaceToFaceViewModel.
                    handleEntry((Set)site, (Map.Entry)$ary1);
            case 16:
                // The site is cast to g_2 and the argument to a raw List, whose element type is
                // not checked here.
                return IxleFenSubsRecovery.
                    onListResult((g_2)site, (List)$ary1);
            case 17:
                return IxleFenSubscriptionManagerActivity.
                    onEntitlementsSummary((IxleFenSubscriptionManagerActivity)site, (EntitlementsSummary)$ary1);
            case 18:
                return HomeActivityChooseProduct.
                    handleProductType((HomeActivityChooseProduct)site, (TmkProductType)$ary1);
            case 19:
                return IxleFenDurationDetailDialog.
                    handleDurationDetail((Context)site, (DurationDetail)$ary1);
            case 20:
                // Kinds 20 to 22 receive the OnBackPressedCallback that fired, with the owning
                // activity as site.
                return LoginActivityCode.
                    handleOnBackPressed((LoginActivityCode)site, (OnBackPressedCallback)$ary1);
            case 21:
                return LoginActivityWelcome.
                    handleOnBackPressed((LoginActivityWelcome)site, (OnBackPressedCallback)$ary1);
            case 22:
                return AppUpgradeActivity._init_$lambda$2
                    ((AppUpgradeActivity)site, (OnBackPressedCallback)$ary1);
            case 23:
                return MineGuide1Fragment.onViewCreated$lambda$0$lambda$0
                    ((MineGuide1Fragment)site, (View)$ary1);
            case 24:
                return MineGuide2Fragment.onViewCreated$lambda$0
                    ((MineGuide2Fragment)site, (View)$ary1);
            case 25:
                // Site is the StateLayout to update, and the argument is the StateLayoutEnum state
                // to apply to it.
                return LifecycleOwnerKtxKt.applyState
                    ((StateLayout)site, (StateLayoutEnum)$ary1);
            // Catch-all: any kind above 25 or below 0 lands here, so the site must be a
            // CommControlActivity and the argument a Route.
            default:
                return CommControlActivity.handleRoute
                    ((CommControlActivity)site, (Route)$ary1);
        }
    }
}
