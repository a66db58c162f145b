/*
 * Wraps a native echo canceller: each instance creates its own native handle, process converts
 * microphone and speaker shorts to floats, runs them through native code and converts the result
 * back, reset clears the native state, and finalize releases the handle.
 */
package co.rendania.speech.ispeech.algorithm;

import java.util.Arrays;

public class AudioAecJni {
    /**
     * Block size in samples; it is public and mutable, and TmkAec sizes its buffers from it.
     */
    public static int SamplesInMode = 128;
    private final long aec = createAec();
    float[] mic;
    float[] speaker;

    public native long createAec();

    public native void destoryAec(long handle);

    public native void processAec(long handle, float[] micData, float[] speakerData);

    public native void resetAec(long handle);

    static {
        System.loadLibrary("tmk_aec");
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        long handle = this.aec;
        if (handle != 0) {
            destoryAec(handle);
        }
    }

    public void reset() {
        resetAec(this.aec);
    }

    public short[] process(short[] tx, short[] rx) {
        // Buffers are sized by the first call only: a later tx of different length throws
        // ArrayIndexOutOfBoundsException, and a shorter rx leaves old speaker samples in the tail.
        if (this.mic == null) {
            this.mic = new float[tx.length];
            this.speaker = new float[rx.length];
        }
        int i = 0;
        for (int j = 0; j < tx.length; j++) {
            this.mic[j] = (float) tx[j];
        }
        for (int k = 0; k < rx.length; k++) {
            this.speaker[k] = (float) rx[k];
        }
        // The native side writes the echo-cancelled signal back into mic
        processAec(this.aec, this.mic, this.speaker);
        short[] result = Arrays.copyOf(tx, tx.length);
        while (true) {
            float[] output = this.mic;
            if (i < output.length) {
                // The float is truncated toward zero, and values outside the short range wrap
                // rather than clamp.
                result[i] = (short) ((int) output[i]);
                i++;
            } else {
                return result;
            }
        }
    }
}
