/*
 * Runnable that holds one message and, when run, hands it to a
 * SpeechManager.SpeechRtmEventListener handler chosen by id. The message is cast to the type that
 * handler expects.
 */
package co.rendania.agora;

import co.rendania.agora.net.model.AiSummaryMessage;
import co.rendania.agora.net.model.BaseMessage;

/** Hands a message to one of the RTM listener's handlers, chosen by {@code id}. */
public final class MessageRunnable implements Runnable {
    public final int id;
    public final Object message;

    public MessageRunnable(Object object, int n) {
        this.id = n;
        this.message = object;
    }

    @Override
    public final void run() {
        switch (this.id) {
            default: {
                SpeechManager.SpeechRtmEventListener.dispatchAiSummary((AiSummaryMessage)this.message);
                return;
            }
            case 1: {
                SpeechManager.SpeechRtmEventListener.forwardMessage((BaseMessage)this.message);
                return;
            }
            // Id 0 falls out of the switch to dispatchMessage. Id 1 goes to forwardMessage, and
            // any other id goes to dispatchAiSummary, which needs an AiSummaryMessage.
            case 0: 
        }
        SpeechManager.SpeechRtmEventListener.dispatchMessage((BaseMessage)this.message);
    }
}
