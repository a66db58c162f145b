/*
 * Stateless Kotlin no-argument function used as a supplier. The id picks the factory or getter
 * whose result invoke returns: CommandManager for id 0, and SpeechManager for every other id.
 */
package co.rendania.agora;

import kotlin.jvm.functions.Function0;

/** Dispatches to one of several no-argument suppliers, chosen by {@code id}. */
public final class SelectorFunction0 implements Function0 {
    public final int id;

    public SelectorFunction0(int n) {
        this.id = n;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            // Ids outside 0 to 3 return the SpeechManager scope.
            default: {
                return SpeechManager.getScope();
            }
            case 0: {
                return CommandManager.createApiRepository();
            }
            case 1: {
                return SpeechManager.logMonoRtmJoinSuccessLambda();
            }
            case 2: {
                return SpeechManager.provideValue();
            }
            case 3: {
                return SpeechManager.getApiRepository();
            }
        }
    }
}
