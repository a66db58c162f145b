/*
 * Kotlin three-argument callback that forwards a message, its play view and its list position to
 * the self-side or other-side play handler of TransFragmentTwoSide.
 */
package co.rendania.module_translate.ui.fragment;

import co.rendania.module_translate.bean.MsgBean;
import co.rendania.module_translate.ui.widget.LottiePlayAudioView;

import kotlin.jvm.functions.Function3;

// Forwards an item play click to the self or other side handler of TransFragmentTwoSide.
public final class TwoSideAudioCallback implements Function3 {
    public final int switchPrinter;
    public final TransFragmentTwoSide side;

    public TwoSideAudioCallback(TransFragmentTwoSide side, int i) {
        switchPrinter = i;
        this.side = side;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        MsgBean bean = (MsgBean) obj;
        LottiePlayAudioView view = (LottiePlayAudioView) obj1;
        // All three casts run before the switch, so wrong types or a null position fail before
        // either handler runs.
        int position = (Integer) obj2;
        // 0 means the self side; any other value means the other side.
        switch (switchPrinter) {
            case 0:
                return TransFragmentTwoSide.access$onSelfItemPlayClick(side, bean, view, position);
            default:
                return TransFragmentTwoSide.access$onOtherItemPlayClick(side, bean, view, position);
        }
    }
}
