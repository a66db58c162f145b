/*
 * Runnable that captures a manager, name, id, count and label at construction and passes them
 * unchanged, in that order, to AiSpeechManager.lambda$postError$172 when variant is 0 or to
 * lambda$postFinished$173 otherwise.
 */
package co.rendania.speech;

public final class CountLabelRunnable implements Runnable {
    public final int variant;
    public final AiSpeechManager manager;
    public final String name;
    public final long id;
    public final int count;
    public final String label;

    public CountLabelRunnable(AiSpeechManager manager, String name, long id, int count, String label, int variant) {
        this.variant = variant;
        this.manager = manager;
        this.name = name;
        this.id = id;
        this.count = count;
        this.label = label;
    }

    @Override
    public final void run() {
        // Any variant other than 0 takes the finished path, so an unexpected value is handled as
        // finished rather than rejected.
        switch (this.variant) {
            case 0:
                AiSpeechManager.lambda$postError$172(this.manager, this.name, this.id, this.count, this.label);
                return;
            default:
                AiSpeechManager.lambda$postFinished$173(this.manager, this.name, this.id, this.count, this.label);
                return;
        }
    }
}
