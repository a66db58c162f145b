/*
 * Runnable that holds a manager, a name and a BiFunction callback and forwards them to
 * AiSpeechManager.lambda$start$4 for variant 0 or lambda$start$2 for any other variant.
 */
package co.rendania.speech;

import java.util.function.BiFunction;

public final class ManagerTaskRunnable implements Runnable {
    public final int variant;
    public final AiSpeechManager manager;
    public final String name;
    public final BiFunction callback;

    public ManagerTaskRunnable(AiSpeechManager manager, String name, BiFunction callback, int variant) {
        this.variant = variant;
        this.manager = manager;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The arguments are fixed at construction, so each run passes the same values.
        switch (this.variant) {
            case 0:
                AiSpeechManager.lambda$start$4(this.manager, this.name, this.callback);
                return;
            default:
                AiSpeechManager.lambda$start$2(this.manager, this.name, this.callback);
                return;
        }
    }
}
