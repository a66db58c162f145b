/*
 * Function whose two Object fields are read according to variant: 0 treats them as an
 * AiSpeechManager and a SpeechSessionContext for lambda$ensurePendingTranslation$127, any other
 * value as an Android Context and a String for lambda$prepareEngineForSpeak$59.
 */
package co.rendania.speech;

import android.content.Context;

import java.util.function.Function;

public final class TaskRouteFunction implements Function {
    public final int variant;
    public final Object first;
    public final Object second;
    public final long id;

    public TaskRouteFunction(Object first, Object second, long id, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public final Object apply(Object input) {
        // The casts happen at apply time, so a variant paired with the wrong field types fails
        // there with ClassCastException, not at construction.
        switch (this.variant) {
            case 0:
                return AiSpeechManager.lambda$ensurePendingTranslation$127((AiSpeechManager) this.first, (SpeechSessionContext) this.second, this.id, (SpeechTask) input);
            default:
                return AiSpeechManager.lambda$prepareEngineForSpeak$59((Context) this.first, (String) this.second, this.id, (SpeechTask) input);
        }
    }
}
