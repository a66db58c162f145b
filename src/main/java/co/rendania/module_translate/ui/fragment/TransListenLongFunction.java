/*
 * One-argument callback that reports playback start or completion of a message in
 * TransFragmentListen, passing the bound message bean and a long value to the matching handler.
 */
package co.rendania.module_translate.ui.fragment;

import co.rendania.module_translate.bean.MsgBean;

import kotlin.jvm.functions.Function1;

public final class TransListenLongFunction implements Function1
{
    public final int kind;
    public final TransFragmentListen listen;
    public final MsgBean msgBean;
    
    public TransListenLongFunction(final TransFragmentListen listen, final MsgBean msgBean, final int kind) {
        this.kind = kind;
        this.listen = listen;
        this.msgBean = msgBean;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        // Unboxing happens before dispatch, so a null or non-Long argument throws for every kind.
        final long longValue = (Long)o;
        // Kind 0 signals start; any other value signals completion.
        switch (kind) {
            default: {
                return TransFragmentListen.onPlayComplete(this.listen, this.msgBean, longValue);
            }
            case 0: {
                return TransFragmentListen.onPlayStart(this.listen, this.msgBean, longValue);
            }
        }
    }
}
