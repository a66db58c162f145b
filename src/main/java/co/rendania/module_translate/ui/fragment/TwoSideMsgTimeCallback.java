/*
 * Binds one message to a Kotlin callback that receives a Long and forwards both to a
 * TransFragmentTwoSide playback handler.
 */
package co.rendania.module_translate.ui.fragment;

import co.rendania.module_translate.bean.MsgBean;

import kotlin.jvm.functions.Function1;

// Passes a Long value for a message to one of TransFragmentTwoSide's handlers, chosen by switchPrinter.
public final class TwoSideMsgTimeCallback implements Function1 {
    public final int switchPrinter;
    public final TransFragmentTwoSide side;
    public final MsgBean bean;

    public TwoSideMsgTimeCallback(TransFragmentTwoSide side, MsgBean bean, int i) {
        switchPrinter = i;
        this.side = side;
        this.bean = bean;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxed before the switch, so a null argument fails whichever case is chosen.
        long l1 = (Long) obj;
        // 0 reports playback started; any other value runs the delayed play-button handler.
        switch (switchPrinter) {
            case 0:
                return TransFragmentTwoSide.access$onPlayStarted(side, bean, l1);
            default:
                return TransFragmentTwoSide.access$onPlayBtnDelayed(side, bean, l1);
        }
    }
}
