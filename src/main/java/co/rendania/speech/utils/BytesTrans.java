package co.rendania.speech.utils;

/**
 * Conversions between 16-bit PCM samples and their bytes, little-endian as the audio devices
 * deliver them.
 */
public class BytesTrans {
    private static BytesTrans instance;

    public static BytesTrans getInstance() {
        if (instance == null) {
            instance = new BytesTrans();
        }
        return instance;
    }

    /**
     * A trailing odd byte has no partner and is dropped.
     */
    public short[] Bytes2Shorts(byte[] buf) {
        short[] s = new short[buf.length / 2];
        for (int i = 0; i < s.length; i++) {
            s[i] = (short) ((buf[2 * i] & 0xff) | (buf[2 * i + 1] << 8));
        }
        return s;
    }

    public byte[] Shorts2Bytes(short[] s) {
        byte[] buf = new byte[s.length * 2];
        for (int i = 0; i < s.length; i++) {
            buf[2 * i] = (byte) s[i];
            buf[2 * i + 1] = (byte) (s[i] >> 8);
        }
        return buf;
    }

    /**
     * Samples in [-1, 1] become 16-bit PCM; values outside are clipped.
     */
    public byte[] floatsTo16BitPcmBytes(float[] samples) {
        short[] s = new short[samples.length];
        for (int i = 0; i < samples.length; i++) {
            float v = Math.max(-1f, Math.min(1f, samples[i]));
            s[i] = (short) Math.round(v * 32767f);
        }
        return Shorts2Bytes(s);
    }
}
