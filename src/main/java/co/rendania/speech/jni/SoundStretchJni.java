package co.rendania.speech.jni;

/**
 * Tempo change of 16 kHz mono speech before playback (the native soundstretch library): a tempo
 * of 1.5 plays the same words in two thirds of the time.
 */
public class SoundStretchJni {
    static {
        System.loadLibrary("soundstretch");
    }

    private final long handle = create(16000, 1);

    public short[] stretch(short[] input, float tempo) {
        return stretch(handle, input, tempo);
    }

    @Override
    protected void finalize() throws Throwable {
        destroy(handle);
        super.finalize();
    }

    private native long create(int sampleRate, int channels);

    private native void destroy(long handle);

    private native short[] stretch(long handle, short[] input, float tempo);
}
