/*
 * Function that bundles a manager, channel, name, id, two strings, a session context and a flag,
 * then forwards them with its SpeechTask input to AiSpeechManager.lambda$runTranslateResult$108
 * and returns that method's result.
 */
package co.rendania.speech;

import java.util.function.Function;

public final class SessionTaskFunction2 implements Function {
    public final AiSpeechManager manager;
    public final AudioChannel channel;
    public final String name;
    public final long id;
    public final String first;
    public final String second;
    public final SpeechSessionContext context;
    public final boolean flag;

    public SessionTaskFunction2(AiSpeechManager manager, AudioChannel channel, String name, long id, String first, String second, SpeechSessionContext context, boolean flag) {
        this.manager = manager;
        this.channel = channel;
        this.name = name;
        this.id = id;
        this.first = first;
        this.second = second;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final Object apply(Object input) {
        // The input must be a SpeechTask; anything else makes apply throw ClassCastException
        // before the manager is called.
        SpeechTask speechTask = (SpeechTask) input;
        SpeechSessionContext speechSessionContext = this.context;
        return AiSpeechManager.lambda$runTranslateResult$108(this.manager, this.channel, this.name, this.id, this.first, this.second, speechSessionContext, this.flag, speechTask);
    }
}
