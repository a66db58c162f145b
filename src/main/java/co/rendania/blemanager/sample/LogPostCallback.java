/*
 * Logs a message as info for level 1 or as a warning for level 2, and skips logging for other
 * levels. It always posts the message to the fragment's handler inside a ChatRunnable, returns
 * Unit and leaves the error argument unused.
 */
package co.rendania.blemanager.sample;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.chat.ui.ChatRunnable;
import app.log.Logger2;

public final class LogPostCallback
        implements Function4 {

    public final CmdListFragment fragment;

    public LogPostCallback(CmdListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object levelValue, Object tagValue, Object logValue, Object error) {
        // These casts throw ClassCastException on other types, and a null level fails when unboxed
        // for the comparison.
        Integer level = (Integer)levelValue;
        String tag = (String)tagValue;
        String log = (String)logValue;

        if (level == 1) {
            Logger2.info(tag, log);
        }
        if (level == 2) {
            Logger2.warn(tag, log);
        }
        CmdListFragment f = fragment;
        f.handler.post((new ChatRunnable(f, log, 14)));
        return Unit.INSTANCE;
    }
}
