/*
 * Stateless Function1 that routes one argument to one of thirty static helpers spread across many
 * classes, chosen by the selector given at construction. No object is captured, so each target
 * sees only the argument passed to invoke, cast to the type that target takes: language beans,
 * boxed Integers, message beans, subscription plans and entitlements, regex matches, builders,
 * back-press callbacks, product types, views, stack trace elements, bytes or BLE errors. The
 * return value is whatever the helper returns.
 */
package co.rendania.new_user.ui.vm;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import co.rendania.blemanager.error.TmkBleError;
import co.rendania.blemanager.protocol.w_series.IProtocolW3;
import co.rendania.module_translate.bean.LanguageJsonBeanParent;
import co.rendania.module_translate.bean.MsgBean;
import co.rendania.app.ui.activity.CallTransModeActivity;
import co.rendania.app.ui.activity.CallTransModeLCActivity;
import co.rendania.app.ui.activity.MusicModeActivity;
import co.rendania.app.ui.activity.MusicModeLCActivity;
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsViewModel;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallCatalog;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallPriceCache;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPurchaseSuccessFactory;

import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.utils.DragUtils;
import com.rendania.module_home.ui.activity.HomeActivityPermission;
import com.rendania.module_home.ui.activity.HomeW4UpgradeActivity;
import com.rendania.module_home.ui.fragment.ChooseProductFragment;
import com.rendania.module_home.ui.fragment.HomeFragmentNewUser;
import com.rendania.module_login.ui.activity.LoginActivityGuest;
import com.rendania.module_mine.tools.DownloadManager;
import com.rendania.module_mine.ui.fragment.guide.MineGuide3Fragment;
import com.rendania.upup.comm.CommApp;
import com.rendania.upup.comm.constant.TmkProductType;
import com.rendania.upup.comm.model.subscription.PlanEntitlement;
import com.rendania.upup.comm.model.subscription.SubscriptionPlan;
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscription;
import com.w.ez_chat.base.net.CxHttpUtils;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import okhttp3.OkHttpClient;

public final class NewUserDialogFunction1 implements Function1 {
    /**
     * This is the only field, and invoke reads nothing else, so two instances with the same
     * selector behave identically.
     */
    public final int selector;

    public NewUserDialogFunction1(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong argument type for the chosen selector fails with ClassCastException at the cast,
        // while a null argument passes every cast and reaches the helper.
        switch (this.selector) {
            case 0:
                return NewUserDialogViewModel.isLanguageSupportedByNewUserMode$lambda$0((LanguageJsonBeanParent) obj);
            case 1:
                return CallTransModeActivity.getStateListener$lambda$22$lambda$21((Integer) obj);
            case 2:
                return CallTransModeLCActivity.saveCallTtsVolume$lambda$17((Integer) obj);
            case 3:
                return MusicModeActivity.setQtModeStateListener$lambda$18((Integer) obj);
            case 4:
                return MusicModeLCActivity.applyTtsVolume$lambda$16((Integer) obj);
            case 5:
                return DualEarbudsViewModel.translate$lambda$51((MsgBean) obj);
            case 6:
                // Selectors 6 through 9 all target IxleFenPaywallCatalog helpers but take
                // different argument types, so 8 and 9 are not interchangeable even though their
                // method names share a prefix.
                return IxleFenPaywallCatalog.quotaSequence$lambda$1((SubscriptionPlan) obj);
            case 7:
                return IxleFenPaywallCatalog.meteredEntitlement$lambda$3((PlanEntitlement) obj);
            case 8:
                return IxleFenPaywallCatalog.minutesLimit$lambda$4((PlanEntitlement) obj);
            case 9:
                return IxleFenPaywallCatalog.minutesLimit$lambda$5((Integer) obj);
            case 10:
                // Needs the nested DisplayOption type, not the enclosing IxleFenPaywallPriceCache.
                return IxleFenPaywallPriceCache.snapshotFrom$lambda$14((IxleFenPaywallPriceCache.DisplayOption) obj);
            case 11:
                return IxleFenPurchaseSuccessFactory.mapUnit$lambda$6$lambda$0((MatchResult) obj);
            case 12:
                // Selectors 12 and 13 both take a FloatCallbacks.Builder but call different
                // DragUtils methods.
                return DragUtils.f((FloatCallbacks.Builder) obj);
            case 13:
                return DragUtils.d((FloatCallbacks.Builder) obj);
            case 14:
                // Selectors 14, 15, 16 and 19 all expect an OnBackPressedCallback from
                // androidx.activity.
                return HomeActivityPermission.handleOnBackPressed$lambda$10$lambda$9((OnBackPressedCallback) obj);
            case 15:
                return HomeW4UpgradeActivity.onCreate$lambda$2$lambda$0((OnBackPressedCallback) obj);
            case 16:
                return HomeW4UpgradeActivity.onBackPressed$lambda$5((OnBackPressedCallback) obj);
            case 17:
                return ChooseProductFragment.productListByProductCode$lambda$5((TmkProductType) obj);
            case 18:
                return HomeFragmentNewUser.onUiEvent$lambda$8((TmkProductType) obj);
            case 19:
                return LoginActivityGuest.updateFrames$lambda$6((OnBackPressedCallback) obj);
            case 20:
                return DownloadManager._init___lambda$0((Integer) obj);
            case 21:
                return MineGuide3Fragment.initOnClick$lambda$9((View) obj);
            case 22:
                return CommApp.toFormattedString$lambda$2((StackTraceElement) obj);
            case 23:
                // Expects a boxed Byte. A byte passed through Object is auto-boxed and works, but
                // an Integer holding the same number fails the cast.
                return IxleFenPendingSubscription.bytesToHex$lambda$8$lambda$7((Byte) obj);
            case 24:
                // Passes the okhttp3 OkHttpClient.Builder and returns whatever
                // configureClientBuilder returns.
                return CxHttpUtils.configureClientBuilder((OkHttpClient.Builder) obj);
            case 25:
                // Selectors 25 to 28 and the default all take a TmkBleError and call
                // IProtocolW3.DefaultImpls helpers.
                return IProtocolW3.DefaultImpls.getElectricFailed$lambda$11((TmkBleError) obj);
            case 26:
                return IProtocolW3.DefaultImpls.setStVersionFailed$lambda$1((TmkBleError) obj);
            case 27:
                return IProtocolW3.DefaultImpls.setButtonFailed$lambda$3((TmkBleError) obj);
            case 28:
                return IProtocolW3.DefaultImpls.getSerialNumberFailed$lambda$10((TmkBleError) obj);
            // Covers selector 29 and every value outside 0 to 28, so an unknown selector still
            // runs getSTChipVersionFailed$lambda$2 with its argument cast to TmkBleError.
            default:
                return IProtocolW3.DefaultImpls.getSTChipVersionFailed$lambda$2((TmkBleError) obj);
        }
    }
}
