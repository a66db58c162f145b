/*
 * Wraps a callback and a session id so they can be passed on as a Function. apply casts its
 * argument to SpeechTask and hands callback, session and task to a static AiSpeechManager handler.
 */
package co.rendania.speech;

import java.util.function.Function;

public final class SessionTaskFunction implements Function {

    public final long session;

    public final Function callback;


    public final int mode;

    public SessionTaskFunction(Function function, long session, int mode) {
        this.mode = mode;
        this.callback = function;
        this.session = session;
    }

    @Override
    public final Object apply(Object obj) {
        // Mode 0 goes to applyPlayTextLong; every other mode falls to default and applyPlayTextId.
        switch (this.mode){
            default:
                long session = this.session;
                SpeechTask task = (SpeechTask) obj;
                return AiSpeechManager.applyPlayTextId(this.callback, session, task);
            case 0:
                long taskSession = this.session;
                SpeechTask speechTask = (SpeechTask) obj;
                return AiSpeechManager.applyPlayTextLong(this.callback, taskSession, speechTask);
        }

    }
}
