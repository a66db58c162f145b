/*
 * Stateless BiFunction whose only field picks which of four static AiSpeechManager methods
 * receives a result and a SpeechError, returning that method's value.
 */
package co.rendania.speech;

import java.util.List;
import java.util.function.BiFunction;

public final class ErrorResultBiFunction implements BiFunction {
    public final int variant;

    public ErrorResultBiFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object result, Object error) {
        // Variants 0 and 2 cast result to List, 1 and 3 to AiSpeechManager.Config; a result of the
        // wrong type throws ClassCastException, and every variant above 2 behaves like 3.
        switch (this.variant) {
            case 0:
                return AiSpeechManager.lambda$ensureHostsAsync$16((List) result, (SpeechError) error);
            case 1:
                return AiSpeechManager.lambda$ensureConfigReady$14((AiSpeechManager.Config) result, (SpeechError) error);
            case 2:
                return AiSpeechManager.lambda$ensureConfigReadyAsyncOnce$1((List) result, (SpeechError) error);
            default:
                return AiSpeechManager.lambda$ensureConfigReadyCopyAsync$11((AiSpeechManager.Config) result, (SpeechError) error);
        }
    }
}
