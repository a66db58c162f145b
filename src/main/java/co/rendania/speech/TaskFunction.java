/*
 * Function that holds a manager, a name, an id and a SpeechTask, and passes the captured task
 * together with the incoming SpeechTask to AiSpeechManager.lambda$speakText$67 for variant 0 or
 * lambda$speakText$83 otherwise.
 */
package co.rendania.speech;

import java.util.function.Function;

public final class TaskFunction implements Function {
    public final int variant;
    public final AiSpeechManager manager;
    public final String name;
    public final long id;
    public final SpeechTask task;

    public TaskFunction(AiSpeechManager manager, String name, long id, SpeechTask task, int variant) {
        this.variant = variant;
        this.manager = manager;
        this.name = name;
        this.id = id;
        this.task = task;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.variant) {
            case 0:
                // In both calls the captured task comes before the input task.
                return AiSpeechManager.lambda$speakText$67(this.manager, this.name, this.id, this.task, (SpeechTask) input);
            default:
                return AiSpeechManager.lambda$speakText$83(this.manager, this.name, this.id, this.task, (SpeechTask) input);
        }
    }
}
