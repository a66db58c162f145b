package stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native direction finder behind co.rendania.speech.ispeech.algorithm.AudioDoaJni
 * (library tmk_doa, which can't be had): of a block of interleaved two-channel samples, the side
 * that is louder by half again as much is the speaker's (-1 the first, 1 the second), else none (0).
 */
@Implements(className = "co.rendania.speech.ispeech.algorithm.AudioDoaJni", isInAndroidSdk = false)
public class ShadowAudioDoaJni {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long createDoa(float value) {
        return 1;
    }

    @Implementation
    protected void destoryDoa(long handle) {
    }

    @Implementation
    protected void processDoa(long handle, short[] data, int[] tag) {
        long first = 0;
        long second = 0;
        for (int i = 0; i + 1 < data.length; i += 2) {
            first += Math.abs(data[i]);
            second += Math.abs(data[i + 1]);
        }
        tag[0] = first * 2 > second * 3 ? -1 : second * 2 > first * 3 ? 1 : 0;
    }
}
