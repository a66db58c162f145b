package co.rendania.agora;

/** Runs one of the RTM listener's tasks, chosen by {@code id}. */
public final class ListenerRunnable implements Runnable {
    public final int id;

    public ListenerRunnable(int n) {
        this.id = n;
    }

    @Override
    public final void run() {
        // Only 0 runs handleEvent; every other id runs handleDefaultEvent.
        switch (this.id) {
            case 0: {
                SpeechManager.SpeechRtmEventListener.handleEvent();
                return;
            }
            default: {
                SpeechManager.SpeechRtmEventListener.handleDefaultEvent();
                return;
            }
        }
    }
}
