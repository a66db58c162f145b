package stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native gain control behind co.rendania.speech.jni.AudioAgcJni (library
 * tmk_agc, which can't be had): each block is scaled towards a mean amplitude of TARGET, by at
 * most MAX_GAIN, the gain moving a quarter of the way per block, and clipped to 16 bits.
 */
@Implements(className = "co.rendania.speech.jni.AudioAgcJni", isInAndroidSdk = false)
public class ShadowAudioAgcJni {
    static final double TARGET = 3000;
    static final double MAX_GAIN = 8;
    private double gain = 1;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long create() {
        return 1;
    }

    @Implementation
    protected void destroy(long handle) {
    }

    @Implementation
    protected void process(long handle, short[] in, short[] out) {
        long sum = 0;
        for (short s : in) {
            sum += Math.abs(s);
        }
        double level = in.length == 0 ? 0 : (double) sum / in.length;
        double want = level < 1 ? gain : Math.min(MAX_GAIN, TARGET / level);
        gain += (want - gain) / 4;
        for (int i = 0; i < in.length && i < out.length; i++) {
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(in[i] * gain)));
        }
    }
}
