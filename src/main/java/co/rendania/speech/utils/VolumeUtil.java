package co.rendania.speech.utils;

import java.util.List;

/**
 * Loudness of 16-bit PCM on a 0 to 100 scale: the decibels of the samples' mean power, where full
 * scale is about 90 and silence 0.
 */
public class VolumeUtil {
    /**
     * Average volume from which speech counts as loud enough for recognition.
     */
    public static final float MIN_SPEAKING_VOLUME = 40f;

    public static int computeVolume(short[] data, int len) {
        int n = Math.min(len, data.length);
        if (n <= 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += (double) data[i] * data[i];
        }
        double db = 10 * Math.log10(sum / n + 1);
        return (int) Math.max(0, Math.min(100, db));
    }

    /**
     * True when the volumes heard while speaking reach MIN_SPEAKING_VOLUME on average; quiet
     * stretches (volume 0) between words are left out of the average.
     */
    public static boolean judgeVolume(List<Float> volumes) {
        float sum = 0;
        int n = 0;
        for (Float v : volumes) {
            if (v != null && v > 0) {
                sum += v;
                n++;
            }
        }
        return n > 0 && sum / n >= MIN_SPEAKING_VOLUME;
    }
}
