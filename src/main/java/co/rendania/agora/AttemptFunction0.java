/*
 * Binds a SpeechManager.ConnectionAttempt to a no-argument Kotlin function so it can be passed as
 * a callback. invoke calls the SpeechManager method chosen by id with the stored attempt and
 * returns that method's result. Ids 0 to 4 each select a different method.
 */
package co.rendania.agora;

import kotlin.jvm.functions.Function0;

/** Dispatches to one of several callbacks bound to a connection attempt, chosen by {@code id}. */
public final class AttemptFunction0 implements Function0 {
    public final int id;
    public final SpeechManager.ConnectionAttempt attempt;

    public AttemptFunction0(SpeechManager.ConnectionAttempt connectionAttempt, int n) {
        this.id = n;
        this.attempt = connectionAttempt;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                return SpeechManager.onDualUidJoinChannelFailedLambda(this.attempt);
            }
            case 1: {
                return SpeechManager.startMonoDialogRtmLambda(this.attempt);
            }
            case 2: {
                return SpeechManager.onMonoJoinChannelFailedLambda(this.attempt);
            }
            case 3: {
                return SpeechManager.handleConnectionAttemptLambda(this.attempt);
            }
            case 4: {
                return SpeechManager.onMonoRtmJoinFailedLambda(this.attempt);
            }
            // Ids of 5 and above, and negative ids, all reach createDualUidDialogLambda.
            default: {
                return SpeechManager.createDualUidDialogLambda(this.attempt);
            }
        }
    }
}
