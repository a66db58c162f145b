/*
 * Binds a TransFragmentCosplay and a MsgBean into a Function1 that receives a Long and reports
 * playback start or finish for that message to the fragment.
 */
package co.rendania.module_translate.ui.fragment;

import co.rendania.module_translate.bean.MsgBean;

import kotlin.jvm.functions.Function1;

public final class CosplayMsgLongCallback implements Function1 {
    public final int index;
    public final TransFragmentCosplay fragment;
    public final MsgBean bean;

    public CosplayMsgLongCallback(TransFragmentCosplay fragment, MsgBean bean, int index) {
        this.index = index;
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        // The cast runs before the switch, so a non-Long throws ClassCastException whichever index
        // is set, and a null fails with NullPointerException at longValue.
        Long l = (Long) obj;
        // Index 0 reports start and any other index reports finish, both with the same bean and
        // value.
        switch (i) {
            case 0:
                return TransFragmentCosplay.onPlayStarted(this.fragment, this.bean, l.longValue());
            default:
                return TransFragmentCosplay.onPlayFinished(this.fragment, this.bean, l.longValue());
        }
    }
}
