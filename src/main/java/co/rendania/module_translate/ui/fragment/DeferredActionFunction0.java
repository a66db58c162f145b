/*
 * Zero-argument callback that carries up to four untyped captured values and, when invoked, casts
 * them to the parameters of one of four unrelated static steps chosen by kind: a listen-fragment
 * settings dismissal, a speech synthesis run, a purchase query or a product-details fetch. The
 * chosen step's result is returned unchanged. Because the slots are plain Object, each kind has
 * its own slot order, and the creator must fill them to match or a ClassCastException surfaces
 * only at invoke time.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

import co.rendania.module_translate.databinding.TranslateFragmentListenBinding;
import co.rendania.module_translate.ui.vm.TransViewModel;
import co.rendania.speech.synthesizer.tmk.TmkSynthesizerUtils;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsBillingHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredActionFunction0 implements Function0
{
    /**
     * 0 settings dismiss, 1 synthesis, 2 purchase query; any other value fetches product details.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    
    public DeferredActionFunction0(final int kind, final Object o, final Object o2, final Object o3, final Object o4) {
        this.kind = kind;
        this.first = o;
        this.second = o2;
        this.third = o3;
        this.fourth = o4;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                final Object first = this.first;
                final Object second = this.second;
                final Object third = this.third;
                final Function1 function1 = (Function1)this.fourth;
                return IxleFenSubsBillingHelper.fetchProductDetailsStep((IxleFenSubsBillingHelper)first, (String)second, (String)third, function1);
            }
            // Slot order differs from the default branch: here the helper sits in the second slot
            // rather than the first, and the callback in the third.
            case 2: {
                final Object first2 = this.first;
                final Object second2 = this.second;
                final Function1 function2 = (Function1)this.third;
                final Object fourth2 = this.fourth;
                return IxleFenSubsBillingHelper.queryPurchasesStep((String)first2, (IxleFenSubsBillingHelper)second2, function2, (IxleFenSubsBillingHelper.ProductKind)fourth2);
            }
            case 1: {
                final Object first3 = this.first;
                final Object second3 = this.second;
                final Object third3 = this.third;
                final Function0 function3 = (Function0)this.fourth;
                return TmkSynthesizerUtils.runSynthesis((String)first3, (TmkSynthesizerUtils.TmkSynthesizerListener)second3, (String)third3, function3);
            }
            case 0: {
                final Object first4 = this.first;
                final Object second4 = this.second;
                final Object third4 = this.third;
                final Object fourth = this.fourth;
                return TransFragmentListen.onSettingDismiss((View)first4, (TranslateFragmentListenBinding)second4, (TransViewModel)third4, (TransFragmentListen)fourth);
            }
        }
    }
}
