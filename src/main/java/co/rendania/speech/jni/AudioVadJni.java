package co.rendania.speech.jni;

/**
 * Voice activity detection of one audio channel, in the native tmk_vad library. Each 16-bit PCM
 * packet is judged voice or not; its energy is the sum of the samples' absolute values.
 */
public class AudioVadJni {
    static {
        System.loadLibrary("tmk_vad");
    }

    private final long handle;

    public AudioVadJni(int sampleRate, int vadType) {
        handle = create(sampleRate, vadType);
    }

    /**
     * energy[0] receives the packet's energy.
     */
    public boolean isVoice(short[] data, long[] energy) {
        return isVoice(handle, data, energy);
    }

    public long getEnergy(short[] data) {
        return getEnergy(handle, data);
    }

    /**
     * Only the new VAD type (AudioChannel.VadType_New) takes an eer threshold.
     */
    public boolean setEerVadThreshold(float threshold) {
        return setEerVadThreshold(handle, threshold);
    }

    @Override
    protected void finalize() throws Throwable {
        destroy(handle);
        super.finalize();
    }

    private native long create(int sampleRate, int vadType);

    private native void destroy(long handle);

    private native boolean isVoice(long handle, short[] data, long[] energy);

    private native long getEnergy(long handle, short[] data);

    private native boolean setEerVadThreshold(long handle, float threshold);
}
