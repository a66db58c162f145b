package co.rendania.speech.jni;

/**
 * Spectral automatic gain control of the W4 Pro earbuds' audio, in the native tmk_agc library.
 */
public class AudioAgcJni {
    static {
        System.loadLibrary("tmk_agc");
    }

    private final long handle = create();

    public void agcSpectralProcess(short[] inData, short[] outData) {
        process(handle, inData, outData);
    }

    @Override
    protected void finalize() throws Throwable {
        destroy(handle);
        super.finalize();
    }

    private native long create();

    private native void destroy(long handle);

    private native void process(long handle, short[] inData, short[] outData);
}
