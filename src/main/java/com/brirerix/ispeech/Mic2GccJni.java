/*
 * Wraps the native library tmk_gcc, which takes two channels of 16-bit samples and writes one
 * result array, behind a lazily created singleton whose synchronized methods serialize every call
 * into native code. Init must run before Deal: it calls the native init only while no earlier init
 * has succeeded, then pushes a parameter set that includes fVadLkTH. Set can change those
 * parameters later, and Free tears the native state down only if it was set up. Each native call
 * signals success by returning 1, which the wrappers turn into true.
 */
package com.brirerix.ispeech;

import co.rendania.speech.utils.AiSpeechLogUtil;

public class Mic2GccJni {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile Mic2GccJni sAudioProMic2GccJni;
    private boolean bGccInit = false;
    /**
     * Read only inside Init, as the last parameter to Set2MicGcc, so a new value takes effect only
     * on the next Init call.
     */
    public float fVadLkTH = 0.08f;

    private Mic2GccJni() {
    }

    public static Mic2GccJni getInstance() {
        if (sAudioProMic2GccJni == null) {
            synchronized (Mic2GccJni.class) {
                if (sAudioProMic2GccJni == null) {
                    sAudioProMic2GccJni = new Mic2GccJni();
                }
            }
        }
        return sAudioProMic2GccJni;
    }

    /**
     * Does not check bGccInit, so the caller must have had Init return true first.
     */
    public synchronized boolean Deal(short[] trsSRC0, short[] trsSRC1, float[] trsVadLk, short[] trsDst) {
        return (getInstance().Deal2MicGcc(trsSRC0, trsSRC1, trsVadLk, trsDst) == 1);
    }

    public synchronized boolean Free() {
        if(!bGccInit) {
            return true;
        }
        int retst =  getInstance().Free2MicGcc();
        // The flag is cleared only on success, so a failed free leaves the state marked live and
        // Free can be retried.
        if(retst == 1) bGccInit=false;
        return (retst == 1);
    }
    public synchronized boolean Init() {
        if(!bGccInit) {
            int initResult = Init2MicGcc();
            AiSpeechLogUtil.e("Mic2GccJni", "Init2MicGcc: " + initResult);
            bGccInit = initResult == 1;
        }
        if (bGccInit) {
            // Runs on every Init call while initialized, so calling Init again restores these
            // values and discards any values given through Set.
            int setResult = Mic2GccJni.getInstance().Set2MicGcc((float) 0.7, (float) 0.5, (float) 0.2, getInstance().fVadLkTH);
            AiSpeechLogUtil.e("Mic2GccJni", "Set2MicGcc: " + setResult);
        }
        return bGccInit;
    }
    public synchronized boolean Set(float prob, float sjLk, float matV, float vadLk) {
        return (getInstance().Set2MicGcc(prob, sjLk, matV, vadLk) == 1);
    }

    private native int Deal2MicGcc(short[] trsSRC0, short[] trsSRC1, float[] trsVadLk, short[]
            trsDst);

    private native int Free2MicGcc();

    private native int Init2MicGcc();

    private native int Set2MicGcc(float prob, float sjLk, float matV, float vadLk);

    static {
        System.loadLibrary("tmk_gcc");
    }
}
