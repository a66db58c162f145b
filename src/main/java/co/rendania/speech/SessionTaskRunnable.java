/*
 * Runnable carrying a manager, an id, three strings and an untyped extra value, which run passes
 * in constructor order to AiSpeechManager.lambda$postSessionTask$143 when variant is 0 and to
 * lambda$postSessionTask$140 otherwise.
 */
package co.rendania.speech;

public final class SessionTaskRunnable implements Runnable {
    public final int variant;
    public final AiSpeechManager manager;
    public final String first;
    public final long id;
    public final String second;
    public final String third;
    /**
     * Kept as Object and passed on uncast, so its type is checked only by whichever
     * postSessionTask method receives it.
     */
    public final Object extra;

    public SessionTaskRunnable(AiSpeechManager manager, String first, long id, String second, String third, Object extra, int variant) {
        this.variant = variant;
        this.manager = manager;
        this.first = first;
        this.id = id;
        this.second = second;
        this.third = third;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                AiSpeechManager.lambda$postSessionTask$143(this.manager, this.first, this.id, this.second, this.third, this.extra);
                return;
            default:
                AiSpeechManager.lambda$postSessionTask$140(this.manager, this.first, this.id, this.second, this.third, this.extra);
                return;
        }
    }
}
