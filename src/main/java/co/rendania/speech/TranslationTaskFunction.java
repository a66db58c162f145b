/*
 * Holds the arguments for one of two AiSpeechManager pipelines and runs it when applied to a task.
 * The constructor chosen fixes mode: the one taking two strings sets 0, the one taking two
 * SpeechTasks sets 1. first and second are stored as Object and cast back in apply.
 */
package co.rendania.speech;

import java.util.function.Function;

public final class TranslationTaskFunction implements Function {

    public final AiSpeechManager manager;

    public final AudioChannel channel;

    public final String key;

    public final long session;

    public final Object first;

    public final Object second;

    public final SpeechSessionContext sessionContext;


    public final int mode;

    public TranslationTaskFunction(AiSpeechManager manager, AudioChannel channel, String key, long session, String first, String second, SpeechSessionContext sessionContext) {
        this.mode = 0;
        this.manager = manager;
        this.channel = channel;
        this.key = key;
        this.session = session;
        this.first = first;
        this.second = second;
        this.sessionContext = sessionContext;
    }

    public TranslationTaskFunction(AiSpeechManager manager, String key, long session, SpeechSessionContext sessionContext, SpeechTask firstTask, SpeechTask secondTask, AudioChannel channel) {
        this.mode = 1;
        this.manager = manager;
        this.key = key;
        this.session = session;
        this.sessionContext = sessionContext;
        this.first = firstTask;
        this.second = secondTask;
        this.channel = channel;
    }

    @Override
    public final Object apply(Object obj) {
        // Mode 0 expects a SpeechTranslationTask and calls runSpeechTranslationAndPlay with first
        // and second as strings; any other mode expects a SpeechTask and calls
        // runSynthesizeAndPlay with them as tasks, so the casts hold only for what the matching
        // constructor stored.
        switch (this.mode){
            default:
                AudioChannel audioChannel = this.channel;
                SpeechTask speechTask = (SpeechTask) obj;
                return AiSpeechManager.runSynthesizeAndPlay(this.manager, this.key, this.session, this.sessionContext, (SpeechTask) this.first, (SpeechTask) this.second, audioChannel, speechTask);
            case 0:
                SpeechSessionContext speechSessionContext = this.sessionContext;
                SpeechTranslationTask speechTranslationTask = (SpeechTranslationTask) obj;
                return AiSpeechManager.runSpeechTranslationAndPlay(this.manager, this.channel, this.key, this.session, (String) this.first, (String) this.second, speechSessionContext, speechTranslationTask);
        }

    }
}
