/*
 * Wraps one zero-argument call as a Kotlin Function0, so it can be passed wherever a Function0 is
 * expected. mode picks the static helper that invoke() calls, and target is that helper's only
 * argument. The helper's return value is returned unchanged. Modes 0 to 21 map to fixed helpers
 * and any other value falls to BaseSplashActivity.lazySplashValue. Each mode must be paired with a
 * target of the type its branch casts to, or invoke() throws ClassCastException.
 */
package app.audio;

import co.rendania.blemanager.device.w_series.WSeriesBleDevice;
import co.rendania.blemanager.dot.BleDotAnalyzer;
import co.rendania.custom_translation.ui.fragment.CustomTransFragment;
import co.rendania.module_translate.databinding.FragmentCustomTransBinding;
import co.rendania.module_translate.ui.adapter.FragmentPagerAdapter;
import co.rendania.module_translate.ui.dialog.CosplaySelectFragment;
import co.rendania.module_translate.ui.fragment.other.TransIntroductionFragment;
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper;
import co.rendania.module_translate.ui.vm.TransSettingViewModel;
import co.rendania.module_translate.ui.widget.SettingItem;
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog;
import co.rendania.new_user.ui.provider.TranslatorProgressOtherTalkingProvider;
import co.rendania.speech.synthesizer.tmk.TmkSynthesizer;
import co.rendania.speech.translator.tmk.TmkTranslator;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rendania.module_home.ui.activity.BleConnectTipsActivity;
import com.rendania.module_home.ui.activity.EarbudsConnectGuideActivity;
import com.rendania.module_home.ui.activity.IxleFenDeviceInfoActivity;
import com.rendania.module_main.ui.activity.AppUpgradeActivity;
import com.rendania.module_mine.ui.fragment.MineOrderChargeFragment;
import com.rendania.upup.base.mvvm.v.BaseFrameActivity;
import com.rendania.upup.base.mvvm.v.BaseFrameFragment;
import com.rendania.upup.comm.base.BaseSplashActivity;
import com.rendania.upup.comm.constant.TranslateMode;

import kotlin.jvm.functions.Function0;

public final class DispatchingFunction0 implements Function0 {
    
    /**
     * Fixed at construction; picks the helper in invoke(), with out-of-range values reaching the
     * default branch.
     */
    public final int mode;
    /**
     * Usually the component that owns the helper, but mode 7 expects a FragmentCustomTransBinding,
     * mode 8 a TranslateMode and mode 11 a BottomSheetDialog.
     */
    public final Object target;

    public DispatchingFunction0(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                return TranslatorProgressOtherTalkingProvider.invokeSayAgainCallback((TranslatorProgressOtherTalkingProvider) target);
            }
            case 1: {
                return BaseFrameActivity.lazyActivityValue((BaseFrameActivity) target);
            }
            case 2: {
                return BaseFrameFragment.lazyFragmentValue((BaseFrameFragment) target);
            }
            case 3: {
                return WSeriesBleDevice.createRecorder((WSeriesBleDevice) target);
            }
            case 4: {
                return BleDotAnalyzer.runCreatePathAndFile((BleDotAnalyzer) target);
            }
            // Modes 4 and 5 call different BleDotAnalyzer classes from two packages that share a
            // helper name. The target must come from the package its mode names.
            case 5: {
                return co.rendania.btkit.dot.BleDotAnalyzer.runCreatePathAndFile((co.rendania.btkit.dot.BleDotAnalyzer) target);
            }
            case 6: {
                return CustomTransFragment.getPageFromArgument((CustomTransFragment) target);
            }
            case 7: {
                // Receives the view binding rather than the fragment, although the helper lives on
                // CustomTransFragment.
                return CustomTransFragment.clearAllFocus((FragmentCustomTransBinding) target);
            }
            case 8: {
                return FragmentPagerAdapter.getTranslateMode((TranslateMode) target);
            }
            case 9: {
                return CosplaySelectFragment.createCustomView((CosplaySelectFragment) target);
            }
            case 10: {
                return TransIntroductionFragment.handleContinueClick((TransIntroductionFragment) target);
            }
            case 11: {
                return PopSelectAiHelper.dismissDomainSheet((BottomSheetDialog) target);
            }
            case 12: {
                return TransSettingViewModel.showDownloadLoading((TransSettingViewModel) target);
            }
            case 13: {
                return SettingItem.resolveTvRight((SettingItem) target);
            }
            case 14: {
                return W4LanguageChooseDialog.createAllAdapterNew((W4LanguageChooseDialog) target);
            }
            case 15: {
                return TmkSynthesizer.isStopRequested((TmkSynthesizer) target);
            }
            case 16: {
                return TmkTranslator.isStopped((TmkTranslator) target);
            }
            case 17: {
                return BleConnectTipsActivity.readPageType((BleConnectTipsActivity) target);
            }
            case 18: {
                return EarbudsConnectGuideActivity.handleSetUpClick((EarbudsConnectGuideActivity) target);
            }
            case 19: {
                return IxleFenDeviceInfoActivity.finishActivity((IxleFenDeviceInfoActivity) target);
            }
            case 20: {
                return AppUpgradeActivity.resolveAppUpgradeMsg((AppUpgradeActivity) target);
            }
            case 21: {
                return MineOrderChargeFragment.requestInitialData((MineOrderChargeFragment) target);
            }
            // Any mode other than 0 to 21 lands here, so a mistyped mode surfaces as a cast
            // failure against BaseSplashActivity.
            default: {
                return BaseSplashActivity.lazySplashValue((BaseSplashActivity) target);
            }
        }
    }
}
