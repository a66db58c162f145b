/*
 * Stateless Function0 whose only field, caseId, selects one of many static no-argument calls
 * across translation, new-user, history and speech code; invoke returns that call's result as an
 * Object. Nothing is cached here, so each invoke repeats the call, and two instances with the same
 * caseId behave identically. Return types differ per case, so the caller must cast the result to
 * whatever the chosen target yields.
 */
package co.rendania.custom_translation.util;

import co.rendania.module_translate.TransServiceImpl;
import co.rendania.module_translate.tools.TransLanguageTool;
import co.rendania.module_translate.tools.W4CallLCModeUtil;
import co.rendania.module_translate.tools.W4ListenLCModeUtil;
import co.rendania.module_translate.ui.AIChatManager;
import co.rendania.module_translate.ui.db.history.HistoryStorage;
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog;
import co.rendania.module_translate.ui.fragment.base.BottomRadioSettingFragment;
import co.rendania.module_translate.ui.fragment.setting.BottomGrabMicSettingFragment;
import co.rendania.module_translate.ui.fragment.setting.BottomHeadsetLightSettingFragment;
import co.rendania.module_translate.ui.fragment.setting.BottomQuickStartupSettingFragment;
import co.rendania.module_translate.ui.uiutil.PopSelectViewHelper;
import co.rendania.module_translate.ui.vm.TransViewModel;
import co.rendania.new_user.repo.TranslateRepo;
import co.rendania.new_user.ui.activity.TranslatorIntroActivity;
import co.rendania.new_user.ui.dialog.TranslatorTipsDialog;
import co.rendania.new_user.ui.vm.NewUserViewModel;
import co.rendania.new_user.ui.vm.TranslatorIntroViewModel;
import co.rendania.speech.synthesizer.tmk.TmkSynthesizerUtils;
import co.rendania.app.ui.activity.CallTransModeActivity;

import kotlin.jvm.functions.Function0;

public final class ServiceAccessFunction implements Function0 {
    public final int caseId;

    /**
     * Any int is accepted with no range check, so values outside 0 to 28 fall through to the
     * default case.
     */
    public ServiceAccessFunction(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0 -> {
                // Reads through the static accessor on CustomTransManager, so no manager instance
                // is needed.
                return CustomTransManager.getBriefLangCodeSetStatic();
            }
            case 1 -> {
                return TransServiceImpl.obtainHistoryDao();
            }
            case 2 -> {
                return TransLanguageTool.loadSupportCodes();
            }
            case 3 -> {
                return TransLanguageTool.loadNewUserList();
            }
            case 4 -> {
                // Cases 4 and 5 call two different W4CallLCModeUtil providers, as case 28 and the
                // default do for CallTransModeActivity. The id, not the class, decides which value
                // is produced.
                return W4CallLCModeUtil.provideFirstLazyValue();
            }
            case 5 -> {
                return W4CallLCModeUtil.provideSecondLazyValue();
            }
            case 6 -> {
                return W4ListenLCModeUtil.isTransOfflineMode();
            }
            case 7 -> {
                return AIChatManager.getInstance2();
            }
            case 8 -> {
                return HistoryStorage.emptyUnit();
            }
            case 9 -> {
                return HistoryStorage.returnUnit();
            }
            case 10 -> {
                return BottomOfflineLanChooseDialog.fetchUserProduct();
            }
            case 11 -> {
                // Cases 11 and 13 both call a createAdapter, but on different fragment classes, so
                // those ids cannot be swapped.
                return BottomRadioSettingFragment.createAdapter();
            }
            case 12 -> {
                return BottomGrabMicSettingFragment.createOpenList();
            }
            case 13 -> {
                return BottomHeadsetLightSettingFragment.createAdapter();
            }
            case 14 -> {
                return BottomHeadsetLightSettingFragment.createOpenList();
            }
            case 15 -> {
                return BottomQuickStartupSettingFragment.getAllQuickStartupModes();
            }
            case 16 -> {
                return PopSelectViewHelper.provideLazyValue();
            }
            case 17 -> {
                return TransViewModel.pleaseSpeakTickCallback();
            }
            case 18 -> {
                return TransViewModel.pleaseSpeakEndCallback();
            }
            case 19 -> {
                // Cases 19 and 20 call TranslateRepo factories; since this class keeps no result,
                // each invoke calls the factory again.
                return TranslateRepo.createAiApi();
            }
            case 20 -> {
                return TranslateRepo.createExternalIpClient();
            }
            case 21 -> {
                return TranslatorIntroActivity.provideLazyValue();
            }
            case 22 -> {
                // Cases 22 and 23 both target TranslatorTipsDialog, one for an adapter and one for
                // the tips data, each through its own static call.
                return TranslatorTipsDialog.createAdapter();
            }
            case 23 -> {
                return TranslatorTipsDialog.getTipsData();
            }
            case 24 -> {
                return NewUserViewModel.createModeUtil();
            }
            case 25 -> {
                return NewUserViewModel.defaultVideoLink();
            }
            case 26 -> {
                return TranslatorIntroViewModel.createModeUtil();
            }
            case 27 -> {
                return TmkSynthesizerUtils.releaseLoadedObjects();
            }
            case 28 -> {
                return CallTransModeActivity.provideFirstLazyValue();
            }
            // Reached for caseId 29 and any value outside 0 to 28, returning
            // CallTransModeActivity's second provider value.
            default -> {
                return CallTransModeActivity.provideSecondLazyValue();
            }
        }
    }
}
