package stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native voice separator behind com.renronia.jni.AudioProJni (library audioSep,
 * which can't be had): it initialises and takes its parameters, and passes the microphone's mono
 * stream through as the separated voice, with a voice-activity state from its level.
 */
@Implements(className = "com.renronia.jni.AudioProJni", isInAndroidSdk = false)
public class ShadowAudioProJni {
    private static final int OK = 1;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int InitHianSep(String appId) {
        return OK;
    }

    @Implementation
    protected int SetHianSep(int iFrontNum, float fFrontThs, int iEndNum, float fEndThs, int iAngleLoc, int iBwParam, int iNrFlag, int iGain) {
        return OK;
    }

    @Implementation
    protected int DealHianSep(short[] in, short[] out, float[] energyRatio, short[] vadState) {
        long level = 0;
        for (int i = 0; i < in.length && i < out.length; i++) {
            out[i] = in[i];
            level += Math.abs(in[i]);
        }
        if (energyRatio != null && energyRatio.length > 0) {
            energyRatio[0] = 1f;
        }
        if (vadState != null && vadState.length > 0) {
            vadState[0] = (short) (in.length > 0 && level / in.length >= ShadowAudioVadJni.VOICE_LEVEL ? 1 : 0);
        }
        return OK;
    }

    @Implementation
    protected int FreeHianSep() {
        return OK;
    }
}
