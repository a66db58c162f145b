package co.rendania.speech.utils;

/**
 * Energy of little-endian 16-bit PCM bytes, as the USB recorder reports it to its listener.
 */
public class VoiceUtil {
    public static short[] byte2short(byte[] data) {
        return BytesTrans.getInstance().Bytes2Shorts(data);
    }

    /**
     * Mean absolute amplitude of the samples.
     */
    public static int getAvgEnergyShort(byte[] data) {
        short[] s = byte2short(data);
        if (s.length == 0) {
            return 0;
        }
        long sum = 0;
        for (short v : s) {
            sum += Math.abs(v);
        }
        return (int) (sum / s.length);
    }

    /**
     * A mean amplitude as a share of full scale, 0 to 100.
     */
    public static int energy2Percent(int energy) {
        return Math.min(100, energy * 100 / 32768);
    }
}
