package stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native two-microphone stage behind com.brirerix.ispeech.Mic2GccJni (library
 * tmk_gcc, which can't be had): each block holds the two earbuds' microphones interleaved. The
 * block is handed on unchanged; the delay between the two is estimated by cross-correlation (lags
 * up to MAX_LAG samples) and each side's voice flag is set from its level: its likelihood, the
 * level as a share of matV of full scale, smoothed by sjLk from block to block, must reach vadLk,
 * and the side's share of the pair's energy must reach 1 - prob, so that the other side's speech
 * heard faintly does not count.
 */
@Implements(className = "com.brirerix.ispeech.Mic2GccJni", isInAndroidSdk = false)
public class ShadowMic2GccJni {
    static final int MAX_LAG = 16;
    private boolean ready;
    private float prob;
    private float sjLk;
    private float matV;
    private float vadLk;
    private final double[] likelihood = new double[2];

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int Init2MicGcc() {
        ready = true;
        likelihood[0] = likelihood[1] = 0;
        return 1;
    }

    @Implementation
    protected int Set2MicGcc(float prob, float sjLk, float matV, float vadLk) {
        if (!ready || prob <= 0 || prob > 1 || sjLk < 0 || sjLk >= 1 || matV <= 0) {
            return 0;
        }
        this.prob = prob;
        this.sjLk = sjLk;
        this.matV = matV;
        this.vadLk = vadLk;
        return 1;
    }

    @Implementation
    protected int Free2MicGcc() {
        ready = false;
        return 1;
    }

    /** out: the block handed on; vad: each side's voice flag; delay: the lag of side 1 in samples and its correlation. */
    @Implementation
    protected int Deal2MicGcc(short[] out, short[] vad, float[] delay, short[] in) {
        if (!ready || matV <= 0) {
            return 0;
        }
        int n = in.length / 2;
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
        double[] energy = new double[2];
        for (int i = 0; i < 2 * n; i++) {
            energy[i % 2] += (double) in[i] * in[i];
        }
        int bestLag = 0;
        double best = 0;
        for (int lag = -MAX_LAG; lag <= MAX_LAG; lag++) {
            double sum = 0;
            for (int i = Math.max(0, -lag); i < n && i + lag < n; i++) {
                sum += (double) in[2 * i] * in[2 * (i + lag) + 1];
            }
            if (sum > best) {
                best = sum;
                bestLag = lag;
            }
        }
        double norm = Math.sqrt(energy[0] * energy[1]);
        delay[0] = bestLag;
        delay[1] = norm == 0 ? 0 : (float) (best / norm);
        double total = energy[0] + energy[1];
        for (int side = 0; side < 2; side++) {
            double level = n == 0 ? 0 : Math.sqrt(energy[side] / n) / 32768.0;
            likelihood[side] = sjLk * likelihood[side] + (1 - sjLk) * Math.min(1, level / matV);
            boolean louder = total > 0 && energy[side] / total >= 1 - prob;
            vad[side] = (short) (likelihood[side] >= vadLk && louder ? 1 : 0);
        }
        return 1;
    }
}
