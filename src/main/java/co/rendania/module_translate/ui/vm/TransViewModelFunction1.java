/*
 * One-argument Kotlin callback for TransViewModel; the constructor overload used fixes both which
 * handler runs and what target holds.
 */
package co.rendania.module_translate.ui.vm;

import co.rendania.module_translate.bean.MsgBean;

import kotlin.jvm.functions.Function1;

public final class TransViewModelFunction1 implements Function1 {
    public final int which;
    public final Object target;
    public final MsgBean msgBean;

    /**
     * Sets which to 1, so target is the TransViewModel and invoke must receive a String, passed to
     * editMsgCallback.
     */
    public TransViewModelFunction1(MsgBean msgBean, TransViewModel transViewModel) {
        this.which = 1;
        this.msgBean = msgBean;
        this.target = transViewModel;
    }

    /**
     * Sets which to 0, so target is another Function1 and invoke must receive a Long; it is
     * unboxed before playTextCallback, so null throws NullPointerException.
     */
    public TransViewModelFunction1(Function1 callback, MsgBean msgBean) {
        this.which = 0;
        this.target = callback;
        this.msgBean = msgBean;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.which) {
            case 0:
                long longValue = ((Long) obj).longValue();
                return TransViewModel.playTextCallback((Function1) this.target, this.msgBean, longValue);
            default:
                return TransViewModel.editMsgCallback(this.msgBean, (TransViewModel) this.target, (String) obj);
        }
    }
}
