/*
 * Stateless Kotlin one-argument function whose id picks a SpeechManager handler. The argument is
 * cast to the type that handler takes.
 */
package co.rendania.agora;

import kotlin.jvm.functions.Function1;

/** Dispatches to one of several event callbacks, chosen by {@code id}. */
public final class EventFunction1 implements Function1 {
    public final int id;

    public EventFunction1(int n) {
        this.id = n;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.id) {
            default: {
                return SpeechManager.onPullAudioFrameInfoExErrorLambda((Exception)object);
            }
            case 1: {
                return SpeechManager.onPullAudioFrameInfoExCodeLambda((Integer)object);
            }
            // Id 0 has no body and falls out of the switch to the audio-frame record handler,
            // which needs a Byte argument.
            case 0: 
        }
        return SpeechManager.SpeechRtcEventHandler.onRecordAudioFrameExLambda((Byte)object);
    }
}
