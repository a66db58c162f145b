package stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native voice activity detector behind co.rendania.speech.jni.AudioVadJni
 * (library tmk_vad, which can't be had): a packet is voice when its samples' mean absolute
 * amplitude reaches VOICE_LEVEL; its energy is the sum of the absolute amplitudes. Only the new
 * VAD type takes an eer threshold, which scales VOICE_LEVEL.
 */
@Implements(className = "co.rendania.speech.jni.AudioVadJni", isInAndroidSdk = false)
public class ShadowAudioVadJni {
    static final int VOICE_LEVEL = 300;
    private int vadType;
    private float threshold = 1f;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long create(int sampleRate, int vadType) {
        this.vadType = vadType;
        return 1;
    }

    @Implementation
    protected void destroy(long handle) {
    }

    @Implementation
    protected boolean isVoice(long handle, short[] data, long[] energy) {
        long e = getEnergy(handle, data);
        if (energy != null && energy.length > 0) {
            energy[0] = e;
        }
        return data.length > 0 && e / data.length >= VOICE_LEVEL * threshold;
    }

    @Implementation
    protected long getEnergy(long handle, short[] data) {
        long e = 0;
        for (short s : data) {
            e += Math.abs(s);
        }
        return e;
    }

    @Implementation
    protected boolean setEerVadThreshold(long handle, float threshold) {
        if (vadType != 2 || threshold <= 0) {
            return false;
        }
        this.threshold = threshold;
        return true;
    }
}
