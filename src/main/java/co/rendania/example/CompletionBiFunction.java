/*
 * Adapts four completion callbacks to a BiFunction, picked by the selector, with the held target
 * passed first. Selectors 0 and 1 deliver a List and a SpeechError to one of two activities.
 * Selectors 2 and 3 deliver a result and a Throwable to FutureKt.a with a Function2 or to
 * FutureKt.b with a Job.
 */
package co.rendania.example;

import co.rendania.speech.SpeechError;

import java.util.List;
import java.util.function.BiFunction;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.future.FutureKt;

public final class CompletionBiFunction implements BiFunction {
    // Chooses which completion handler this instance forwards to.
    public final int selector;
    /**
     * Its runtime type must match the selector's branch: an activity for 0 or 1, a Function2 for
     * 2, and a Job otherwise. A mismatch raises ClassCastException.
     */
    public final Object target;

    public CompletionBiFunction(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object first, Object second) {
        // The second argument is cast per branch; null passes any cast.
        switch (this.selector) {
            case 0:
                return TmkEngineTestActivity.onHostsFetched((TmkEngineTestActivity) this.target, (List) first, (SpeechError) second);
            case 1:
                return TranslateExampleActivity.onHostsFetched((TranslateExampleActivity) this.target, (List) first, (SpeechError) second);
            case 2:
                return FutureKt.a((Function2) this.target, first, (Throwable) second);
            default:
                return FutureKt.b((Job) this.target, first, (Throwable) second);
        }
    }
}
