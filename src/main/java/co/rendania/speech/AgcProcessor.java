/*
 * Puts two gain paths behind one processAgc call. The W4Pro type sends samples to the native
 * AudioAgcJni spectral processor, any other type uses the Java AgcCppImp, and a plain clamped
 * multiply is used when no AgcCppImp exists. The type is fixed at construction, and each
 * constructor creates only one of the two processors.
 */
package co.rendania.speech;

import app.log.Logger2;

import co.rendania.speech.jni.AudioAgcJni;

public class AgcProcessor {
    public static int AgcTypeDefault = 1;
    public static int AgcTypeW4Pro = 2;
    protected AgcCppImp agc;
    protected AudioAgcJni audioAgcJni;
    public int agcType = AgcTypeDefault;
    public float gain = 1;

    public AgcProcessor(float rate, int data_size, float gain, int agcType) {
        Logger2.log("AgcProcessor", "增益倍数: " + gain + " 增益算法类型：" + agcType);
        this.agcType = agcType;
        this.gain = gain;
        if (agcType == AgcTypeW4Pro) {
            audioAgcJni = new AudioAgcJni();
        } else {
            this.agc = new AgcCppImp(rate, data_size, gain);
        }
    }

    /**
     * Uses a fixed gain of 3 for AgcCppImp and leaves the gain field at 1, without logging.
     */
    public AgcProcessor(float rate, int data_size, int aecType) {
        this.agcType = aecType;
        if (agcType == AgcTypeW4Pro) {
            audioAgcJni = new AudioAgcJni();
        } else {
            this.agc = new AgcCppImp(rate, data_size, 3);
        }
    }

    public void processAgc(short[] outData, short[] inData) {
        if (agcType == AgcTypeW4Pro) {
            audioAgcJni.agcSpectralProcess(inData, outData);
        } else {
            if (this.agc == null) {
                MultipleValueOfShortBuffer(outData, inData, inData.length, gain);
            } else {
                this.agc.processAgc(outData, inData);
            }
        }
    }

    /**
     * Scales each sample, truncates toward zero and clamps to the 16-bit range. For example, 20000
     * times 2.0 gives 40000, which is stored as 32767.
     */
    private void MultipleValueOfShortBuffer(short[] outbuffer, short[] inbuffer, int length, float value) {
        for (int i = 0; i < length; i++) {
            int ntemp = (int) (inbuffer[i] * value);
            if (ntemp > 32767)
                outbuffer[i] = 32767;
            else if (ntemp < -32768)
                outbuffer[i] = -32768;
            else
                outbuffer[i] = (short) ntemp;
        }
    }

    /**
     * Applies the same clamp but writes back into the input buffer, so the original samples are
     * lost.
     */
    public static void MultipleValueOfShortBuffer(short[] buffer, int length, float value) {
        for (int i = 0; i < length; i++) {
            int ntemp = (int) (buffer[i] * value);
            if (ntemp > 32767) {
                buffer[i] = 32767;
            } else if (ntemp < -32768) {
                buffer[i] = -32768;
            } else {
                buffer[i] = (short) ntemp;
            }
        }
    }

}
