/*
 * Function1 that captures two untyped values, first and second. On invoke it casts them and the
 * incoming argument to the types of one static handler chosen by caseId, then returns that
 * handler's result. The cases span unrelated screens and view models, so each instance must be
 * built with the matching caseId and argument types. A mismatch shows up only at call time, as a
 * ClassCastException, or as a NullPointerException when an int argument is null. Most cases pass
 * first before second, but 10, 11 and 16 pass second as the leading argument and first as a
 * String.
 */
package co.rendania.custom_translation.util;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import co.rendania.custom_translation.ui.bean.CustomTranslationBean;
import co.rendania.module_translate.bean.AiReSummaryBean;
import co.rendania.module_translate.bean.SettingEnum;
import co.rendania.module_translate.ui.activity.AiSummaryActivity;
import co.rendania.module_translate.ui.activity.TranslateActivitySetting;
import co.rendania.module_translate.ui.dao.HistoryDao_Impl;
import co.rendania.module_translate.ui.dialog.BottomReSummaryDialog;
import co.rendania.module_translate.ui.fragment.TransFragmentZeroMeeting;
import co.rendania.module_translate.ui.fragment.setting.BottomBreakTimeSettingFragment;
import co.rendania.module_translate.ui.fragment.setting.BottomEnvironmentSettingFragment;
import co.rendania.module_translate.ui.vm.TransSettingViewModel;
import co.rendania.w4.signal.HeadsetSignalTestStatus;
import co.rendania.w4.signal.HeadsetSignalViewModel;
import co.rendania.w4.subscription.W4PlusSubscriptionManagerActivity;
import co.rendania.app.ui.activity.BaseTranslateActivity;
import co.rendania.app.ui.activity.CallTransModeActivity;
import co.rendania.app.ui.activity.CallTransModeLCActivity;
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity;
import co.rendania.w4.ui.fragment.ListenModeFragment;
import co.rendania.w4.ui.fragment.SpeakModeFragment;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallActivity;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallActivity$billingCallback$1;
import co.rendania.w4.ui.vm.BaseW4LingCastViewModel;

import com.rendania.module_home.ui.fragment.DeviceHeaderIxleFenFragment;
import com.rendania.module_login.ui.vm.LoginViewModel;
import com.rendania.upup.comm.model.subscription.EntitlementsSummary;
import com.rendania.upup.comm.model.subscription.SubscriptionPlanList;

import io.github.armcha.autolink.AutoLinkItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CompositeActionCallback implements Function1 {
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * General constructor, chosen when the second argument's static type is not String.
     */
    public CompositeActionCallback(Object first, Object second, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Parameter order is reversed here, and the String goes to first. Java overload resolution
     * prefers this constructor whenever the second argument's static type is String. For example,
     * new CompositeActionCallback("x", "y", 0) stores first = "y" and second = "x", so case 0
     * receives "y" as its first code.
     */
    public CompositeActionCallback(Object second, String first, int caseId) {
        this.caseId = caseId;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0 -> {
                CustomTranslationBean obj = (CustomTranslationBean) value;
                // Both captured values must be Strings. The bean is tested against them and the
                // outcome is returned as the Function1 result.
                return CustomTransUtils.matchesCodes((String) first, (String) second, obj);
            }
            case 1 -> {
                AiReSummaryBean obj = (AiReSummaryBean) value;
                return AiSummaryActivity.onReSummarySelected((AiSummaryActivity) first, (BottomReSummaryDialog) second, obj);
            }
            case 2 -> {
                int obj = (int) value;
                return TranslateActivitySetting.onEnvironmentSelected((BottomEnvironmentSettingFragment) first, (TransSettingViewModel) second, obj);
            }
            case 3 -> {
                SettingEnum.BreakTime obj = (SettingEnum.BreakTime) value;
                return TranslateActivitySetting.onBreakTimeSelected((BottomBreakTimeSettingFragment) first, (TransSettingViewModel) second, obj);
            }
            case 4 -> {
                Continuation obj = (Continuation) value;
                // The argument here is a Continuation rather than data, and whatever the handler
                // returns is passed straight back to the caller.
                return HistoryDao_Impl.deleteInTransaction((HistoryDao_Impl) first, (List) second, obj);
            }
            case 5 -> {
                int obj = (int) value;
                // Here first holds a Function0 and second holds the fragment; case 12 stores them
                // the other way round, with the Function0 in second.
                return TransFragmentZeroMeeting.onCountdownTick((Function0) first, (TransFragmentZeroMeeting) second, obj);
            }
            case 6 -> {
                HeadsetSignalTestStatus obj = (HeadsetSignalTestStatus) value;
                // second is a raw MutableLiveData, so no element type is checked when it is cast.
                return HeadsetSignalViewModel.publishTestStatus((HeadsetSignalViewModel) first, (MutableLiveData) second, obj);
            }
            case 7 -> {
                SubscriptionPlanList obj = (SubscriptionPlanList) value;
                return W4PlusSubscriptionManagerActivity.onPlanListLoaded((W4PlusSubscriptionManagerActivity) first, (EntitlementsSummary) second, obj);
            }
            case 8 -> {
                int obj = (int) value;
                return BaseTranslateActivity.forwardRemainSecond((BaseTranslateActivity) first, (RecyclerView) second, obj);
            }
            case 9 -> {
                Unit obj = (Unit) value;
                return BaseTranslateActivity.forwardUpdateLatestSummary((BaseTranslateActivity) first, (BaseW4LingCastViewModel) second, obj);
            }
            case 10 -> {
                String obj = (String) value;
                // The leading argument comes from second and the String from first, matching the
                // layout produced by the String-taking constructor.
                return CallTransModeActivity.onTtsTranslated((CallTransModeActivity) second, (String) first, obj);
            }
            case 11 -> {
                String obj = (String) value;
                return CallTransModeLCActivity.onTtsTranslated((CallTransModeLCActivity) second, (String) first, obj);
            }
            case 12 -> {
                int obj = (int) value;
                return TranslateHistoryDetailActivity.onRemainSecondTick((TranslateHistoryDetailActivity) first, (Function0) second, obj);
            }
            case 13 -> {
                int obj = (int) value;
                return ListenModeFragment.onRemainSecondUpdate((ListenModeFragment) first, (RecyclerView) second, obj);
            }
            case 14 -> {
                int obj = (int) value;
                return SpeakModeFragment.updateRemainSecond((SpeakModeFragment) first, (RecyclerView) second, obj);
            }
            case 15 -> {
                List obj = (List) value;
                // Both captured values are cast to the paywall activity and its billing callback
                // object, and the incoming purchase list is passed on as a raw List.
                return IxleFenPaywallActivity$billingCallback$1.recoverGooglePurchase((IxleFenPaywallActivity) first, (IxleFenPaywallActivity$billingCallback$1) second, obj);
            }
            case 16 -> {
                EntitlementsSummary obj = (EntitlementsSummary) value;
                return DeviceHeaderIxleFenFragment.onSummaryResult((DeviceHeaderIxleFenFragment) second, (String) first, obj);
            }
            // Reached for caseId 17 and any value outside 0 to 16. For example, caseId 40 also
            // ends up here and needs a LoginViewModel in first and a Context in second.
            default -> {
                AutoLinkItem obj = (AutoLinkItem) value;
                return LoginViewModel.onAutoLinkClick((LoginViewModel) first, (Context) second, obj);
            }
        }
    }
}
