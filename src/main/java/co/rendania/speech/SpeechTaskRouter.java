/*
 * Binds a callback to one of eleven static AiSpeechManager handlers, chosen once by mode, so one
 * Function class can stand in for each step of a speech task. apply casts its argument and
 * forwards callback and task to the chosen handler; the router keeps no other state.
 */
package co.rendania.speech;

import java.util.function.Function;

public final class SpeechTaskRouter implements Function {

    public final Function callback;


    public final int mode;

    public SpeechTaskRouter(Function function, int mode) {
        this.mode = mode;
        this.callback = function;
    }

    @Override
    public final Object apply(Object task) {
        // Modes 0 to 9 each name one handler; any other value reaches default and
        // applyRequestSpeechTranslation.
        switch (this.mode){
            default:
                return AiSpeechManager.applyRequestSpeechTranslation(this.callback, (SpeechTask) task);
            case 0:
                return AiSpeechManager.applyTranslateTask(this.callback, (SpeechTask) task);
            case 1:
                return AiSpeechManager.applyTranslateString(this.callback, (SpeechTask) task);
            case 2:
                return AiSpeechManager.applyStartTranslateTask(this.callback, (SpeechTask) task);
            case 3:
                return AiSpeechManager.applyPlayId(this.callback, (SpeechTask) task);
            case 4:
                return AiSpeechManager.applyPlaySession(this.callback, (SpeechTask) task);
            case 5:
                return AiSpeechManager.applyPlayEnd(this.callback, (SpeechTask) task);
            case 6:
                return AiSpeechManager.applyPlayStart(this.callback, (SpeechTask) task);
            case 7:
                return AiSpeechManager.applyTranslateResult(this.callback, (SpeechTask) task);
            case 8:
                return AiSpeechManager.applyTranslateData(this.callback, (SpeechTask) task);
            // Only this mode casts to SpeechTranslationTask, so the argument must be that type
            // here or the cast throws ClassCastException.
            case 9:
                return AiSpeechManager.applyRequestRecognize(this.callback, (SpeechTranslationTask) task);

        }

    }
}
