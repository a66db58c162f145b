/*
 * Function1 that combines a boolean flag and an untyped target captured at construction with the
 * incoming argument, then calls a static handler chosen by caseId. The target is cast to the
 * handler's owner type only inside invoke. A mismatched target and caseId is therefore not
 * detected when the object is built, but fails with a ClassCastException on the first call. The
 * argument type also varies: boolean for cases 0, 1 and the default, String for 2, and
 * DurationDetail for 3.
 */
package co.rendania.custom_translation.ui.vm;

import co.rendania.module_translate.ui.vm.TransSettingViewModel;
import co.rendania.new_user.ui.activity.TranslatorIntroActivity;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubscriptionManagerActivity;
import co.rendania.w4.ui.vm.SettingViewModel;

import com.rendania.upup.comm.model.subscription.DurationDetail;

import kotlin.jvm.functions.Function1;

public final class BooleanSettingCallback implements Function1 {
    public final int caseId;
    public final boolean flag;
    public final Object target;

    /**
     * Fixes caseId to 2, the only case that expects a TranslatorIntroActivity target and a String
     * argument.
     */
    public BooleanSettingCallback(TranslatorIntroActivity activity, boolean flag) {
        this.caseId = 2;
        this.flag = flag;
        this.target = activity;
    }

    public BooleanSettingCallback(Object target, int caseId, boolean flag) {
        this.caseId = caseId;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0 -> {
                boolean obj = (boolean) value;
                return LabViewModel.notifyDownloadResult((LabViewModel) target, flag, obj);
            }
            case 1 -> {
                boolean obj = (boolean) value;
                return TransSettingViewModel.onDownloadFinished((TransSettingViewModel) target, flag, obj);
            }
            case 2 -> {
                String obj = (String) value;
                // Unlike the other cases, flag is passed before the target here.
                return TranslatorIntroActivity.onTextResult(flag, (TranslatorIntroActivity) target, obj);
            }
            case 3 -> {
                DurationDetail obj = (DurationDetail) value;
                return IxleFenSubscriptionManagerActivity.onDurationDetailLoaded((IxleFenSubscriptionManagerActivity) target, flag, obj);
            }
            default -> {
                boolean obj = (boolean) value;
                return SettingViewModel.handleDownloadResult((SettingViewModel) target, flag, obj);
            }
        }
    }
}
