/*
 * Changes the sample rate of 16-bit audio in two ways: process filters each input through a 64-tap
 * FIR delay line that persists across calls and emits samples at the SRate to ffSRate ratio, while
 * resampleDownGPT linearly interpolates and keeps no state.
 */
package co.rendania.speech.ispeech.algorithm;

public class ResampleProcessor {
    private static final int BL = 64;
    /**
     * 64 coefficients, mirror-symmetric about the middle, one per delay-line slot.
     */
    private final double[] filterB = new double[]{-0.003153335084774d, -0.003590152237582d, 0.005704447325486d, 0.01723833354592d, 0.01363995299636d, -0.001609694569001d, -0.004806437223483d, 0.006115905028161d, 0.00635826431921d, -0.00651006356064d, -0.005637588362203d, 0.008721218472434d, 0.005552611229619d, -0.01103503425125d, -0.005017464671399d, 0.01394594834814d, 0.004063166812484d, -0.01744868313164d, -0.002432006634085d, 0.02171642772436d, -1.826939763624E-4d, -0.02705475902571d, 0.00428516836776d, 0.03407289039768d, -0.010885227617d, -0.04420867492187d, 0.02238728264573d, 0.06153798771986d, -0.04666820676854d, -0.1033830397675d, 0.1335943615354d, 0.4651678008514d, 0.4651678008514d, 0.1335943615354d, -0.1033830397675d, -0.04666820676854d, 0.06153798771986d, 0.02238728264573d, -0.04420867492187d, -0.010885227617d, 0.03407289039768d, 0.00428516836776d, -0.02705475902571d, -1.826939763624E-4d, 0.02171642772436d, -0.002432006634085d, -0.01744868313164d, 0.004063166812484d, 0.01394594834814d, -0.005017464671399d, -0.01103503425125d, 0.005552611229619d, 0.008721218472434d, -0.005637588362203d, -0.00651006356064d, 0.00635826431921d, 0.006115905028161d, -0.004806437223483d, -0.001609694569001d, 0.01363995299636d, 0.01723833354592d, 0.005704447325486d, -0.003590152237582d, -0.003153335084774d};
    /**
     * Holds the last 64 inputs between calls, so consecutive process calls filter as one
     * continuous stream.
     */
    private double[] delayLine = new double[BL];

    public ResampleProcessor() {
        for (int i = 0; i < BL; i++) {
            this.delayLine[i] = 0.0d;
        }
    }

    public void process(short[] outBuffer, short[] inBuffer, int ffSRate, int SRate, int input_size) {
        // Output samples per input; for SRate 16000 and ffSRate 48000 it is about 1/3, giving
        // roughly one output per three inputs, and outBuffer must have room for that many.
        float vctrMul = ((float) SRate) * 1.0f / ffSRate;
        float inPcntAcum = 0.0f;
        int optr = 0;
        for (int i = 0; i < input_size; i++) {
            // Shift the FIR delay line by one sample
            for (int j = 62; j >= 0; j--) {
                double[] line = this.delayLine;
                // The bound 62 is BL - 2: slots 1 to 63 take their neighbours and the oldest
                // sample falls off, freeing slot 0; changing BL means changing that bound.
                line[j + 1] = line[j];
            }
            this.delayLine[0] = (float) inBuffer[i];
            inPcntAcum += vctrMul;
            // At most one output per input, since 1.0 is subtracted once; the remainder carries to
            // the next input but not to the next call, as inPcntAcum restarts at 0.
            if (inPcntAcum >= 1.0f) {
                inPcntAcum -= 1.0f;
                float accumulator = 0.0f;
                for (int j = 0; j < BL; j++) {
                    accumulator = (float) (((double) accumulator) + (this.delayLine[j] * this.filterB[j]));
                }
                // Truncated toward zero; sums outside the short range wrap rather than clamp.
                outBuffer[optr] = (short) ((int) accumulator);
                optr++;
            }
        }
    }

    public void resampleDownGPT(short[] outBuffer, short[] inBuffer, int ffSRate, int SRate) {
        // Input samples per output sample; for 48000 to 16000 it is 3.0, so a 480-sample input
        // gives outLength 160.
        double ratio = ((double) ffSRate) / ((double) SRate);
        int outLength = (int) (((double) inBuffer.length) / ratio);
        // Writes nothing when outBuffer holds fewer than outLength samples.
        if (outBuffer.length >= outLength) {
            for (int i = 0; i < outLength; i++) {
                // Example with ratio 1.5: i = 3 gives value 4.5, index 4 and fraction 0.5, so the
                // output is the average of inBuffer[4] and inBuffer[5].
                double value = ((double) i) * ratio;
                int index = (int) value;
                double fraction = value - ((double) index);
                if (index + 1 < inBuffer.length) {
                    // Linear interpolation between neighbouring input samples
                    double interpolated = ((1.0d - fraction) * ((double) inBuffer[index])) + (((double) inBuffer[index + 1]) * fraction);
                    outBuffer[i] = (short) ((int) interpolated);
                } else {
                    // Reached only at index length - 1, the last input, which has no right
                    // neighbour and is copied unchanged.
                    outBuffer[i] = inBuffer[index];
                }
            }
        }
    }
}
