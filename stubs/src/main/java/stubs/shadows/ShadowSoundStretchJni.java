package stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native tempo changer behind co.rendania.speech.jni.SoundStretchJni (library
 * soundstretch, which can't be had): overlap-add of 25 ms Hann-windowed frames, taken from the
 * input tempo times faster than they are laid down, so the duration changes and the pitch stays.
 */
@Implements(className = "co.rendania.speech.jni.SoundStretchJni", isInAndroidSdk = false)
public class ShadowSoundStretchJni {
    private int frame = 400;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long create(int sampleRate, int channels) {
        frame = sampleRate / 40;
        return 1;
    }

    @Implementation
    protected void destroy(long handle) {
    }

    @Implementation
    protected short[] stretch(long handle, short[] input, float tempo) {
        if (tempo == 1f || input.length < frame) {
            return input.clone();
        }
        int hop = frame / 2;
        int outLen = (int) Math.round(input.length / (double) tempo);
        double[] out = new double[outLen + frame];
        double[] weight = new double[outLen + frame];
        for (int o = 0; o < outLen; o += hop) {
            int in = (int) Math.round(o * (double) tempo);
            for (int i = 0; i < frame && in + i < input.length; i++) {
                double w = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / (frame - 1));
                out[o + i] += input[in + i] * w;
                weight[o + i] += w;
            }
        }
        short[] result = new short[outLen];
        for (int i = 0; i < outLen; i++) {
            double v = weight[i] > 1e-6 ? out[i] / weight[i] : 0;
            result[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
        }
        return result;
    }
}
