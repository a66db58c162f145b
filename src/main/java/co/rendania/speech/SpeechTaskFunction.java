/*
 * Function that captures a manager, a callback, an id, two strings and one extra value, and on
 * apply passes them with its SpeechTask input to one of two
 * AiSpeechManager.lambda$speakTextWithReturnOneShot methods, returning that method's result.
 */
package co.rendania.speech;

import java.util.function.Function;

public final class SpeechTaskFunction implements Function {
    /**
     * Set by the constructor used, never by the caller: the AudioChannel overload gives 0, the
     * Object overload gives 1.
     */
    public final int variant;
    public final AiSpeechManager manager;
    public final Function callback;
    public final long id;
    public final Object extra;
    public final String first;
    public final String second;

    public SpeechTaskFunction(AiSpeechManager manager, Function callback, long id, AudioChannel channel, String first, String second) {
        this.variant = 0;
        this.manager = manager;
        this.callback = callback;
        this.id = id;
        this.extra = channel;
        this.first = first;
        this.second = second;
    }

    public SpeechTaskFunction(AiSpeechManager manager, Function callback, long id, String first, String second, Object extra) {
        this.variant = 1;
        this.manager = manager;
        this.callback = callback;
        this.id = id;
        this.first = first;
        this.second = second;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.variant) {
            case 0:
                // extra is cast back to AudioChannel, which holds because only the variant 0
                // constructor stores a channel there; this target takes the channel before the two
                // strings, the other takes extra after them.
                return AiSpeechManager.lambda$speakTextWithReturnOneShot$115(this.manager, this.callback, this.id, (AudioChannel) this.extra, this.first, this.second, (SpeechTask) input);
            default:
                Object extraValue = this.extra;
                return AiSpeechManager.lambda$speakTextWithReturnOneShot$107(this.manager, this.callback, this.id, this.first, this.second, extraValue, (SpeechTask) input);
        }
    }
}
