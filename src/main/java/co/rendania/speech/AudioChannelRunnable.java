/*
 * Runnable that carries a manager, an audio channel and an id, and on run hands all three to one
 * of two static AiSpeechManager methods chosen by variant.
 */
package co.rendania.speech;

public final class AudioChannelRunnable implements Runnable {
    public final int variant;
    public final AiSpeechManager manager;
    public final AudioChannel channel;
    public final long id;

    public AudioChannelRunnable(AiSpeechManager manager, AudioChannel channel, long id, int variant) {
        this.variant = variant;
        this.manager = manager;
        this.channel = channel;
        this.id = id;
    }

    @Override
    public final void run() {
        // Variant 0 selects lambda$postVad$160; every other value, not just 1, falls through to
        // lambda$postVad$169.
        switch (this.variant) {
            case 0:
                AiSpeechManager.lambda$postVad$160(this.manager, this.channel, this.id);
                return;
            default:
                AiSpeechManager.lambda$postVad$169(this.manager, this.channel, this.id);
                return;
        }
    }
}
