/*
 * Packs nine unrelated deferred actions from several modules into one Kotlin Function0 that stores
 * two untyped arguments. The type picks the action and so decides what first and second must be.
 * Each case casts both arguments, so a mismatched pair throws ClassCastException only when invoke
 * runs, not at construction. The result is whatever the target static method returns.
 */
package co.rendania.module_translate.ui.adapter;

import android.widget.ImageView;

import co.rendania.blemanager.device.w_series.focusme.FocusMeAudioDiagnostics;
import co.rendania.module_translate.bean.AiSummaryBean;
import co.rendania.w4.subscription.W4PlusSubsBillingHelper;
import co.rendania.app.ui.activity.BaseTranslateActivity;
import co.rendania.app.ui.activity.SimulLCModeActivity;
import co.rendania.app.ui.activity.SimulModeActivity;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallActivity;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsBillingHelper;
import co.rendania.w4.ui.vm.BaseW4LingCastViewModel;

import com.rendania.module_mine.ui.activity.DurationIncreaseActivity;
import com.rendania.module_mine.ui.bean.DurationDetailsBeanItem;
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseTier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdapterLazyAction implements Function0 {
    public final int type;
    /**
     * Usually the object that owns the action. The exception is type 2, where first is the view
     * model and second is the activity.
     */
    public final Object first;
    public final Object second;

    public AdapterLazyAction(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 7 are listed explicitly. 8 and every other value reach the default, which
        // treats first as the decoder and second as a raw byte array for its packet summary.
        switch (this.type) {
            case 0:
                return AISummaryAdapter.invokeCopyCallback((AISummaryAdapter) this.first, (AiSummaryBean) this.second);
            case 1:
                return W4PlusSubsBillingHelper.launchQuerySubscription((W4PlusSubsBillingHelper) this.first, (String) this.second);
            case 2:
                return BaseTranslateActivity.forwardOpenAiSummaryPage((BaseW4LingCastViewModel) this.first, (BaseTranslateActivity) this.second);
            case 3:
                return SimulLCModeActivity.handleImageView((SimulLCModeActivity) this.first, (ImageView) this.second);
            case 4:
                return SimulModeActivity.handleImageView((SimulModeActivity) this.first, (ImageView) this.second);
            case 5:
                return IxleFenPaywallActivity.goHomeAfterPurchase((IxleFenPaywallActivity) this.first, (IxleFenPurchaseTier) this.second);
            case 6:
                // Here second is itself a Function1 and is passed straight on to the subscription
                // query step.
                return IxleFenSubsBillingHelper.queryActiveSubscriptionsStep((IxleFenSubsBillingHelper) this.first, (Function1) this.second);
            case 7:
                return DurationIncreaseActivity.requestOrderCharge((DurationIncreaseActivity) this.first, (DurationDetailsBeanItem) this.second);
            default:
                return FocusMeAudioDiagnostics.Decoder.packetSummary((FocusMeAudioDiagnostics.Decoder) this.first, (byte[]) this.second);
        }
    }
}
